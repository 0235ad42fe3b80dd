/*
 * Event wrapping one Messages.Message in the public sys_msg field; the constructor stores it and
 * forwards sticky to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket;

import com.almera.dms.model.eventbus.BaseEB;
import com.almera.dms.model.response.Messages;

/**
 * 功能描述:系统推送<br>
 */

public class NotifyAdminSysMessageEB extends BaseEB {

    public Messages.Message sys_msg;

    public NotifyAdminSysMessageEB(boolean sticky, Messages.Message sys_msg) {
        super(sticky);
        this.sys_msg = sys_msg;
    }
}
