// Stand-in for the NetEase IM SDK (no registry serves it): how incoming messages are notified.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
}
