package com.almera.dms.model.websocket.base;

import b.c.a.j;

/**
 * 接收到服务器发送过来的数据
 */
public class WebSocketReceiveMessageBean extends WebSocketBaseBean {
    public j data;
    public String user;
}
