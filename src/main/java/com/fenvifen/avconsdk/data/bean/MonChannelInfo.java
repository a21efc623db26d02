/*
 * Holds one monitoring channel record that Gson fills from the JSON keys named in @SerializedName
 * and that Android can pass between components as a Parcelable. Every field is a String stored as
 * given. The status is read back only through isOnline, which treats "1" as online. getDeviceId
 * falls back to the part of the channel id before the first underscore when no device id is
 * stored, and caches the result. writeToParcel and the Parcel constructor move all sixteen fields
 * in one fixed order, and the two must stay in step.
 */
package com.fenvifen.avconsdk.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 公共监控数据
 */

public class MonChannelInfo implements Parcelable {
    //监控通道id
    @SerializedName("channelid")
    private String mChanneId;
    //监控通道名称
    @SerializedName("channelname")
    private String mChanneName;
    //设备Id
    @SerializedName("devid")
    private String mDeviceId;
    //监控通道状态
    @SerializedName("status")
    private String mStatus;
    //记录域名
    @SerializedName("domain")
    private String mDomain;
    //视频监听cid
    @SerializedName("videocid")
    private String mVideoId;
    //音频监听cid
    @SerializedName("audiocid")
    private String mAudioId;
    //监控服务id
    @SerializedName("svrid")
    private String mMcuId;
    //监控服务地址
    @SerializedName("svraddr")
    private String mMcuAddr;
    //监控服务类型
    @SerializedName("svrtype")
    private String mMcuType;
    //监控服务端口
    @SerializedName("svrport")
    private String mMcuPort;
    //监控摄像节点id
    @SerializedName("nodeid")
    private String mNodeid;
    //监控服务穿透模式地址
    @SerializedName("nataddr")
    private String mNatAddr;
    //穿透模式
    @SerializedName("nattype")
    private String mNatType;
    //内网地址
    @SerializedName("localaddr")
    private String mLocalAddr;
    //内网端口
    @SerializedName("localport")
    private String mLocalPort;
    /**
     * The no-arg constructor leaves every field null, so the first getDeviceId call on an instance
     * with no device id depends on mChanneId having been set.
     */
    public MonChannelInfo() {
    }

