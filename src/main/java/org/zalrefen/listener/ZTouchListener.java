package org.zalrefen.listener;

import android.view.MotionEvent;

/**
 * What the video layouts report of touches on their windows.
 */
public interface ZTouchListener {
    void onMotionEvent(MotionEvent event);

    void onClickEvent(int screenID, int winID);

    void onDoubleClickEvent(int screenID, int winID);

    void onSelectEvent(int screenID, int winID);

    void onRemoveEvent();
}
