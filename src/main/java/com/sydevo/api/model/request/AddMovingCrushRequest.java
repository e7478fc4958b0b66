package com.sydevo.api.model.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Body of create_crush for a moving crush. The keys are the ones AddSydeVoRequest and
 * EditCrushRequest send.
 */
public class AddMovingCrushRequest {

    @SerializedName("crush_title")
    private String crushTitle;
    @SerializedName("crush_date")
    private String crushDate;
    @SerializedName("starting_address")
    private String startPointAddress;
    @SerializedName("ending_address")
    private String endPointAddress;
    @SerializedName("crush_description")
    private String crushDescription;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lang")
    private double longitude;
    @SerializedName("ending_lat")
    private double endPointLatitude;
    @SerializedName("ending_long")
    private double endPointLongitude;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("methodname")
    private String methodName;
    @SerializedName("crush_type")
    private String crushType;

    public String getCrushTitle() {
        return crushTitle;
    }

    public void setCrushTitle(String crushTitle) {
        this.crushTitle = crushTitle;
    }

    public String getCrushDate() {
        return crushDate;
    }

    public void setCrushDate(String crushDate) {
        this.crushDate = crushDate;
    }

    public String getStartPointAddress() {
        return startPointAddress;
    }

    public void setStartPointAddress(String startPointAddress) {
        this.startPointAddress = startPointAddress;
    }

    public String getEndPointAddress() {
        return endPointAddress;
    }

    public void setEndPointAddress(String endPointAddress) {
        this.endPointAddress = endPointAddress;
    }

    public String getCrushDescription() {
        return crushDescription;
    }

    public void setCrushDescription(String crushDescription) {
        this.crushDescription = crushDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getEndPointLatitude() {
        return endPointLatitude;
    }

    public void setEndPointLatitude(double endPointLatitude) {
        this.endPointLatitude = endPointLatitude;
    }

    public double getEndPointLongitude() {
        return endPointLongitude;
    }

    public void setEndPointLongitude(double endPointLongitude) {
        this.endPointLongitude = endPointLongitude;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getCrushType() {
        return crushType;
    }

    public void setCrushType(String crushType) {
        this.crushType = crushType;
    }

    /**
     * The body as it is sent, for the log.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
