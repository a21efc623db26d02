/*
 * Wraps one shared static Volley RequestQueue behind static get and post helpers and a fluent
 * Builder. init or setRequestQueue must run first, because execute hands requests straight to that
 * queue. Builder.execute calls build, which turns the URL, params, method and content type into a
 * string, JSON or image request. build also attaches the RequestHandler listeners, or logging
 * fallbacks, plus a retry policy, the cache flag and the tag. The singleton then cancels earlier
 * requests with the same tag and enqueues the new one. Responses are delivered on a one-thread
 * executor rather than the UI thread.
 */
package com.fenvifen.avconsdk.api.webapi.volley;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.fenvifen.avconsdk.api.webapi.volley.request.AvcImageRequest;
import com.fenvifen.avconsdk.api.webapi.volley.request.AvcJsonRequest;
import com.fenvifen.avconsdk.api.webapi.volley.request.AvcStringRequest;
import com.fenvifen.avconsdk.util.MLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于Volley的请求封装。可用于正常的GET和POST的操作。
 *
 */
public class RxVolley {

    private static final String TAG = "RxVolley";

    /**
     * Created lazily by getInstance; it holds no instance state, since the queue is static.
     */
    private static RxVolley sRxVolley;
    public static final int RESULT_OK_CODE = 200; // 默认请求成功标志
    public static final String RESULT_OK_STRING = "200";

    /** 缓存目录 */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /** 默认网络线程数量 */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;
    /** 缓存文件夹位置 */
    public static final File CACHE_FOLDER = Environment
            .getExternalStorageDirectory();
    /**
     * Set once by init or setRequestQueue; later calls to either leave it unchanged.
     */
    private static RequestQueue sRequestQueue;


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static RxVolley getInstance() {
        if (sRxVolley == null) {
            sRxVolley = new RxVolley();
        }
        return sRxVolley;
    }

    /**
     * Creates a default instance of the worker pool and calls
     * {@link RequestQueue#start()} on it.
     *
     * @param cxt A {@link Context} to use for creating the cache dir.
     */
    public static synchronized void init(Context cxt) {
        // Only the first call builds a queue. The application context is used so the long-lived
        // queue does not keep the caller's context.
        if (sRequestQueue == null) {
            sRequestQueue = newRequestQueue(cxt.getApplicationContext());
        }
    }

    /**
     * Creates a default instance of the worker pool and calls
     * {@link RequestQueue#start()} on it.
     */
    private static RequestQueue newRequestQueue(Context context) {
        // The disk cache lives in a "volley" subfolder of the app's internal cache directory, not
        // in CACHE_FOLDER.
        File cacheDir = new File(context.getApplicationContext()
                .getCacheDir(), DEFAULT_CACHE_DIR);

        Network network = new BasicNetwork(new HurlStack());

        // Volley hands every response and error to this single thread, so listener callbacks run
        // one at a time off the UI thread.
        ExecutorService delivery = Executors.newFixedThreadPool(1);

        // Four network dispatcher threads share the disk cache. start launches the dispatchers, so
        // the queue is live on return.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir),
                network, DEFAULT_NETWORK_THREAD_POOL_SIZE,
                new ExecutorDelivery(delivery));
        queue.start();

