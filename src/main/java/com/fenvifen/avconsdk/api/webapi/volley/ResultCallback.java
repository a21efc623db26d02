/*
 * Callback that receives a parsed Result on success or an Exception on failure.
 */
package com.fenvifen.avconsdk.api.webapi.volley;

public interface ResultCallback<T> {

    void onResponse(Result<T> response);

    void onFailure(Exception e);

}
