/*
 * Holds one participant's row in a room tree: its member type, node id, NAT, local and server
 * addresses and ports, a meeting status and audio and video counts, on top of the item fields
 * passed to the superclass constructor. updateItem copies another member's values in and then
 * routes the status through online() or offline(), which hand the change up to the parent item.
 * Online state and meeting state come from different fields: isOnline tests the node id, while
 * isMeeting tests the status number. A member therefore needs both set before it counts as present
 * and in a meeting.
 */
package com.fenvifen.avconsdk.data.bean;

import com.fenvifen.items.AvcMMSType;

public class AvcRoomMember extends AvcRoomItem {

	private String mMemberType;
	/**
	 * Neither constructor sets this, and updateItem does not copy it, so it stays null until
	 * setmNodeID is called; isOnline reads this field alone.
	 */
	private String mNodeID;
	private String mNatAddr;
	private String mLocalAddr;
	private String mSvrAddr;
	private String mSvrID;
	private int mLocalPort;
	private int mSvrPort;
	private int mStatus;
	private int mAudioCount;
	private int mVideoCount;

	/**
	 * Every string except the node id starts empty and every number starts at zero. isPresider on
	 * such a member therefore parses "" and falls back to type -1.
	 */
	public AvcRoomMember() {
		super("", "", "", "", RoomItemType.ROOM_ITEM_MEMBER);

		mMemberType = "";
		mNatAddr = "";
		mLocalAddr = "";
		mSvrAddr = "";
		mSvrID = "";
		mLocalPort = 0;
		mSvrPort = 0;
		mStatus = 0;
		mAudioCount = 0;
		mVideoCount = 0;
	}

	public AvcRoomMember(String memberID, String memberName, String memberType, String groupID, String natAddr,
                         String localAddr, String svrAddr, String svrID, int localPort, int svrPort, int status,
                         int audioCount, int videoCount) {

		// The group id is passed first, then an empty string, then the member id and name, and the
		// item is tagged ROOM_ITEM_MEMBER.
		super(groupID, "", memberID, memberName, RoomItemType.ROOM_ITEM_MEMBER);

		mMemberType = memberType;
		mNatAddr = natAddr;
		mLocalAddr = localAddr;
		mSvrAddr = svrAddr;
		mSvrID = svrID;
		mLocalPort = localPort;
		mSvrPort = svrPort;
		mStatus = status;
		mAudioCount = audioCount;
		mVideoCount = videoCount;
	}

	@Override
    public void updateItem(AvcRoomItem item) {
        // The cast throws ClassCastException if item is not an AvcRoomMember; the node id and the
        // fields kept by the superclass are not copied here.
        AvcRoomMember mItem = (AvcRoomMember) item;
        mMemberType = mItem.getmMemberType();
	    mNatAddr = mItem.getmNatAddr();
	    mLocalAddr = mItem.getmLocalAddr();
	    mSvrAddr = mItem.getmSvrAddr();
	    mSvrID = mItem.getmSvrID();
	    mLocalPort = mItem.getmLocalPort();
	    mSvrPort = mItem.getmSvrPort();
	    mAudioCount = mItem.getmAudioCount();
	    mVideoCount = mItem.getmVideoCount();
	    // The other member's status number is not copied. A positive status only calls online(),
	    // which leaves this member's mStatus unchanged, while zero or below calls offline(), which
	    // stores 0. Example: updating from a member with status 2 keeps a local status of 0 at 0.
	    if (mItem.getmStatus() > 0) {
			online();
	    } else {
			offline();
	    }
    }
	
	@Override
	public void online() {
		// Only forwards to the parent item; with no parent nothing changes.
		if (mParentItem != null)
			mParentItem.online();
	}
	
	@Override
	public void offline() {
		// The parent is told first, then the status drops to 0 so isMeeting turns false; the node
		// id is left alone, so isOnline does not change.
		if (mParentItem != null)
			mParentItem.offline();
		mStatus = 0;
	}

