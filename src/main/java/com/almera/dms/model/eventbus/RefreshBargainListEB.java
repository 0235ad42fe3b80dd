/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The bargain list should reload.
 */
public class RefreshBargainListEB extends BaseEB {
    public RefreshBargainListEB(boolean change) {
        super(change);
    }
}
