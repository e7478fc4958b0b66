/*
 * Mutable bean holding only a crush_id and a methodname, both Strings that stay null until set.
 */
package com.sydevo.api.model.request;

public class RemoveCrushRequest {

    private String crush_id, methodname;

    public String getCrush_id() {
        return crush_id;
    }

    public void setCrush_id(String crush_id) {
        this.crush_id = crush_id;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }
}
