/*
 * Holds the current user's login and session state: credentials, organisation, department and
 * device ids, connection state, mode and member type, plus contact details read from an XML string
 * the server supplies. Numeric user status, device status and login mode are turned into display
 * text by indexing string arrays in the app resources, so those setters need the Context set first
 * and an index inside the array. The contact getters parse lazily from userInfo after setUserInfo
 * and cache what they find. reset() puts the object back to its constructed defaults and clears
 * ids, credentials and cached contact data.
 */
package com.fenvifen.avconsdk;

import android.content.Context;

import com.fenvifen.items.AvcMMSType;

/**
 * 
 * 用于保存登录信息和状态信息 
 */
public class AvcMyself {
	
	/**
	 * Application context, so the resource lookups in the status and login-mode setters work for
	 * the object's whole life without holding an Activity.
	 */
	private Context mContext;
	 
	private String mUserId;
	private String mUserName;
	private String mPassword;
	private String mDomain;
	private String mOrgId;
	private String mDepartId;
	private String mDevId;
	private String mDevName;
	/**
	 * Display text for mUsrStatus, refreshed only by setUserStatus.
	 */
	private String mStrUsrStatus; //用户状态
	/**
	 * Display text for mDevStatus; it stays null until setDevStatus or reset runs, because the
	 * constructor never sets the device status.
	 */
	private String mStrDevStatus; //设备状态
	private boolean mIsEnterRoom;

	/**
	 * Values for mNetConnection.
	 */
	public final static int NET_UNCONNECTED = 0;
	public final static int NET_CONNECTING = 1;
	public final static int NET_CONNECTED = 2;
	
	private int mNetConnection;
	private int mUsrStatus;
	private int mDevStatus;
	private int mMyMode;
	
	/**
	 * Values for mMyMode.
	 */
	public final static int MODE_JUST_CONN = 0;		//直接连接到服务器
	public final static int MODE_DO_LOGIN = 1;		//登录操作
	public final static int MODE_DO_SVRLIST = 2;	//获取服务器列表
	
	/**
	 * These codes also index the status string arrays, so they must stay 0 to 4 in this order to
	 * pick the matching label.
	 */
	public final static int STATUS_OFFLINE = 0;		//离线
	public final static int STATUS_INVISIBLE = 1;	//隐身
	public final static int STATUS_AWAY = 2;		//离开
	public final static int STATUS_BUSY = 3;		//忙碌
	public final static int STATUS_ONLINE = 4;		//在线
	
	private boolean mGetOrgList;
	private boolean mGetPlanGroupList;
	private boolean mGetMonList;
	private boolean mHasMonPow;
	/**
	 * Raw member-type code from AvcMMSType.MMS_Member_type; isPresider converts it back to the
	 * enum.
	 */
	private int mMemType;
	/**
	 * Holds the label text taken from array_status, not the numeric mode.
	 */
	private String mLoginMode;
	
	public AvcMyself(Context context) {
		// Assigned first because the setters below read resources through it.
		mContext = context.getApplicationContext();
		setNetConnection(NET_UNCONNECTED);
		setUserStatus(STATUS_OFFLINE);
		setMyMode(MODE_JUST_CONN);
		setMemType(AvcMMSType.MMS_Member_type.MMT_ATTENDEE.getValue());
		// Stores the label at index STATUS_ONLINE (4) of array_status.
		setLoginMode(STATUS_ONLINE);
		setGetOrgList(false);
		setGetMonList(false);
		setGetPlanGroupList(false);
	}
	
	/**
	 * Restores the constructor defaults. It also sets the device status offline, clears the
	 * monitor permission, credentials, ids and cached contact fields, and leaves mIsEnterRoom as
	 * it was.
	 */
	public void reset() {
		setNetConnection(NET_UNCONNECTED);
		setUserStatus(STATUS_OFFLINE);
		setDevStatus(STATUS_OFFLINE);
		setMyMode(MODE_JUST_CONN);
		setMemType(AvcMMSType.MMS_Member_type.MMT_ATTENDEE.getValue());
		setGetOrgList(false);
		setGetMonList(false);
		setGetPlanGroupList(false);
		setHasMonPow(false);
		setUserId(null);
		setUserName(null);
		setPassword(null);
		setDomain(null);
		setLoginMode(STATUS_ONLINE);	//默认：“在线”
		// userInfo is cleared along with the cached fields so the contact getters cannot reparse
		// the previous user's XML.
		userInfo = null;
		mSmsCode = null;
		mMyPhone = null;
		mFaxnumNum = null;
		mCompanyPhone = null;
		mHomePhone = null;
		mDevId = null;
		mDevName = null;
		mDepartId = null;
		mOrgId = null;
	}
	
