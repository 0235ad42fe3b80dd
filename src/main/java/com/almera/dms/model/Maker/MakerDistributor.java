/*
 * Response model with the distributor, a list of Record entries and a list of ResourceList items
 * that each carry a ShareInfo. Every field is public and holds no logic, so data is read and
 * written directly on the fields.
 */
package com.almera.dms.model.Maker;

import com.almera.dms.model.response.Distributor;
import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * Maker home: the distributor's verification state, its latest records and the share resources.
 */
public class MakerDistributor extends Result {
    public Distributor distributor;
    public List<Record> record;
    public List<ResourceList> resource_list;

    public static class ResourceList {
        public String name;
        public String title;
        public String sku_id;
        public String poster_code;
        public ShareInfo share_info;
    }

    /** Mini-program share data; read field by field (model.Share keeps its fields private). */
    public static class ShareInfo {
        public String name;
        public String wxa_url;
        public String wxa_img;
        public String wxa_org_id;
    }
}
