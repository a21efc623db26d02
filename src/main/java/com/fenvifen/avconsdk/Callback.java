/*
 * Generic result callback for asynchronous SDK calls: typed success, coded failure, or exception.
 */
package com.fenvifen.avconsdk;

import com.fenvifen.annotation.NotProguard;

/**
 * 回调函数
 */
@NotProguard
public interface Callback<T> {
    void onSuccess(T object);
    void onFailure(int code, String error);
    void onError(Exception ex);
}
