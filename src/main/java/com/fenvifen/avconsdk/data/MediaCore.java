/*
 * Tracks the media streams opened after login in a SparseArray keyed by each MediaInfo's tag,
 * behind a singleton obtained through create and getCore. Callers add entries with saveMediaInfo,
 * look them up or remove them by tag, and wipe them with reset or clearAllMediaInfo. The event
 * callbacks at most log the event and take no action.
 */
package com.fenvifen.avconsdk.data;

import android.content.Context;
import android.util.SparseArray;

import com.fenvifen.avconsdk.data.bean.MediaInfo;
import com.fenvifen.avconsdk.listener.EventListener;
import com.fenvifen.avconsdk.util.MLog;
import com.fenvifen.items.EventMessage;

public class MediaCore implements EventListener {
    private final static String TAG = MediaCore.class.getSimpleName();
    private static MediaCore sCore;
    /**
     * 登录后正在打开的媒体列表*/
    private final SparseArray<MediaInfo> mOpenMediaInfo;
    private final Context mContext;

    /**
     * The constructor is public, so instances made with new are separate from the one that create
     * stores and getCore returns.
     */
    public MediaCore(Context context) {
        mContext = context.getApplicationContext();
        // Starts with capacity 2; the SparseArray grows as more tags are saved.
        mOpenMediaInfo = new SparseArray<>(2);
    }

    public static MediaCore getCore() {
        return sCore;
    }

    public static synchronized MediaCore create(Context context) {
        if (sCore == null) {
            sCore = new MediaCore(context);
        }
        return sCore;
    }

    public void reset() {
        mOpenMediaInfo.clear();
    }

    public void saveMonList() {

    }

    public void getMonList() {

    }

    @Override
    public void onNetStatus(EventMessage event) {
        MLog.d(TAG, "onNetStatus() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {
            case NET_ON_CONNECTING:

                break;
        }
    }

    @Override
    public void onLoginMsg(EventMessage event) {
        MLog.d(TAG, "onLoginMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }
    }

    @Override
    public void onImsMsg(EventMessage event) {

    }

    @Override
    public void onSysMsg(EventMessage event) {
        MLog.d(TAG, "onSysMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }
    }

    @Override
    public void onMonMsg(EventMessage event) {
        MLog.d(TAG, "onMonMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }
    }

    @Override
    public void onChatMsg(EventMessage event) {
        MLog.d(TAG, "onChatMsg() called with: message = [" + event + "]");
        if (null == event) {
            return;
        }
        switch (event.what) {

        }
    }

    @Override
    public void onDevMsg(EventMessage event) {

    }

    @Override
    public void onMmsMsg(EventMessage event) {

    }

    /**
     * 保存打开的媒体信息
     *
     * @param mediaInfo
     */
    public void saveMediaInfo(MediaInfo mediaInfo) {
        if (null != mediaInfo) {
            // A null argument is ignored; a second MediaInfo with the same tag replaces the first.
            mOpenMediaInfo.put(mediaInfo.tag, mediaInfo);
        }
    }

    public void clearAllMediaInfo() {
        mOpenMediaInfo.clear();
    }

    public void removeMediaInfo(int tag) {
        // Removing an absent tag is a no-op either way, so the check only skips the remove call.
        if (mOpenMediaInfo.get(tag) != null) {
            mOpenMediaInfo.remove(tag);
        }
    }

    public MediaInfo getMediaInfo(int tag) {
        return mOpenMediaInfo.get(tag);
    }

    /**
     * Returns the live array, not a copy, so changes made by the caller alter the stored media
     * list.
     */
    public SparseArray<MediaInfo> getAllOpenMediaInfo() {
        return mOpenMediaInfo;
    }
}
