// Stand-in for the NetEase IM SDK (no registry serves it): a recent conversation.
package com.netease.nimlib.sdk.msg.model;

public interface RecentContact {
}
