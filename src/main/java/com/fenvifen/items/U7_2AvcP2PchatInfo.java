package com.fenvifen.items;

import org.zalrefen.view.ZScreenLayout;

/**
 * Holder for the peer of a P2P call. No method checks or converts what it stores, so null IDs,
 * names and layouts are kept exactly as given.
 */
public class U7_2AvcP2PchatInfo {
	/** 对方的usid*/
	String	mUserId;
	/** 对方的昵称 */
	String	mUserName;
	/** 对方侧的用户的id */
	String	mNodeID;
	/** 对方侧的用户是手机还是PC, true:PC false:手机 */
	boolean	mPhoneOrPC;
	/** 呼叫ID */
	int		mCallID;
	/** 呼叫的属性 */
	int		mUserData;
	/** 自己的手机是否进房 true：进房 false：置空 */
	boolean	mIsenterRoom;
	
	/** 是否需要显示邀请第三方按钮  true：需要 false：不需要  */
	boolean mthridInvited = false;
	/** 用户是否允许开启音频**/
	boolean mAudio;
	/** 用户是否允许开启视频**/
	boolean mVideo;
	/** P2P会议间P2P画面**/
	private ZScreenLayout mScreens;
	/** P2P会议间 userid**/
	private String mTeamdID;
	/** 绑定p2p画面所在的视图层级 **/
	private int screenIndex;
	/** 窗口宽度w，高度h**/
	private int mWindWidth,mWindHeight; 
	/**
	 * Starts non-null, so getUserData never returns null unless setUserData is passed null.
	 */
	private String userData = "";
	
	/**
	 * Leaves every field at its default until the setters are called.
	 */
	public U7_2AvcP2PchatInfo(){
	}
	
	/**
	 * Fields not passed here keep their defaults: mthridInvited false, mScreens and mTeamdID null,
	 * screenIndex and window size 0, userData empty. Each value goes through its setter, so a
	 * subclass overriding a setter runs that override during construction.
	 */
	public U7_2AvcP2PchatInfo(String mUserId,String mUserName,String mNodeID,boolean mPhoneOrPC,
			boolean mAudio, boolean mVideo,int mCallID,int mUserData,boolean mIsenterRoom) {
		super();
		this.setmUserId(mUserId);
		this.setmUserName(mUserName);
		this.setmNodeID(mNodeID);
		this.setmPhoneOrPC(mPhoneOrPC);
		this.setmAudio(mAudio);
		this.setmVideo(mVideo);
		this.setmCallID(mCallID);
		this.setmUserData(mUserData);
		this.setmIsenterRoom(mIsenterRoom);
	}



	/**
	 * @return the mUserId
	 */
	public String getmUserId() {
		return mUserId;
	}
	/**
	 * @param mUserId the mUserId to set
	 */
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	/**
	 * @return the mUserName
	 */
	public String getmUserName() {
		return mUserName;
	}
	/**
	 * @param mUserName the mUserName to set
	 */
	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	
	/**
	 * @return the mNodeID
	 */
	public String getmNodeID() {
		return mNodeID;
	}

	/**
	 * @param mNodeID the mNodeID to set
	 */
	public void setmNodeID(String mNodeID) {
		this.mNodeID = mNodeID;
	}
	/**
	 * @return the mPhoneOrPC
	 */
	public boolean ismPhoneOrPC() {
		return mPhoneOrPC;
	}
	/**
	 * @param mPhoneOrPC the mPhoneOrPC to set
	 */
	public void setmPhoneOrPC(boolean mPhoneOrPC) {
		this.mPhoneOrPC = mPhoneOrPC;
	}
	/**
	 * @return the mCallID
	 */
	public int getmCallID() {
		return mCallID;
	}
	/**
	 * @param mCallID the mCallID to set
	 */
	public void setmCallID(int mCallID) {
		this.mCallID = mCallID;
	}
	/**
	 * @return the mUserData
	 */
	public int getmUserData() {
		return mUserData;
	}
	/**
	 * @param mUserData the mUserData to set
	 */
	public void setmUserData(int mUserData) {
		this.mUserData = mUserData;
	}
	/**
	 * @return the mIsenterRoom
	 */
	public boolean ismIsenterRoom() {
		return mIsenterRoom;
	}
	/**
	 * @param mIsenterRoom the mIsenterRoom to set
	 */
	public void setmIsenterRoom(boolean mIsenterRoom) {
		this.mIsenterRoom = mIsenterRoom;
	}
	/**
	 * @return the mthridInvited
	 */
	public boolean isMthridInvited() {
		return mthridInvited;
	}
	/**
	 * @param mthridInvited the mthridInvited to set
	 */
	public void setMthridInvited(boolean mthridInvited) {
		this.mthridInvited = mthridInvited;
	}
	/**
	 * @return the mAudio
	 */
	public boolean ismAudio() {
		return mAudio;
	}
	/**
	 * @param mAudio the mAudio to set
	 */
	public void setmAudio(boolean mAudio) {
		this.mAudio = mAudio;
	}
	/**
	 * @return the mVideo
	 */
	public boolean ismVideo() {
		return mVideo;
	}
	/**
	 * @param mVideo the mVideo to set
	 */
	public void setmVideo(boolean mVideo) {
		this.mVideo = mVideo;
	}
	/**
	 * @return the mScreens
	 */
	public ZScreenLayout getmScreens() {
		return mScreens;
	}

	/**
	 * @param mScreens the mScreens to set
	 */
	public void setmScreens(ZScreenLayout mScreens) {
		this.mScreens = mScreens;
	}

	/**
	 * @return the screenIndex
	 */
	public int getScreenIndex() {
		return screenIndex;
	}

	/**
	 * @param screenIndex the screenIndex to set
	 */
	public void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
	}
	/**
	 * @return the mWindWidth
	 */
	public int getmWindWidth() {
		return mWindWidth;
	}

	/**
	 * @param mWindWidth the mWindWidth to set
	 */
	public void setmWindWidth(int mWindWidth) {
		this.mWindWidth = mWindWidth;
	}

	/**
	 * @return the mWindHeight
	 */
	public int getmWindHeight() {
		return mWindHeight;
	}

	/**
	 * @param mWindHeight the mWindHeight to set
	 */
	public void setmWindHeight(int mWindHeight) {
		this.mWindHeight = mWindHeight;
	}

	/**
	 * Same field as getmUserId/setmUserId, so either pair reads and writes mUserId.
	 */
	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public String getTeamdID() {
		return mTeamdID;
	}

	public void setTeamdID(String teamdID) {
		this.mTeamdID = teamdID;
	}

	/**
	 * Reads the String userData field, which is separate from the int mUserData behind
	 * getmUserData; the full constructor fills only the int one.
	 */
	public String getUserData() {
		return userData;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}
}
