/*
 * Outgoing socket message with typed data. Both constructors set cmd, data and msg. Only the
 * four-argument one sets the MessageUser, which otherwise stays null.
 */
package com.almera.dms.model.websocket.base;

import com.almera.dms.model.response.MessageUser;

/**
 * 通过 socket 发送数据
 */
public class WebSocketSendMessageBean<T> extends WebSocketBaseBean {

    public T data;
    public MessageUser user;

    public WebSocketSendMessageBean(String cmd, T data, String msg) {
        this.cmd = cmd;
        this.data = data;
        this.msg = msg;
    }

    public WebSocketSendMessageBean(String cmd, T data, String msg, MessageUser user) {
        this.cmd = cmd;
        this.data = data;
        this.msg = msg;
        this.user = user;
    }
}
