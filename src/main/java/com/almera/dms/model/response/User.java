/*
 * Holds the logged-in user's account, shop and session data. The int notice fields are flags, two
 * of which have helpers that treat only 1 as enabled.
 */
package com.almera.dms.model.response;

import com.almera.dms.model.Share;

public class User extends Result {
    public String user_id;
    public String shop_id;
    public String shop_name;
    public String shop_type;
    public String face;
    public String name;
    public String mall_id;
    public String session;
    public String admin_id;
    public String logo;
    public String about_url;
    public String have_poster;
    /**
     * Only notice_order and notice_customer have boolean helpers; notice_voice and notice_return
     * are read as raw ints.
     */
    public int notice_voice;
    public int notice_order;
    public int notice_return;
    public int notice_customer;
    public Share share_info;

    /**
     * True only when the value is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean isCustomer() {
        return notice_customer == 1;
    }

    public boolean isOrder() {
        return notice_order == 1;
    }

}
