/*
 * A list of assigners, each a static nested Serializable pair of id and name that can be built
 * without an outer instance.
 */
package com.almera.dms.model.DesignBounce;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

public class AssignerResult extends Result {

    public List<Assigner> assigner;

    public static class Assigner implements Serializable {

        public String assigner_id;

        public String name;
    }

}
