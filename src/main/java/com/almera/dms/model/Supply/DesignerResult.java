/*
 * Gson fills this page by exact JSON names; its shop list holds only id and name pairs.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * Paged designer shops to choose from.
 */
public class DesignerResult extends Result {
    public List<DesignerShop> shop;

    public static class DesignerShop {
        public String shop_id;
        public String shop_name;
    }
}
