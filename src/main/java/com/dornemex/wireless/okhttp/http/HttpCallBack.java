package com.dornemex.wireless.okhttp.http;

import org.json.JSONException;

import okhttp3.Call;

/**
 * The answer of a request, on the main thread. T is the type the body is read into: String for the
 * raw body, otherwise a Gson type such as BaseResp<User>.
 */
public abstract class HttpCallBack<T> {

    public abstract void onSuccess(T t) throws JSONException;

    public abstract void onError(Call call, Exception e);
}
