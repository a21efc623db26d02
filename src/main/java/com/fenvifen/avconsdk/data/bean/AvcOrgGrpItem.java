/*
 * Root organization node that places incoming departments and members under the right parent and
 * offers breadth-first searches over its subtree. Items whose parent id is "0", null or this org's
 * id attach directly. Other items go to the matching department found by a level-order search, so
 * a department must be added before anything that names it as parent. Its online counter changes
 * but, unlike a department's, is not forwarded further up.
 */
package com.fenvifen.avconsdk.data.bean;

import java.util.ArrayList;
import java.util.List;

//organization
public class AvcOrgGrpItem extends AvcOrgItem {
    public AvcOrgGrpItem(String orgid, String mName){
        // Uses the org id as the item id as well, with an empty parent id.
        this(orgid, "", orgid, mName);
    }

    public AvcOrgGrpItem(String orgid, String pid, String mId, String mName){
        // The base constructor calls setOrgId(orgid) and then the overridden setId(mId), which
        // writes the org id again, so the org id ends up equal to mId.
        super(orgid, pid, mId, mName, OrgItemType.ORG_ITEM_GROUP);
    }

    @Override
    public void setId(String mID) {
        super.setOrgId(mID);
    }

    @Override
    public String getId() {
        return super.getOrgId();
    }

    @Override
    public OrgItemType getType() {
        return OrgItemType.ORG_ITEM_GROUP;
    }

    @Override
    public void online() {
        mOnline++;
    }

    @Override
    public void offline() {
        mOnline--;
        if (mOnline < 0){
            mOnline = 0;
        }
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void addChild(AvcOrgItem child){
        setType(OrgItemType.ORG_ITEM_GROUP);
        if ("0".equals(child.getPid()) || child.getPid() == null || getId().equals(child.getPid())) {
            // The parent link is set here because the base addChild does not set it.
            child.setParentItem(this);
            super.addChild(child);
        } else {
            // attach to the department named by the child's pid, if it exists
            AvcOrgItem pparent = findDepartItemLevelOrder(this, child.getPid());
            // If no department matches, the child is added nowhere and gets no parent.
            if (pparent != null) {
                child.setParentItem(pparent);
                pparent.addChild(child);
            }
        }
    }

    public void searchUser(List<AvcOrgItem> reltList, String key, boolean onlyOnline){
        ArrayList<AvcOrgItem> mQueue = new ArrayList<>();
        mQueue.add(this);

        AvcOrgItem node;
        // Queue-based level-order walk, so items nearer the root are checked and added to the
        // results first.
        while(mQueue.size() > 0){
            node = mQueue.remove(0);
            if (node.getType() == OrgItemType.ORG_ITEM_MEMBER){
                if (onlyOnline) {
                    // Matching is a case-sensitive substring test on id or name, so an empty key
                    // matches every member.
                    if (node.isOnline() && (node.getId().contains(key) || node.getName().contains(key))) {
                        reltList.add(node);
                    }
                }else{
                    if (node.getId().contains(key) || node.getName().contains(key)) {
                        reltList.add(node);
                    }
                }
            }
            List<AvcOrgItem> mChildList = node.getChildList();
            // Members have no child list, so their branch ends here.
            if (mChildList == null) {
                continue;
            }
            for (AvcOrgItem i : mChildList){
                mQueue.add(i);
            }
        };
    }

    public AvcOrgItem findUserItemLevelOrder(AvcOrgItem item, String id){
        if (item == null) {
            return null;
        }

        ArrayList<AvcOrgItem> mQueue = new ArrayList<>();
        mQueue.add(item);

        AvcOrgItem tmp = null;
        while(mQueue.size() > 0){
            tmp = mQueue.remove(0);
            // A null id never matches, so the whole subtree is walked and null is returned.
            if (tmp.getType() == OrgItemType.ORG_ITEM_MEMBER && id != null && id.equals(tmp.getId())){
                break;
            }
            List<AvcOrgItem> mChildList = tmp.getChildList();
            if (mChildList != null) {
                for (AvcOrgItem i : mChildList){
                    mQueue.add(i);
                }
            }
            // Cleared so that running out of items returns null; only the break keeps the found
            // item.
            tmp = null;
        };
        if (tmp != null){
            mQueue.clear();
        }
        return tmp;
    }

    public AvcOrgItem findDepartItemLevelOrder(AvcOrgItem item, String id){
        if (item == null) {
            return null;
        }

        ArrayList<AvcOrgItem> mQueue = new ArrayList<>();
        mQueue.add(item);

        AvcOrgItem tmp = null;
        while(mQueue.size() > 0){
            tmp = mQueue.remove(0);
            if (tmp.getType() == OrgItemType.ORG_ITEM_DEPART){
                // Relies on every item typed as a department being an AvcOrgDepartItem, and
                // matches on its department id.
                AvcOrgDepartItem depart = (AvcOrgDepartItem)tmp;
                if (id != null && id.equals(depart.getId())){
                    break;
                }
            }
            List<AvcOrgItem> mChildList = tmp.getChildList();
            if (mChildList != null) {
                for (AvcOrgItem i : mChildList){
                    mQueue.add(i);
                }
            }
            tmp = null;
        };
        if (tmp != null){
            mQueue.clear();
        }
        return tmp;
    }
}
