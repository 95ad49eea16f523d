/*
 * Turns the url and params collected by OkHttpRequestBuilder into a GET RequestCall. It returns a
 * failed call instead of throwing when the url is null or cannot be parsed.
 */
package com.bridarex.library.Http.builder;

import com.bridarex.library.Http.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request. The params are appended to the query the url may already hold.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return new RequestCall(new IllegalArgumentException("unexpected url: " + url), id);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        // Params are added after any query already in the url, and a repeated key is appended
        // rather than replaced. For example, ".../list?page=1" plus param page=2 gives
        // "?page=1&page=2".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        return new RequestCall(request, id);
    }
}
