/*
 * A response holding a list of builder Team entries, each with id, name, phone and type name as
 * strings.
 */
package com.almera.dms.model.DecorateLog;

import com.almera.dms.model.response.Result;

import java.io.Serializable;
import java.util.List;

public class ConstructionListResult extends Result {

    public List<Team> builder;

    public class Team implements Serializable{
        public String admin_id;
        public String name;
        public String phone;
        public String type_name;
    }
}
