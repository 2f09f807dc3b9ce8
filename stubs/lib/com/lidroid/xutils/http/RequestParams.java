// Replacement for the xUtils RequestParams: the body and query parameters of one request (null values are left out).
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    public final List<String[]> params = new ArrayList<>();
    public final List<String[]> query = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        if (value != null) params.add(new String[]{name, value});
    }

    public void addQueryStringParameter(String name, String value) {
        if (value != null) query.add(new String[]{name, value});
    }
}
