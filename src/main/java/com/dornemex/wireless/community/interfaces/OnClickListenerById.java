/*
 * Callback that reports an integer id together with a boolean finish flag.
 */
package com.dornemex.wireless.community.interfaces;

public interface OnClickListenerById {
    void onClikListenerId(int id, boolean isFinish);
}
