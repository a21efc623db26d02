/*
 * Caps unread counts for display at 99: 150 becomes 99, while 5 stays 5.
 */
package com.dornemex.wireless.imchat.reminder;

/**
 * 红点提醒规则设置
 */
public class ReminderSettings {
    // 定义展示的未读数上限
    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    public static int unreadMessageShowRule(int basic) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, basic);
    }
}
