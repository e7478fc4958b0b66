/*
 * Read-only model with no setters, so its fields are set only by deserialization.
 */
package com.sydevo.logic.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login reply carries it.
 */
public class User {

    private int id;
    private String name, email;
    /**
     * The JSON key user_name maps to userName; the other fields use their own names as keys.
     */
    @SerializedName("user_name")
    private String userName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }
}
