/*
 * Response carrying two int counts, new_msg and new_customer_action, each 0 unless set.
 */
package com.almera.dms.model.response;

public class MsgNum extends Result {
    public int new_msg;
    public int new_customer_action;
}
