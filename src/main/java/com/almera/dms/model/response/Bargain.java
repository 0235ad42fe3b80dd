/*
 * Describes one bargain campaign with its SKU, prices and counters kept as strings, plus two long
 * timestamps. Derived readers turn the type code and the floor-price flag into booleans.
 */
package com.almera.dms.model.response;

public class Bargain {
    public String amount;
    public String bargain_id;
    public String bargain_num;
    public String begin_time;
    public String help_num;
    public String share_num;
    public SKU sku;
    public String title;
    public String pic_thumb;
    public String end_time;
    public String floor_price;
    public String product_lock;

    public long begin_timestamp;
    public long end_timestamp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // C：包含现金的活动
    private String type;

    public String getJmtcoin_use_value() {
        return jmtcoin_use_value;
    }

    public void setJmtcoin_use_value(String jmtcoin_use_value) {
        this.jmtcoin_use_value = jmtcoin_use_value;
    }

    private String jmtcoin_use_value;

    /**
     * True only when type is exactly "C"; a null type gives false.
     */
    public boolean isTypeCash() {
        return "C".equals(type);
    }

    // 是否底价购买，1 是
    private int buy_floor_price;

    /**
     * Returns the raw flag, while isBuyFloorPrice reduces it to a boolean that is true only for 1.
     */
    public int getBuy_floor_price() {
        return buy_floor_price;
    }

    public boolean isBuyFloorPrice() {
        return 1 == buy_floor_price;
    }

    /**
     * Writes the same field that getBuy_floor_price and isBuyFloorPrice read.
     */
    public void setBuyFloorPrice(int buy_floor_price) {
        this.buy_floor_price = buy_floor_price;
    }
}
