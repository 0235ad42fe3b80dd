/*
 * Holds only the inherited flag; receivers recognise this event by its class.
 */
package com.almera.dms.model.eventbus;

/**
 * The WeChat mini program returned; the campaign list may have changed.
 */
public class OnOpenMiniProgramResultEB extends BaseEB {
    public OnOpenMiniProgramResultEB(boolean change) {
        super(change);
    }
}
