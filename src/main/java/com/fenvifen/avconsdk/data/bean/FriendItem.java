/*
 * A contact member whose online and meeting flags are tracked here, with online changes passed up
 * to the parent group, and whose profile fields can be read from a tagged userinfo string.
 * online() and offline() notify the parent only when the flag actually flips and a parent exists,
 * so the parent's counter sees one call per change. Going offline with a parent also clears the
 * meeting flag. The title, rank, phone, mobile and fax getters parse their tag from userInfo on
 * first request and cache the result in the matching field.
 */
package com.fenvifen.avconsdk.data.bean;

import com.google.gson.annotations.SerializedName;

public class FriendItem extends AvcChatItem {
	
	private String mDepartName;
	/**
	 * Node id, read from JSON key "nodeid".
	 */
	@SerializedName("nodeid") private String mNodeID;
	private boolean mIsOnline;
	private int mMeeting;
	/**
	 * Raw profile text holding tagged values, e.g. "<Title>Lead</Title>"; read from JSON key
	 * "userinfo".
	 */
	@SerializedName("userinfo")private String userInfo;
	private String titleContent;
	private String rankContent;
	private String companyPhoneContent;
	private String homePhoneContent;
	private String mobileContent;
	private String faxnumContent;
	private String voipcode;
	
	public FriendItem() {}
	
	/**
	 * The phone and mobile setters ignore null or "", so passing "" leaves those fields null and
	 * lets their getters fall back to userInfo.
	 */
	public FriendItem(String pid, String id, String name, String nodeid, String departName, String companyPhone, String homePhone, String mobile, String voipcode) {
		super(pid, id, name, ChatItemType.CHAT_ITEM_MEMBER);
		setmNodeID(nodeid);	
		setmDepartName(departName);
		setCompanyPhoneContent(companyPhone);
		setHomePhoneContent(homePhone);
		setMobileContent(mobile);
		setVoipcode(voipcode);
	}	
	
	@Override
	public void online() {
		// The parent is notified only on an offline-to-online change, so repeated online() calls
		// count once; without a parent the flag is still set.
		if (!mIsOnline && mParentItem != null) {
			mIsOnline = true;
			mParentItem.online();
		}
		mIsOnline = true;
	}

	@Override
	public void offline() {
		// Mirrors online(): only a real drop with a parent notifies it and clears the meeting
		// flag. With no parent the flag drops but the meeting state stays as it was.
		if (mIsOnline && mParentItem != null) {
			mIsOnline = false;
			mParentItem.offline();
			offMeeting();
		}
		mIsOnline = false;
	}

	@Override
	public boolean isOnline() {
		return mIsOnline;
	}
	
	@Override
	public void setStatus(String status) {
		
		super.setStatus(status);
		
		// Only the exact string "meeting" turns the meeting flag on, and any other value turns it
		// off; a null status makes equals throw NullPointerException.
		if (status.equals("meeting")) {
			onMeeting();
		} else {
			offMeeting();
		}
	}

	/**
	 * mMeeting ends at 1 whether or not a parent exists; offMeeting likewise always ends at 0.
	 */
	public void onMeeting() {
		if (mMeeting == 0 && mParentItem != null) {
			mMeeting = 1;
		}
		mMeeting = 1;
	}
	
	public void offMeeting() {
		if (mMeeting != 0 && mParentItem != null) {
			mMeeting = 0;
		}
		mMeeting = 0;
	}

	@Override
	public boolean isMeeting() {
		return mMeeting > 0;
	}
	
	public void setmNodeID(String mNodeID) {
		this.mNodeID = mNodeID;
	}

	public String getmNodeID() {
		return mNodeID;
	}

	public String getmDepartName() {
		return mDepartName;
	}

	public void setmDepartName(String mDepartName) {
		this.mDepartName = mDepartName;
	}

