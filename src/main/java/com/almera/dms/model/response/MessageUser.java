/*
 * The constructor sets the two public fields, with no parsing or checking.
 */
package com.almera.dms.model.response;

/**
 * Plain id and name pair built directly in code.
 */
public class MessageUser {

    public MessageUser(String id, String name) {
        this.user_id = id;
        this.name = name;
    }

    public String user_id;
    public String name;
}
