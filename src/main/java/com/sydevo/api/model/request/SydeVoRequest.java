package com.sydevo.api.model.request;

import com.google.gson.Gson;

/**
 * Body of crush_list: api_type "all" lists every crush, "my" the crushes of user_id.
 */
public class SydeVoRequest {

    private int user_id;
    private double lat;
    private double lng;
    private String methodname;
    private String api_type;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public void setApi_type(String api_type) {
        this.api_type = api_type;
    }

    /**
     * The body as it is sent, for the log.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
