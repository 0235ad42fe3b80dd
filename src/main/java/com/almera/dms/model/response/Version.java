/*
 * Holds update information with a flag that tells whether the update is forced.
 */
package com.almera.dms.model.response;

public class Version extends Result {
    public int version;
    public String url;
    private String force;
    public String remark;

    /**
     * Forced only for exactly "1"; null or any other text gives false.
     */
    public boolean isForce() {
        return "1".equals(force);
    }
}
