/*
 * Event with two public fields, a boolean isRemote and a String key, set by the constructor beside
 * BaseEB's sticky flag.
 */
package com.almera.dms.model.eventbus.websocket.base;

import com.almera.dms.model.eventbus.BaseEB;

public class OnWebSocketClosedEB extends BaseEB {

    public boolean isRemote;
    public String key;

    public OnWebSocketClosedEB(boolean sticky, boolean isRemote, String key) {
        super(sticky);
        this.isRemote = isRemote;
        this.key = key;
    }
}
