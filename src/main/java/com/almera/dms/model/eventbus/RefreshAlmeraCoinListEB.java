/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The coin list should reload.
 */
public class RefreshAlmeraCoinListEB extends BaseEB {
    public RefreshAlmeraCoinListEB(boolean change) {
        super(change);
    }
}
