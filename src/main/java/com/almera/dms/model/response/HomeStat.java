/*
 * Holds shop statistics for a dashboard: traffic blocks, a list of charted metrics and description
 * lines. All fields are private and accessed through getters and setters. StatBean keeps its rate
 * as a string and offers both a parsed and a raw view of it. Each Data point marks whether it
 * belongs to today.
 */
package com.almera.dms.model.response;

import com.almera.dms.utils.CommonUtils;

import java.util.List;

public class HomeStat extends Result {

    /**
     * stat : [{"rate":"-98.51","max_y":"2000","name":"销售额","value":"0.70","veidoo":"相比上周","stat_data":[{"date":"07/02","text":"周一","y_date":"02月","value":"53","today":0},{"date":"07/03","text":"周二","y_date":"03月","value":"100","today":0},{"date":"07/04","text":"周三","y_date":"04月","value":"150","today":0},{"date":"07/05","text":"周四","y_date":"05月","value":"100","today":0},{"date":"07/06","text":"周五","y_date":"06月","value":"100","today":0},{"date":"07/07","text":"周六","y_date":"07月","value":"47","today":0},{"date":"07/08","text":"周日","y_date":"08月","value":"0","today":1}]}]
     * description_list : ["周日指前一天日期所在的周日开始","周一至周日指当前一周时间"]
     * shop_flow : {"name":"店铺流量","pic":"image/wap/shop-icon/shop-liuliang.png","today":"1","yesterday":"8","month":"41"}
     * prod_flow_list : [{"name":"商品访问量","pic":"image/wap/shop-icon/pro-visitors.png","today":"51","yesterday":"10","month":"12"}]
     * prod_total_flow : {"name":"商品总数","pic":"image/wap/shop-icon/pro-total.png","today":"21","yesterday":"21","month":"160"}
     */

    private Flow shop_flow;
    private Flow prod_total_flow;
    /**
     * Each entry is one metric with its own series of points in stat_data.
     */
    private List<StatBean> stat;
    private List<String> description_list;
    /**
     * These entries share the Flow shape used by shop_flow and prod_total_flow: a name, an icon
     * path, and today, yesterday and month counts kept as strings.
     */
    private List<Flow> prod_flow_list;

    /**
     * Returns the field reference itself, so changes to the returned object are seen by this
     * instance; the other getters behave the same way.
     */
    public Flow getShop_flow() {
        return shop_flow;
    }

    public Flow getProd_total_flow() {
        return prod_total_flow;
    }

    public List<StatBean> getStat() {
        return stat;
    }

    public List<String> getDescription_list() {
        return description_list;
    }

    public List<Flow> getProd_flow_list() {
        return prod_flow_list;
    }

    /**
     * The setters replace the reference outright, and passing null clears that block.
     */
    public void setShop_flow(Flow shop_flow) {
        this.shop_flow = shop_flow;
    }

    public void setProd_total_flow(Flow prod_total_flow) {
        this.prod_total_flow = prod_total_flow;
    }

    public void setStat(List<StatBean> stat) {
        this.stat = stat;
    }

    public void setDescription_list(List<String> description_list) {
        this.description_list = description_list;
    }

    public void setProd_flow_list(List<Flow> prod_flow_list) {
        this.prod_flow_list = prod_flow_list;
    }

    /**
     * The counts stay strings, so callers must parse them before any arithmetic; the sample gives
     * "1", "8" and "41".
     */
    public static class Flow {
        /**
         * name : 店铺流量
         * pic : image/wap/shop-icon/shop-liuliang.png
         * today : 1
         * yesterday : 8
         * month : 41
         */

        private String name;
        private String pic;
        private String today;
        private String yesterday;
        private String month;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getToday() {
            return today;
        }

        public String getYesterday() {
            return yesterday;
        }

        public String getMonth() {
            return month;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    /**
     * One metric: a signed decimal rate such as "-98.51", a scale value, a name, a value, a
     * comparison label and the point series. getRate and getRealRate read the rate in two ways.
     */
    public static class StatBean {
        /**
         * rate : -98.51
         * max_y : 2000
         * name : 销售额
         * value : 0.70
         * veidoo : 相比上周
         * stat_data : [{"date":"07/02","text":"周一","y_date":"02月","value":"53","today":0},{"date":"07/03","text":"周二","y_date":"03月","value":"100","today":0},{"date":"07/04","text":"周三","y_date":"04月","value":"150","today":0},{"date":"07/05","text":"周四","y_date":"05月","value":"100","today":0},{"date":"07/06","text":"周五","y_date":"06月","value":"100","today":0},{"date":"07/07","text":"周六","y_date":"07月","value":"47","today":0},{"date":"07/08","text":"周日","y_date":"08月","value":"0","today":1}]
         */

        private String rate;
        private String max_y;
        private String name;
        private String value;
        private String veidoo;
        /**
         * The sample holds seven points per metric, one per weekday, with only the last marked as
         * today.
         */
        private List<Data> stat_data;

        /**
         * Converts rate with CommonUtils.parseFloatSafe, so "-98.51" becomes -98.51f. Use
         * getRealRate when the exact text is needed, since float cannot hold every decimal
         * exactly.
         */
        public float getRate() {
            return CommonUtils.parseFloatSafe(rate);
        }

        /**
         * Returned as text, such as "2000" in the sample; parse it before using it as a number.
         */
        public String getMax_y() {
            return max_y;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getVeidoo() {
            return veidoo;
        }

        public List<Data> getStat_data() {
            return stat_data;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setMax_y(String max_y) {
            this.max_y = max_y;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVeidoo(String veidoo) {
            this.veidoo = veidoo;
        }

        public void setStat_data(List<Data> stat_data) {
            this.stat_data = stat_data;
        }

        /**
         * One chart point: a date label, weekday text, an axis label, a value string and a today
         * flag.
         */
        public static class Data {
            /**
             * date : 07/02
             * text : 周一
             * y_date : 02月
             * value : 53
             * today : 0
             */

            private String date;
            private String text;
            private String y_date;
            private String value;
            /**
             * 1 marks the current day; isToday compares against exactly 1, so any other value is
             * not today.
             */
            private int today;

            public String getDate() {
                return date;
            }

            public String getText() {
                return text;
            }

            public String getY_date() {
                return y_date;
            }

            public String getValue() {
                return value;
            }

            public boolean isToday() {
                return today == 1;
            }

            /**
             * setDate is the only setter Data has; its other fields have getters only.
             */
            public void setDate(String date) {
                this.date = date;
            }

        }

        /**
         * Returns the raw string, null included, without the parsing that getRate applies.
         */
        public String getRealRate() {
            return rate;
        }
    }
}
