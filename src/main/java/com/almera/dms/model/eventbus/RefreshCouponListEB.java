/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The coupon list should reload.
 */
public class RefreshCouponListEB extends BaseEB {
    public RefreshCouponListEB(boolean change) {
        super(change);
    }
}
