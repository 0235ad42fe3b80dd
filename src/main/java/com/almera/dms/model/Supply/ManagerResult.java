/*
 * Gson fills this page of managers. Manager is Serializable, so a chosen one can travel in an
 * Intent or Bundle.
 */
package com.almera.dms.model.Supply;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Paged project managers to choose from.
 */
public class ManagerResult extends Result {
    public List<Manager> manager;

    public static class Manager implements Serializable {
        public String manager_id;
        public String manager_name;

        /**
         * Required because the two-argument constructor suppresses Java's implicit default one.
         */
        public Manager() {
        }

        public Manager(String manager_id, String manager_name) {
            this.manager_id = manager_id;
            this.manager_name = manager_name;
        }
    }
}
