/*
 * Holds the state of one point-to-point or multi-party call: peer user name, an extra Bundle, a
 * nested second call request, invite ids, role, and the list of broadcast items currently open in
 * windows. openBroadItem() and closeBroadItem() maintain that list, finding items by member id and
 * card index, creating them on open and removing them once closing leaves them with no card
 * entries. clear() resets the list, type flag, user name, bundle and second request, but leaves
 * invite ids, role, call id and the device flag as they are.
 */
package com.fenvifen.avconsdk.data.bean;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AvcP2PChatInfo {


    private String mUserName;
    private Bundle bd;
    /**
     * A nested info object of the same type describing a second call request; clear() drops it.
     */
    private AvcP2PChatInfo mSecondCallRequest;
    private boolean p2pIsPCOrPhone;

    public void clear() {
        mListBroadItem.clear();
        mIsP2P = false;
        mUserName = "";
        bd = null;
        mSecondCallRequest = null;
    }

    public AvcP2PChatInfo() {
        setmIsP2P(false);
    }

    public AvcP2PChatInfo getSecondCallRequest() {
        return mSecondCallRequest;
    }

    public void setSecondCallRequest(AvcP2PChatInfo secondCall) {
        mSecondCallRequest = secondCall;
    }

    public Bundle getData() {
        return bd;
    }

    public void setData(Bundle bd) {
        this.bd = bd;

    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String user) {
        mUserName = user;
    }



    private String mInviteID;

    public void setmInviteID(String mInviteID) {
        this.mInviteID = mInviteID;
    }

    public String getmInviteID() {
        return mInviteID;
    }

    private String mInviteNodeID;

    public void setmInviteNodeID(String mInviteNodeID) {
        this.mInviteNodeID = mInviteNodeID;
    }

    public String getmInviteNodeID() {
        return mInviteNodeID;
    }

    private boolean mIsPresider = false;        //1:邀请者（主席）      0:被邀请者（非主席）

    public void setmIsPresider(boolean mIsPresider) {
        this.mIsPresider = mIsPresider;
    }

    public boolean ismIsPresider() {
        return mIsPresider;
    }

    /**
     * 当前创建会议类型
     * true : p2p会议
     * false : 多人会议
     */
    private boolean mIsP2P;

    public void setmIsP2P(boolean mIsP2P) {
        this.mIsP2P = mIsP2P;
    }

    public boolean ismIsP2P() {
        return mIsP2P;
    }

    private List<AvcBroadCastItem> mListBroadItem = new ArrayList<AvcBroadCastItem>();              //广播信息列表

    /**
     * 根据广播信息重新组织广播信息
     *
     * @param index   窗口索引
     */
    public AvcBroadCastItem openBroadItem(String mid, String cardname, int index) {
        AvcBroadCastItem item = null;
        for(AvcBroadCastItem i :  mListBroadItem) {
            // A match needs both the member id and the window index, so one member can hold
            // separate items in different windows.
            if(i.getmMID().equals(mid) && i.getmCardIndex() == index) {
                item = i;
                break;
            }
        }
        if(item == null) {
            // A new item gets its id, index and broadcast flag before being added; repeated opens
            // for the same pair return the existing item unchanged.
            item = new AvcBroadCastItem(mid,cardname);
            item.setmMID(mid);
            item.setmCardIndex(index);
            item.setmIsBroadCast(true);
            mListBroadItem.add(item);
        }
        return item;
    }

    /**
     * 根据广播信息重新组织广播信息
     */
    public AvcBroadCastItem closeBroadItem(String gid, int cardID, int chType) {
        AvcBroadCastItem item = null;
        for(AvcBroadCastItem i :  mListBroadItem) {
            // Card ids below 50 are matched on group id and index together; from 50 upward the
            // index alone picks the item. For example cardID 12 with gid "a" needs both to match,
            // while cardID 60 matches any item whose index is 60.
            if(cardID < 50) {
                if(i.getmMID().equals(gid) && i.getmCardIndex() == cardID) {
                    item = i;
                    break;
                }
            }else {
                if(i.getmCardIndex() == cardID) {
                    item = i;
                    break;
                }
            }
        }
        if(item != null) {

            // Only the given channel type is closed on the item; it is removed and returned only
            // if it has no card entries left.
            item.closeCard(chType);
            if(item.getCardItem().size() == 0) {
                item.setmIsBroadCast(false);
                mListBroadItem.remove(item);
                return item;
            }
        }
        // Null means either no item matched or the item still has card entries and stays in the
        // list.
        return null;

 }

    private int callID;

    public int getCallID() {
        return callID;
    }

    public void setCallID(int callID) {
        this.callID = callID;
    }

    public boolean isP2pIsPCOrPhone() {
        return p2pIsPCOrPhone;
    }

    public void setP2pIsPCOrPhone(boolean p2pIsPCOrPhone) {
        this.p2pIsPCOrPhone = p2pIsPCOrPhone;
    }
}
