/*
 * Response model for a list of entries. Each entry is a DataBean that holds its coordinates as
 * doubles and everything else, including ids and block_status, as Strings. The outer list starts
 * empty and, like DataBean, is Serializable, so the whole response can be passed where a
 * Serializable is required. Unlike the other response beans, the start longitude is read from a
 * key named long and stored in longX. The end address has two accessor pairs over one field, so a
 * write through either pair is seen by both.
 */
package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SydeVoListResponse extends BaseResponse implements Serializable {

    /**
     * Starts empty, but setData can replace it with null.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id, user_id, crush_title, crush_date, starting_address, crush_description, crush_created_at;
        private String ending_address, crush_type, block_status;
        /**
         * These are doubles, so Gson needs a number or a numeric string under each key, and any
         * other value fails the whole parse. A missing key leaves 0.0.
         */
        private double ending_lat, ending_long;

        private double lat;
        @SerializedName("long")
        private double longX;

        /**
         * A public no-arg constructor creates a DataBean whose Strings are null and whose
         * coordinates are 0.0.
         */
        public DataBean() {
        }

        /**
         * block_status is text rather than a boolean, and no values are checked here.
         */
        public String getBlock_status() {
            return block_status;
        }

        public void setBlock_status(String block_status) {
            this.block_status = block_status;
        }

        public String getEnding_address() {
            return ending_address;
        }

        public void setEnding_address(String ending_address) {
            this.ending_address = ending_address;
        }

        public double getEnding_lat() {
            return ending_lat;
        }

        public void setEnding_lat(double ending_lat) {
            this.ending_lat = ending_lat;
        }

        public double getEnding_long() {
            return ending_long;
        }

        public void setEnding_long(double ending_long) {
            this.ending_long = ending_long;
        }

        /**
         * getEndAddress and setEndAddress read and write the same ending_address field as
         * getEnding_address and setEnding_address, with no separate storage.
         */
        public String getEndAddress() {
            return ending_address;
        }

        public void setEndAddress(String address) {
            this.ending_address = address;
        }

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

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        /**
         * The accessor names follow the Java field, so code calls getLongX even though the key is
         * long.
         */
        public double getLongX() {
            return longX;
        }

        public void setLongX(double longX) {
            this.longX = longX;
        }

        public String getCrush_description() {
            return crush_description;
        }

        public void setCrush_description(String crush_description) {
            this.crush_description = crush_description;
        }

        public String getCrush_created_at() {
            return crush_created_at;
        }

        public void setCrush_created_at(String crush_created_at) {
            this.crush_created_at = crush_created_at;
        }
    }
}
