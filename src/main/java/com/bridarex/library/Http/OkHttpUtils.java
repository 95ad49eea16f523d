package com.bridarex.library.Http;

import com.bridarex.library.Http.builder.GetBuilder;
import com.bridarex.library.Http.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point of the requests: OkHttpUtils.get() / OkHttpUtils.post(), then url, params, build and
 * execute. All requests share one OkHttpClient.
 */
public class OkHttpUtils {

    private static OkHttpClient mClient;

    /**
     * Hands in the client every later request uses. Without a call a plain new OkHttpClient() is
     * made on first use.
     */
    public static synchronized void initClient(OkHttpClient client) {
        mClient = client;
    }

    public static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }

    /**
     * GET: the params go into the query of the url.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * POST: the params go as a form, or as multipart once a file has been added.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
