/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The return detail should reload.
 */
public class RefreshReturnGoodDetailEB extends BaseEB {
    public RefreshReturnGoodDetailEB(boolean change) {
        super(change);
    }
}
