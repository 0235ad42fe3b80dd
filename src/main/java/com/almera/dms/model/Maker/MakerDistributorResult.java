/*
 * Gson fills this reply by exact field names: a list of distributor rows holding only strings,
 * plus share data in the ShareInfo shape that MakerDistributor defines.
 */
package com.almera.dms.model.Maker;

import com.almera.dms.model.response.Result;

import java.util.List;

/**
 * Paged list of promoted distributors plus the share data for promoting more.
 */
public class MakerDistributorResult extends Result {
    public List<Distributor> distributor;
    public MakerDistributor.ShareInfo share_info;

    public static class Distributor {
        public String distributor_id;
        public String name;
        public String phone;
        public String update_time;
    }
}
