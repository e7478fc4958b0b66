// Stand-in for the Facebook SDK: the token of a signed-in user. It carries the identity that the
// sign-in result returned (id, first_name, email), which GraphRequest.newMeRequest answers with.
package com.facebook;

import java.util.Collection;
import java.util.UUID;

public final class AccessToken {
    private final String token = UUID.randomUUID().toString();
    final String userId;
    final String firstName;
    final String email;
    final Collection<String> permissions;

    AccessToken(String userId, String firstName, String email, Collection<String> permissions) {
        this.userId = userId;
        this.firstName = firstName;
        this.email = email;
        this.permissions = permissions;
    }

    @Override
    public String toString() {
        return "{AccessToken token:" + token + " userId:" + userId + " permissions:" + permissions + "}";
    }
}
