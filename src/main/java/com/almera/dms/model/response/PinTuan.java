/*
 * Holds one groupon entry: nearly every count, price and flag is a raw string with no parsing,
 * while begin and end appear both as text and as long timestamps, alongside an SKU. It does not
 * extend Result.
 */
package com.almera.dms.model.response;

public class PinTuan {
    public String groupon_id;
    public String begin_time;
    public String amount;
    public String pay_num;
    public String end_time;
    public String type_name;
    public String limit_num;
    public String name;
    public String immediate_log;
    public SKU sku;
    public String price;
    public String pic_thumb;
    public String limit_time;
    public String joint_num;
    public String is_simulate;
    public long begin_timestamp;
    public long end_timestamp;
    public String joint_status;
    public String is_joint;
    public String product_lock;
    public String type;
}
