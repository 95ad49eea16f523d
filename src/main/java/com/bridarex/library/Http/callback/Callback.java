package com.bridarex.library.Http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a RequestCall. parseNetworkResponse runs on the network thread, onError and
 * onResponse on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns a 2xx answer into the result. A thrown exception is reported through onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * @param call null when the request could not even be built
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
