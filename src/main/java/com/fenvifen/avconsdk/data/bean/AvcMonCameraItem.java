/*
 * Camera entry in the monitoring tree, carrying device data, audio and video IDs, a favourite flag
 * and its broadcast screen and window. Its integer status drives online and offline, which notify
 * the parent only on an actual change of state. A broadcast card with this camera attached calls
 * broadCard and closeCard, which set or reset the broadcast position and flag.
 */
package com.fenvifen.avconsdk.data.bean;

/**
 * 监控窗口
 * for fenvifen
 */
public class AvcMonCameraItem extends AvcMonItem {
    private String mDeviceID;
    private int mDeviceType;
    private int mStatus;
    private int mBroadScreenId;
    private int mBroadWinId;
    /**
     * Favourite flag kept as 0 or 1; getIsCollect reports true only for 1.
     */
    private int mIsCollect = 0;
    private boolean mIsBroadcast;
    private String mBroadcastType;
    private String mAudioId;
    private String mVideoId;

    public AvcMonCameraItem(String name) {
        super(name, RoomItemType.ROOM_ITEM_CAMERA);
    }

    public AvcMonCameraItem(String parentID, String id, String name, int status, String audioId, String videoId) {
        super(parentID, id, id, name, RoomItemType.ROOM_ITEM_CAMERA);
        // Runs the online or offline logic, so with a positive status and a parent already set,
        // the parent is told this camera came online.
        setStatus(status);
        mAudioId = audioId;
        mVideoId = videoId;
    }

    @Override
    public void updateItem(AvcRoomItem item) {

    }

    public boolean getIsCollect() {
        return mIsCollect == 1;
    }

    public void setIsCollect(boolean isCollect) {
        mIsCollect = isCollect ? 1 : 0;
    }

    @Override
    public void online() {
        // The parent is notified only on the change from 0 to online; two online calls in a row
        // notify it once.
        if (mStatus == 0) {
            if (mParentItem != null) {
                mParentItem.online();
            }
        }
        mStatus = 1;
    }

    @Override
    public void offline() {
        // The parent hears of the change only when the status was nonzero, so repeated offline
        // calls notify it once.
        if (mStatus != 0) {
            if (mParentItem != null) {
                mParentItem.offline();
            }
        }
        mStatus = 0;
    }

    @Override
    public boolean isOnline() {
        return mStatus > 0;
    }

    public void setDeviceId(String deviceId) {
        mDeviceID = deviceId;
    }

    public String getDeviceId() {
        return mDeviceID;
    }

    public void setDeviceType(int devideType) {
        mDeviceType = devideType;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setStatus(int status) {
        // Any positive value means online and zero or a negative value means offline; the stored
        // status becomes 1 or 0, not the value passed in.
        if(status>0) {
            online();
        } else {
            offline();
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public void setBroadScreenId(int screenId) {
        mBroadScreenId = screenId;
    }

    public void setBroadWinId(int winId) {
        mBroadWinId = winId;
    }

    public int getBroadScreenId() {
        return mBroadScreenId;
    }

    public int getBroadWinId() {
        return mBroadWinId;
    }

    public boolean isBroadcast() {
        return  mIsBroadcast;
    }

    public void setBroadcast(boolean isBroadcast) {
        mIsBroadcast = isBroadcast;
    }

    public String getBroadcastType() {
        return mBroadcastType;
    }

    /**
     * Records the screen and window and raises the broadcast flag.
     */
    public void broadCard(int scrnID, int winID, int chtype, String chid) {
        mBroadScreenId = scrnID;
        mBroadWinId = winID;
        mIsBroadcast = true;
    }

    /**
     * Resets screen and window to -1, the same value AvcBroadCastItem starts with when nothing is
     * broadcast.
     */
    public void closeCard() {
        mBroadScreenId = -1;
        mBroadWinId = -1;
        mIsBroadcast = false;
    }


    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String audioId) {
        mAudioId = audioId;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public void setBroadcastType(String broadcastType) {
        mBroadcastType = broadcastType;
    }
}
