/*
 * Carries only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The distribution goods list should reload.
 */
public class RefreshDistributionGoodsListEB extends BaseEB {
    public RefreshDistributionGoodsListEB(boolean change) {
        super(change);
    }
}
