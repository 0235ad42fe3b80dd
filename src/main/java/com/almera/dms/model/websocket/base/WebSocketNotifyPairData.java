/*
 * Pairs a type string with an unparsed Gson JSON value.
 */
package com.almera.dms.model.websocket.base;

import com.google.gson.JsonElement;

public class WebSocketNotifyPairData {
    public String type;
    public JsonElement value;
}
