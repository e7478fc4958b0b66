/*
 * Mutable bean carrying the values needed to create an entry: a type, title, date and description,
 * the owning user, and a start and end point, each given as an address plus a coordinate pair.
 * Every field has a plain getter and setter with no checks, so callers fill it through setters
 * before passing it on. Its snake_case field names are the same strings that EditCrushRequest
 * binds with @SerializedName, so both requests share one set of keys.
 */
package com.sydevo.api.model.request;

public class AddSydeVoRequest {

    /**
     * Every text field starts as null, and this class requires none of them.
     */
    private String crush_type, methodname, crush_title, crush_date, starting_address, ending_address, crush_description;
    /**
     * user_id is an int here, while BlockToUserReq and PushNotifcationRequest hold user ids as
     * Strings.
     */
    private int user_id;
    /**
     * A coordinate that is never set stays at 0.0, which looks the same as a real zero. lang is
     * the key that EditCrushRequest binds to its longitude field.
     */
    private double lat, lang, ending_lat, ending_long;

    public String getCrush_type() {
        return crush_type;
    }

    public void setCrush_type(String crush_type) {
        this.crush_type = crush_type;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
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

    public String getEnding_address() {
        return ending_address;
    }

    public void setEnding_address(String ending_address) {
        this.ending_address = ending_address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLang() {
        return lang;
    }

    public void setLang(double lang) {
        this.lang = lang;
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

    public String getCrush_description() {
        return crush_description;
    }

    public void setCrush_description(String crush_description) {
        this.crush_description = crush_description;
    }
}
