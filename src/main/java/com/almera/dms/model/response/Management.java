/*
 * Carries two link strings for management pages, ally_url and ticket_url.
 */
package com.almera.dms.model.response;

public class Management extends Result {

    public String ally_url;
    public String ticket_url;
}
