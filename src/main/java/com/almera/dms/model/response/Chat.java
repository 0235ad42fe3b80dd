/*
 * Holds a chat thread: a title and a list of messages. Each message has text or a picture, an
 * optional product card and a reply flag.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.NavigationUtils;

import java.util.List;

public class Chat extends Result {

    public List<Msg> msg_list;
    public String title;

    public static class Msg {
        /**
         * message_id : 37
         * content_type : T
         * content : 以下是你跟顾客之间的售后联系记录
         * add_time : 1512455373
         * pic : {"pic_url":"image/data/iphone/3.jpg","width":800,"height":800}
         * product : {"sku_id":"1621","name":"艾里卡EBO-P521自行头盔","price":"￥139.00"}
         */

        public String message_id;
        public String face;
        public String content_type;
        public String content;
        private long add_timestamp;
        public int reply;//1已回复 0 未回复
        public Pic pic;
        public Product product;
        /**
         * thumb uses the same Pic shape as pic.
         */
        public Pic thumb;


        /**
         * Scales the stored value by 1000 to millisecond scale, so 1512455373 becomes
         * 1512455373000. The multiplication runs in long, so it does not overflow int.
         */
        public long getAddTime() {
            return add_timestamp * 1000;
        }
    }

    public static class Pic {
        /**
         * pic_url : image/data/iphone/3.jpg
         * width : 800
         * height : 800
         */

        public String pic_url;
        public int width;
        public int height;
    }

    public static class Product {
        /**
         * sku_id : 1621
         * name : 艾里卡EBO-P521自行头盔
         * price : ￥139.00
         */

        public String sku_id;
        public String name;
        private String price;
        public String pic_thumb;

        /**
         * Passes price through NavigationUtils.checkNotNull before returning the field itself.
         */
        public String getPrice() {
            NavigationUtils.checkNotNull(price);
            return price;
        }
    }
}
