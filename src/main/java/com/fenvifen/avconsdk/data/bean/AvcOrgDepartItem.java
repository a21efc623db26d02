/*
 * Department node of the organization tree. It stores its own id in a separate department field
 * and passes online count changes up through its parents.
 */
package com.fenvifen.avconsdk.data.bean;

import com.google.gson.annotations.SerializedName;

//department
public class AvcOrgDepartItem extends AvcOrgItem {

    @SerializedName("departid")
    private String mDepartId;
    @SerializedName("isWorkingGroup")
    private int isWorkingGroup;

    private int mOrderID = 0;

    /**
     * The base constructor calls setId, which dispatches to the override below, so the given id
     * lands in mDepartId. That field has no initializer, so the value survives the subclass field
     * setup.
     */
    public AvcOrgDepartItem(String orgid, String pid, String mId, String mName){
        super(orgid, pid, mId, mName, OrgItemType.ORG_ITEM_DEPART);
    }

    public String getDepartId() {
        return mDepartId;
    }

    @Override
    public String getId() {
        return mDepartId;
    }

    @Override
    public void setId(String mID) {
        this.mDepartId = mID;
    }

    @Override
    public OrgItemType getType() {
        return OrgItemType.ORG_ITEM_DEPART;
    }

    @Override
    public void addChild(AvcOrgItem child){
        setType(OrgItemType.ORG_ITEM_DEPART);
        super.addChild(child);
    }

    @Override
    public void online() {
        // Each increment is forwarded up, so every ancestor's count grows by one when one member
        // comes online.
        mOnline++;
        if (mParentItem != null){
            mParentItem.online();
        }
    }

    @Override
    public void offline() {
        mOnline--;
        // Clamped at zero so an unmatched offline() cannot make the count negative; the parent is
        // still notified.
        if (mOnline < 0){
            mOnline = 0;
        }
        if(mParentItem!=null){
            mParentItem.offline();
        }
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    public void setOrderID(int orderID) {
        this.mOrderID = orderID;
    }

    public int getOrderID() {
        return mOrderID;
    }

    public boolean getIsWorkingGroup() {
        // Stored as an int: any positive value reads as true, and the setter writes only 1 or 0.
        return isWorkingGroup > 0;
    }

    public void setIsWorkingGroup(boolean isWorkingGroup) {
        this.isWorkingGroup = isWorkingGroup ? 1 : 0;
    }
}
