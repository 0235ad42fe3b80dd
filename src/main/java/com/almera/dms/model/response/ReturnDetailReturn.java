/*
 * Mirrors ReturnDetailPay for the refund side: a total, its cash and coin parts, and grouped
 * name/value rows. Each getter passes its field to checkMoney and then returns it as stored.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class ReturnDetailReturn extends Result {
    private String money_return;
    private String money_return_cash;
    private String money_return_jmtcoin;
    /**
     * Borrows ReturnDetailPay.PayList so that payment and refund rows share one pair shape.
     */
    public List<List<ReturnDetailPay.PayList>> return_list;

    public String getReturnMoney() {
        NavigationUtils.checkMoney(money_return);
        return money_return;
    }

    public String getReturnCash() {
        NavigationUtils.checkMoney(money_return_cash);
        return money_return_cash;
    }

    public String getReturnJmtCoin() {
        NavigationUtils.checkMoney(money_return_jmtcoin);
        return money_return_jmtcoin;
    }
}
