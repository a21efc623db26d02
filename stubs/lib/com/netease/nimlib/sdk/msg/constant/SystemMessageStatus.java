// Stand-in for the NetEase IM SDK (no registry serves it): how a system message was dealt with.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, ignored, expired
}
