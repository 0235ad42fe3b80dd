/*
 * Carries the change flag and a Resp holding just the auth code string; the constructor sets both
 * once.
 */
package com.almera.dms.model.eventbus;

/**
 * Result of a WeChat login authorisation; resp.code is the auth code.
 */
public class WeichatAuthResultEB extends BaseEB {
    public Resp resp;

    public WeichatAuthResultEB(boolean change, Resp resp) {
        super(change);
        this.resp = resp;
    }

    /** The part of the WeChat SDK's SendAuth.Resp that is read (the SDK is not a dependency). */
    public static class Resp {
        public String code;
    }
}
