/*
 * Stand-in for the dealer backend: a logged-in session, i.e. the token handed out by login.php
 * and the seed user (a live JsonObject of the server's state) it belongs to.
 */
package com.almera.dms.stub;

import com.google.gson.JsonObject;

public final class Session {
    private final String token;
    private final JsonObject user;

    Session(String token, JsonObject user) {
        this.token = token;
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    /** The user record in the server's state; changes to it are changes to the state. */
    public JsonObject getUser() {
        return user;
    }

    public String userId() {
        return Replies.str(user, "user_id");
    }

    public String adminId() {
        return Replies.str(user, "admin_id");
    }
}