	public String getTitleContent() {
		// Parsed lazily once: the text between the first "<Title>" and the first "</Title>" is
		// cached, so "<Title>Lead</Title>" gives "Lead". A value set through setTitleContent takes
		// precedence. If the closing tag is missing, indexOf gives -1 and substring throws.
		if(userInfo!=null && titleContent == null && userInfo.contains("<Title>")){
			int startIndex6 = userInfo.indexOf("<Title>") + "<Title>".length();
			int endIndex6 = userInfo.indexOf("</Title>");
			titleContent = userInfo.substring(startIndex6, endIndex6);
		}
		return titleContent;
	}

	public void setTitleContent(String titleContent) {
		this.titleContent = titleContent;
	}

	public String getRankContent() {
		// Same lazy parse and caching as getTitleContent, using the Rank tags.
		if(userInfo!=null && rankContent == null && userInfo.contains("<Rank>")){
			int startIndex6 = userInfo.indexOf("<Rank>") + "<Rank>".length();
			int endIndex6 = userInfo.indexOf("</Rank>");
			rankContent = userInfo.substring(startIndex6, endIndex6);
		}
		return rankContent;
	}
	public void setRankContent(String rankContent) {
		this.rankContent = rankContent;
	}

	public String getCompanyPhoneContent() {
		if(userInfo!=null && companyPhoneContent == null && userInfo.contains("<CompanyPhone>")){
			int startIndex6 = userInfo.indexOf("<CompanyPhone>") + "<CompanyPhone>".length();
			int endIndex6 = userInfo.indexOf("</CompanyPhone>");
			companyPhoneContent = userInfo.substring(startIndex6, endIndex6);	
		}
		return companyPhoneContent;
	}

	public void setCompanyPhoneContent(String companyPhoneContent) {
		// Null or "" is ignored, keeping any earlier value or leaving the getter free to parse
		// userInfo.
		if (companyPhoneContent != null && !"".equals(companyPhoneContent)) {
			this.companyPhoneContent = companyPhoneContent;
		}
	}

	public String getHomePhoneContent() {
		if(userInfo!=null && homePhoneContent == null && userInfo.contains("<HomePhone>")){
			int startIndex6 = userInfo.indexOf("<HomePhone>") + "<HomePhone>".length();
			int endIndex6 = userInfo.indexOf("</HomePhone>");
			homePhoneContent = userInfo.substring(startIndex6, endIndex6);		
		}
		return homePhoneContent;	
	}

	public void setHomePhoneContent(String homePhoneContent) {
		if (homePhoneContent != null && !"".equals(homePhoneContent)) {
			this.homePhoneContent = homePhoneContent;
		}
	}

	public String getMobileContent() {
		if(userInfo!=null && mobileContent == null && userInfo.contains("<mobile>")){
			// 8 is the length of "<mobile>", so the start index lands just past the opening tag.
			int startIndex6 = userInfo.indexOf("<mobile>") + 8;
			int endIndex6 = userInfo.indexOf("</mobile>");			
			mobileContent = userInfo.substring(startIndex6, endIndex6);	
		}
		return mobileContent;
	}

	public void setMobileContent(String mobileContent) {
		if (mobileContent != null && !"".equals(mobileContent)) {
			this.mobileContent = mobileContent;
		}
	}

	public String getFaxnumContent() {
		if(userInfo!=null && faxnumContent == null && userInfo.contains("<faxnum>")){
			// 8 is likewise the length of "<faxnum>".
			int startIndex6 = userInfo.indexOf("<faxnum>") + 8;
			int endIndex6 = userInfo.indexOf("</faxnum>");	
			faxnumContent = userInfo.substring(startIndex6, endIndex6);		
		}
		return faxnumContent;
	}

	public void setFaxnumContent(String faxnumContent) {
		this.faxnumContent = faxnumContent;
	}

	public String getVoipcode() {
		return voipcode;
	}

	public void setVoipcode(String voipcode) {
		this.voipcode = voipcode;
	}
}
