/*
 * Two integer states that mark a message as unread (0) or read (1).
 */
package com.dornemex.wireless.imchat.session.model;

/**
 * 红点ID定义
 */
public class AckMsgReminderId {
    public static final int UNREAD = 0;
    public static final int READ = 1;
}
