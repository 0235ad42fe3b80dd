/*
 * Holds a distribution view: a mall id, the mall choices, shareable resources with prices and
 * commission, and the distributor's own record.
 */
package com.almera.dms.model.response;

import com.almera.dms.model.Share;

import java.util.List;

public class Distribution extends Result {

    public String mall_id;
    public List<Mall> mall_list;
    public List<DistributionGoods> resource_list;
    public Distributor distributor;       // 分销信息


    public static class Mall {
        public String mall_id;
        public String mall_name;

    }

    public static class DistributionGoods {
        public  String name;
        public  String resource_type;
        public  String package_id;
        public  String qrcode;
        public  String pic_url;
        public  String poster_code;
        public  String commission;
        public  String price;
        public  String sku_id;
        public  String wxa_qrcode;
        public Share share_info;
        public int is_recommend;//1 推荐 0 不推荐

        /**
         * True for any sku_id except exactly "0", including null, since the literal is the
         * receiver of equals.
         */
        public boolean isGoods() {
            return !"0".equals(sku_id);
        }

        /**
         * True only when is_recommend is 1.
         */
        public boolean isRecommend() {
           return 1 ==is_recommend;
        }
    }
}