	public String getOrgId() {
		return mOrgId;
	}
	public void setOrgId(String mOrgId) {
		this.mOrgId = mOrgId;
	}
	public String getDepartId() {
		return mDepartId;
	}
	public void setDepartId(String mDepartId) {
		this.mDepartId = mDepartId;
	}

	public String getDevId() {
		return mDevId;
	}

	public void setDevId(String mDevId) {
		this.mDevId = mDevId;
	}

	public String getDevName() {
		return mDevName;
	}

	public void setDevName(String mDevName) {
		this.mDevName = mDevName;
	}

	public static int getNetUnconnected() {
		return NET_UNCONNECTED;
	}

	public void setNetConnection(int mNetConnection) {
		this.mNetConnection = mNetConnection;
	}

	public int getNetConnection() {
		return mNetConnection;
	}
	
	/**
	 * Stores the code and its label. For example, STATUS_BUSY (3) takes element 3 of
	 * array_status_cn. A code outside the array throws ArrayIndexOutOfBoundsException.
	 */
	public void setUserStatus(int status) {
		mUsrStatus = status;
		mStrUsrStatus = mContext.getResources().getTextArray(R.array.array_status_cn)[status].toString();
	}
	
	public int getUserStatus() {
		return mUsrStatus;
	}
	
	/**
	 * Same lookup as setUserStatus, stored in the device fields.
	 */
	public void setDevStatus(int status) {
		mDevStatus = status;
		mStrDevStatus = mContext.getResources().getTextArray(R.array.array_status_cn)[status].toString();
	}
	
	public int getDevStatus() {
		return mDevStatus;
	}

	public int getMyMode() {
		return mMyMode;
	}

	public void setMyMode(int mMyMode) {
		this.mMyMode = mMyMode;
	}

	public void setMemType(int mMemType) {
		this.mMemType = mMemType;
	}

	public int getMemType() {
		return mMemType;
	}

	public void setGetOrgList(boolean mGetOrgList) {
		this.mGetOrgList = mGetOrgList;
	}

	public boolean isGetOrgList() {
		return mGetOrgList;
	}

	public void setGetMonList(boolean mGetMonList) {
		this.mGetMonList = mGetMonList;
	}

	public boolean isGetMonList() {
		return mGetMonList;
	}

	public void setGetPlanGroupList(boolean mGetPlanGroupList) {
		this.mGetPlanGroupList = mGetPlanGroupList;
	}

	public boolean isGetPlanGroupList() {
		return mGetPlanGroupList;
	}

	public void setIsEnterRoom(boolean isEnterRoom) {
		mIsEnterRoom = isEnterRoom;
	}

	public boolean isEnterRoom() {
		return mIsEnterRoom;
	}

	public void setUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	/**
	 * Null comes back as an empty string, unlike getDomain, which can return null.
	 */
	public String getUserId() {
		return mUserId == null ? "" : mUserId;
	}

	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	public String getUserName() {
		return mUserName == null ? "" : mUserName;
	}

	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	public String getPassword() {
		return mPassword == null ? "" : mPassword;
	}

	public void setDomain(String mDomain) {
		this.mDomain = mDomain;
	}

	public String getDomain() {
		return mDomain;
	}

	/**
	 * mode indexes array_status the same way the status codes index array_status_cn.
	 */
	public void setLoginMode(int mode) {
		mLoginMode = mContext.getResources().getTextArray(R.array.array_status)[mode].toString();
	}

	public String getLoginMode() {
		return mLoginMode;
	}

	public String getStrUsrStatus() {
		return mStrUsrStatus;
	}

	public String getStrDevStatus() {
		return mStrDevStatus;
	}

	public boolean isHasMonPow() {
		return mHasMonPow;
	}

	public void setHasMonPow(boolean mHasMonPow) {
		this.mHasMonPow = mHasMonPow;
	}
	
	@SuppressWarnings("incomplete-switch")
	public boolean isPresider() {
		boolean res = false;
		switch (AvcMMSType.MMS_Member_type.convert(mMemType)) {
		case MMT_OWNER:
		case MMT_PRESIDER:
		case MMT_PRESIDERINVITEE:
		case MMT_PRESIDERTEMP:
		case MMT_MP:
		case MMT_ENCODECLIENT:
		case MMT_3GGW:
		case MMT_CONSOLE:
			res = true;
			break;
		}
		return res;
	}
	
