package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

import java.util.List;

/**
 * Payment summary for a returned order.
 */
public class ReturnDetailPay extends Result {
    private String pay_money;
    private String pay_cash;
    private String pay_jmtcoin;
    /**
     * A list of groups, each group being a list of name and value rows.
     */
    public List<List<PayList>> pay_list;

    /**
     * Each getter runs checkMoney and then returns the field unchanged.
     */
    public String getPayMoney() {
        String s = pay_money;
        NavigationUtils.checkMoney(s);
        return s;
    }

    public String getPayCash() {
        String s = pay_cash;
        NavigationUtils.checkMoney(s);
        return s;
    }

    public String getPayJmtCoin() {
        String s = pay_jmtcoin;
        NavigationUtils.checkMoney(s);
        return s;
    }
    public static class PayList {
        public String name;
        public String value;
    }
}
