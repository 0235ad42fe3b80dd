/*
 * Event that wraps one NotifyAdminCustomerAct in a public mutable field, alongside the sticky flag
 * it forwards to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket;

import com.almera.dms.model.eventbus.BaseEB;
import com.almera.dms.model.websocket.NotifyAdminCustomerAct;

/**
 * 功能描述:动作类型<br>
 */
public class NotifyAdminCustomerActEB extends BaseEB {

    public NotifyAdminCustomerAct actBeen;

    public NotifyAdminCustomerActEB(boolean sticky, NotifyAdminCustomerAct actBeen) {
        super(sticky);
        this.actBeen = actBeen;
    }
}
