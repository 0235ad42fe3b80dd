/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The allot list should reload.
 */
public class RefreshAllotListEB extends BaseEB {
    public RefreshAllotListEB(boolean change) {
        super(change);
    }
}
