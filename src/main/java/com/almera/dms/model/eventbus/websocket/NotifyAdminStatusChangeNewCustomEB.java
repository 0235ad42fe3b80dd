/*
 * Event holding a single int, new_customer_action, set once by the constructor, while the sticky
 * flag goes to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket;

import com.almera.dms.model.eventbus.BaseEB;

public class NotifyAdminStatusChangeNewCustomEB extends BaseEB {

    public int new_customer_action;

    public NotifyAdminStatusChangeNewCustomEB(boolean sticky, int new_customer_action) {
        super(sticky);
        this.new_customer_action = new_customer_action;
    }
}
