package com.almera.dms.model.websocket.base;

import b.c.a.j;

/**
 * A typed pair whose value stays untyped until the type is known.
 */
public class WebSocketNotifyPairData {
    public String type;
    public j value;
}
