/*
 * Holds the detail of one return request as three parts: what was applied for, how it is being
 * reviewed, and the review outcome. CheckInfo and ApplyInfo keep each money amount as a private
 * string, and no method here assigns those fields, so they are filled from outside the class.
 * Plain getters pass a total to NavigationUtils.checkMoney and then return it. The show*Tip
 * methods join the cash and coin parts of an amount into one display string. CheckResult carries
 * only public text fields and has no logic.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.CommonUtils;

import java.util.List;

public class ReturnDetail extends Result {
    /**
     * Request side of the return; stays null unless filled in, so callers reading it directly must
     * allow for that.
     */
    public ApplyInfo apply_info;
    /**
     * Review side, carrying the amounts the reviewer settled on; same null caveat as apply_info.
     */
    public CheckInfo check_info;
    /**
     * Outcome of the review; holds only text, with no checks or conversions.
     */
    public CheckResult check_result;

    /**
     * Review-side copy of the money fields, plus the review status, shop remark and pictures; it
     * shares the getters and tip builders of ApplyInfo but adds nothing to them.
     */
    public static class CheckInfo {

        /**
         * Kept as raw text; nothing in this class compares or converts it.
         */
        public String check_status;
        public String money_return_text;
        /**
         * Each amount comes as a total plus _cash and _jmtcoin parts; the getters read only the
         * totals, and the tip builders read only the parts.
         */
        private String money_return;
        private String money_return_cash;
        private String money_return_jmtcoin;
        private String money_return_max;
        private String money_return_max_cash;
        private String money_return_max_jmtcoin;
        private String money_returning;
        private String money_returning_cash;
        private String money_returning_jmtcoin;
        private String money_shop;
        private String money_shop_cash;
        private String money_shop_jmtcoin;
        private String money_plat;
        private String money_plat_cash;
        private String money_plat_jmtcoin;
        private String money_shop_advance;
        private String money_shop_advance_cash;
        private String money_shop_advance_jmtcoin;
        private String money_returned;
        private String money_returned_cash;
        private String money_returned_jmtcoin;
        public String shop_remark;
        public List<ImageItem> pic_list;

        /**
         * Returns the maximum refundable total, not a separate price field. checkMoney receives
         * the string, but it cannot change it, because Java strings are immutable and the
         * reference is copied into the call. The caller therefore always gets the stored text.
         */
        public String getPrice() {
            NavigationUtils.checkMoney(money_return_max);
            return money_return_max;
        }

        /**
         * Returns the refund amount actually granted, which may differ from the maximum returned
         * by getPrice.
         */
        public String getActualMoney() {
            NavigationUtils.checkMoney(money_return);
            return money_return;
        }

        /**
         * Amount still in progress, between what was granted and what was already paid back.
         */
        public String getPendingRefundMoney() {
            NavigationUtils.checkMoney(money_returning);
            return money_returning;
        }

        /**
         * Amount already paid back to the buyer.
         */
        public String getRefundedMoney() {
            NavigationUtils.checkMoney(money_returned);
            return money_returned;
        }

        /**
         * Share of the refund borne by the shop; pair it with showShopRefundTip for the cash and
         * coin split.
         */
        public String getMoneyShop() {
            NavigationUtils.checkMoney(money_shop);
            return money_shop;
        }

        /**
         * These three getters return their fields without passing them to checkMoney, unlike the
         * getters around them.
         */
        public String getMoneyShopAdvance() {
            return money_shop_advance;
        }
        public String getMoneyShopAdvanceCash() {
            return money_shop_advance_cash;
        }
        public String getMoneyShopAdvanceJmtcoin() {
            return money_shop_advance_jmtcoin;
        }
        /**
         * Share of the refund borne by the platform; showPlatRefundTip gives its split.
         */
        public String getPlatMoney() {
            NavigationUtils.checkMoney(money_plat);
            return money_plat;
        }

        /**
         * Builds a cash fragment, then a coin fragment, each followed by the fixed unit suffix.
         * For example, cash "10.00" with coin "5.00" yields the cash label, "10.00", the unit,
         * then "+", the coin label, "5.00" and the unit. With only coin set, the text starts with
         * "+". With neither set, it returns "".
         */
        public String showShopRefundTip() {
            String s = "";
            // A part is appended only when CommonUtils.isNotEmptyString accepts it, so a missing
            // part leaves no empty label behind.
            if(CommonUtils.isNotEmptyString(money_shop_cash)) {
                NavigationUtils.checkMoney(money_shop_cash);
                s = s + "\u542b \u73b0\u91d1" + money_shop_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_shop_jmtcoin)) {
                NavigationUtils.checkMoney(money_shop_jmtcoin);
                // The leading "+" assumes a cash part came first; nothing strips it when cash is
                // absent.
                s = s + "+\u5e73\u53f0\u5e01" + money_shop_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same cash-then-coin layout as showShopRefundTip, over the platform's share.
         */
        public String showPlatRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_plat_cash)) {
                NavigationUtils.checkMoney(money_plat_cash);
                s = s + "\u542b \u73b0\u91d1" + money_plat_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_plat_jmtcoin)) {
                NavigationUtils.checkMoney(money_plat_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_plat_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the shop's advance parts; the advance getters above return these totals
         * without checkMoney.
         */
        public String showShopAdvance() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_shop_advance_cash)) {
                NavigationUtils.checkMoney(money_shop_advance_cash);
                s = s + "\u542b \u73b0\u91d1" + money_shop_advance_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_shop_advance_jmtcoin)) {
                NavigationUtils.checkMoney(money_shop_advance_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_shop_advance_jmtcoin + "\u5143";
            }
            return s;
        }


        /**
         * Same layout over the parts of the maximum refundable amount that getPrice returns.
         */
        public String showMaxRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_return_max_cash)) {
                NavigationUtils.checkMoney(money_return_max_cash);
                s = s + "\u542b \u73b0\u91d1" + money_return_max_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_return_max_jmtcoin)) {
                NavigationUtils.checkMoney(money_return_max_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_return_max_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the in-progress parts behind getPendingRefundMoney.
         */
        public String showPendingRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_returning_cash)) {
                NavigationUtils.checkMoney(money_returning_cash);
                s = s + "\u542b \u73b0\u91d1" + money_returning_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_returning_jmtcoin)) {
                NavigationUtils.checkMoney(money_returning_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_returning_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the already-refunded parts behind getRefundedMoney.
         */
        public String showRefundedTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_returned_cash)) {
                NavigationUtils.checkMoney(money_returned_cash);
                s = s + "\u542b \u73b0\u91d1" + money_returned_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_returned_jmtcoin)) {
                NavigationUtils.checkMoney(money_returned_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_returned_jmtcoin + "\u5143";
            }

            return s;
        }

        /**
         * Same layout over the granted parts behind getActualMoney.
         */
        public String showActualRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_return_cash)) {
                NavigationUtils.checkMoney(money_return_cash);
                s = s + "\u542b \u73b0\u91d1" + money_return_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_return_jmtcoin)) {
                NavigationUtils.checkMoney(money_return_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_return_jmtcoin + "\u5143";
            }
            return s;
        }
    }

    /**
     * Outcome text only; status is not interpreted here.
     */
    public static class CheckResult {
        public String status;
        public String time;
        public String remark;
    }

    /**
     * Request-side data: order, buyer contact, payment and the same amount set as CheckInfo. It
     * also adds a coin-sufficiency flag, terminal-related fields and direct getters for the
     * maximum's cash and coin parts.
     */
    public static class ApplyInfo {

        public String order_id;
        public String return_type;
        public String money_return_text;
        private String money_return;
        private String money_return_cash;
        private String money_return_jmtcoin;
        private String money_return_max;
        private String money_return_max_cash;
        private String money_return_max_jmtcoin;
        private String money_returning;
        private String money_returning_cash;
        private String money_returning_jmtcoin;
        private String money_returned;
        private String money_returned_cash;
        private String money_returned_jmtcoin;
        private String money_shop;
        private String money_shop_cash;
        private String money_shop_jmtcoin;
        private String money_shop_advance;
        private String money_shop_advance_cash;
        private String money_shop_advance_jmtcoin;
        private String money_plat;
        private String money_plat_cash;
        private String money_plat_jmtcoin;
        public String apply_remark;
        public String order_info;
        public String order_remark;
        public String apply_time;
        public String bank_account;
        public String phone;
        public String pay_type;
        public String return_id;
        /**
         * The coin-related flags are kept as raw strings; unlike hx_pos, they have no boolean
         * helper.
         */
        public String need_return_jmt;
        public String jmtcoin_not_enough;
        public String jmtcoin_receive;
        /**
         * Private, with only a getter and no conversion; its meaning is not shown here.
         */
        private String ums_mid_type;
        /**
         * Read through isHxPos; hx_pos_text is the companion display text.
         */
        public String hx_pos;
        public String hx_pos_text;
        public Prod prod;
        public List<ImageItem> pic_list;
        public List<ImageItem> order_pic_list;
        public String price_description_url;

        /**
         * True only for exactly "1". Because the literal is the receiver, a null hx_pos gives
         * false instead of throwing, and so do "0", "true" or " 1".
         */
        public boolean isHxPos() {
            return "1".equals(hx_pos);
        }

        /**
         * Maximum refundable total; see CheckInfo.getPrice for why the return is the stored text.
         */
        public String getPrice() {
            NavigationUtils.checkMoney(money_return_max);
            return money_return_max;
        }

        public String getActualMoney() {
            NavigationUtils.checkMoney(money_return);
            return money_return;
        }

        public String getPendingRefundMoney() {
            NavigationUtils.checkMoney(money_returning);
            return money_returning;
        }

        public String getRefundedMoney() {
            NavigationUtils.checkMoney(money_returned);
            return money_returned;
        }

        public String getMoneyShop() {
            NavigationUtils.checkMoney(money_shop);
            return money_shop;
        }

        /**
         * As in CheckInfo, the advance getters skip checkMoney.
         */
        public String getMoneyShopAdvance() {
            return money_shop_advance;
        }

        public String getMoneyShopAdvanceCash() {
            return money_shop_advance_cash;
        }

        public String getMoneyShopAdvanceJmtcoin() {
            return money_shop_advance_jmtcoin;
        }

        public String getPlatMoney() {
            NavigationUtils.checkMoney(money_plat);
            return money_plat;
        }

        /**
         * Only ApplyInfo exposes the cash and coin parts of the maximum as separate values. The
         * tip builders use them only inside a joined string.
         */
        public String getMaxRefundCash() {
            NavigationUtils.checkMoney(money_return_max_cash);
            return money_return_max_cash;
        }

        public String getMaxRefundAlmeraCoin() {
            NavigationUtils.checkMoney(money_return_max_jmtcoin);
            return money_return_max_jmtcoin;
        }

        /**
         * Returned without checkMoney, unlike getMaxRefundCash.
         */
        public String getMoneyReturningCash() {
            return money_returning_cash;
        }

        public String getUmsMidType() {
            return ums_mid_type;
        }

        /**
         * Cash-then-coin layout, as in CheckInfo.showShopRefundTip, over the platform's share;
         * with neither part set, the result is "".
         */
        public String showPlatRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_plat_cash)) {
                NavigationUtils.checkMoney(money_plat_cash);
                s = s + "\u542b \u73b0\u91d1" + money_plat_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_plat_jmtcoin)) {
                NavigationUtils.checkMoney(money_plat_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_plat_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the shop's share.
         */
        public String showShopRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_shop_cash)) {
                NavigationUtils.checkMoney(money_shop_cash);
                s = s + "\u542b \u73b0\u91d1" + money_shop_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_shop_jmtcoin)) {
                NavigationUtils.checkMoney(money_shop_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_shop_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the shop's advance parts.
         */
        public String showShopAdvance() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_shop_advance_cash)) {
                NavigationUtils.checkMoney(money_shop_advance_cash);
                s = s + "\u542b \u73b0\u91d1" + money_shop_advance_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_shop_advance_jmtcoin)) {
                NavigationUtils.checkMoney(money_shop_advance_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_shop_advance_jmtcoin + "\u5143";
            }
            return s;
        }


        /**
         * Same layout over the maximum's parts, which getMaxRefundCash and getMaxRefundAlmeraCoin
         * also return one at a time.
         */
        public String showMaxRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_return_max_cash)) {
                NavigationUtils.checkMoney(money_return_max_cash);
                s = s + "\u542b \u73b0\u91d1" + money_return_max_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_return_max_jmtcoin)) {
                NavigationUtils.checkMoney(money_return_max_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_return_max_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the in-progress parts.
         */
        public String showPendingRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_returning_cash)) {
                NavigationUtils.checkMoney(money_returning_cash);
                s = s + "\u542b \u73b0\u91d1" + money_returning_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_returning_jmtcoin)) {
                NavigationUtils.checkMoney(money_returning_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_returning_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the refunded parts.
         */
        public String showRefundedTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_returned_cash)) {
                NavigationUtils.checkMoney(money_returned_cash);
                s = s + "\u542b \u73b0\u91d1" + money_returned_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_returned_jmtcoin)) {
                NavigationUtils.checkMoney(money_returned_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_returned_jmtcoin + "\u5143";
            }
            return s;
        }

        /**
         * Same layout over the granted parts.
         */
        public String showActualRefundTip() {
            String s = "";
            if(CommonUtils.isNotEmptyString(money_return_cash)) {
                NavigationUtils.checkMoney(money_return_cash);
                s = s + "\u542b \u73b0\u91d1" + money_return_cash + "\u5143";
            }
            if(CommonUtils.isNotEmptyString(money_return_jmtcoin)) {
                NavigationUtils.checkMoney(money_return_jmtcoin);
                s = s + "+\u5e73\u53f0\u5e01" + money_return_jmtcoin + "\u5143";
            }
            return s;
        }
    }
}
