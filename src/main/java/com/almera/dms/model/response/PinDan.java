/*
 * One leader entry with group counts as ints and an end timestamp as a long; it does not extend
 * Result and is used as an element of PinDanList.
 */
package com.almera.dms.model.response;

public class PinDan {
    public String leader_id;
    public String phone;
    public int groupon_num;
    public int pay_num;
    public long end_timestamp;
}
