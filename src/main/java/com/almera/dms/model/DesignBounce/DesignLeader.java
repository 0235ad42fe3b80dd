/*
 * One designer entry with role, name and id, all strings.
 */
package com.almera.dms.model.DesignBounce;

public class DesignLeader {

    public String role_name;

    public String designer_name;

    public String designer_id;
}
