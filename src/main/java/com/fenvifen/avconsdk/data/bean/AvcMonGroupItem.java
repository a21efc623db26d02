/*
 * Monitoring tree node for a group of devices, holding a device id, an order id and a flag for
 * whether its devices were fetched. online() and offline() adjust the group's online counter and
 * pass the change up to the parent, so each ancestor group counts the device transitions reported
 * below it.
 */
package com.fenvifen.avconsdk.data.bean;

public class AvcMonGroupItem extends AvcMonItem {
    private String mDeviceID;
    private String mOrderID;
    private boolean mIsGetDevs;

    public AvcMonGroupItem(String parentid, String grpId, String grpName, String mDevid, String aorderID) {
        super(parentid, grpId, "", grpName, RoomItemType.ROOM_ITEM_GROUP);
        setmDeviceID(mDevid);
        setmOrderID(aorderID);
        setmIsGetDevs(false);
    }

    public AvcMonGroupItem(String name) {
        super(name, RoomItemType.ROOM_ITEM_GROUP);
    }

    public AvcMonGroupItem() {
        super("", RoomItemType.ROOM_ITEM_GROUP);
    }

    public void setmDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    public String getmDeviceID() {
        return mDeviceID;
    }

    public String getmOrderID() {
        return mOrderID;
    }

    public void setmOrderID(String mOrderID) {
        this.mOrderID = mOrderID;
    }

    @Override
    public void updateItem(AvcRoomItem amtm) {

    }

    @Override
    public void online() {
        mOnlines++;
        if(mParentItem!=null){
            mParentItem.online();
        }
    }

    @Override
    public void offline() {
        mOnlines--;
        if(mParentItem!=null){
            mParentItem.offline();
        }
    }

    @Override
    public boolean isOnline() {
        // A group always reports online, whatever its counter holds.
        return true;
    }

    public boolean ismIsGetDevs() {
        return mIsGetDevs;
    }

    public void setmIsGetDevs(boolean mIsGetDevs) {
        this.mIsGetDevs = mIsGetDevs;
    }


    @Override
    public void setmGID(String mGID) {
        // Keeps the member id equal to the group id whenever the group id is set.
        super.setmGID(mGID);
        setmMID(mGID);
    }
}
