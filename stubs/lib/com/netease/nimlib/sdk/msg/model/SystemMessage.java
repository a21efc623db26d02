// Stand-in for the NetEase IM SDK (no registry serves it): a system message (a friend or team request).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

public class SystemMessage {
    private SystemMessageType type;
    private Object attachObject;
    private SystemMessageStatus status;

    public SystemMessageType getType() {
        return type;
    }

    public Object getAttachObject() {
        return attachObject;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }
}
