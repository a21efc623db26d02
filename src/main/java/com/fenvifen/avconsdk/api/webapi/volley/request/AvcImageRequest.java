/*
 * A Volley ImageRequest that adds nothing: it passes the URL, listeners, maximum size and decode
 * config straight to ImageRequest, which fetches and decodes the image.
 */
package com.fenvifen.avconsdk.api.webapi.volley.request;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * An image request of the SDK's request builder.
 */
public class AvcImageRequest extends ImageRequest {

    public AvcImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                           Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
    }
}
