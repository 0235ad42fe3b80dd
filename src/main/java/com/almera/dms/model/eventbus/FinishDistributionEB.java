/*
 * Carries only the inherited flag; subscribers tell this event apart by its class.
 */
package com.almera.dms.model.eventbus;

/**
 * The distribution screens should close (verification flow finished).
 */
public class FinishDistributionEB extends BaseEB {
    public FinishDistributionEB(boolean change) {
        super(change);
    }
}
