// Replacement for the xUtils HttpRequest: only its method enum is used.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod { GET, POST }
}
