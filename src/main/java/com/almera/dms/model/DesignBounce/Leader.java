/*
 * A Serializable leader with id, name and role; its only constructor takes them in that order.
 */
package com.almera.dms.model.DesignBounce;

import java.io.Serializable;

public class Leader implements Serializable {
    public String leader_id;
    public String leader_name;
    public String role_name;

    public Leader(String id, String name, String role) {
        this.leader_id = id;
        this.leader_name = name;
        this.role_name = role;
    }
}
