// Replacement for the xUtils RequestParams: the body parameters of one request (null values are left out).
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    public final List<String[]> params = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        if (value != null) params.add(new String[]{name, value});
    }
}
