/*
 * Carries a coin balance, a QR code string, selectable coin values, a history of coin grants, and
 * a flag telling whether an order id must be given.
 */
package com.almera.dms.model.response;

import java.util.List;

public class AlmeraCoinList extends Result {
    public String qr_code;
    public String balance;
    public List<String> jmtcoin_value_list;

    /**
     * Private with no setter here, and read only through orderIdIsRequired.
     */
    private int order_id_required;

    /**
     * True only when the flag is 1; the default 0 or any other number gives false.
     */
    public boolean orderIdIsRequired() {
        return 1 == order_id_required;
    }

    public List<GiveAlmeraCoin> give_list;

    public static class GiveAlmeraCoin {
        public String admin_name;
        public String time_text;
        public String order_id;
        public String phone_text;
        public String order_text;
        public String remark;
        public String jmtcoin_value;
    }
}
