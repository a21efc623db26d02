/*
 * Holds the list of root organizations and fills their trees in order: orgs first, then
 * departments, then users, each routed to the roots with the same org id. It also maps presence
 * updates onto member items and offers lookup and search across all roots. The list is wrapped by
 * Collections.synchronizedList, so single calls on it are synchronized.
 */
package com.fenvifen.avconsdk.data.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AvcOrgGrpUserHelper {
    private List<AvcOrgItem> mGrpUserList;

    public AvcOrgGrpUserHelper(){
        mGrpUserList = Collections.synchronizedList(new ArrayList<AvcOrgItem>());
    }

    public List<AvcOrgItem> getmGrpUserList() {
        return mGrpUserList;
    }

    public void clear() {
        mGrpUserList.clear();
    }

    public void addOrgGrp(AvcOrgGrpItem agrp) {
        if (agrp == null) {
            return;
        }

        if (mGrpUserList.isEmpty()) {
            mGrpUserList.add(agrp);
        }else {
            boolean added = false;
            for (AvcOrgItem item : mGrpUserList) {
                // An org whose parent id equals a root's id nests under that root, and under every
                // root sharing that id. Otherwise it becomes a new root.
                if (agrp.getPid().equals(item.getId())) {
                    item.addChild(agrp);
                    added = true;
                }
            }
            if (!added) {
                mGrpUserList.add(agrp);
            }
        }
    }

    // adds only the orgs whose org id is not in the list yet
    public void addAllOrgGrp(List<AvcOrgGrpItem> orgs) {
        for (AvcOrgGrpItem neworg : orgs) {
            boolean isExists = false;
            // Only root entries are compared, so an org already nested under another root is not
            // detected here.
            for (AvcOrgItem oldroot : mGrpUserList) {
                if (TextUtils.equals(oldroot.getOrgId(), neworg.getOrgId())) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                addOrgGrp(neworg);
            }
        }
    }

    public void addOrgDepart(AvcOrgDepartItem depart){
        for (AvcOrgItem item : mGrpUserList){
            // The department goes to each root with the same org id, and that root's addChild then
            // places it by parent id.
            if (item.getOrgId().equals(depart.getOrgId())){
                item.addChild(depart);
            }
        }
    }

    public void addOrgUser(AvcOrgUserItem auser) {
        for (AvcOrgItem item : mGrpUserList) {
            // Users are routed the same way as departments, so their parent departments should
            // already be present.
            if (item.getOrgId().equals(auser.getOrgId())) {
                item.addChild(auser);
            }
        }
    }

    ///  hermit 隐身， offline 离线，  online 在线，meeting  会议中
    public void updateStatus(String uid, String status, String nodeid){
        AvcOrgItem memberItem = null;
        for (AvcOrgItem item : mGrpUserList){
            // Stops at the first root that contains a member with this uid.
            memberItem = ((AvcOrgGrpItem)item).findUserItemLevelOrder(item, uid);
            if (memberItem != null) {
                break;
            }
        }
        if (memberItem != null){
            ((AvcOrgUserItem)memberItem).setNodeID(nodeid);
            // "hermit" and "offline" both mark the member offline. "meeting" marks it online and
            // in a meeting. Any other value, including "online", clears the meeting state before
            // marking it online.
            if (status.equals("hermit") || status.equals("offline")){
                memberItem.offline();
            } else if (status.equals("meeting")) {
                memberItem.online();
                ((AvcOrgUserItem)memberItem).onMeeting();
            } else {
                ((AvcOrgUserItem)memberItem).offMeeting();
                memberItem.online();
            }
        }
    }

    public AvcOrgItem findItem(String id) {
        AvcOrgItem item = null;
        for (AvcOrgItem i : mGrpUserList) {
            // Roots match by id; below a root only departments are searched, so a member id finds
            // nothing.
            if (TextUtils.equals(i.getId(), id)) {
                item = i;
                break;
            } else {
                AvcOrgItem ritem = ((AvcOrgGrpItem) i).findDepartItemLevelOrder(i, id);
                if (ritem != null) {
                    item = ritem;
                    break;
                }
            }
        }
        return item;
    }

    public void searchUser(List<AvcOrgItem> reltList, String key, boolean onlyOnline){
        for (AvcOrgItem i : mGrpUserList){
            ((AvcOrgGrpItem)i).searchUser(reltList, key, onlyOnline);
        }
    }

    public void removeItem(AvcOrgItem item) {
        // Removes only a root entry, matched by equals, which AvcOrgItem does not override, so by
        // identity. An item nested inside a root stays where it is.
        mGrpUserList.remove(item);
    }
}
