/*
 * A comment-list response: a list of Comment entries, each a plain bundle of public string fields
 * with no behaviour.
 */
package com.almera.dms.model.Comment;

import com.almera.dms.model.response.Result;

import java.util.List;

public class CommentListResult extends Result {

    public List<Comment> comment;

    /**
     * Comment is a non-static inner class, so each instance needs an enclosing CommentListResult
     * (outer.new Comment()).
     */
    public class Comment {
        public String comment_id;
        public String order_id;
        public String name;
        public String pic_url;
        public String add_time;
        public String reply_status;
        public String reply_status_desc;
        public String admin_reply;
        public String score;
        public String remark;
        public String score_desc;
    }

}
