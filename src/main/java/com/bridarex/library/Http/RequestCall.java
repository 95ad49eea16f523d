/*
 * Wraps either a built OkHttp Request or the exception that stopped its building, together with
 * the caller's id. execute hands the request to the shared client. Every outcome (build error,
 * transport failure, cancellation, non-2xx code, parse exception or parsed result) is routed
 * through postError or postResponse. Both post onto one lazily created main-thread Handler.
 */
package com.bridarex.library.Http;

import android.os.Handler;
import android.os.Looper;

import com.bridarex.library.Http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute sends it asynchronously; the callback always runs on the main
 * thread, with the id given to the builder.
 */
public class RequestCall {
    /**
     * Created on first use by getMainHandler and then shared by all calls.
     */
    private static Handler mainHandler;

    private final Request request;
    /**
     * Set only by the failed-build constructor, where request is left null.
     */
    private final Exception buildError;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.buildError = null;
        this.id = id;
    }

    /**
     * A request that could not be built (for example an invalid url): execute reports the error
     * through onError, with a null Call.
     */
    public RequestCall(Exception buildError, int id) {
        this.request = null;
        this.buildError = buildError;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public <T> void execute(final Callback<T> callback) {
        if (request == null) {
            // Reports the build error without touching the network; the Call handed to onError is
            // null here.
            postError(callback, null, buildError);
            return;
        }
        // Takes the client from OkHttpUtils, so initClient has to run before execute for its
        // settings to apply.
        Call call = OkHttpUtils.getClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call canceled after its answer arrived is reported as an error and never
                    // parsed.
                    if (call.isCanceled()) {
                        postError(callback, call, new IOException("Canceled!"));
                        return;
                    }
                    // Only 2xx answers are parsed; any other code is an error.
                    if (!response.isSuccessful()) {
                        postError(callback, call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    // Parsing runs here on OkHttp's network thread; only the finished result moves
                    // to the main thread.
                    T result = callback.parseNetworkResponse(response, id);
                    postResponse(callback, result);
                } catch (Exception e) {
                    // Any exception from the parser, including JSON errors, ends up in onError.
                    postError(callback, call, e);
                } finally {
                    // The finally block closes the body whether parsing succeeded, threw or was
                    // skipped by an early return.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void postError(final Callback<T> callback, final Call call, final Exception e) {
        // With a null callback the request is still sent; only its outcome is dropped.
        if (callback == null) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private <T> void postResponse(final Callback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }

    /**
     * synchronized because several network threads can reach the first creation at once.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
