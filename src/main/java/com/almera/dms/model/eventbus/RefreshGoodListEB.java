/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The goods list should reload.
 */
public class RefreshGoodListEB extends BaseEB {
    public RefreshGoodListEB(boolean change) {
        super(change);
    }
}
