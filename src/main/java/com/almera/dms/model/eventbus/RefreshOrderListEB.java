/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The order list should reload.
 */
public class RefreshOrderListEB extends BaseEB {
    public RefreshOrderListEB(boolean change) {
        super(change);
    }
}
