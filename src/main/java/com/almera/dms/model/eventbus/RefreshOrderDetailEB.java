/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The order detail should reload.
 */
public class RefreshOrderDetailEB extends BaseEB {
    public RefreshOrderDetailEB(boolean change) {
        super(change);
    }
}
