/*
 * Integer result codes: 1 marks success, 0 a general error, 1000 to 1003 client-side failures, and
 * -1 and -2 login required.
 */
package com.ixvirel.http.exception;

public interface ErrorType {

    int SUCCESS = 1;

    /**
     * 未知错误
     */
    int UNKNOWN = 1000;

    /**
     * 解析错误
     */
    int PARSE_ERROR = 1001;

    /**
     * 网络错误
     */
    int NETWORD_ERROR = 1002;

    /**
     * http错误
     */
    int HTTP_ERROR = 1003;

    int ERROR = 0;

    /**
     * 未登录 token过期
     */
    int RE_LOGIN = -1;

    /**
     * 需要重新登录
     */
    int RE_LOGIN2 = -2;

}
