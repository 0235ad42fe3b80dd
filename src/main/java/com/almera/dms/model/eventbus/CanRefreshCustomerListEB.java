/*
 * Carries only the inherited change flag; the event's class alone identifies it.
 */
package com.almera.dms.model.eventbus;

/**
 * The customer list should reload when it is next shown.
 */
public class CanRefreshCustomerListEB extends BaseEB {
    public CanRefreshCustomerListEB(boolean change) {
        super(change);
    }
}
