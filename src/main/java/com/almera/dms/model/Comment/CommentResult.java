/*
 * A single-comment response: flat string fields plus a list of picture thumbnails and one returned
 * product, both held in non-static inner classes.
 */
package com.almera.dms.model.Comment;

import com.almera.dms.model.response.Result;

import java.util.List;

public class CommentResult extends Result {

    public String add_time;

    public String score;

    public String score_desc;

    public String remark;

    public String comment_id;

    public String admin_reply;

    public String order_id;

    public String phone;

    public List<PicThumbnail> pic_thumbnail;

    /**
     * Numeric-looking values such as price and quantity are strings, so parse them before any
     * arithmetic.
     */
    public Return_prod return_prod;

    public class PicThumbnail {
        public String value;
        public String pic_url;
    }

    public class Return_prod {
        public String name;
        public String price;
        public String code;
        public String sku_id;
        public String quantity;
        public String pic_url;
    }
}
