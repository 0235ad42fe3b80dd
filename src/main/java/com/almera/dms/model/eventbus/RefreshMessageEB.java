/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The message list should reload.
 */
public class RefreshMessageEB extends BaseEB {
    public RefreshMessageEB(boolean change) {
        super(change);
    }
}
