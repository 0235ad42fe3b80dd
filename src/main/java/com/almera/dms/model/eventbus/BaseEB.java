/*
 * Immutable flag holder: isChange is set once in the constructor and only read afterwards.
 */
package com.almera.dms.model.eventbus;

/**
 * Base of the app's EventBus events: isChange says whether the event carries a change to act on.
 */
public class BaseEB {
    private boolean isChange;

    public BaseEB(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
