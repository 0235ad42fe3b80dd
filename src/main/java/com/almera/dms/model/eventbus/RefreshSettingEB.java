/*
 * Only the inherited flag; the class itself is the signal.
 */
package com.almera.dms.model.eventbus;

/**
 * The settings/profile screen should reload.
 */
public class RefreshSettingEB extends BaseEB {
    public RefreshSettingEB(boolean change) {
        super(change);
    }
}
