/*
 * Abstract node of a chat contact tree, in which a group item owns child lists and each item can
 * point to its parent. Subclasses define what online and offline mean, and setStatus translates
 * status text into those calls. Children added to a group are kept with online ones ahead of
 * offline ones. Child lists exist only for items constructed with the group type, so clearing,
 * adding and deleting children do nothing on other items.
 */
package com.fenvifen.avconsdk.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public abstract class AvcChatItem {

    public enum ChatItemType {
        CHAT_ITEM_GROUP,
        CHAT_ITEM_MEMBER
    }

    private String mPID;
    private String mID;
    private String mName;
    private String mTime;
    private int mPhoto = 0;
    /**
     * Gson writes this field directly under the key "status" without running setStatus, so
     * deserialization alone does not trigger online or offline.
     */
    @SerializedName("status")
    private String mStatus;

    private String mLastMsg;

    private int mMsgNum;
    private ChatItemType mType;
    private int mStatuPhoto;
    private String mLastEditMsg;
    protected ArrayList<AvcChatItem> mChildList;
    protected ArrayList<AvcChatItem> mChildListOnline;
    protected AvcChatItem mParentItem;

    public AvcChatItem() {
        initChildList();
    }

    public AvcChatItem(String pid, String id, String name, ChatItemType type) {
        setmPID(pid);
        setmID(id);
        setmName(name);
        setmType(type);
        initChildList();
    }

    public void setStatus(String status) {
        this.mStatus = status;
        // "hermit" and "offline" count as offline and any other non-null text as online; a null
        // status is stored but triggers neither call.
        if (mStatus != null) {
            if (mStatus.equals("hermit") || mStatus.equals("offline")) {
                offline();
            } else {
                online();
            }
        }
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean hasLastEditMsg() {
        return this.mLastEditMsg != null && !this.mLastEditMsg.trim().isEmpty();
    }

    public String getLastEditMsg() {
        return mLastEditMsg;
    }

    public void setLastEditMsg(String lastEditMsg) {
        this.mLastEditMsg = lastEditMsg;
    }

    /**
     * True only for the exact text "meeting", which setStatus treats as online.
     */
    public boolean isMeeting() {
        return "meeting".equals(mStatus);
    }

    public void setmPID(String mPID) {
        this.mPID = mPID;
    }

    public String getmPID() {
        return mPID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getmID() {
        return mID;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmName() {
        // Falls back to the ID when the name is null or empty, so an unnamed item shows its ID.
        return TextUtils.isEmpty(mName) ? mID : mName;
    }

    public void setmPhoto(int mPhoto) {
        this.mPhoto = mPhoto;
    }

    public int getmPhoto() {
        return mPhoto;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public String getmTime() {
        return mTime;
    }

    public void setmLastMsg(String mLastMsg) {
        this.mLastMsg = mLastMsg;
    }

    public String getmLastMsg() {
        return mLastMsg;
    }

    public ChatItemType getmType() {
        return mType;
    }

    public void setmType(ChatItemType mType) {
        this.mType = mType;
    }

    public void setmMsgNum(int mMsgNum) {
        this.mMsgNum = mMsgNum;
    }

    public int getmMsgNum() {
        return mMsgNum;
    }

    public void setmStatuPhoto(int mStatuPhoto) {
        this.mStatuPhoto = mStatuPhoto;
    }

    public int getmStatuPhoto() {
        return mStatuPhoto;
    }

    public void setmParentItem(AvcChatItem mParentItem) {
        this.mParentItem = mParentItem;
    }

    public AvcChatItem getmParentItem() {
        return mParentItem;
    }

    public abstract boolean isOnline();

    public abstract void online();

    public abstract void offline();

    private void initChildList() {
        // Runs at the end of each constructor, so only the typed constructor given CHAT_ITEM_GROUP
        // creates the lists; the no-argument constructor leaves the type null, and a later
        // setmType does not create them.
        if (mType == ChatItemType.CHAT_ITEM_GROUP && mChildList == null) {
            mChildList = new ArrayList<AvcChatItem>();
            mChildListOnline = new ArrayList<>();
        }
    }

    public void clearChildList() {
        if (mChildList != null) {
            mChildList.clear();
        }
    }

    public void addToChildList(AvcChatItem item) {
        if (mChildList != null) {
            // An online item goes right after the leading run of online children, keeping online
            // ones first; for example, with children online, online, offline, the new item lands
            // at index 2. Offline items are appended. The order reflects status at insertion only,
            // since later status changes do not re-sort the list.
            if(item.isOnline()) {
                int pos = 0;
                for (AvcChatItem i: mChildList) {
                    if (!i.isOnline()) {
                        break;
                    }
                    pos++;
                }
                mChildList.add(pos, item);
            } else {
                mChildList.add(item);
            }
        }
    }

    public ArrayList<AvcChatItem> getmChildList() {
        return mChildList;
    }

    public ArrayList<AvcChatItem> getmChildOnlineList() {
        // Reuses one list, clearing and refilling it on every call, so a list returned earlier
        // changes with the next call.
        mChildListOnline.clear();
        for (AvcChatItem item : mChildList) {
            if (item.isOnline()) {
                mChildListOnline.add(item);
            }
        }
        return mChildListOnline;
    }

    public boolean delFromChildList(String contactid) {
        if (mChildList != null) {
            int size = mChildList.size();
            for (int i = 0; i < size; i++) {
                if (mChildList.get(i).getmID().equals(contactid)) {
                    // Removes the first child whose ID matches and marks it offline; child IDs
                    // must be non-null for the comparison.
                    AvcChatItem item = mChildList.remove(i);
                    item.offline();
                    return true;
                }
            }
        }
        return false;
    }

}
