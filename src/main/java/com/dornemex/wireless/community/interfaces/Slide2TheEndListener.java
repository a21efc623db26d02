package com.dornemex.wireless.community.interfaces;

/**
 * 滑动到末尾监听
 */

public interface Slide2TheEndListener {
    /**
     * 滑动到末尾后的回调接口
     */
    void changeState();
}