	public static enum Status {
		ONLINE("online"),
		OFFLINE("offline"),
		BUSY("busy"),
		AWAY("away"),
		MEETING("meeting");
		
		public String text;
		
		private Status(String status) {
			text = status;
		}
	}
	
	// ------------- 用户扩展属性信息----------------------------------
	private String userInfo;	//获取到的用户全部信息内容
	private String mSmsCode;
	private String mMyPhone;
	private String mFaxnumNum;
	private String mCompanyPhone;
	private String mHomePhone;
	/**
	 * 设置从服务器获取到的用户信息
	 * @param userInfo
	 */
	public void setUserInfo(String userInfo) {
		// The contact getters parse from this string, but a field that is already cached or set is
		// not refreshed when a new string arrives.
		this.userInfo = userInfo;
	}

	public String getSmsCode() {
		return mSmsCode;
	}

	public void setSmsCode(String mSmsCode) {
		this.mSmsCode = mSmsCode;
	}

	/**
	 * Once a non-null value is cached it is returned without parsing; if the tag is missing the
	 * result stays null and every call parses again.
	 */
	public String getMyPhone() {
		// 解析从服务器请求到的xml用户信息，并获取该用户的手机号（已缓存则直接返回）
		if (userInfo != null && mMyPhone == null) {
			mMyPhone = xmlGetValue(userInfo, "mobile");
		}
		return mMyPhone;
	}

	/**
	 * 设置当前用户手机号码
	 * @param mMyPhone
	 */
	public void setMyPhone(String mMyPhone) {
		this.mMyPhone = mMyPhone;
	}
	
	/**
	 * 获取公司电话
	 * @return
	 */
	public String getCompanyPhone(){
		if(userInfo != null && mCompanyPhone == null){
			mCompanyPhone = xmlGetValue(userInfo, "CompanyPhone");
		}
		return mCompanyPhone;
	}
	
	
	/**
	 * 设置公司电话
	 * @param companyPhoneContent
	 */
	public void setCompanyPhone(String companyPhoneContent){
		// Null or empty input is ignored, so this setter cannot clear the value; only reset does.
		if(companyPhoneContent!=null&& !"".equals(companyPhoneContent)){
			mCompanyPhone = companyPhoneContent;
		}
		
	}
	
	/**
	 * 获取家庭电话
	 * @return
	 */
	public String getHomePhone(){
		if(userInfo != null && mHomePhone == null){
			mHomePhone = xmlGetValue(userInfo, "HomePhone");
		}
		return mHomePhone;
	}
	
	
	/**
	 * 设置家庭电话
	 * @param homePhoneContent
	 */
	public void setHomePhone(String homePhoneContent){
		// Same rule as setCompanyPhone: null or empty input keeps the current value.
		if(homePhoneContent!=null&& !"".equals(homePhoneContent)){
			mHomePhone = homePhoneContent;
		}
		
	}
	
	
	public String getFaxnum() {
		if ((userInfo != null) && (mFaxnumNum == null) ) {
			mFaxnumNum = xmlGetValue(userInfo, "faxnum");
		}
		return mFaxnumNum;
	}

	/**
	 * Unlike the phone setters this accepts null, which clears the cache so the next getFaxnum
	 * parses userInfo again.
	 */
	public void setFaxnum(String faxnumContent) {
		mFaxnumNum = faxnumContent;
	}
	
	/**
	 * 获取xml中值
	 * @param xml
	 * @param key
	 * @return
	 */
	private String xmlGetValue(String xml,String key){
		return xmlGetValue(xml, key, null);
	}
	
	/**
	 * Example: for xml "<mobile>123</mobile>" and key "mobile", startIndex is 0+8=8 and endIndex
	 * is 11, so the result is "123". Only the first opening tag and the first closing tag are
	 * used. If the closing tag is missing, endIndex is -1, the start is past it, and defaultValue
	 * is returned.
	 */
	private String xmlGetValue(String xml,String key,String defaultValue){
		String val = defaultValue;
		if (xml == null || key == null || key.trim().isEmpty()) {
			return val;
		}
		
		// 取 <key> 与 </key> 之间的内容
		if (xml.contains(String.format("<%s>", key))) {
			String preKey = String.format("<%s>", key);
			int startIndex = xml.indexOf(preKey)+ preKey.length();
			int endIndex = xml.indexOf(String.format("</%s>",key));
			// An empty element gives start equal to end and returns "".
			if(startIndex <= endIndex){
				 val = xml.substring(startIndex, endIndex);
			}
		}
		return val;
	}
	
	
}
