/*
 * Serializable, so every nested Craft must be Serializable too; craft stays null when either
 * constructor builds the object.
 */
package com.almera.dms.model.Supply;

import java.io.Serializable;
import java.util.List;

/**
 * A key/label option for filters and pickers; as a phase type it also carries its crafts.
 */
public class Filter implements Serializable {
    public String key;
    public String value;
    public List<Craft> craft;

    /**
     * Kept because the two-argument constructor removes Java's implicit no-argument one.
     */
    public Filter() {
    }

    public Filter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static class Craft implements Serializable {
        public String craft_id;
        public String name;
        public String remark;
    }
}
