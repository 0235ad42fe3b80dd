/*
 * Response for a message board: a message list plus a category list, where each message turns raw
 * server values into typed answers.
 */
package com.almera.dms.model.response;

import java.util.List;

public class MessageBoard extends Result {
    public List<MsgBoard> msg_list;
    public List<Category> category_list;

    public static class MsgBoard {
        public String status;
        public String customer_id;
        public String customer_name;
        public long message_time;
        public String content;
        public String phone;
        public String product_name;
        public String content_type;
        public int is_reply;

        public long getMessageTime() {
            // Multiplies by 1000, so a stored 90 becomes 90000, which matches a
            // seconds-to-milliseconds conversion.
            return message_time * 1000;
        }

        public boolean isFollow() {
            // True only for exactly "Y"; null or any other status reads as false.
            return "Y".equals(status);
        }

        public boolean isReply() {
            return is_reply == 1;
        }
    }
}
