/*
 * Carries the bank name returned by a bank check.
 */
package com.almera.dms.model.response;

public class CheckBank extends Result {
    public String bank;
    // 银行名称
}
