/*
 * Models a group node in the room tree, with online and total member counts and a current screen
 * id. online() and offline() change this group's count and then call the same method on the
 * parent, so one change climbs every group ancestor to the root. isOnline() always returns true,
 * so child groups count as online in sortList().
 */
package com.fenvifen.avconsdk.data.bean;

public class AvcRoomGroupItem extends AvcRoomItem {

    private int mCurScrID;

    public AvcRoomGroupItem() {
        super("", "","", "", RoomItemType.ROOM_ITEM_GROUP);
        mCurScrID = 0;
    }

    public AvcRoomGroupItem(String parentID, String gid, String name, int onlineSum, int allSum, int curScrID) {
        super(parentID, gid, "", name, RoomItemType.ROOM_ITEM_GROUP);
        setmOnlineNum(onlineSum);
        setmAllNum(allSum);
        mCurScrID = curScrID;
    }

    @Override
    public void updateItem(AvcRoomItem item) {
        // The argument must be an AvcRoomGroupItem or the cast throws ClassCastException; total
        // count, parent id and screen id are copied, the online count is not.
        AvcRoomGroupItem gItem = (AvcRoomGroupItem) item;
        setmAllNum(gItem.getmAllNum());
        setmPID(item.getmPID());
        mCurScrID = gItem.getmCurScrID();
    }

    @Override
    public void online() {
        mOnlines+=1;
        if(mParentItem != null) {
            mParentItem.online();
        }
    }

    @Override
    public void offline() {
        mOnlines-=1;
        // Clamped at zero so repeated offline events cannot make the count negative; the parent is
        // still told either way.
        if(mOnlines < 0) {
            mOnlines = 0;
        }
        if(mParentItem != null) {
            mParentItem.offline();
        }
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    public int getmCurScrID() {
        return mCurScrID;
    }

    public void setmCurScrID(int mCurScrID) {
        this.mCurScrID = mCurScrID;
    }

    /**
     * 在线成员排序
     */
    public void sortList() {
        // Moves the next online child forward into each offline slot and stops at the first offline
        // child not followed by any online one. For example, [off, on, on] becomes [on, on, off],
        // and [off, off, on] becomes [on, off, off].
        AvcRoomItem item1, item2;
        int size = mChildList.size();
        for(int i = 0; i < size; i+= 1) {
            item1 = mChildList.get(i);
            if(!item1.isOnline()) {
                boolean exchange = false;
                for(int j = i+1; j < size && !exchange; j+= 1) {
                    item2 = mChildList.get(j);
                    if(item2.isOnline()) {
                        mChildList.remove(j);
                        mChildList.add(i, item2);
                        exchange = true;
                    }
                }
                if(!exchange) {
                    // No online child remains after position i, so every later child is offline
                    // and the list is already in order.
                    return;
                }
            }
        }
    }
}