    /**
     * Returns the stored device id, or derives one from the channel id when the stored id is null
     * or empty. For example, channel id "dev01_3" gives "dev01", and a channel id with no
     * underscore gives the whole id. The derived value is written back, so later calls skip the
     * split. When no device id is stored, mChanneId must be non-null.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(mDeviceId)) {
            // split keeps a leading empty piece, so a channel id such as "_3" derives "". The
            // field then stays empty and the split runs again on the next call.
            mDeviceId = mChanneId.split("_")[0];
        }
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getChanneId() {
        return mChanneId;
    }

    public void setChanneId(String channeId) {
        mChanneId = channeId;
    }

    public String getChanneName() {
        return mChanneName;
    }

    public void setChanneName(String channeName) {
        mChanneName = channeName;
    }

    /**
     * Only the exact string "1" counts as online; null, "0" or " 1" all give false.
     */
    public boolean isOnline() {
        return "1".equals(mStatus);
    }
    /**
     * The raw status is stored without checking; isOnline interprets it on each call.
     */
    public void setStatus(String status) {
        mStatus = status;
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String audioId) {
        mAudioId = audioId;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    public String getNodeid() {
        return mNodeid;
    }

    public void setNodeid(String nodeid) {
        mNodeid = nodeid;
    }

    public String getNatAddr() {
        return mNatAddr;
    }

    public void setNatAddr(String natAddr) {
        mNatAddr = natAddr;
    }

    public String getLocalAddr() {
        return mLocalAddr;
    }

    public void setLocalAddr(String localAddr) {
        mLocalAddr = localAddr;
    }

    public String getLocalPort() {
        return mLocalPort;
    }

    public void setLocalPort(String localPort) {
        mLocalPort = localPort;
    }

    public String getMcuId() {
        return mMcuId;
    }

    public void setMcuId(String mcuId) {
        mMcuId = mcuId;
    }

    public String getMcuAddr() {
        return mMcuAddr;
    }

    public void setMcuAddr(String mcuAddr) {
        mMcuAddr = mcuAddr;
    }

    public String getMcuPort() {
        return mMcuPort;
    }

    public void setMcuPort(String mcuPort) {
        mMcuPort = mcuPort;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public String getMcuType() {
        return mMcuType;
    }

    public void setMcuType(String mcuType) {
        mMcuType = mcuType;
    }

    public String getNatType() {
        return mNatType;
    }

    public void setNatType(String natType) {
        mNatType = natType;
    }

    /**
     * Prints all sixteen fields, with null ones shown as "null". mDeviceId shows the stored value,
     * which may still be null before getDeviceId has derived it.
     */
    @Override
    public String toString() {
        return "MonChannelInfo{" +
                "mChanneId='" + mChanneId + '\'' +
                ", mChanneName='" + mChanneName + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mDomain='" + mDomain + '\'' +
                ", mVideoId='" + mVideoId + '\'' +
                ", mAudioId='" + mAudioId + '\'' +
                ", mMcuId='" + mMcuId + '\'' +
                ", mMcuAddr='" + mMcuAddr + '\'' +
                ", mMcuType='" + mMcuType + '\'' +
                ", mMcuPort='" + mMcuPort + '\'' +
                ", mNodeid='" + mNodeid + '\'' +
                ", mNatAddr='" + mNatAddr + '\'' +
                ", mNatType='" + mNatType + '\'' +
                ", mLocalAddr='" + mLocalAddr + '\'' +
                ", mLocalPort='" + mLocalPort + '\'' +
                '}';
    }

    /**
     * Returns 0 because only Strings are written to the Parcel, so no special objects such as file
     * descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel constructor reads them back in
        // the same sequence. Adding, removing or reordering a field means changing both together,
        // or values shift into the wrong fields.
        dest.writeString(this.mChanneId);
        dest.writeString(this.mChanneName);
        dest.writeString(this.mDeviceId);
        dest.writeString(this.mStatus);
        dest.writeString(this.mDomain);
        dest.writeString(this.mVideoId);
        dest.writeString(this.mAudioId);
        dest.writeString(this.mMcuId);
        dest.writeString(this.mMcuAddr);
        dest.writeString(this.mMcuType);
        dest.writeString(this.mMcuPort);
        dest.writeString(this.mNodeid);
        dest.writeString(this.mNatAddr);
        dest.writeString(this.mNatType);
        dest.writeString(this.mLocalAddr);
        dest.writeString(this.mLocalPort);
    }
    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel; Android reaches it through
     * CREATOR.createFromParcel.
     */
    protected MonChannelInfo(Parcel in) {
        this.mChanneId = in.readString();
        this.mChanneName = in.readString();
        this.mDeviceId = in.readString();
        this.mStatus = in.readString();
        this.mDomain = in.readString();
        this.mVideoId = in.readString();
        this.mAudioId = in.readString();
        this.mMcuId = in.readString();
        this.mMcuAddr = in.readString();
        this.mMcuType = in.readString();
        this.mMcuPort = in.readString();
        this.mNodeid = in.readString();
        this.mNatAddr = in.readString();
        this.mNatType = in.readString();
        this.mLocalAddr = in.readString();
        this.mLocalPort = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling. createFromParcel delegates to
     * the protected constructor, and newArray allocates an array of null slots of the requested
     * size.
     */
    public static final Parcelable.Creator<MonChannelInfo> CREATOR = new Parcelable.Creator<MonChannelInfo>() {
        @Override
        public MonChannelInfo createFromParcel(Parcel source) {
            return new MonChannelInfo(source);
        }

        @Override
        public MonChannelInfo[] newArray(int size) {
            return new MonChannelInfo[size];
        }
    };
}
