/*
 * Plain Gson target whose fields are all Strings matched by exact name, so a renamed field simply
 * stays null.
 */
package com.almera.dms.model.Maker;

/**
 * One maker (client referral) record row; money is a numeric string.
 */
public class Record {
    public String record_id;
    public String name;
    public String phone;
    public String address;
    public String add_time;
    public String money;
    public String status;
    public String status_name;
}
