/*
 * Shared cmd and msg fields for the socket message beans.
 */
package com.almera.dms.model.websocket.base;

public class WebSocketBaseBean {
    public String cmd;
    public String msg;
}
