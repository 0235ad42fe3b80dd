/*
 * A name and url pair; the constructor takes name first, then url.
 */
package com.almera.dms.model.DesignBounce;

public class AttachPicture {
    String url;
    String name;

    public AttachPicture(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
