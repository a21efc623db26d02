/*
 * Integer IDs that tell which red-dot reminder a count belongs to.
 */
package com.dornemex.wireless.imchat.reminder;

/**
 * 红点ID定义
 *
 */
public class ReminderId {
    public static final int CONTACT = 1;
    public static final int SESSION = 0;
    public static final int INVALID = -1;
}
