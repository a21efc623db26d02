/*
 * A contact-list group node that counts its online members and keeps its child list ordered with
 * online children first. Each online() or offline() call from a child moves the counter by one and
 * re-sorts the list. searchUser walks the whole subtree breadth first to collect matching members,
 * while the group itself always reports offline.
 */
package com.fenvifen.avconsdk.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FriendGroup extends AvcChatItem {

	/**
	 * Position index, read from JSON key "index".
	 */
	@SerializedName("index") private int mIndex;
	/**
	 * Changed by one per online or offline call and never recounted from the children.
	 */
	private int mOnlines;

	private int userlevel;
	private String nodeId;
	private String teamId;
	private String companyPhone;
	private String homePhone;
	private String mobile;
	private String voipCode;
	
	public FriendGroup(String pid, String id, String name) {
		super(pid, id, name, ChatItemType.CHAT_ITEM_GROUP);
	}
	
	public FriendGroup() {}
	
	public void setmIndex(int mIndex) {
		this.mIndex = mIndex;
	}

	public int getmIndex() {
		return mIndex;
	}

	@Override
	public void online() {
		
		mOnlines++;
		sortList();
	}

	@Override
	public void offline() {
		
		mOnlines--;
		sortList();
	}

	@Override
	public boolean isOnline() {
		
		// A group is never online itself, so sortList keeps nested groups behind online members.
		return false;
	}
 
	public int getmOnlines() {
		return mOnlines;
	}

	public int getmAllContacts() {
		// Counts direct children only, nested groups included, not the members inside them.
		return mChildList == null ? 0 : mChildList.size();
	}

	public int getUserlevel() {
		return userlevel;
	}

	public void setUserlevel(int userlevel) {
		this.userlevel = userlevel;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getVoipCode() {
		return voipCode;
	}

	public void setVoipCode(String voipCode) {
		this.voipCode = voipCode;
	}
	
	/**
	 * Breadth first from this group: each node taken from the front of the queue is tested, then
	 * its children are appended. Only member nodes match, by substring of id or name, and with
	 * onlyOnline set offline members are skipped. An empty key matches every member. Results are
	 * appended to reltList without clearing it.
	 */
	public void searchUser(List<AvcChatItem> reltList, String key, boolean onlyOnline) {

		ArrayList<AvcChatItem> mQueue = new ArrayList<>();
		mQueue.add(this);
		while (mQueue.size() > 0) {
			AvcChatItem node = mQueue.remove(0);
			if (node.getmType() == ChatItemType.CHAT_ITEM_MEMBER) {
				if (onlyOnline) {
					if (node.isOnline() && (node.getmID().contains(key) || node.getmName().contains(key))) {
						reltList.add(node);
					}
				} else {
					if (node.getmID().contains(key) || node.getmName().contains(key)) {
						reltList.add(node);
					}
				}
			}
			ArrayList<AvcChatItem> mChildList = node.getmChildList();
			if (mChildList != null) {
				for (AvcChatItem i : mChildList) {
					mQueue.add(i);
				}
			}
		}
	}

	/**
	 * Single pass: when an offline child is found at i, the next online child after it is moved to
	 * i and the offline ones shift right. If no online child remains, the pass stops. Example:
	 * offline A, online B, offline C, online D becomes B, D, A, C, keeping the online children in
	 * their relative order.
	 */
	public void sortList() {

		if (mChildList != null) {
			int size = mChildList.size();
			for (int i = 0; i < size; i ++) {
				AvcChatItem item = mChildList.get(i);
				if (!item.isOnline()) {//the item is not online
					boolean exchange = false;
					for (int j = i + 1; j < size; j++) {//get the next online item
						AvcChatItem temp = mChildList.get(j);
						if (temp.isOnline()) {
							exchange = true;
							mChildList.remove(j);
							mChildList.add(i, temp);
							break;
						}
					}
					if (!exchange)
						break;
				}
			}
		}
	}
}
