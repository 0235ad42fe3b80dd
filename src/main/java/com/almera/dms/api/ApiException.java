/*
 * Exception that carries an optional numeric code next to its message; the code stays 0 when the
 * message-only constructor is used.
 */
package com.almera.dms.api;

public class ApiException extends RuntimeException {

    private int code;

    public ApiException(int code, String message) {
        // The message passes through describe unchanged, and the code is assigned only after the
        // message-only constructor returns.
        this(describe(code, message));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String describe(int code, String message) {
        return message;
    }
}
