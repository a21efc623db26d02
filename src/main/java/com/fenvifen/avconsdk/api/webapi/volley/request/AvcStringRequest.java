/*
 * A Volley string request whose form parameters are supplied after construction rather than
 * through a subclass. Volley asks getParams for them when it builds the body of a POST or PUT.
 */
package com.fenvifen.avconsdk.api.webapi.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request whose params are sent as the form body (POST).
 */
public class AvcStringRequest extends StringRequest {

    /**
     * Null until setParams is called, and Volley then sends no form body.
     */
    private Map<String, String> mParams;

    public AvcStringRequest(int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * The map is kept as given, not copied, so later changes to it reach the request.
     */
    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }
}
