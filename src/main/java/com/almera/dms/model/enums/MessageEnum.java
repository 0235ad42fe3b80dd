/*
 * Pairs each one-letter message content type with its label; getType() gives the code to compare
 * with a message's content_type.
 */
package com.almera.dms.model.enums;

/**
 * 留言类型: the content_type of a message board message (Chat.Msg.content_type) and its name.
 */
public enum MessageEnum {
    TEXT("T", "文字"),
    IMAGE("I", "图片"),
    GOOD("G", "商品");

    private final String type;
    private final String name;

    MessageEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
