/*
 * Holds the payment summary for a return: a total with cash and coin parts, and rows of name/value
 * pairs. Each getter passes its field to NavigationUtils.checkMoney and then returns the stored
 * string.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class ReturnDetailPay extends Result {
    private String pay_money;
    private String pay_cash;
    private String pay_jmtcoin;
    /**
     * A list of groups, each group a list of label/value pairs; ReturnDetailReturn reuses the same
     * pair type.
     */
    public List<List<PayList>> pay_list;

    public String getPayMoney() {
        NavigationUtils.checkMoney(pay_money);
        return pay_money;
    }

    public String getPayCash() {
        NavigationUtils.checkMoney(pay_cash);
        return pay_cash;
    }

    public String getPayJmtCoin() {
        NavigationUtils.checkMoney(pay_jmtcoin);
        return pay_jmtcoin;
    }
    /**
     * Plain pair with no logic; both sides are display text.
     */
    public static class PayList {
        public String name;
        public String value;
    }
}
