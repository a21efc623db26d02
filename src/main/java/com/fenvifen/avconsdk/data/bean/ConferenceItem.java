/*
 * Describes one conference room for a listing: domain, id, name, password, type, member and online
 * counts, and start and end times and dates. Gson fills the fields by their serialized names, for
 * example the JSON key "memberCount" goes into mAllNum. The Parcelable methods let the item pass
 * between Android components. The id, name, password and time getters replace null with defaults,
 * but the domain and date getters return the raw value.
 */
package com.fenvifen.avconsdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConferenceItem implements Parcelable {

	@SerializedName("domain")
	private String mDomain;

	@SerializedName("roomid")
	private String mRoomID;

	@SerializedName("roomname")
	private String mRoomName;

	@SerializedName("password")
	private String mPassword;

	@SerializedName("roomtype")
	private int mRoomType;

	@SerializedName("memberCount")
	private int mAllNum;

	@SerializedName("memberOnlineCount")
	private int mOnlineNum;

	@SerializedName("starttime")
	private String mStartTime;

	@SerializedName("endtime")
	private String mStopTime;
	
	@SerializedName("startdate")
	private String mStartDate;
	
	@SerializedName("enddate")
	private String mStopDate;

	/**
	 * The no-argument constructor lets the item be built field by field through setters or by
	 * Gson.
	 */
	public ConferenceItem() {}

	public String getDomain() {
		return mDomain;
	}

	public void setDomain(String domain) {
		this.mDomain = domain;
	}

	public String getRoomID() {
		// Null becomes "" so callers can display or compare it without a null check; the same
		// pattern is used for the name and password below.
		return mRoomID == null ? "" : mRoomID;
	}

	public String getRoomName() {
		return mRoomName == null ? "" : mRoomName;
	}

	public String getPassword() {
		return mPassword == null ? "" : mPassword;
	}

	public int getRoomType() {
		return mRoomType;
	}

	public int getAllNum() {
		return mAllNum;
	}

	public int getOnlineNum() {
		return mOnlineNum;
	}

	public String getStartTime() {
		// Null and empty both fall back to "00:00:00"; any other value, such as "9:00", is passed
		// through unchanged without format checks.
		return mStartTime == null || mStartTime.length() == 0 ? "00:00:00" : mStartTime;
	}

	public String getStopTime() {
		return mStopTime == null || mStopTime.length() == 0 ? "00:00:00" : mStopTime;
	}

	public void setRoomID(String mRoomID) {
		this.mRoomID = mRoomID;
	}

	public void setRoomName(String mRoomName) {
		this.mRoomName = mRoomName;
	}

	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	public void setRoomType(int mRoomType) {
		this.mRoomType = mRoomType;
	}

	public void setAllNum(int mAllNum) {
		this.mAllNum = mAllNum;
	}

	public void setOnlineNum(int mOnlineNum) {
		this.mOnlineNum = mOnlineNum;
	}

	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	public void setStopTime(String mStopTime) {
		this.mStopTime = mStopTime;
	}
	
	public String getStartDate() {
		return mStartDate;
	}

	public void setStartDate(String startDate) {
		this.mStartDate = startDate;
	}

	public String getStopDate() {
		return mStopDate;
	}

	public void setStopDate(String stopDate) {
		this.mStopDate = stopDate;
	}

	@Override
	public String toString() {
		// Prints the raw fields, so a missing value shows as null rather than the getter defaults.
		return "ConferenceItem{" +
				"domain='" + mDomain + '\'' +
				", roomID='" + mRoomID + '\'' +
				", roomName='" + mRoomName + '\'' +
				", password='" + mPassword + '\'' +
				", roomType=" + mRoomType +
				", allNum=" + mAllNum +
				", onlineNum=" + mOnlineNum +
				", startTime='" + mStartTime + '\'' +
				", stopTime='" + mStopTime + '\'' +
				", startDate='" + mStartDate + '\'' +
				", stopDate='" + mStopDate + '\'' +
				'}';
	}

	/**
	 * Rebuilds items through the protected Parcel constructor; newArray only allocates an array of
	 * nulls.
	 */
	public static final Creator<ConferenceItem> CREATOR = new Creator<ConferenceItem>() {
		@Override
		public ConferenceItem createFromParcel(Parcel source) {
			return new ConferenceItem(source);
		}

		@Override
		public ConferenceItem[] newArray(int size) {
			return new ConferenceItem[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor exactly: four
		// strings, three ints, then four strings. Adding or moving a field on one side only shifts
		// every later value.
		dest.writeString(this.mDomain);
		dest.writeString(this.mRoomID);
		dest.writeString(this.mRoomName);
		dest.writeString(this.mPassword);
		dest.writeInt(this.mRoomType);
		dest.writeInt(this.mAllNum);
		dest.writeInt(this.mOnlineNum);
		dest.writeString(this.mStartTime);
		dest.writeString(this.mStopTime);
		dest.writeString(this.mStartDate);
		dest.writeString(this.mStopDate);
	}

	/**
	 * Reads fields back in write order; a null string that was written comes back as null, so the
	 * null-guarding getters still apply.
	 */
	protected ConferenceItem(Parcel in) {
		this.mDomain = in.readString();
		this.mRoomID = in.readString();
		this.mRoomName = in.readString();
		this.mPassword = in.readString();
		this.mRoomType = in.readInt();
		this.mAllNum = in.readInt();
		this.mOnlineNum = in.readInt();
		this.mStartTime = in.readString();
		this.mStopTime = in.readString();
		this.mStartDate = in.readString();
		this.mStopDate = in.readString();
	}

}
