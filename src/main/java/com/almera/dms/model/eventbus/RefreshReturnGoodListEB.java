/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The return list should reload.
 */
public class RefreshReturnGoodListEB extends BaseEB {
    public RefreshReturnGoodListEB(boolean change) {
        super(change);
    }
}
