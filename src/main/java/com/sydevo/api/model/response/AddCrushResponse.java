/*
 * Response model whose payload is a list of entry records. Each record is a DataBean that holds
 * every value as a String, including the coordinates and the creation time. The list is created
 * empty at construction, so getData returns an empty list until setData replaces it. DataBean has
 * the same fields and accessors as MovingCrushResponse.DataBean, but the two are separate types,
 * so a field added to one does not appear in the other.
 */
package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AddCrushResponse extends BaseResponse {

    /**
     * setData stores whatever list it is given, including null, so getData can return null
     * afterwards.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an outer instance. All thirteen fields are
     * Strings and start as null.
     */
    public static class DataBean {
        /**
         * id : 5
         * user_id : 1
         * crush_title : Test
         * crush_date : 24-05-2017
         * starting_address : Noida
         * lat : 22.66
         * lang : 31.966565
         * crush_description : It will going to be ......
         * crush_created_at : 1495683378
         */

        private String id, user_id, crush_title, crush_date, starting_address, lat, lang, crush_description, crush_created_at;
        /**
         * The end point and type fields are absent from the sample above, so they stay null when a
         * payload lacks them.
         */
        private String ending_address, ending_lat, ending_long, crush_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCrush_type() {
            return crush_type;
        }

        public void setCrush_type(String crush_type) {
            this.crush_type = crush_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getCrush_title() {
            return crush_title;
        }

        public void setCrush_title(String crush_title) {
            this.crush_title = crush_title;
        }

        public String getCrush_date() {
            return crush_date;
        }

        public void setCrush_date(String crush_date) {
            this.crush_date = crush_date;
        }

        public String getStarting_address() {
            return starting_address;
        }

        public void setStarting_address(String starting_address) {
            this.starting_address = starting_address;
        }

        /**
         * lat and lang come back as Strings, even though the requests send doubles. A caller that
         * needs a number must parse them, and Double.parseDouble throws on null or non-numeric
         * text.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getEnding_address() {
            return ending_address;
        }

        public void setEnding_address(String ending_address) {
            this.ending_address = ending_address;
        }

        public String getEnding_lat() {
            return ending_lat;
        }

        public void setEnding_lat(String ending_lat) {
            this.ending_lat = ending_lat;
        }

        public String getEnding_long() {
            return ending_long;
        }

        public void setEnding_long(String ending_long) {
            this.ending_long = ending_long;
        }

        public String getCrush_description() {
            return crush_description;
        }

        public void setCrush_description(String crush_description) {
            this.crush_description = crush_description;
        }

        /**
         * The sample shows a whole number for crush_created_at, but it is stored as a String, so
         * numeric use needs parsing first.
         */
        public String getCrush_created_at() {
            return crush_created_at;
        }

        public void setCrush_created_at(String crush_created_at) {
            this.crush_created_at = crush_created_at;
        }
    }
}
