/*
 * Holds four profile strings, set once by the constructor and never changed afterwards, since the
 * class has no setters.
 */
package com.sydevo.api.model.request;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds the user's profile values. equals compares them field by field, and hashCode hashes them.
 */
public class EditLoginRequest implements Serializable {
    private String name, userName, emailId, imageUrl;

    /**
     * The parameter order is name, userName, imageUrl, emailId, which differs from the field
     * order. Swapping the last two arguments still compiles.
     */
    public EditLoginRequest(String name, String userName, String imageUrl, String emailId) {
        this.name = name;
        this.userName = userName;
        this.imageUrl = imageUrl;
        this.emailId = emailId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof EditLoginRequest) {
            EditLoginRequest req = (EditLoginRequest) obj;
            // Every field of this object must be non-null, or equals throws a
            // NullPointerException. A null field on req only makes the result false.
            return this.userName.equals(req.userName) &&
                    this.name.equals(req.name) &&
                    this.emailId.equals(req.emailId) &&
                    this.imageUrl.equals(req.imageUrl);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null values and uses the same four fields that equals compares, so
        // equal objects get equal hashes.
        return Objects.hash(userName, name, emailId, imageUrl);
    }

}
