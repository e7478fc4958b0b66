/*
 * Holder for the crush search body, which Gson serialises; callers fill it through setters only.
 */
package com.sydevo.api.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of crush_search: search_key is looked for in the crushes' titles and descriptions.
 */
public class SearchCrushRequest {

    /**
     * SerializedName gives the camel-case fields snake-case JSON keys; api_type needs none because
     * its field name already matches.
     */
    @SerializedName("methodname")
    private String methodName;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("search_key")
    private String searchKey;
    private String api_type;

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setApi_type(String api_type) {
        this.api_type = api_type;
    }
}
