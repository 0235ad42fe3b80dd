/*
 * Payload-free event; its constructor only forwards the sticky flag to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket.base;

import com.almera.dms.model.eventbus.BaseEB;

public class OnWebSocketServiceCreateEB extends BaseEB {

    public OnWebSocketServiceCreateEB(boolean sticky) {
        super(sticky);
    }
}
