/*
 * Mutable Serializable holder for one crush: title, date text and description, a single point with
 * address, a start and end point with their addresses, the user id, the type and the method name.
 * Each field has a setter, but crushType and date have no getter here, so they can be written yet
 * never read back through this class. The static and moving mappers fill different subsets of
 * these fields.
 */
package com.sydevo.logic.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * A SydeVo being added: filled by the static and moving forms and passed under "addCrushRequest"
 * to the save screens, which read it back into the request they send.
 */
public class AddCrush implements Serializable {

    /**
     * Each String stays null until its setter runs.
     */
    private String sydeVoTitle, crushDate, description, address, crushType, methodName;
    private String startingAddress, endAddress;
    /**
     * Held apart from the crushDate text; nothing in this class converts between the two.
     */
    private Date date;
    /**
     * Doubles default to 0.0, so an unset point reads as 0,0 rather than as absent.
     */
    private double latitude, longitude;
    /**
     * Start and end of a moving crush; the start longitude field and its accessors are spelled
     * startlongitude.
     */
    private double startLatitude, startlongitude, endLatitude, endLongitude;
    /**
     * Defaults to 0 when setUserId is never called.
     */
    private int userId;

    public AddCrush() {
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

    /**
     * Stored only; no getter reads it back.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * No matching getter exists in this class.
     */
    public void setCrushType(String crushType) {
        this.crushType = crushType;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getStartingAddress() {
        return startingAddress;
    }

    public void setStartingAddress(String startingAddress) {
        this.startingAddress = startingAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartlongitude() {
        return startlongitude;
    }

    public void setStartlongitude(double startlongitude) {
        this.startlongitude = startlongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }
}
