/*
 * Event pairing a websocket key with a WebSocketSendMessageBean, both kept private behind getters
 * and setters. The two static factories build the bean from their arguments and always create the
 * event as sticky, so callers using them never choose the flag.
 */
package com.almera.dms.model.eventbus.websocket.base;

import com.almera.dms.model.eventbus.BaseEB;
import com.almera.dms.model.response.MessageUser;
import com.almera.dms.model.websocket.base.WebSocketSendMessageBean;

/**
 * 功能描述:发送消息<br>
 */
public class WebSocketSendMessageEB extends BaseEB {

    private String websocketKey;

    private WebSocketSendMessageBean messageBean;

    public WebSocketSendMessageEB(boolean sticky, String websocketKey, WebSocketSendMessageBean messageBean) {
        super(sticky);
        this.websocketKey = websocketKey;
        this.messageBean = messageBean;
    }

    public WebSocketSendMessageBean getMessageBean() {
        return messageBean;
    }

    public String getWebsocketKey() {
        return websocketKey;
    }

    public void setMessageBean(WebSocketSendMessageBean messageBean) {
        this.messageBean = messageBean;
    }

    public void setWebsocketKey(String websocketKey) {
        this.websocketKey = websocketKey;
    }

    /**
     * Three-string form: the key goes to the event, while type, extra and content go to the bean
     * in that same order.
     */
    public static WebSocketSendMessageEB createWebSocketMessageEB(String key, String type, String extra, String content) {
        WebSocketSendMessageEB websocketSendMessageEB = new WebSocketSendMessageEB(true, key, new WebSocketSendMessageBean<>(type, extra, content));
        return websocketSendMessageEB;
    }

    /**
     * Typed form: T is taken from body and carried into the bean by the diamond, so any payload
     * type fits; the MessageUser rides along with it.
     */
    public static <T> WebSocketSendMessageEB createWebSocketMessageEB(String key, String type, T body, String extra, MessageUser user) {
        WebSocketSendMessageEB websocketSendMessageEB = new WebSocketSendMessageEB(true, key, new WebSocketSendMessageBean<>(type, body, extra, user));
        return websocketSendMessageEB;
    }
}
