/*
 * Event carrying a connection key and a socket URL in private fields; getters read them, setters
 * let a handler replace either after construction, and the sticky flag goes to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket.base;

import com.almera.dms.model.eventbus.BaseEB;

/**
 * 功能描述: 连接<br>
 */
public class WebSocketOpenEB extends BaseEB {

    private String key;
    private String websocketUrl;

    public WebSocketOpenEB(boolean sticky, String key, String websocketUrl) {
        super(sticky);
        this.key = key;
        this.websocketUrl = websocketUrl;
    }

    public String getKey() {
        return key;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setWebsocketUrl(String websocketUrl) {
        this.websocketUrl = websocketUrl;
    }
}
