/*
 * Gson-mapped response envelope holding a status code (-1 until set), a data payload and a
 * message.
 */
package com.fenvifen.avconsdk.api.webapi.volley;

import com.google.gson.annotations.SerializedName;

public class Result<T> {
    public int code = -1;
    @SerializedName("data")
    public T data;
    @SerializedName("msg")
    public String msg;
}
