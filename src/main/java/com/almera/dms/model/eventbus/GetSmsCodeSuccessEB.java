/*
 * Adds the entered code to the inherited flag, in a public field that can be reassigned.
 */
package com.almera.dms.model.eventbus;

/**
 * An SMS code was entered for a withdrawal; carries the code.
 */
public class GetSmsCodeSuccessEB extends BaseEB {
    public String verificationCode;

    public GetSmsCodeSuccessEB(boolean change, String verificationCode) {
        super(change);
        this.verificationCode = verificationCode;
    }
}
