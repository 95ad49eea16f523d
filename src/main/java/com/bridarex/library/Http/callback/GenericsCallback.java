package com.bridarex.library.Http.callback;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the JSON body into T with Gson. T is read from the type argument of the (anonymous)
 * subclass, e.g. new GenericsCallback&lt;CityBean&gt;() { ... } parses into CityBean. With T = String
 * the body text is handed over as it is.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private static final Gson GSON = new Gson();

    public GenericsCallback() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        if (response.body() == null) {
            throw new IOException("empty response body");
        }
        String string = response.body().string();
        Type type = getResultType();
        if (type == String.class) {
            return (T) string;
        }
        T result = GSON.fromJson(string, type);
        if (result == null) {
            throw new IOException("empty response body");
        }
        return result;
    }

    /**
     * Walks up from the concrete class to the GenericsCallback&lt;X&gt; it extends and returns X.
     */
    private Type getResultType() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == GenericsCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException("GenericsCallback needs a type argument, e.g. new GenericsCallback<Bean>() {}");
    }
}
