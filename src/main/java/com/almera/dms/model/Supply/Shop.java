/*
 * Serializable Gson target with only String fields; status is left null when the reply omits it.
 */
package com.almera.dms.model.Supply;

import java.io.Serializable;

/**
 * A supply-chain shop; status is null or "1" (no rebate), "2" (matched), "3" (not matched).
 */
public class Shop implements Serializable {
    public String shop_id;
    public String name;
    public String brand_name;
    public String logo;
    public String mall_name;
    public String status;
    public String expire_time;
}
