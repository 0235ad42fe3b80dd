/*
 * Response carrying a QR code string and a picture with int pixel width and height.
 */
package com.almera.dms.model.response;

public class Poster extends Result {
    public String qrcode;
    public String pic;
    public int pic_width;
    public int pic_height;

}
