/*
 * Base node of the organization tree, shared by orgs, departments and members: ids, names, a type,
 * online and contact counters, and parent and child links. The constructor goes through
 * overridable setters, so subclasses that redirect setId change where the id is stored. Counter
 * changes travel upward through mParentItem, and addChild keeps children unique by id and parent
 * id. Members never get a child list, so getChildList returns null for them, which the tree walks
 * rely on.
 */
package com.fenvifen.avconsdk.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public abstract class AvcOrgItem {

    /**
     * The constant order matters: initChildList gives a child list only to constants ordered up to
     * ORG_ITEM_DEPART.
     */
    public enum OrgItemType {
        ORG_ITEM_GROUP("org"),
        ORG_ITEM_DEPART("depart"),
        ORG_ITEM_MEMBER("user");

        String type;

        OrgItemType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints the short label, for example "depart" for ORG_ITEM_DEPART.
            return type;
        }
    }

    // the org table id, if a  leaf node member, it is the member parent org id
    @SerializedName("orgid")
    private String mOrgId;
    // the parent org id , if cooborate org,  pid is "0"
    private String mPid;

    // the member id, departid or orgid
    @SerializedName("id")
    private String mId;
    // the name
    private String mName;
    // the id domain
    @SerializedName("domain")
    private String mDomain;
    // the level
    @SerializedName("levelid")
    private int mLevel = 0;
    // the online member count
    @SerializedName("userOnlineCount")
    protected int mOnline;
    // the all contacts in company and department. if leaf node, it is zero.
    @SerializedName("userTotal")
    protected int mAllContacts;

    private OrgItemType mType;

    private boolean mExpand;

    protected AvcOrgItem mParentItem;

    protected ArrayList<AvcOrgItem> mChildList;

    public AvcOrgItem(String orgid, String pid, String mId, String mName, OrgItemType mType) {
        // setOrgId runs before setId so that an org subclass whose setId writes the org id ends
        // with the given id. setType runs before initChildList, which reads the type.
        setOrgId(orgid);
        setPid(pid);
        setId(mId);
        setName(mName);
        this.mOnline = 0;
        this.mAllContacts = 0;
        setType(mType);
        setLevel(0);
        setExpand(false);
        initChildList();
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setOrgId(String mOrgId) {
        this.mOrgId = mOrgId;
    }

    public String getPid() {
        return mPid;
    }

    public void setPid(String pid) {
        this.mPid = pid;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mID) {
        this.mId = mID;
    }

    public String getName() {
        // Falls back to the id when the name is null or empty, so a member with no name shows its
        // id.
        return (mName == null || mName.length() == 0) ? mId : mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    //abstract function
    public abstract void online();
    public abstract void offline();
    public abstract boolean isOnline();

    public int getOnlines(){
        return mOnline;
    }

    public void setOnlines(int onlines){
        this.mOnline = onlines;
    }

    public void addContact() {
        // Passes the call up the parent chain until it reaches an item with no parent.
        if (mParentItem != null) {
            mParentItem.addContact();
        }
    }

    public void removeContact() {
        // Floored at zero, then each ancestor also loses one contact.
        if (mAllContacts > 0) {
            mAllContacts--;
        }
        if (mParentItem != null) {
            mParentItem.removeContact();
        }
    }

    public int getAllContacts(){
        return mAllContacts;
    }

    public void setAllContacts(int allcounts){
        this.mAllContacts = allcounts;
    }

    public void setType(OrgItemType type) {
        this.mType = type;
    }

    public OrgItemType getType() {
        return mType;
    }

    public void setLevel(int level){
        this.mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setExpand(boolean expand) {
        this.mExpand = expand;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setParentItem(AvcOrgItem pa) {
        this.mParentItem = pa;
    }

    public AvcOrgItem getParentItem(){
        return mParentItem;
    }

    // only orgs and departments (or items of unknown type) get a child list
    private void initChildList(){
        if (mType == null) {
            // A null type is filled from getType(), which subclasses override to return a fixed
            // type.
            mType = getType();
        }
        if (mType != null && mType.ordinal() > AvcOrgItem.OrgItemType.ORG_ITEM_DEPART.ordinal()){
            return;
        }
        if(mChildList == null){
            mChildList = new ArrayList<>();
        }
    }

    public void addChild(AvcOrgItem child){
        if (mChildList == null) {
            initChildList();
        }
        if(mChildList != null) {
            int index = -1;
            for (AvcOrgItem item : mChildList) {
                // Duplicates are matched on both id and parent id with null-safe equality, and a
                // match is replaced in place, keeping its position. For example, adding member
                // "u1" with parent "d1" twice leaves one entry.
                if (TextUtils.equals(item.getId(), child.getId()) && TextUtils.equals(item.getPid(), child.getPid())) {
                    index = mChildList.indexOf(item);
                    break;
                }
            }
            if (index >= 0) {
                mChildList.set(index, child);
            } else {
                mChildList.add(child);
            }
        }
        // Runs for a member whether it was appended or replaced an entry. addChild does not set
        // the child's parent link; callers do that.
        if(child.getType() == OrgItemType.ORG_ITEM_MEMBER){
            addContact();
        }
    }

    public List<AvcOrgItem> getChildList(){
        if (mChildList == null) {
            initChildList();
        }
        return mChildList;
    }

    public boolean hasAllContacts(){
        // No children means false, even when the stored total is zero.
        if(mChildList == null || mChildList.isEmpty()){
            return false;
        }
        int counts = 0;
        for(AvcOrgItem item : mChildList){
            if(OrgItemType.ORG_ITEM_GROUP == item.getType()){
                // Orgs and departments add their stored totals and members add one each. For
                // example, two members and a department with total 3 give 5, which must be
                // non-zero and equal this item's own total.
                counts += item.mAllContacts;
            }else if(OrgItemType.ORG_ITEM_DEPART == item.getType()){
                counts += item.mAllContacts;
            }else if(OrgItemType.ORG_ITEM_MEMBER == item.getType()){
                counts += 1;
            }
        }
        return counts != 0 && counts == mAllContacts;
    }

    @Override
    public String toString() {
        // Built from the getters, so subclass overrides of getId and getType show up.
        return "OrgItem{" +
                "id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", type=" + getType() +
                '}';
    }
}
