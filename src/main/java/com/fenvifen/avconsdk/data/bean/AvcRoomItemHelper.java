/*
 * Keeps a forest of room items (groups, members and cameras) as a root list whose nodes hold child
 * lists, plus a map of card items keyed by MID. An insert looks for its parent by matching the
 * item's PID against node GIDs breadth-first across the roots. When no parent is found the item
 * becomes a root, and later inserts re-attach roots whose PID names the new parent's GID. Queries
 * walk the same forest breadth-first, using an ArrayList as a queue, and collectors do not descend
 * below a node they accept. Camera inserts and removals also adjust the total and online counts on
 * each ancestor through parent links.
 */
package com.fenvifen.avconsdk.data.bean;

import android.text.TextUtils;

import com.fenvifen.avconsdk.util.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 分组/会议成员代理类
 */
public class AvcRoomItemHelper {

    /**
     * Top-level nodes of the tree; every search starts here, one root at a time, and each root's
     * queue is drained before the next root is taken.
     */
    private List<AvcRoomItem> mListRoot;
    /**
     * Card items keyed by MID; addRoomCardItem creates an entry on the first call for an MID and
     * adds slots to that entry on later calls.
     */
    private Map<String, AvcRoomCardItem> mCardMap;
    private List<AvcRoomItem> mListCamera;

    public AvcRoomItemHelper() {
        // Both containers are wrapped as synchronized, so single calls on them are locked, with a
        // small initial capacity of 2.
        mListRoot = Collections.synchronizedList(new ArrayList<AvcRoomItem>(2));
        mCardMap = Collections.synchronizedMap(new HashMap<String, AvcRoomCardItem>(2));
    }

    /**
     * Empties the containers but leaves the removed nodes' own child lists and parent links as
     * they are.
     */
    public void clear() {
        if (null != mCardMap)
            mCardMap.clear();
        if (null != mListRoot)
            mListRoot.clear();
        if (null != mListCamera)
            mListCamera.clear();
    }

    /**
     * 获取根节点列表
     *
     * @return 根节点列表
     */
    public List<AvcRoomItem> getRootList() {
        // Returns the live list, not a copy, so a caller that edits it changes the tree this
        // helper searches.
        return mListRoot;
    }

    /**
     * 获取所有会议成员项
     *
     * @return 会议成员集合(按MID去重)
     */
    public List<AvcRoomMember> getAllRoomMembers() {
        // Member nodes are collected into a map keyed by MID, so a member that appears under two
        // groups is returned once.
        ArrayList<AvcRoomMember> roomItemList = new ArrayList<>();
        Map<String, AvcRoomMember> roomMemberMap = new HashMap<>();
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>(4);

        for (AvcRoomItem rootItem : mListRoot) {
            mQueue.add(rootItem);

            while (mQueue.size() > 0) {
                // remove(0) takes the oldest entry, which makes the walk breadth-first within each
                // root.
                AvcRoomItem node = mQueue.remove(0);

                if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER) {
                    if (roomMemberMap.containsKey(node.getmMID())) {
                        MLog.d(getClass().getSimpleName(), "getAllRoomMembers: has contains a item=" + node.getmMID());
                        continue;
                    }

                    roomMemberMap.put(node.getmMID(), (AvcRoomMember) node);
                    // A member node is not expanded, so anything below a member is never visited.
                    continue;
                }

                ArrayList<AvcRoomItem> mChildList = node.getChildList();
                if (null != mChildList)
                    mQueue.addAll(mChildList);
            }
        }

