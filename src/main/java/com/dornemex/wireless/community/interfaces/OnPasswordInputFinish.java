package com.dornemex.wireless.community.interfaces;

/**
 *6位编辑档动监听
 */

public interface OnPasswordInputFinish {
    /**
     * 密码达到6位后的回调接口
     */
    void inputFinish();
}
