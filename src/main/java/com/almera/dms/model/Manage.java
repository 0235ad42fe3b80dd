/*
 * An entry with a title and a target path, shown with either a local drawable resource or a remote
 * icon URL.
 */
package com.almera.dms.model;

public class Manage {
    public String title;
    public int drawableRes;
    public String path;
    public String iconUrl;

    public Manage(String title, int drawableRes, String path){
        this.drawableRes = drawableRes;
        this.title = title;
        this.path = path;
    }

    public Manage(String title, String iconUrl, String path){
        this.iconUrl = iconUrl;
        this.title = title;
        this.path = path;
    }
}
