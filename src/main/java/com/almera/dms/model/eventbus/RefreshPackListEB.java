/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The pack list should reload.
 */
public class RefreshPackListEB extends BaseEB {
    public RefreshPackListEB(boolean change) {
        super(change);
    }
}
