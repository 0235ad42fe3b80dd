/*
 * Plain holder for a customer chat message, its reply flag and its timestamp.
 */
package com.almera.dms.model.websocket;

public class NotifyAdminCustomerChatMsg {
    public String content;
    public String customer_id;
    public int is_reply;
    public long add_timestamp;

}
