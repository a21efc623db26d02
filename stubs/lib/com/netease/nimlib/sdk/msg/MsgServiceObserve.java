// Stand-in for the NetEase IM SDK (no registry serves it): the observers of incoming messages (none is registered here).
package com.netease.nimlib.sdk.msg;

public class MsgServiceObserve {
}
