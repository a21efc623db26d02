/*
 * Abstract base for nodes of a room tree whose kind is given by RoomItemType. Each node stores ids
 * for itself, its group and its parent, a display name, tree level and expand flag, counts of
 * online and total members, a child list and a parent link. Subclasses decide what online(),
 * offline() and isOnline() do. The add methods reject duplicates and feed new members into the
 * counts, either through this item's own online() in addMonChild() or by raising this item's
 * counts directly in addChildItem().
 */
package com.fenvifen.avconsdk.data.bean;

import java.util.ArrayList;

public abstract class AvcRoomItem {
    public enum RoomItemType {
        ROOM_ITEM_GROUP,
        ROOM_ITEM_MEMBER,
        ROOM_ITEM_CARD,
        ROOM_ITEM_MPS,
        ROOM_ITEM_DEV,
        ROOM_ITEM_CAMERA
    }

    private String mPID;	                      // 父显示项ID
    private String  mGID, mMID;	           // 分组ID
    private String  mName;	               // 名称
    private boolean mExpand;	                 // 扩展标识
    private int     mLevel;		                  // 显示项所在层级
    private RoomItemType mType;                  // 类型 分组 节点

    protected int     mOnlines = 0;                 //在线成员数量
    protected int     mAllMems = 0;	              // 总成员数
    protected ArrayList<AvcRoomItem> mChildList;

    protected AvcRoomItem mParentItem;

    public String getmMID() {
        return mMID;
    }

    public String getmName() {
        // Null or empty names fall back to mMID; addChildItem compares names through this getter,
        // so two nameless items with the same member id count as duplicates.
        if(mName == null || mName.length() == 0) {
            return mMID;
        }
        return mName;
    }

    public RoomItemType getmType() {
        return mType;
    }

    public void setmType(RoomItemType type) {
        mType = type;
    }

    public void setmMID(String mID) {
        this.mMID = mID;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    /**
     * This constructor sets no ids and creates no child list, so every add method returns false
     * for such an item.
     */
    public AvcRoomItem(String mName, RoomItemType type) {
        this.mName = mName;
        mType = type;
    }

    public AvcRoomItem(String pid, String gid, String mid, String name, RoomItemType mType) {
        this.mPID = pid;
        this.mGID = gid;
        this.mMID = mid;
        this.mName = name;
        this.mType = mType;
        setmLevel(0);
        setmExpand(false);
        setmOnlineNum(0);
        setmAllNum(0);
        initChildList();
    }

    public void setmExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }

    public boolean ismExpand() {
        return mExpand;
    }

    public void setmLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public int getmLevel() {
        return mLevel;
    }

    public void setmPID(String mPID) {
        this.mPID = mPID;
    }

    public String getmPID() {
        return mPID;
    }

    public void setmGID(String mGID) {
        this.mGID = mGID;
    }

    public String getmGID() {
        return mGID;
    }

    public abstract void updateItem(AvcRoomItem item);
    public abstract void online();
    public abstract void offline();
    public abstract boolean isOnline();

    public void setmOnlineNum(int onlineNum) {
        mOnlines = onlineNum;
    }

    /**
     * The count already holds the whole subtree: a group's online() and a camera's addition raise
     * each ancestor too, so group children are not added again.
     */
    public int getmOnlineNum() {
        return mOnlines;
    }

    public void addOnlineNum() {
        mOnlines += 1;
    }

    public void reduceOnlineNum() {
        // Never goes below zero; a call at zero is ignored.
        if(mOnlines > 0) {
            mOnlines-=1;
        }
    }

    public void setmAllNum(int allNum) {
        mAllMems = allNum;
    }

    public int getmAllNum() {
        return mAllMems;
    }

    public void addAllNum() {
        mAllMems += 1;
    }

    public AvcRoomItem getmParentItem() {
        return mParentItem;
    }

    public void setmParentItem(AvcRoomItem parentItem) {
        mParentItem = parentItem;
    }

    protected void initChildList() {
        if(mChildList == null) {
            mChildList = new ArrayList<>();
        }
    }

    public boolean addMonChild(AvcRoomItem item) {
        if(mChildList == null) {
            return false;
        }

        int size = mChildList.size();

        // Members are de-duplicated by member id, every other type by group id.
        if(item.getmType() == RoomItemType.ROOM_ITEM_MEMBER) {
            for(int i=0; i<size; i+=1) {
                if(mChildList.get(i).getmMID().equals(item.getmMID())) {
                    return false;
                }
            }
        }else {
            for(int i=0; i<size; i+=1) {
                if(mChildList.get(i).getmGID().equals(item.getmGID())) {
                    // A camera whose group id is already present is not added; its online state is
                    // passed to the existing child and to this item instead. Example: an online
                    // camera with an existing gid calls that child's online() and this.online(),
                    // then returns false.
                    if(item.getmType() == RoomItemType.ROOM_ITEM_CAMERA) {
                        if(item.isOnline()) {
                            mChildList.get(i).online();
                            online();
                        }else {
                            mChildList.get(i).offline();
                            offline();
                        }
                    }
                    return false;
                }
            }
        }




        mChildList.add(item);
        // Only an online member raises the count, through this item's online(), which in a group
        // also raises each ancestor; unlike addChildItem, the total member count is not changed.
        if(item.getmType() == RoomItemType.ROOM_ITEM_MEMBER) {
            if(item.isOnline()) {
                online();
            }
        }

        return true;
    }

    public boolean addChildItem(AvcRoomItem item) {

        if(mChildList == null) {
            return false;
        }

        int size = mChildList.size();
        for(int i=0; i<size; i+=1) {
            // Duplicates are found by display name; a new member raises both counts on this item
            // only, without notifying ancestors.
            if(mChildList.get(i).getmName().equals(item.getmName())) {
                return false;
            }
        }



        mChildList.add(item);
        if(item.getmType() == RoomItemType.ROOM_ITEM_MEMBER) {
            addAllNum();
            if(item.isOnline()) {
                addOnlineNum();
            }
        }

        return true;

    }

    public boolean addChildMonItem(AvcRoomItem item) {

        if(mChildList == null) {
            return false;
        }



        return true;

    }

    public boolean addChildItem(int id, AvcRoomItem item) {

        if(mChildList == null) {
            return false;
        }

        int size = mChildList.size();
        for(int i=0; i<size; i+=1) {
            if(mChildList.get(i).getmName().equals(item.getmName())) {
                return false;
            }
        }



        // Inserts at position id, which must lie between 0 and the list size or ArrayList.add
        // throws IndexOutOfBoundsException; duplicate check and counting match addChildItem(item).
        mChildList.add(id, item);
        if(item.getmType() == RoomItemType.ROOM_ITEM_MEMBER) {
            addAllNum();
            if(item.isOnline()) {
                addOnlineNum();
            }
        }

        return true;

    }

    public ArrayList<AvcRoomItem> getChildList() {
        // Returns the live list, so changes by callers alter the tree directly without touching
        // the counts.
        return mChildList;
    }

    public void removeChildItem(AvcRoomItem item) {
        // Removal matches by equals and leaves both counts unchanged.
        mChildList.remove(item);
    }

    public ArrayList<AvcRoomItem> getMonChildList() {
        ArrayList<AvcRoomItem> mTreeList = new ArrayList<AvcRoomItem>();
        return mTreeList;
    }
}
