/*
 * Write-only holder that Gson turns into the filter body; each field name is its JSON key.
 */
package com.sydevo.api.model.request;

/**
 * Body of crush_filter: crushes of crush_type dated from from_date to to_date.
 */
public class FilterRequest {

    /**
     * Fields never set stay null, and Gson leaves null fields out of the JSON by default.
     */
    private String user_id;
    private String from_date;
    private String to_date;
    private String crush_type;
    private String methodname;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setCrush_type(String crush_type) {
        this.crush_type = crush_type;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }
}
