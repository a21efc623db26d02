/*
 * One shared OkHttpClient sends GET and form POST requests asynchronously. On OkHttp's worker
 * thread the body is read, a status outside 200 to 299 becomes an IOException, and the text is
 * converted to the callback's declared type. Every outcome is then posted to the main looper, so
 * onSuccess and onError run on the UI thread. The conversion type comes from the callback class's
 * generic superclass, so a callback must be a subclass that names a concrete type argument.
 */
package com.dornemex.wireless.okhttp.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests and hands each answer, read into the callback's type, to the callback on
 * the main thread. A failed connection, an HTTP error or an unreadable body reach onError.
 */
public class OkHttpUtil {
    private static OkHttpUtil instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Synchronized lazy creation, so all threads share a single client and its connection pool.
     */
    public static synchronized OkHttpUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }

    public <T> void sendPostForm(String url, RequestBody body, HttpCallBack<T> callBack) {
        // A null body becomes an empty form, because OkHttp's post rejects a null body.
        if (body == null) {
            body = new FormBody.Builder().build();
        }
        send(new Request.Builder().url(url).post(body).build(), callBack);
    }

    public <T> void sendGet(String url, HttpCallBack<T> callBack) {
        send(new Request.Builder().url(url).get().build(), callBack);
    }

    private <T> void send(Request request, final HttpCallBack<T> callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                error(callBack, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final T result;
                try {
                    // close in finally releases the connection on success and after every
                    // exception.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    // A Gson parse failure here is caught below and reported through onError, like
                    // a network failure.
                    result = read(body, callBack);
                } catch (Exception e) {
                    error(callBack, call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A JSONException thrown by onSuccess goes to the same callback's
                            // onError.
                            callBack.onSuccess(result);
                        } catch (JSONException e) {
                            callBack.onError(call, e);
                        }
                    }
                });
            }
        });
    }

    private void error(final HttpCallBack<?> callBack, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e);
            }
        });
    }

    /** Reads body into the type argument that the callback's class gives HttpCallBack. */
    @SuppressWarnings("unchecked")
    private <T> T read(String body, HttpCallBack<T> callBack) {
        Type type = Object.class;
        Type superclass = callBack.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // For new HttpCallBack<BaseResp<User>>() {...} this gives BaseResp<User>; when the
            // direct superclass is not parameterized, the type stays Object and Gson reads the
            // body into maps, lists, strings and numbers.
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        if (type == String.class) {
            return (T) body;
        }
        return gson.fromJson(body, type);
    }
}
