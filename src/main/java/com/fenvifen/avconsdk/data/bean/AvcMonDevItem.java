/*
 * Monitoring tree node for one device: its addresses, ports, type, terminal details and an integer
 * status. online() and offline() update the status and tell the parent only when the status flips
 * between zero and non-zero, so a parent that counts online children sees each device once.
 * isOnline() also checks the device's children, so a device with an online channel reports online
 * even while its own status is zero.
 */
package com.fenvifen.avconsdk.data.bean;

import java.util.ArrayList;

public class AvcMonDevItem extends AvcMonItem{
    private String mNodeID;
    private String mMCUID;
    private String mcuAddr;
    private int mcuPort;
    private String mNatIp;
    private int mNatPort;
    private String mLocalAddr;
    private int mLocalPort;
    private int mDevType;
    private String mBindMemID;
    /**
     * Zero means offline. online() sets it to 1, and offline() and isOnline() treat any non-zero
     * value as online.
     */
    private int mStatus;
    private String mTermName;
    private int mTermType;
    private boolean mIsGetChls;

    public AvcMonDevItem(String item) {
        super(item, RoomItemType.ROOM_ITEM_DEV);
    }

    /**
     * Left empty, so updating from another item changes no field of a device.
     */
    @Override
    public void updateItem(AvcRoomItem aitem) {

    }

    @Override
    public void online() {
        // Only the change from 0 to 1 notifies the parent, so calling online() twice in a row
        // reaches the parent once.
        if (mStatus == 0) {
            if (mParentItem != null) {
                mParentItem.online();
            }
        }
        mStatus = 1;
    }

    @Override
    public void offline() {
        // Works like online() in reverse: the parent is told only when the status was non-zero, so
        // repeated offline() calls reach it once.
        if (mStatus != 0) {
            if (mParentItem != null) {
                mParentItem.offline();
            }
        }
        mStatus = 0;
    }

    @Override
    public boolean isOnline() {
        // a device counts as online as soon as one of its channels is online
        ArrayList<AvcRoomItem> cs = getChildList();
        // Finding an online channel leaves mStatus as it is, so the parent's count is untouched.
        // Nothing here lowers mStatus, so it stays online until offline() runs.
        if (cs != null) {
            for (AvcRoomItem c : cs) {
                if (c != null && c.isOnline()) {
                    return true;
                }
            }
        }
        // With no child list, or no online child, the device's own status decides.
        return mStatus > 0;
    }

    public String getmNodeID() {
        return mNodeID;
    }

    public void setmNodeID(String mNodeID) {
        this.mNodeID = mNodeID;
    }

    public String getmMCUID() {
        return mMCUID;
    }

    public void setmMCUID(String mMCUID) {
        this.mMCUID = mMCUID;
    }

    public String getmMCUAdree() {
        return mcuAddr;
    }

    public void setmMCUAdree(String aadree) {
        this.mcuAddr = aadree;
    }

    public void setmMCUPort(int aport) {
        this.mcuPort = aport;
    }

    public int getmMCUPort() {
        return mcuPort;
    }

    public String getmNatIp() {
        return mNatIp;
    }

    public void setmNatIp(String mNatIp) {
        this.mNatIp = mNatIp;
    }

    public int getmNatPort() {
        return mNatPort;
    }

    public void setmNatPort(int mNatPort) {
        this.mNatPort = mNatPort;
    }

    public String getmLocalAddr() {
        return mLocalAddr;
    }

    public void setmLocalAddr(String mLocalAddr) {
        this.mLocalAddr = mLocalAddr;
    }

    public int getmLocalPort() {
        return mLocalPort;
    }

    public void setmLocalPort(int mLocalPort) {
        this.mLocalPort = mLocalPort;
    }

    public int getmDevType() {
        return mDevType;
    }

    public void setmDevType(int mDevType) {
        this.mDevType = mDevType;
    }

    public String getmBindMemID() {
        return mBindMemID;
    }

    public void setmBindMemID(String mBindMemID) {
        this.mBindMemID = mBindMemID;
    }

    public int getmStatus() {
        return mStatus;
    }

    /**
     * Writes the status without notifying the parent. The next online() or offline() compares
     * against the value set here, so setting 1 and then calling online() leaves the parent
     * unnotified.
     */
    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public String getmTermName() {
        return mTermName;
    }

    public void setmTermName(String mTermName) {
        this.mTermName = mTermName;
    }

    public int getmTermType() {
        return mTermType;
    }

    public void setmTermType(int mTermType) {
        this.mTermType = mTermType;
    }

    public boolean ismIsGetChls() {
        return mIsGetChls;
    }

    public void setmIsGetChls(boolean mIsGetChls) {
        this.mIsGetChls = mIsGetChls;
    }


}
