package com.bridarex.library.Http.builder;

import com.bridarex.library.Http.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the builders. Each setter returns the builder's own type, so calls chain on
 * GetBuilder and PostFormBuilder alike.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected int id;
    /**
     * Params keep their order. A null value is sent as "".
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    /**
     * Handed back to the callback as its id argument.
     */
    public T id(int id) {
        this.id = id;
        return self();
    }

    public T addParams(String key, String val) {
        params.put(key, val == null ? "" : val);
        return self();
    }

    public abstract RequestCall build();
}
