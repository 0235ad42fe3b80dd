/*
 * Describes one product with its main SKU, QR code and share info. price is private and reachable
 * only through getPrice.
 */
package com.almera.dms.model.response;

import com.almera.dms.model.Share;
import com.almera.dms.utils.NavigationUtils;

public class Good {
    public String product_id;
    public String amount;
    public String name;
    private String price;
    public String cat_name;
    public String main_sku;
    public String main_sku_qrcode;
    public String status;
    public Share share_info;

    public String pic_url;

    /**
     * Passes price through NavigationUtils.checkNotNull before returning it.
     */
    public String getPrice() {
        NavigationUtils.checkNotNull(price);
        return price;
    }
}
