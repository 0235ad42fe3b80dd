/*
 * Gson fills this detail of one settlement order. Money fields stay strings exactly as sent, and
 * the nested lists hold the rebate lines and the order's log entries.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * One supply-chain settlement order. rebate_ratio is a comma-separated list of ratio options,
 * user_contact is comma-separated, is_prepay and is_clearing are int flags.
 */
public class GetChainOrder extends Result {
    public String record_id;
    public String record_time;
    public String shop_name;
    public String designer_name;
    public String user_name;
    public String user_phone;
    public String user_contact;
    public String address;
    public String price;
    public String rebate_price;
    public String rebate_money;
    public String pay_money;
    public String trans_money;
    public String rebate_ratio;
    /**
     * Both flags are left at 0 when the reply omits them, since Gson keeps Java's default for
     * absent ints.
     */
    public int is_prepay;
    public int is_clearing;
    public List<String> arr_order_id;
    /**
     * Each detail line keeps its price, ratio and remark as the server's strings.
     */
    public List<RebatePriceDetail> rebate_price_detail;
    public List<OrderLog> order_logs;

    public static class RebatePriceDetail {
        public String price;
        public String ratio;
        public String remark;
    }

    public static class OrderLog {
        public String add_time;
        public String remark;
    }
}
