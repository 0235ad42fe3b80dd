/*
 * One builder entry with role, name and id, all strings.
 */
package com.almera.dms.model.DesignBounce;

public class BuilderLeader {

    public String role_name;

    public String builder_name;

    public String builder_id;
}
