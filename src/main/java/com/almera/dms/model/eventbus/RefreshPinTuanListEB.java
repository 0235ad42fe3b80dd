/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The group-buy list should reload.
 */
public class RefreshPinTuanListEB extends BaseEB {
    public RefreshPinTuanListEB(boolean change) {
        super(change);
    }
}
