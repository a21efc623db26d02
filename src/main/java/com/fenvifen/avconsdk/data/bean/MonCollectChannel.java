/*
 * Holds a monitoring channel that can be collected into a group. It is filled by Gson from
 * "channelId", "channelname", "group" and "status", or built directly with the four-argument
 * constructor, and it travels between components as a Parcelable. Online state is kept twice:
 * mStatus ("1" or "0") decides isOnline, while the boolean mIsOnline is kept in step by the
 * constructor and setOnline. getDeviceId derives and caches the part of the id before the first
 * underscore.
 */
package com.fenvifen.avconsdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 *    可收藏的监控
 */

public class MonCollectChannel implements Parcelable {
    @SerializedName("channelId")
    private String mId;
    @SerializedName("channelname")
    private String mName;
    @SerializedName("group")
    private String mGroupName;

    //辅助字段 供前端使用
    private boolean mIsOnline;
    @SerializedName("status")
    private String mStatus;
    /**
     * No JSON key is declared for this field; getDeviceId fills it from mId when it is empty.
     */
    private String mDeviceId;
    public MonCollectChannel() {
    }

    /**
     * Derives mStatus from isOnline, so true gives "1" and false gives "0", and isOnline() agrees
     * with the argument right away.
     */
    public MonCollectChannel(String id, String name, String groupName, boolean isOnline) {
        mId = id;
        mName = name;
        mGroupName = groupName;
        mIsOnline = isOnline;
        mStatus = mIsOnline ? "1" : "0";
    }

    /**
     * For example, id "cam7_2" yields and caches "cam7". When no device id is stored, mId must be
     * non-null.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = mId.split("_")[0];
        }
        return mDeviceId;
    }
    /**
     * Reads mStatus rather than mIsOnline, so after Gson parsing the result follows the JSON
     * "status" value, where only "1" means online.
     */
    public boolean isOnline() {
        return "1".equals(mStatus);
    }
    /**
     * Updates both representations, so isOnline and the parceled boolean stay consistent.
     */
    public void setOnline(boolean online) {
        mIsOnline = online;
        mStatus = mIsOnline ? "1" : "0";
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    /**
     * Prints mIsOnline instead of mStatus and leaves out mDeviceId.
     */
    @Override
    public String toString() {
        return "MonCollectChannel{" +
                "mIsOnline=" + mIsOnline +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mGroupName='" + mGroupName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four strings, then mIsOnline as a single byte, then mDeviceId; the Parcel
        // constructor must read them in exactly this order.
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mGroupName);
        dest.writeString(this.mStatus);
        dest.writeByte(this.mIsOnline ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDeviceId);
    }

    protected MonCollectChannel(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mGroupName = in.readString();
        this.mStatus = in.readString();
        // Any nonzero byte restores true, matching the 1 or 0 written by writeToParcel.
        this.mIsOnline = in.readByte() != 0;
        this.mDeviceId = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances; newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<MonCollectChannel> CREATOR = new Parcelable.Creator<MonCollectChannel>() {
        @Override
        public MonCollectChannel createFromParcel(Parcel source) {
            return new MonCollectChannel(source);
        }

        @Override
        public MonCollectChannel[] newArray(int size) {
            return new MonCollectChannel[size];
        }
    };
}
