/*
 * Carries the value that a verification-code check returns on success.
 */
package com.almera.dms.model.response;

public class CheckVerificationCode extends Result {
    public String succ;
    // 验证成功返回
}