    @Override
    public boolean isOnline() {
        // A node id that is null, empty or only whitespace, such as "  ", counts as offline.
        return !(mNodeID == null || mNodeID.trim().isEmpty());
    }
	
	public boolean isMeeting() {
		return mStatus > 0 ? true : false;
	}

	public String getmMemberType() {
		return mMemberType;
	}
	
	/**
	 * The member type string is parsed as an int. A non-numeric value such as "" logs a stack
	 * trace and leaves type at -1, which still goes through the same conversion. Only the eight
	 * MMS_Member_type constants listed below give true; anything else gives false.
	 */
	public boolean isPresider() {
		boolean bool = false;
		int type = -1;
        try {
            type = Integer.valueOf(mMemberType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
		switch (AvcMMSType.MMS_Member_type.convert(type)) {
		case MMT_OWNER:
		case MMT_PRESIDER:
		case MMT_PRESIDERINVITEE:
		case MMT_PRESIDERTEMP:
		case MMT_MP:
		case MMT_ENCODECLIENT:
		case MMT_3GGW:
		case MMT_CONSOLE:
			bool = true;
			break;
		default:
			bool = false;
			break;
		}
		return bool;
	}

	public String getmNodeID() {
		return mNodeID;
	}

	public String getmNatAddr() {
		return mNatAddr;
	}

	public String getmLocalAddr() {
		return mLocalAddr;
	}

	public String getmSvrAddr() {
		return mSvrAddr;
	}

	public String getmSvrID() {
		return mSvrID;
	}

	public int getmLocalPort() {
		return mLocalPort;
	}

	public int getmSvrPort() {
		return mSvrPort;
	}

	public int getmStatus() {
		return mStatus;
	}

	public int getmAudioCount() {
		return mAudioCount;
	}

	public int getmVideoCount() {
		return mVideoCount;
	}
	
	public void setmMemberType(String mMemberType) {
		this.mMemberType = mMemberType;
	}

	public void setmNodeID(String nodeid) {
		this.mNodeID = nodeid;
	}

	public void setmNatAddr(String mNatAddr) {
		this.mNatAddr = mNatAddr;
	}

	public void setmLocalAddr(String mLocalAddr) {
		this.mLocalAddr = mLocalAddr;
	}

	public void setmSvrAddr(String mSvrAddr) {
		this.mSvrAddr = mSvrAddr;
	}

	public void setmSvrID(String mSvrID) {
		this.mSvrID = mSvrID;
	}

	public void setmLocalPort(int mLocalPort) {
		this.mLocalPort = mLocalPort;
	}

	public void setmSvrPort(int mSvrPort) {
		this.mSvrPort = mSvrPort;
	}
	
	/**
	 * A status of zero or below also runs offline(), which notifies the parent and stores 0, so -1
	 * ends up stored as 0. Positive values are stored without notifying the parent.
	 */
	public void setmStatus(int status) {
		mStatus = status;
		if (mStatus <=0) {
			offline();
		}
	}

	public void setmAudioCount(int mAudioCount) {
		this.mAudioCount = mAudioCount;
	}

	public void setmVideoCount(int mVideoCount) {
		this.mVideoCount = mVideoCount;
	}
	
	@Override
	public String toString() {
		return "AvcRoomMember [mMemberType=" + mMemberType + ", mNodeID="
				+ mNodeID + ", mNatAddr=" + mNatAddr + ", mLocalAddr="
				+ mLocalAddr + ", mSvrAddr=" + mSvrAddr + ", mSvrID=" + mSvrID
				+ ", mLocalPort=" + mLocalPort + ", mSvrPort=" + mSvrPort
				+ ", mStatus=" + mStatus + ", mAudioCount=" + mAudioCount
				+ ", mVideoCount=" + mVideoCount + "]";
	}
}
