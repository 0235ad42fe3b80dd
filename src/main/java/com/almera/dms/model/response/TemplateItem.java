/*
 * Describes one element of a template: position, text styling, size, stacking order, and an id
 * exposed only through a prefixed getter.
 */
package com.almera.dms.model.response;

public class TemplateItem {

    public String offset_left;
    public String offset_top;
    public String type;
    public String pic_url;
    public String text;
    public String font;
    public String color;
    /**
     * size, alpha and the box values are numeric, while offset_left and offset_top stay as
     * strings.
     */
    public float size;
    public int alpha;
    public String[] color_gradient;
    public float line_height; //行间距
    public int lines; //行数


    public float width;
    public float height;
    public float top;
    public float left;
    public int zindex;
    public int weight; //字体的粗细

    private String item_id;

    /**
     * Prefixes the private id, so item_id "7" gives "ITEM_7"; a null id gives "ITEM_null".
     */
    public String getPrefixItemId() {
        return "ITEM_" + item_id;
    }
}
