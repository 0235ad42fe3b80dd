/*
 * Describes one image by path and thumbnail, plus an isTakePhoto flag.
 */
package com.almera.dms.model.response;

public class ImageItem extends Result {
    public String path;
    public String thumbnail;
    public boolean isTakePhoto;
}
