/*
 * Incoming socket message: data stays raw JSON and user is a plain string.
 */
package com.almera.dms.model.websocket.base;

import com.google.gson.JsonElement;

/**
 * 接收到服务器发送过来的数据
 */
public class WebSocketReceiveMessageBean extends WebSocketBaseBean {
    public JsonElement data;
    public String user;
}
