/*
 * Presence states with the integer codes 0, 1 and 2, plus a lookup from code back to state.
 */
package com.dornemex.wireless.imchat.event;

public enum OnlineStateCode {
    Online(0),//在线
    Busy(1),//忙碌
    Offline(2);//离线

    OnlineStateCode(int netState) {
        this.value = netState;
    }

    private int value;

    public int getValue(){
        return value;
    }

    /**
     * Inverse of getValue: 1 gives Busy, and any code outside 0 to 2 gives null.
     */
    public static OnlineStateCode getOnlineStateCode(int value){
        OnlineStateCode onlineState;
        switch (value) {
            case 0:
                onlineState = Online;
                break;

            case 1:
                onlineState = Busy;
                break;

            case 2:
                onlineState = Offline;
                break;

            default:
                onlineState = null;
        }
        return onlineState;
    }
}
