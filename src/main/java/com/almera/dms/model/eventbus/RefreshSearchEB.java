/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The search results should reload.
 */
public class RefreshSearchEB extends BaseEB {
    public RefreshSearchEB(boolean change) {
        super(change);
    }
}
