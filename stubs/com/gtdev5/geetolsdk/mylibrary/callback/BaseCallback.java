/*
 * A small stand-in for the vendor account SDK's (a sign-in service) request callback, written from
 * the app's calls. The type argument is the class the reply JSON is parsed into; HttpUtils and
 * LocalHttpUtils read it from the anonymous subclass's generic superclass.
 */
package com.gtdev5.geetolsdk.mylibrary.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {

    /**
     * Runs on the calling thread before the request is sent.
     */
    public abstract void onRequestBefore();

    /**
     * The request could not be sent or no reply came (main thread).
     */
    public abstract void onFailure(Request request, Exception e);

    /**
     * A 2xx reply parsed into T (main thread).
     */
    public abstract void onSuccess(Response response, T t);

    /**
     * A reply whose HTTP status is not 2xx, or whose body could not be parsed (main thread).
     */
    public abstract void onError(Response response, int errorCode, Exception e);
}
