/*
 * Defines shared string constants used as keys for extra values such as the sender, data, account
 * and notification origin.
 */
package com.dornemex.wireless.imchat;

public interface Extras {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";
    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
}
