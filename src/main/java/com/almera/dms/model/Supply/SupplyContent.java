/*
 * Gson fills this detail of one record, with its shops in this package's Shop type. init_rebate is
 * the only int field and reads 0 when the reply omits it.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * One supply-chain filing record; user_contact is comma-separated, is_rebate and can_contact are
 * "0"/"1" strings, init_rebate is an int flag.
 */
public class SupplyContent extends Result {
    public String user_name;
    public String user_phone;
    public String user_contact;
    public String designer_name;
    public String address;
    public String remark;
    public String type;
    public String can_contact;
    public String is_rebate;
    public int init_rebate;
    /**
     * Null when the reply carries no shop list.
     */
    public List<Shop> shop;
}
