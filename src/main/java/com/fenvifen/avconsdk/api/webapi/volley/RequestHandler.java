/*
 * Adapts Volley's separate success and error listener interfaces into one abstract handler.
 * Subclasses implement onResult and onError, and the public response and error fields are handed
 * to a request as its listeners. By default each callback runs on whatever thread the queue
 * delivers on. After setObserveOnMainThread(true), both listeners repost the call to the Android
 * main looper instead. Set the flag before the request completes, because the listeners read it at
 * delivery time.
 */
package com.fenvifen.avconsdk.api.webapi.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 自定义请求结果处理对象
 */
public abstract class RequestHandler<T> {

    private boolean observeOnMainThread = false;
    public ResponseListener response = new ResponseListener();
    public ErrorListener error = new ErrorListener();

    public void setObserveOnMainThread(boolean observeOnMainThread)
    {
        this.observeOnMainThread = observeOnMainThread;
        this.response.onMainThread = observeOnMainThread;
        this.error.onMainThread = observeOnMainThread;
    }

    private class ResponseListener implements Response.Listener<T> {

        private boolean onMainThread = false;

        public ResponseListener() {
        }

        @Override
        public void onResponse(final T response) {
            if (!observeOnMainThread) {
                onResult(response);
            }
            else {
                // A new main-looper Handler is made on each delivery, and post returns at once.
                // onResult then runs later on the UI thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(response);
                    }
                });
            }
        }
    }

    private class ErrorListener implements Response.ErrorListener {

        private boolean onMainThread = false;

        public ErrorListener() {

        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            if (!onMainThread)
                onError(error);
            else {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(error);
                    }
                });
            }
        }
    }

    public abstract void onResult(T result);

    public abstract void onError(Exception e);
}
