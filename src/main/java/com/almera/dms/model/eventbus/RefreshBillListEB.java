/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The bill lists should reload.
 */
public class RefreshBillListEB extends BaseEB {
    public RefreshBillListEB(boolean change) {
        super(change);
    }
}
