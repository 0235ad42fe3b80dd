/*
 * Event with one public String key field, set alongside the sticky flag given to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket.base;

import com.almera.dms.model.eventbus.BaseEB;

public class OnWebSocketOpenedEB extends BaseEB {

    public String key;

    public OnWebSocketOpenedEB(boolean sticky, String key) {
        super(sticky);
        this.key = key;
    }
}
