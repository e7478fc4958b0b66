package com.sydevo.api.model.request;

import com.google.gson.Gson;

/**
 * Body of create_crush for a moving crush: EditCrushRequest's keys without crush_id, set under
 * the names SaveMovingCrushFragment uses for the title and the end address.
 */
public class AddMovingCrushRequest extends EditCrushRequest {

    public String getCrushTitle() {
        return getSydeVoTitle();
    }

    public void setCrushTitle(String crushTitle) {
        setSydeVoTitle(crushTitle);
    }

    public String getEndPointAddress() {
        return getEndingAddress();
    }

    public void setEndPointAddress(String endPointAddress) {
        setEndingAddress(endPointAddress);
    }

    /**
     * The body as it is sent, for the log.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
