/*
 * Holds only the inherited change flag; the event's class is its meaning.
 */
package com.almera.dms.model.eventbus;

/**
 * A share dialog fragment was dismissed.
 */
public class OnShareStyleOneFragmentDismissEB extends BaseEB {
    public OnShareStyleOneFragmentDismissEB(boolean change) {
        super(change);
    }
}