        // The order follows HashMap value iteration, so it is not the tree order.
        roomItemList.addAll(roomMemberMap.values());
        return roomItemList;
    }

    /**
     * 获取所有监控摄像项
     *
     * @param list 存放结果的集合
     */
    public void getAllMonCameras(List<AvcRoomItem> list) {
        // Appends to the caller's list without clearing it; camera nodes are added and their
        // children are not searched.
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>(4);

        for (AvcRoomItem rootItem : mListRoot) {
            mQueue.add(rootItem);

            while (mQueue.size() > 0) {
                AvcRoomItem node = mQueue.remove(0);

                if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_CAMERA) {
                    list.add(node);
                    continue;
                }

                ArrayList<AvcRoomItem> mChildList = node.getChildList();
                if (null != mChildList) {
                    for (AvcRoomItem i : mChildList) {
                        mQueue.add(i);
                    }
                }
            }
        }
    }

    /**
     * Adds the MID of each online member except the one whose MID equals myID; a matching member's
     * subtree is skipped, while offline members and the myID member are expanded like groups.
     */
    public void getAllOnlineMembersID(List<String> list, String myID) {
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();

        for (AvcRoomItem rootItem : mListRoot) {
            mQueue.add(rootItem);

            while (mQueue.size() > 0) {
                AvcRoomItem node = mQueue.remove(0);
                // Calls equals on the node's MID, so a member node must have a non-null MID.
                if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER
                        && node.isOnline() && !node.getmMID().equals(myID)) {
                    list.add(node.getmMID());
                    continue;
                }

                ArrayList<AvcRoomItem> mChildList = node.getChildList();
                if (null != mChildList) {
                    for (AvcRoomItem i : mChildList) {
                        mQueue.add(i);
                    }
                }
            }
        }
    }

    /**
     * Same walk as getAllOnlineMembersID, but it adds the nodes themselves instead of their MIDs.
     */
    public void getAllOnlineMembersItem(List<AvcRoomItem> list, String myID) {
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();

        for (AvcRoomItem rootItem : mListRoot) {
            mQueue.add(rootItem);

            while (mQueue.size() > 0) {
                AvcRoomItem node = mQueue.remove(0);
                if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER
                        && node.isOnline() && !node.getmMID().equals(myID)) {
                    list.add(node);
                    continue;
                }

                ArrayList<AvcRoomItem> mChildList = node.getChildList();
                if (null != mChildList) {
                    for (AvcRoomItem i : mChildList) {
                        mQueue.add(i);
                    }
                }
            }
        }
    }

    /**
     * Appends matches to the caller's list; the search rule depends on whether key is empty.
     */
    public void searchMemberItems(List<AvcRoomItem> list, String key) {
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();

        for (AvcRoomItem rootItem : mListRoot) {
            mQueue.add(rootItem);

            while (mQueue.size() > 0) {
                AvcRoomItem node = mQueue.remove(0);
                // With a non-empty key only member names are tested, and groups are always
                // expanded so members at any depth can match.
                if (!"".equals(key)) {
                    if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER) {
                        if (node.getmName().contains(key)) {
                            list.add(node);
                        }
                        continue;
                    }
                } else {
                    // With an empty key, contains("") is true for any name, so the first member or
                    // group met on each path is added and nothing beneath it is visited.
                    if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER
                            || node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_GROUP) {
                        if (node.getmName().contains(key)) {
                            list.add(node);
                        }
                        continue;
                    }
                }

                ArrayList<AvcRoomItem> mChildList = node.getChildList();
                if (null != mChildList) {
                    for (AvcRoomItem i : mChildList) {
                        mQueue.add(i);
                    }
                }
            }
        }
    }

    /**
     * 获取所有在线会议成员项
     *
     * @param list 存放结果的集合
     */
    public void getAllOnlineMembers(List<AvcRoomItem> list) {
        // Unlike getAllOnlineMembersID, no member is excluded, so the local member is included
        // when it is online.
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();

        for (AvcRoomItem rootItem : mListRoot) {
            mQueue.add(rootItem);

            while (mQueue.size() > 0) {
                AvcRoomItem node = mQueue.remove(0);

                if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER
                        && node.isOnline()) {
                    list.add(node);
                    continue;
                }

                ArrayList<AvcRoomItem> mChildList = node.getChildList();
                if (null != mChildList) {
                    for (AvcRoomItem i : mChildList) {
                        mQueue.add(i);
                    }
                }
            }
        }
    }

    /**
     * 增加会议成员项到根节点列表
     *
     * @param item 会议成员项
     */
    public void addRoomItem2RootList(AvcRoomItem item) {
        // A root replaces an existing root that has the same MID; roots with an empty MID are
        // never treated as the same item.
        AvcRoomItem oldItem = null;
        for (AvcRoomItem rootItem : mListRoot) {
            if (!TextUtils.isEmpty(rootItem.getmMID()) && rootItem.getmMID().equals(item.getmMID())) {
                oldItem = rootItem;
                break;
            }
        }

        if (oldItem != null) {
            mListRoot.remove(oldItem);
            // The old root is dropped and its children are not moved over; the new item goes to
            // the front of the list.
            mListRoot.add(0, item);
        } else {
            // Otherwise, every root whose MID equals the new item's PID is moved under the new
            // item before the item is inserted first.
            for (int i = 0; i < mListRoot.size(); i++) {
                AvcRoomItem rootItem = mListRoot.get(i);
                if (!TextUtils.isEmpty(rootItem.getmMID()) && rootItem.getmMID().equals(item.getmPID())) {
                    item.addChildItem(rootItem);
                    mListRoot.remove(i);
                    // Steps back after removal so the shifted element is not skipped. For example,
                    // with roots [A, B, C] and B matching, B is removed, i goes from 1 back to 0,
                    // then up to 1, where C now sits.
                    i--;
                }
            }
            mListRoot.add(0, item);
        }
    }

    /**
     * 增加会议成员项到树形层次
     *
     * @param item 会议成员项
     */
    public void addRoomItem(AvcRoomItem item) {
        // The parent is the first node, searching root by root, whose GID equals the item's PID.
        AvcRoomItem pItem = null;

        for (AvcRoomItem rootItem : mListRoot) {
            pItem = findItemLevelOrder(rootItem, item.getmPID());
            if (pItem != null)
                break;
        }

        if (pItem != null) {
            addRoomItem(pItem, item);
        } else {
            // 未找到父节点，加入根节点列表
            addRoomItem2RootList(item);
        }
    }

    /**
     * 增加监控项到树形层次
     *
     * @param item 监控项
     */
    public void addRoomMonItem(AvcRoomItem item) {
        // Same parent lookup as addRoomItem, but the item is attached through addChildMonItem.
        AvcRoomItem pItem = null;

        for (AvcRoomItem rootItem : mListRoot) {
            pItem = findItemLevelOrder(rootItem, item.getmPID());
            if (pItem != null)
                break;
        }

        if (pItem != null) {
            addRoomMonItem(pItem, item);
        } else {
            // 未找到父节点，加入根节点列表
            addRoomItem2RootList(item);
        }
    }

    /**
     * 删除会议成员项
     *
     * @param item 会议成员项
     */
    public void removeRoomItem(AvcRoomItem item) {
        // Looks for the parent with the same PID-to-GID rule that was used on insert.
        AvcRoomItem pItem = null;

        for (AvcRoomItem rootItem : mListRoot) {
            pItem = findItemLevelOrder(rootItem, item.getmPID());
            if (pItem != null)
                break;
        }

        // If no node has a GID equal to the item's PID, nothing is removed. After removal the
        // parent and each ancestor lose the item from their totals, as addRoomCamItem added it,
        // and from their online counts when it is online.
        if (pItem != null) {
            pItem.removeChildItem(item);
            // 设置总设备数量
            while (pItem != null) {
                pItem.setmAllNum(pItem.getmAllNum() - 1);
                if (item.isOnline()) {
                    pItem.reduceOnlineNum();
                }
                pItem = pItem.getmParentItem();
            }
        }
    }

    // 删除小卡位信息
    public void removeRoomCardItem(AvcRoomCardItem cardItem) {
        // A null card or an MID not in the map leaves the map unchanged.
        if (null != cardItem) {
            String cardId = cardItem.getmMID();
            if (mCardMap.containsKey(cardId)) {
                mCardMap.remove(cardId);
            }
        }
    }

    /**
     * 增加会议成员项
     *
     * @param pItem 父节点
     * @param item  会议成员项
     * @return true 增加成功；false 增加失败
     */
    public boolean addRoomItem(AvcRoomItem pItem, AvcRoomItem item) {
        // bRet is overwritten by the result of addChildItem, so its initial value is never
        // returned.
        boolean bRet = true;

        // 判断是否有需要重新挂载到新树枝下的
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();
        // Two kinds of roots are collected. Roots whose PID equals the parent's GID become the
        // parent's children, and roots with the same GID as the new item are removed as
        // duplicates.
        for (AvcRoomItem roomItem : mListRoot) {
            if (roomItem.getmPID().equals(pItem.getmGID())) {
                pItem.addChildItem(roomItem);
                mQueue.add(roomItem);
            }
            // 去掉可能存在的重复项
            if (TextUtils.equals(roomItem.getmGID(), item.getmGID())) {
                mQueue.add(roomItem);
            }
        }
        // Removal waits until the loop ends, because removing from mListRoot while the for-each
        // runs would throw ConcurrentModificationException.
        mListRoot.removeAll(mQueue);

        // 将节点增加到树列表中
        bRet = pItem.addChildItem(item);
        if (bRet) {
            item.setmParentItem(pItem);
        }

        return bRet;
    }

    /**
     * 增加监控项
     *
     * @param pItem 父节点
     * @param item  监控项
     * @return true 增加成功；false 增加失败
     */
    public boolean addRoomMonItem(AvcRoomItem pItem, AvcRoomItem item) {
        // Mirrors addRoomItem(pItem, item) step for step; only the final attach call differs.
        boolean bRet = true;

        // 判断是否有需要重新挂载到新树枝下的
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();
        // Roots waiting for this parent are moved under it, and roots with the new item's GID are
        // dropped as duplicates.
        for (AvcRoomItem roomItem : mListRoot) {
            if (roomItem.getmPID().equals(pItem.getmGID())) {
                pItem.addChildItem(roomItem);
                mQueue.add(roomItem);
            }
            // 去掉可能存在的重复项
            if (TextUtils.equals(roomItem.getmGID(), item.getmGID())) {
                mQueue.add(roomItem);
            }
        }
        mListRoot.removeAll(mQueue);

        // 将节点增加到树列表中
        bRet = pItem.addChildMonItem(item);
        if (bRet) {
            item.setmParentItem(pItem);
        }

        return bRet;
    }


    /**
     * 增加小卡位信息
     *
     * @param item      大卡位对象member或camera
     * @param chID      频道id
     * @param index     位置
     * @param chType    频道类型
     * @param mcuAddr   媒体服务器地址
     * @param mcuID     媒体服务器id
     * @param mcuPort   媒体服务器监听端口
     * @param nodeId    节点id
     */
    public void addRoomCardItem(AvcRoomItem item, String chID, int index, int chType,
                                String mcuAddr, String mcuID, int mcuPort, String nodeId) {
        // On the first call for an MID, the passed item itself is cast and stored, so it must be
        // an AvcRoomCardItem or the cast throws ClassCastException.
        AvcRoomCardItem cardItem = null;

        if (mCardMap.containsKey(item.getmMID())) {
            cardItem = mCardMap.get(item.getmMID());
        }
        if (null != cardItem) {
            // An existing card for this MID gains another slot, so one card can hold several
            // channels.
            cardItem.addCartItem(item.getmName(), chID, index, chType,
                    mcuAddr, mcuID, mcuPort);
        } else {
            cardItem = (AvcRoomCardItem) item;
            cardItem.addCartItem(item.getmName(), chID, index, chType,
                    mcuAddr, mcuID, mcuPort);
            mCardMap.put(item.getmMID(), cardItem);
        }

        // An empty or null nodeId leaves the card's existing node id in place, whether the card is
        // new or existing.
        if (null != nodeId && !nodeId.isEmpty()) {
            cardItem.setNodeId(nodeId);
        }
    }

    /**
     * 添加摄像头到层级中,并设置组、所有设备数量
     *
     * @param item 节点数据(指数据实体，而非列表节点)
     */
    public void addRoomCamItem(AvcMonCameraItem item) {
        // With no roots there is nothing to attach to, and the counts stay unchanged.
        if (mListRoot.size() == 0)
            return;

        AvcRoomItem pItem = null;

        for (AvcRoomItem rootItem : mListRoot) {
            pItem = findItemLevelOrder(rootItem, item.getmPID());
            if (pItem != null)
                break;
        }
        // If no parent is found, pItem stays null, so the item is not placed anywhere and the
        // count loop below is skipped.
        if (null != pItem) {
            if (!addRoomItem(pItem, item))
                return;
        }

        // Walks from the parent up through getmParentItem until null, adding one to each
        // ancestor's total and one to its online count when status equals 1.
        while (pItem != null) {
            pItem.addAllNum();
            if (item.getStatus() == 1) {
                pItem.addOnlineNum();
            }
            pItem = pItem.getmParentItem();
        }
    }

    /**
     * 更新会议集合中成员项内容
     *
     * @param oldItem 会议集合中对象
     * @param newItem 最新参数对象
     */
    public void updateRoomMember(AvcRoomItem oldItem, AvcRoomItem newItem) {
        // Either side null makes this a no-op; otherwise the existing node is updated in place, so
        // its tree position is kept.
        if (oldItem == null || newItem == null)
            return;

        oldItem.updateItem(newItem);
    }

    /**
     * 根据Pid在成员集合中查找GID与之相同的节点
     *
     * @param pid Pid
     * @return 成员对象
     */
    public AvcRoomItem findRoomItemByPid(String pid) {
        AvcRoomItem item = null;

        // Returns the first node, root by root, whose GID equals pid, using the same breadth-first
        // lookup as the inserts.
        for (AvcRoomItem rootItem : mListRoot) {
            item = findItemLevelOrder(rootItem, pid);
            if (item != null)
                break;
        }
        return item;
    }

    /**
     * 根据MID在成员集合中查找成员项
     *
     * @param id MID
     * @return 成员节点
     */
    public AvcRoomItem findMemItemById(String id) {
        AvcRoomItem item = null;

        for (AvcRoomItem rootItem : mListRoot) {
            // Only member-type nodes are matched, by MID; groups and cameras with the same id are
            // passed over.
            item = findMemItemLevelOrder(rootItem, id);
            if (item != null)
                break;
        }

        return item;
    }

    /**
     * 根据ID在成员集合中查找在线成员项
     *
     * @param id MID
     * @return 成员节点
     */
    public AvcRoomItem findOnlineMemItemById(String id) {
        AvcRoomItem item = null;

        // findOnlineMemItemLevelOrder returns only online members, so any non-null result ends the
        // loop, and a miss in every root yields null.
        for (AvcRoomItem rootItem : mListRoot) {
            item = findOnlineMemItemLevelOrder(rootItem, id);
            if (item != null) {
                if (item.isOnline()) {
                    break;
                }
            }
        }

        return item;
    }

    /**
     * 根据ID在成员集合中查找监控摄像项
     *
     * @param id GID
     * @return 成员节点
     */
    public AvcRoomItem findCamItemById(String id) {
        AvcRoomItem item = null;

        for (AvcRoomItem rootItem : mListRoot) {
            // Matches camera nodes by GID, not MID.
            item = findCamItemLevelOrder(rootItem, id);
            if (item != null)
                break;
        }

        return item;
    }

    /**
     * 深度遍历查找(深度优先搜索)
     *
     * @param item 根节点
     * @param id   GID
     * @return 查找到的节点
     */
    public AvcRoomItem findItemDepthOrder(AvcRoomItem item, String id) {
        // Recursive and depth-first: the first child's whole subtree is searched before its
        // siblings. It uses GID equality like findItemLevelOrder.
        if (item == null)
            return null;

        if (item.getmGID().equals(id)) {
            return item;
        }

        ArrayList<AvcRoomItem> mChildList = item.getChildList();
        for (AvcRoomItem i : mChildList) {
            AvcRoomItem find = findItemDepthOrder(i, id);
            if (find != null) {
                return find;
            }
        }

        return null;
    }

    /**
     * 按层次遍历搜索(广度优先搜索)
     *
     * @param item 根节点
     * @param id   Item的ID
     * @return 查找到的节点
     */
    public AvcRoomItem findItemLevelOrder(AvcRoomItem item, String id) {
        if (item == null)
            return null;

        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();
        mQueue.add(item);
        while (mQueue.size() > 0) {
            AvcRoomItem node = mQueue.remove(0);
            // TextUtils.equals treats two nulls as equal, so a null id matches a node whose GID is
            // null.
            if (TextUtils.equals(node.getmGID(), id)) {
                // The queue is local, so clearing it before returning only drops the remaining
                // references.
                mQueue.clear();
                return node;
            }
            ArrayList<AvcRoomItem> mChildList = node.getChildList();
            if (mChildList != null) {
                for (AvcRoomItem i : mChildList) {
                    mQueue.add(i);
                }
            }
        }
        return null;
    }

    /**
     * 按层次遍历搜索(广度优先搜索)
     *
     * @param item 根节点
     * @param id   Item的ID
     * @return 查找到的节点
     */
    public AvcRoomItem findMemItemLevelOrder(AvcRoomItem item, String id) {
        if (item == null)
            return null;

        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();
        mQueue.add(item);
        while (mQueue.size() > 0) {
            AvcRoomItem node = mQueue.remove(0);
            // A member's subtree is still queued when it does not match, so members nested under
            // members can be found.
            if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER && node.getmMID().equals(id)) {
                mQueue.clear();
                return node;
            }
            ArrayList<AvcRoomItem> mChildList = node.getChildList();
            if (mChildList != null) {
                for (AvcRoomItem i : mChildList) {
                    mQueue.add(i);
                }
            }
        }
        return null;
    }

    /**
     * 按层次遍历搜索(广度优先搜索)
     *
     * @param item 根节点
     * @param id   Item的ID
     * @return 查找到的节点
     */
    public AvcRoomItem findOnlineMemItemLevelOrder(AvcRoomItem item, String id) {
        if (item == null)
            return null;

        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();
        mQueue.add(item);
        while (mQueue.size() > 0) {
            AvcRoomItem node = mQueue.remove(0);
            // A member with the right MID that is offline does not match, and the walk goes on
            // into its children.
            if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_MEMBER && node.getmMID().equals(id) &&
                    node.isOnline()) {
                mQueue.clear();
                return node;
            }
            ArrayList<AvcRoomItem> mChildList = node.getChildList();
            if (mChildList != null) {
                for (AvcRoomItem i : mChildList) {
                    mQueue.add(i);
                }
            }
        }
        return null;
    }

    /**
     * 按层次遍历搜索(广度优先搜索)
     *
     * @param item 根节点
     * @param id   GID
     * @return 查找到的节点
     */
    public AvcRoomItem findCamItemLevelOrder(AvcRoomItem item, String id) {
        if (item == null)
            return null;

        ArrayList<AvcRoomItem> mQueue = new ArrayList<>();
        mQueue.add(item);
        while (mQueue.size() > 0) {
            AvcRoomItem node = mQueue.remove(0);
            // Calls equals on the node's GID, so a camera node must have a non-null GID.
            if (node.getmType() == AvcRoomItem.RoomItemType.ROOM_ITEM_CAMERA && node.getmGID().equals(id)) {
                mQueue.clear();
                return node;
            }
            ArrayList<AvcRoomItem> mChildList = node.getChildList();
            if (mChildList != null) {
                for (AvcRoomItem i : mChildList) {
                    mQueue.add(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取所有小卡位
     *
     * @return 集合对象
     */
    public List<AvcRoomCardItem> getAllCardItem() {
        // Copies the map values into a new list, so a caller's changes to the list do not touch
        // the map.
        ArrayList<AvcRoomCardItem> cardList = new ArrayList<>();
        Set<Map.Entry<String, AvcRoomCardItem>> cardItemSet = mCardMap.entrySet();

        for (Map.Entry<String, AvcRoomCardItem> cardItem : cardItemSet) {
            Object value = cardItem.getValue();
            if (value != null && value instanceof AvcRoomCardItem) {
                cardList.add((AvcRoomCardItem) value);
            }
        }

        return cardList;
    }

    /**
     * 根据mid查找小卡位
     *
     * @param id MID
     * @return 小卡位
     */
    public AvcRoomItem findCardItem(String id) {
        // Returns null when the MID has no card.
        return !mCardMap.containsKey(id) ? null : mCardMap.get(id);
    }

    /**
     * 根据成员ID、卡槽索引查找卡位
     *
     * @param memberId  会议成员ID
     * @param cardIndex 卡槽索引
     * @return 卡位
     */
    public AvcRoomCardItem findCardByMemberId(String memberId, int cardIndex) {
        AvcRoomCardItem roomCardItem = null;
        Set<Map.Entry<String, AvcRoomCardItem>> cardSet = mCardMap.entrySet();
        for (Map.Entry<String, AvcRoomCardItem> card : cardSet) {
            AvcRoomCardItem cardItem = card.getValue();
            // Returns the first card found with this member id and slot index; the HashMap gives
            // no fixed order, so with several matches the one returned is not fixed.
            if (null != cardItem && TextUtils.equals(cardItem.getmMemID(), memberId)) {
                if (cardItem.getmCardIndex() == cardIndex) {
                    roomCardItem = cardItem;
                    break;
                }
            }
        }

        return roomCardItem;
    }

    /**
     * 根据Chid查找卡位(小卡位属性中存储所包含的全部CHID)
     *
     * @param chid CHID
     * @return 小卡位
     */
    public AvcRoomCardItem findCardByChid(String chid) {
        AvcRoomCardItem cardItem = null;

        Iterator<Map.Entry<String, AvcRoomCardItem>> iter = mCardMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, AvcRoomCardItem> entry = iter.next();
            AvcRoomCardItem item = entry.getValue();

            // The break leaves only the channel loop, so the scan of the map continues, and a
            // later card holding the same channel replaces the earlier match.
            for (AvcCardInfo.CardInfo info : item.getCardItem()) {
                if (info.getChannelID().equals(chid)) {
                    cardItem = item;
                    break;
                }
            }
        }

        return cardItem;
    }

    /**
     * 查找某个成员下级所有卡位
     *
     * @param pid 父成员id
     * @return 卡位数集合
     */
    public List<AvcRoomCardItem> findCardList(String pid) {
        ArrayList<AvcRoomCardItem> list = new ArrayList<>();

        Iterator<AvcRoomCardItem> iterator = mCardMap.values().iterator();
        while (iterator.hasNext()) {
            AvcRoomItem item = iterator.next();
            // A null pid yields an empty list, because no card is compared against it.
            if (null != pid && pid.equals(((AvcRoomCardItem) item).getmMemID())) {
                list.add((AvcRoomCardItem) item);
            }
        }

        return list;
    }

    /**
     * 从树类型的List中按MID查找结点(可以从级联树、在线列表中查找)
     *
     * @param list 树根节点列表
     * @param id   MID
     * @return 查找到的节点
     */
    public AvcRoomItem findItemFromListById(List<AvcRoomItem> list, String id) {
        if (list == null)
            return null;

        // Copies the given roots into a new list, so removing from the queue does not change the
        // caller's list.
        ArrayList<AvcRoomItem> mQueue = new ArrayList<>(list);

        while (mQueue.size() > 0) {
            AvcRoomItem item = mQueue.remove(0);
            // Matches any node type by MID, and calls equals on it, so each node visited needs a
            // non-null MID.
            if (item.getmMID().equals(id)) {
                mQueue.clear();
                return item;
            }

            ArrayList<AvcRoomItem> mChildList = item.getChildList();
            if (mChildList != null) {
                for (AvcRoomItem i : mChildList) {
                    mQueue.add(i);
                }
            }
        }
        return null;
    }
}
