/*
 * Response carrying a list of library materials; each item bundles a picture with pixel width and
 * height, a QR code, a share poster with its own dimensions, a view page URL and share details.
 */
package com.almera.dms.model.response;

import com.almera.dms.model.Share;

import java.util.List;

public class MaterialLibraryList extends Result {

    public List<MaterialLibraryItem> material;

    public static class MaterialLibraryItem {
        //公共
        public String material_id;
        public String name;
        public String distributor_id;
        public String pic;
        public int pic_width;
        public int pic_height;
        public String qrcode;

        //分享海报
        public String poster;
        public int poster_width;
        public int poster_height;

        //二维码海报
        public String view_page_url;

        public Share share_info;

    }
}