        return queue;
    }

    private RxVolley() {
    }

    /**
     * 设置volley request queue</br> 如果已经设置返回false,否则返回true
     */
    public static synchronized boolean setRequestQueue(RequestQueue requestQueue) {
        // Returns true only when no queue existed yet, so a queue created by init is never
        // replaced.
        if (sRequestQueue == null) {
            sRequestQueue = requestQueue;
            return true;
        }
        return false;
    }

    private static RequestQueue getRequestQueue() {
        return sRequestQueue;
    }

    /**
     * 无论是手动调用execute的方式进行访问网络，还是采用公开api的方式，都是采用的该方法进行提交请求信息。
     *
     * @param request 需要提交的请求。
     */
    private void execute(Request request) {
        // A null request is ignored.
        if (request != null) {
            // 统一tag, api.cancelAll(tag) 生效
            if (request.getTag() != null)
                getRequestQueue().cancelAll(request.getTag());
            // Because add comes after cancelAll, of several requests sharing a tag only the latest
            // stays queued. Untagged requests never cancel each other.
            getRequestQueue().add(request);
        }
    }

    /**
     * Get method
     *
     * @param url
     *            remote url
     * @param callback
     *            callback to finished.
     */
    public static void get(String url, RequestHandler callback) {
        get(url, null, callback);
    }

    /**
     * Get method
     *
     * @param url url.
     * @param params query params.
     * @param callback callback to finished.
     */
    public static void get(String url, HashMap<String, String> params, RequestHandler callback) {
        // Null params leave the URL unchanged; build replaces them with an empty map.
        new Builder().url(url).params(params).listener(callback).execute();
    }


    /**
     * Post method with params
     *
     * @param url
     *            remote url
     * @param params
     *            request params
     * @param callback
     *            callback to finished.
     */
    public static void post(String url, HashMap<String, String> params, RequestHandler callback) {
        // For POST, build does not put params into the URL; it hands them to the string request
        // through setParams.
        new Builder().url(url).params(params).httpMethod(
                Method.POST).listener(callback).execute();
    }

    /**
     * Selects which request class build creates. Any value other than JSON or IMAGE, GSON
     * included, yields a string request.
     */
    public interface ContentType {
        int STRING = 0X00,JSON = 0X01,GSON = 0X02,IMAGE = 0X03;
    }

    public static class Builder {
        private String mUrl;
        private Map<String, String> params;
        /**
         * Defaults are string content, GET, a 25 s timeout and caching on.
         */
        private int mContentType = ContentType.STRING;
        private int mMethod = Method.GET;
        private int mTimeout = RetryPolicyFactory.DEFAULT_TIMEOUT_MS;
        private boolean mShouldCache = true;
        private Request mRequest;
        private Object mTag;
        private RequestHandler mRequestHandler;

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder contentType(int contentType) {
            mContentType = contentType;
            return this;
        }

        public Builder listener(RequestHandler listener) {
            mRequestHandler = listener;
            return this;
        }

        public Builder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Private and never called, so every request built here uses
         * RetryPolicyFactory.DEFAULT_TIMEOUT_MS.
         */
        private Builder timeout(int timeout) {
            mTimeout = timeout;
            return this;
        }

        public Builder shouldCache(boolean shouldCache) {
            mShouldCache = shouldCache;
            return this;
        }

        public Builder httpMethod(int httpMethod) {
            mMethod = httpMethod;
            return this;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        /**
         * Mutates the builder as it goes: null params become an empty map, and a GET URL gains its
         * query string.
         */
        private Request build() {
            String paramStr = "";
            // With null params no query is added, even for GET. The empty map also lets the later
            // log calls use params.toString().
            if (params == null) {
                params = new HashMap<>();
            } else if (mMethod == Request.Method.GET) {
                // Example: {a=1, b=x y} gives "a=1&b=x%20y&", with keys and values Uri-encoded;
                // HashMap iteration order decides the order of the pairs.
                for (Map.Entry<String,String> e : params.entrySet()) {
                    String key = e.getKey();
                    String value = e.getValue();
                    paramStr += Uri.encode(key) + "=" + Uri.encode(value) + "&";
                }
                if (params.size() > 0)
                {
                    // Drops the trailing "&" left by the loop.
                    paramStr = paramStr.substring(0,paramStr.length()-1);
                }
                mUrl = mUrl + "?" + paramStr;
            }

            // The handler's own listener objects go straight to Volley, so its main-thread setting
            // applies to this request.
            Response.Listener listener = mRequestHandler != null ? mRequestHandler.response : null;
            Response.ErrorListener errorListener = mRequestHandler != null ? mRequestHandler.error : null;
            // Without a handler, the fallbacks only log the URL, params and outcome, so the
            // request still has both listeners.
            if (mRequestHandler == null || listener == null) {
                listener = new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Log.i(TAG, mUrl + ", param = [ " + params.toString() + "]" + "\nonResponse:" +
                                         (response != null ? response.toString() : null));
                    }
                };
            }
            if (errorListener == null) {
                errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError response) {
                        Log.i(TAG, mUrl + ", param = [ " + params.toString() + "]" + "\nonErrorResponse: " +
                                         (response != null ? response.toString() : null));
                    }
                };
            }
            // JSON requests are built with a null body, so params reach them only through the GET
            // query string added above.
            if (this.mContentType == ContentType.JSON) {
                mRequest = new AvcJsonRequest(mMethod, mUrl, null, listener,
                        errorListener);
            } else if (this.mContentType == ContentType.IMAGE) {
                // mMethod is not passed to the image request; the URL, including any query, is its
                // only input from params.
                mRequest = new AvcImageRequest(mUrl, listener,
                        0, 0, null, errorListener);
            } else {
                // The params map is handed to the string request for every method, GET included.
                mRequest = new AvcStringRequest(mMethod, mUrl, listener,
                        errorListener);
                ((AvcStringRequest)mRequest).setParams(params);
            }
            // Each build gets a fresh policy, because the policy object tracks the retry count and
            // timeout of a single request.
            if (mRequest != null) {
                RetryPolicy retryPolicy = RetryPolicyFactory.create(mTimeout);
                mRequest.setRetryPolicy(retryPolicy);
                mRequest.setShouldCache(mShouldCache);
                // A null tag is allowed; execute then skips the cancelAll step.
                mRequest.setTag(mTag);
            }
            return this.mRequest;
        }

        /**
         * 处理异步请求。
         */
        public void execute() {
            Request request = build();
            // Logged after build, so mUrl already includes any GET query string.
            MLog.d(TAG,"execute request url: " + this.mUrl + ", params = " + params.toString());
            // Goes through the singleton, so the shared queue must already exist from init or
            // setRequestQueue.
            RxVolley.getInstance().execute(request);
        }
    }

    /**
     * Request method.
     */
    public interface Method {
        /**
         * These values match Volley's Request.Method constants. That is why build can compare
         * mMethod with Request.Method.GET and pass it unchanged to the request constructors.
         */
        int GET = 0x00,POST = 0x01,PUT = 0x02,DELETE = 0x03,HEAD = 0x04,OPTIONS = 0x05,TRACE = 0x06,PATCH = 0x07;
    }
}
