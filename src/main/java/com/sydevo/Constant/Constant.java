/*
 * Shared string keys for the app. Because they are declared on an interface, each field is
 * implicitly public, static and final, so any class can read it as Constant.X. The keys carry no
 * behaviour of their own.
 */
package com.sydevo.Constant;

/**
 * This interface is used for all constants used in whole application
 */
public interface Constant {

    public static final String USER_PREF = "user_pref";
    public static final String USER_ID = "user_id";
    public static final String PROFILE_URL = "profile_url";
    public static final String EMAIL_ID = "email_id";
    public static final String USER_NAME = "user_name";
    public static final String NAME = "name";
    public static final String push_key = "push_key";
    public static final String NOTIFICATION = "notification";
    public static final String SKIP = "";
    public static final String ONCE = "once";
    public static final String BADGE = "badge";
}
