/*
 * Pairs the inherited flag with the checked code, which is kept in a public mutable field.
 */
package com.almera.dms.model.eventbus;

/**
 * An SMS code was checked successfully; carries the code.
 */
public class VerifyCodeSuccessEB extends BaseEB {
    public String verificationCode;

    public VerifyCodeSuccessEB(boolean change, String verificationCode) {
        super(change);
        this.verificationCode = verificationCode;
    }
}
