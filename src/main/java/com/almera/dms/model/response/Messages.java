/*
 * Response holding ordinary, pinned and group messages plus one system message; each message keeps
 * its read and reply flags as private ints that callers query through boolean methods and change
 * only through the setters.
 */
package com.almera.dms.model.response;

import java.util.List;

public class Messages extends Result {
    public List<Message> msg;           //消息内容
    public List<Message> msg_list;      //置顶消息
    public Message sys_msg;
    public List<Message> group_list;    //拼单消息

    public static class Message {
        public String group_type;   //拼单消息
        public String pic;
        public String title;
        public String content;
        public String message_time;
        public String add_time;

        public long add_timestamp;
        public String admin_id;
        public String phone;
        public String customer_id;
        public Redirect redirect;
        public String customer_name;
        public String face;
        public String error;
        /**
         * Both flags count as set only when equal to 1; any other value, including the default 0,
         * reads as false.
         */
        private int is_reply;
        private int is_read;
        public int unread;

        public boolean isRead() {
            return is_read == 1;
        }

        public boolean isReply() {
            return is_reply == 1;
        }

        /**
         * Only marks the message read; no method here sets is_read back to anything but 1.
         */
        public void setIsRead() {
            is_read = 1;
        }

        /**
         * Takes the raw int, so isReply() turns true only if 1 is passed.
         */
        public void setIsReply(int is_reply) {
            this.is_reply = is_reply;
        }

        /**
         * Returns true while the message is unread, the opposite of isRead().
         */
        public boolean showUnreadPoint() {
            return 1 !=  is_read;
        }
    }

    /**
     * Declared as a non-static inner class, so each instance belongs to an enclosing Messages
     * object.
     */
    public class Redirect {
        public String type;             //1.商品详情 2.订单详情
        public String relation_id;      //1.商品id 2.订单id


    }
}
