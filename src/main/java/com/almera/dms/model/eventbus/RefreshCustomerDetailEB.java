/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The customer detail should reload.
 */
public class RefreshCustomerDetailEB extends BaseEB {
    public RefreshCustomerDetailEB(boolean change) {
        super(change);
    }
}
