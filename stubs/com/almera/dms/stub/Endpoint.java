/*
 * Stand-in for the dealer backend: one endpoint of the in-memory server.
 * A handler gets the request's parameters (query, form or multipart text parts, URL-decoded)
 * and the caller's session (null for endpoints that need none, such as login.php),
 * and answers the flat JSON envelope {"status":…, "message":…, …fields…}.
 */
package com.almera.dms.stub;

import com.google.gson.JsonObject;

import java.util.Map;

public interface Endpoint {
    JsonObject handle(Map<String, String> params, Session session);
}
