/*
 * Static access to the logged-in user's fields held in preferences under keys supplied by
 * DmsConstants.accessor. Every getter returns "" when nothing is stored, so callers test for
 * emptiness rather than null. saveUser writes the fields from a login reply, and the interceptors
 * read the session, admin id and credentials back. The user type is not part of saveUser and is
 * written only through setUserType.
 */
package com.almera.dms.net.session;

import com.almera.dms.DmsConstants;
import com.almera.dms.model.response.User;
import com.almera.dms.utils.PrefsUtil;

public class UserSession {
    public static String getAdminId() {
        return PrefsUtil.getString(DmsConstants.accessor.getUserIdKey(), "");
    }

    public static String getLoginName() {
        return PrefsUtil.getString(DmsConstants.accessor.getLoginNameKey(), "");
    }

    public static String getMallId() {
        return PrefsUtil.getString(DmsConstants.accessor.getMallIdKey(), "");
    }

    public static String getUserName() {
        return PrefsUtil.getString(DmsConstants.accessor.getUserNameKey(), "");
    }

    public static String getPassword() {
        return PrefsUtil.getString(DmsConstants.accessor.getUserPswKey(), "");
    }

    public static String getSession() {
        return PrefsUtil.getString(DmsConstants.accessor.getSessionIdKey(), "");
    }

    public static String getShopType() {
        return PrefsUtil.getString(DmsConstants.accessor.getShopTypeKey(), "");
    }

    public static String getShopId() {
        return PrefsUtil.getString(DmsConstants.accessor.getShopIdKey(), "");
    }

    public static String getShopName() {
        return PrefsUtil.getString(DmsConstants.accessor.getShopNameKey(), "");
    }

    public static boolean isAdmin() {
        // True only for the exact stored value "A"; an unset type counts as not admin.
        return "A".equals(PrefsUtil.getString(DmsConstants.accessor.getUserTypeKey(), ""));
    }

    public static boolean isNotAdmin() {
        // Also true when no type has been stored yet.
        return !"A".equals(PrefsUtil.getString(DmsConstants.accessor.getUserTypeKey(), ""));
    }

    /**
     * The password and login name are passed in separately because the User reply does not supply
     * them. The interceptor re-login passes the already stored values back in.
     */
    public static void saveUser(User user, String password, String login_name) {
        PrefsUtil.putString(DmsConstants.accessor.getUserIdKey(), user.admin_id);
        PrefsUtil.putString(DmsConstants.accessor.getUserNameKey(), user.name);
        PrefsUtil.putString(DmsConstants.accessor.getUserPswKey(), password);
        PrefsUtil.putString(DmsConstants.accessor.getSessionIdKey(), user.session);
        PrefsUtil.putString(DmsConstants.accessor.getShopIdKey(), user.shop_id);
        PrefsUtil.putString(DmsConstants.accessor.getShopNameKey(), user.shop_name);
        PrefsUtil.putString(DmsConstants.accessor.getLoginNameKey(), login_name);
        PrefsUtil.putString(DmsConstants.accessor.getMallIdKey(), user.mall_id);
        PrefsUtil.putString(DmsConstants.accessor.getShopTypeKey(), user.shop_type);
    }

    /**
     * Returns "" until setUserType has been called at least once.
     */
    public static String getUserType() {
        return PrefsUtil.getString(DmsConstants.accessor.getUserTypeKey(), "");
    }

    public static void setUserType(String type) {
        PrefsUtil.putString(DmsConstants.accessor.getUserTypeKey(), type);
    }
}
