package com.ixvirel.http.exception;

/**
 * Unchecked, so it can be thrown from inside an Rx map; code is a status or an ErrorType code.
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        this(null, code, message);
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
