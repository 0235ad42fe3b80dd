/*
 * Plain holder of customer act fields and an unread count for admins.
 */
package com.almera.dms.model.websocket;

public class NotifyAdminCustomerAct {
    public String customer_id;
    public String act;
    public String act_name;
    public String act_time;
    public String act_title;
    public int unread;
}
