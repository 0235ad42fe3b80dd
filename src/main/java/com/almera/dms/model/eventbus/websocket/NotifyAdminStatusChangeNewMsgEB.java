/*
 * Event holding one int in a public field, plus a sticky flag forwarded to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket;

import com.almera.dms.model.eventbus.BaseEB;

public class NotifyAdminStatusChangeNewMsgEB extends BaseEB {

    public int new_msg; // 新消息个数

    public NotifyAdminStatusChangeNewMsgEB(boolean sticky, int new_msg) {
        super(sticky);
        this.new_msg = new_msg;
    }
}
