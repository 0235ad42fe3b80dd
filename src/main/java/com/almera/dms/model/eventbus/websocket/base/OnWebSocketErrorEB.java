/*
 * Event carrying one String key in a public field, plus BaseEB's sticky flag.
 */
package com.almera.dms.model.eventbus.websocket.base;

import com.almera.dms.model.eventbus.BaseEB;

public class OnWebSocketErrorEB extends BaseEB {

    public String key;

    public OnWebSocketErrorEB(boolean sticky, String key) {
        super(sticky);
        this.key = key;
    }
}
