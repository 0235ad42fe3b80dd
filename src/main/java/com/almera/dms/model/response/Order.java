/*
 * Response describing one order: amounts, times, delivery and express details, payments, memos and
 * decoration data as raw server fields. Money getters first hand the string to
 * NavigationUtils.checkMoney and then return it as stored, while int and "1"-string flags are
 * turned into booleans. PayInfo is the one place that stores money as a double and returns it
 * formatted by NavigationUtils.formatMoney. Several fields are private and reachable only through
 * these methods.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class Order extends Result {
    public String prepayment;
    public String order_id;
    public int deliver;
    public List<Prod> prod;
    public String booking_id_pic;
    public String address;
    public String contact;
    /**
     * Kept as a string; isDecoration() is true only for exactly "1", so null, "0" or "true" all
     * read as false.
     */
    private String is_decoration;
    public String booking;
    public String price;
    public String shipping;
    public String deduction;
    public String plat_discount;
    public String shop_discount;
    public String payment;
    public String paid;
    public String refund;
    public String return_apply;
    public String pending_payment;
    public String add_time;
    public String pay_time;
    public String deliver_time;
    public String cancel_time;
    public String order_id_pic;
    public String return_id;
    public String express_name;
    public String express_no;
    public List<PayInfo> pay_info;
    public List<Memo> memo;
    public String type;             // 类型：'common'=普通商品，'expo'=展会商品，'lighting'=灯光巡馆
    public String sender_phone;
    /**
     * Two presale stages, each with a pending and a paid amount, reachable only through their
     * getters below.
     */
    private String presale_pending_payment1;
    private String presale_paid1;
    private String presale_pending_payment2;
    private String presale_paid2;
    public String deliver_type;
    public String sender;
    public String order_status;
    public String return_status;
    public String phone;
    public String sales;
    public Decoration decoration;
    public List<DecorationReturnInfo> statement_list;
    public List<Express> express;
    public String express_url;
    /**
     * Read through isVirtual(), which is true only when the value is 1.
     */
    public int virtual;
    public String lighting_name;
    public String user_id;
    public DecorationReturnInfo decoration_return_info;
    public String jmtcoin;
    public List<AttachBean> attach;
    public String verify_time;
    public String verify;
    /**
     * A string flag distinct from the int deliver: isDelivery() tests is_delivery for "1" while
     * isDeliver() tests deliver for 1.
     */
    private String is_delivery;
    public String user_phone;
    public String expo_name;
    public String used_order_id;
    public String remark;

    public boolean isDecoration() {
        return "1".equals(is_decoration);
    }

    /**
     * The result of checkMoney is not used, so the getter returns price exactly as stored, null
     * included; every money getter in this class follows the same pattern.
     */
    public String getPrice() {
        NavigationUtils.checkMoney(price);
        return price;
    }

    public String getPlatDiscount() {
        NavigationUtils.checkMoney(plat_discount);
        return plat_discount;
    }

    public String getShopDiscount() {
        NavigationUtils.checkMoney(shop_discount);
        return shop_discount;
    }

    public String getPayment() {
        NavigationUtils.checkMoney(payment);
        return payment;
    }

    public String getPaid() {
        NavigationUtils.checkMoney(paid);
        return paid;
    }

    public String getRefund() {
        NavigationUtils.checkMoney(refund);
        return refund;
    }

    public String getPending_payment() {
        NavigationUtils.checkMoney(pending_payment);
        return pending_payment;
    }

    public String getPrePayment() {
        NavigationUtils.checkMoney(prepayment);
        return prepayment;
    }

    public boolean isDeliver() {
        return deliver == 1;
    }


    public boolean isDelivery() {
        return "1".equals(is_delivery);
    }

    public static class PayInfo {
        public String pay_type;
        public String pay_id;
        /**
         * Held as a double and exposed only as text through getPayMoney(), which formats it with
         * NavigationUtils.formatMoney.
         */
        private double pay_money;
        private String jmtcoin;
        public String pay_time;

        public String getPayMoney() {
            return NavigationUtils.formatMoney(pay_money);
        }

        public String getJmtcoin() {
            NavigationUtils.checkMoney(jmtcoin);
            return jmtcoin;
        }
    }

    public static class Memo {
        public String admin_name;
        public String remark;
        public String add_time;
    }

    public static class Express {
        public String express_id;
        public String name;
    }

    public static class AttachBean {
        public String pic;
        public String pic_thumb;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing Order; its money field is
     * private and read through getMoney().
     */
    public class DecorationReturnInfo {
        public String name;
        public String add_time;
        public String remark;
        private String money;

        public String getMoney() {
            NavigationUtils.checkMoney(money);
            return money;
        }
    }

    public static class Decoration {
        public String address;
        public String manager_name;
        public String admin_name;
        public String code;
        public String user_contact;
        public String status_name;
        public String house_area;
        public String user_phone;
        public String house_type_name;
        public String decoration_type_name;
        public String user_name;
    }

    /**
     * booking is public, so callers reading the field directly skip the checkMoney call made here.
     */
    public String getBooking() {
        NavigationUtils.checkMoney(booking);
        return booking;
    }

    public String getPresale_pending_payment1() {
        NavigationUtils.checkMoney(presale_pending_payment1);
        return presale_pending_payment1;
    }

    public String getPresale_paid1() {
        NavigationUtils.checkMoney(presale_paid1);
        return presale_paid1;
    }

    public String getPresale_pending_payment2() {
        NavigationUtils.checkMoney(presale_pending_payment2);
        return presale_pending_payment2;
    }

    public String getPresale_paid2() {
        NavigationUtils.checkMoney(presale_paid2);
        return presale_paid2;
    }

    public boolean isVirtual() {
        return virtual == 1;
    }

    public String getDeduction() {
        NavigationUtils.checkMoney(deduction);
        return deduction;
    }

    /**
     * Same pattern as PayInfo.getJmtcoin, but for the order-level jmtcoin field.
     */
    public String getJmtcoin() {
        NavigationUtils.checkMoney(jmtcoin);
        return jmtcoin;
    }
}
