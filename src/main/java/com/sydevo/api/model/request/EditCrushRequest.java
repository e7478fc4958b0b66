/*
 * Mutable bean for editing an existing entry. It carries the same values as AddSydeVoRequest plus
 * a crush_id, but under camelCase Java names. Each field's @SerializedName sets the key Gson reads
 * and writes, so renaming a Java field leaves the wire format unchanged, while editing a
 * @SerializedName string changes it. Every field also carries @Expose, which keeps all of them in
 * when Gson is built to exclude fields without that annotation.
 */
package com.sydevo.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditCrushRequest {

    /**
     * crushId is a String while userId is an int, matching the types of BlockToUserReq.crush_id
     * and AddSydeVoRequest.user_id.
     */
    @SerializedName("crush_id")
    @Expose
    private String crushId;

    @SerializedName("methodname")
    @Expose
    private String methodName;

    @SerializedName("user_id")
    @Expose
    private int userId;

    /**
     * The Java name sydeVoTitle maps to the crush_title key, and its getter and setter follow the
     * Java name rather than the key.
     */
    @SerializedName("crush_title")
    @Expose
    private String sydeVoTitle;

    @SerializedName("crush_date")
    @Expose
    private String crushDate;

    @SerializedName("starting_address")
    @Expose
    private String startPointAddress;

    @SerializedName("crush_description")
    @Expose
    private String crushDescription;

    @SerializedName("crush_type")
    @Expose
    private String crushType;

    /**
     * The wire key is lat, matching AddSydeVoRequest.lat.
     */
    @SerializedName("lat")
    @Expose
    private double latitude;

    /**
     * Longitude is sent under the key lang, not long. SydeVoListResponse reads its longitude from
     * a key named long.
     */
    @SerializedName("lang")
    @Expose
    private double longitude;

    /**
     * These coordinates are primitive doubles, so Gson always writes them. A caller that edits
     * only text still sends 0.0 for every coordinate it leaves unset.
     */
    @SerializedName("ending_lat")
    @Expose
    private double endPointLatitude;

    @SerializedName("ending_long")
    @Expose
    private double endPointLongitude;

    @SerializedName("ending_address")
    @Expose
    private String endingAddress;

    public String getCrushId() {
        return crushId;
    }

    public void setCrushId(String crushId) {
        this.crushId = crushId;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSydeVoTitle() {
        return sydeVoTitle;
    }

    public void setSydeVoTitle(String sydeVoTitle) {
        this.sydeVoTitle = sydeVoTitle;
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

    public String getCrushDescription() {
        return crushDescription;
    }

    public void setCrushDescription(String crushDescription) {
        this.crushDescription = crushDescription;
    }

    public String getCrushType() {
        return crushType;
    }

    public void setCrushType(String crushType) {
        this.crushType = crushType;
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

    public String getEndingAddress() {
        return endingAddress;
    }

    public void setEndingAddress(String endingAddress) {
        this.endingAddress = endingAddress;
    }
}
