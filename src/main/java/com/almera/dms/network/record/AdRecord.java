/*
 * Gives the content a shop share advertises, read from the current user session on each call.
 */
package com.almera.dms.network.record;

import com.almera.dms.net.session.UserSession;

/**
 * What a shop share advertises (ad type "S"): the logged-in shop.
 */
public final class AdRecord {

    public static String getAdContent() {
        return UserSession.getShopId();
    }
}
