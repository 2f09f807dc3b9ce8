package com.ixvirel.bean;

/**
 * The backend envelope {status, message, data}; status 1 is success.
 */
public class HttpResult<T> {

    public int status;
    public String message;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
