/*
 * Sends a Volley request whose response body is decoded to text using the charset named in the
 * response headers, then parsed into a JSONObject, with cache metadata taken from the same
 * headers; a decode or JSON failure is returned as a ParseError for the error listener instead of
 * a result.
 */
package com.fenvifen.avconsdk.api.webapi.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class AvcJsonRequest extends JsonRequest {

    public AvcJsonRequest(int method, String url, String requestBody, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            //按响应头中的字符集解码返回的json字符串
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(
                    NBSJSONObjectInstrumentation.init(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Because the class extends the raw JsonRequest type, compareTo receives Object; it casts to
     * Request and defers to Volley's queue ordering, so passing anything else throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return super.compareTo((Request) o);
    }
}
