// Stand-in for the NetEase IM SDK (no registry serves it): a call whose outcome reaches the callback set on it.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
