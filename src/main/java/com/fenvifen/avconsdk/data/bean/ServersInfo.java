/*
 * Collects the server addresses a client needs, read by Gson from JSON keys such as "mcu", "ws",
 * "auth" and "mvs", plus a free-form "params" object. Most getters turn a null field into "", so
 * callers get an empty string rather than null; getFielTransAddr and getMcuVersion return the
 * field as is. getLoginRecordAddr does not return its field directly: it extracts the part after
 * "@" or falls back to a built-in default. reset clears the address fields before reuse, and
 * toString dumps the object as pretty-printed JSON with nulls included.
 */
package com.fenvifen.avconsdk.data.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 所有服务地址
 */
@NBSInstrumented
public class ServersInfo {
    @SerializedName("mcu")
    private String mMcuAddr;
    //mcu的通过 webservice接口添加通道/删除通道 /查询通道
    @SerializedName("ws")
    private String mWebServiceAddr;
    //用户验证地址
    @SerializedName("auth")
    private String mAuthAddr;
    //服务器列表
    @SerializedName("type")
    private String mType;
    //登录记录地址
    @SerializedName("recordip")
    private String mLoginRecordAddr;
    //高德地图加载地址
    @SerializedName("map")
    private String mGoaDeAMapAddr;
    //h5应用商店地址
    @SerializedName("appstore")
    private String mH5AppStore;
    //上传定位的地址
    @SerializedName("mapweb")
    private String mGPSAddr;

    //更新地址
    @SerializedName("update")
    private String mUpdateAddr;
    @SerializedName("mvs")
    private String mVoipAddr;
    @SerializedName("hpfs-ufs")
    private String mFielTransAddr;
    @SerializedName("mcuapi")
    private String mMcuApiAddr;
    /**
     * This non-null default stays in place when the JSON has no "mcuVersion" key or when the
     * object is built directly. reset does not change it either.
     */
    @SerializedName("mcuVersion")
    private String mMcuVersion = "u6.3YunNanGA";
    @SerializedName("params")
    private JsonObject mParams;

    /**
     * Sets eleven address fields to "" but leaves mFielTransAddr, mMcuVersion and mParams
     * unchanged. After a reset, getLoginRecordAddr returns its built-in default, because "" fails
     * its non-blank check.
     */
    public void reset() {
        mMcuAddr = "";
        mWebServiceAddr = "";
        mAuthAddr = "";
        mVoipAddr = "";
        mType = "";
        mLoginRecordAddr = "";
        mGoaDeAMapAddr = "";
        mGPSAddr = "";
        mMcuApiAddr = "";
        mH5AppStore = "";
        mUpdateAddr = "";

    }

    public String getMcuAddr() {
        return mMcuAddr == null ? "" : mMcuAddr;
    }

    public void setMcuAddr(String mcuAddr) {
        mMcuAddr = mcuAddr;
    }

    public String getWebServiceAddr() {
        return mWebServiceAddr == null ? "" : mWebServiceAddr;
    }

    public String getMcuApiAddr() {
        return mMcuApiAddr == null ? "" : mMcuApiAddr;
    }

    public void setMcuApiAddr(String mcuApiAddr) {
        mMcuApiAddr = mcuApiAddr;
    }

    public String getH5AppStore() {
        return mH5AppStore == null ? "" : mH5AppStore;
    }

    public void setH5AppStore(String h5AppStore) {
        mH5AppStore = h5AppStore;
    }

    /**
     * Unlike the other getters, this one writes the normalized "" back into the field. A null
     * update address therefore stays "" until setUpdateAddr is called.
     */
    public String getUpdateAddr() {
        mUpdateAddr = mUpdateAddr == null ? "" : mUpdateAddr;
        return mUpdateAddr;
    }

    public void setUpdateAddr(String updateAddr) {
        mUpdateAddr = updateAddr;
    }

    public String getGoaDeAMapAddr() {
        return mGoaDeAMapAddr == null ? "" : mGoaDeAMapAddr;
    }

    public void setGoaDeAMapAddr(String goaDeAMapAddr) {
        mGoaDeAMapAddr = goaDeAMapAddr;
    }

    public void setWebServiceAddr(String webServiceAddr) {
        mWebServiceAddr = webServiceAddr;
    }

    public String getType() {
        return mType == null ? "" : mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getAuthAddr() {
        return mAuthAddr == null ? "" : mAuthAddr;
    }

    public void setAuthAddr(String authAddr) {
        mAuthAddr = authAddr;
    }

    public String getVoipAddr() {
        return mVoipAddr == null ? "" : mVoipAddr;
    }

    public void setVoipAddr(String voipAddr) {
        mVoipAddr = voipAddr;
    }

    /**
     * getmGoaDeAMapAddr and setmGoaDeAMapAddr read and write the same field as getGoaDeAMapAddr
     * and setGoaDeAMapAddr.
     */
    public String getmGoaDeAMapAddr() {
        return mGoaDeAMapAddr == null ? "" : mGoaDeAMapAddr;
    }

    public void setGPSAddr(String mGPSAddr) {
        this.mGPSAddr  = mGPSAddr;
    }
    public String getGPSAddr() {
        return mGPSAddr == null ? "" : mGPSAddr;
    }

    public void setmGoaDeAMapAddr(String mGoaDeAMapAddr) {
        this.mGoaDeAMapAddr = mGoaDeAMapAddr;
    }

    /**
     * Returns the built-in default when the stored value is null, blank or lacks the marker text
     * that ends in "@". Otherwise it returns the text between the first and second "@". For
     * example, marker followed by "h:p" gives "h:p", and the marker alone gives "".
     */
    public String getLoginRecordAddr() {
        String logRecordAddr = "rec.vendor.example:8081";
        if (mLoginRecordAddr != null && !mLoginRecordAddr.trim().isEmpty()
                && mLoginRecordAddr.contains("rec.vendor.example@")) {

            if (mLoginRecordAddr.contains("rec.vendor.example@")) {
                // String.split drops trailing empty pieces, so a value ending at the marker's "@"
                // yields one element, which leads to the "" branch below.
                String[] split = mLoginRecordAddr.split("@");
                if (split.length > 1) {
                    logRecordAddr= split[1];
                } else {
                    logRecordAddr = "";
                }
            }
            return logRecordAddr;

        }
        return logRecordAddr;
    }

    public void setLoginRecordAddr(String loginRecordAddr) {
        mLoginRecordAddr = loginRecordAddr;
    }

    public String getMcuVersion() {
        return mMcuVersion;
    }

    public void setMcuVersion(String mcuVersion) {
        mMcuVersion = mcuVersion;
    }

    /**
     * Unlike most getters here, this one can return null when the JSON had no "hpfs-ufs" key.
     */
    public String getFielTransAddr() {
        return mFielTransAddr;
    }

    public void setFielTransAddr(String fielTransAddr) {
        mFielTransAddr = fielTransAddr;
    }

    /**
     * Creates and stores an empty JsonObject on first use, so it never returns null, and entries
     * added to the returned object are still there on later calls.
     */
    public JsonObject getParams() {
        if (mParams == null) mParams = new JsonObject();
        return mParams;
    }

    public void setParams(JsonObject params) {
        mParams = params;
    }

    /**
     * Builds a new Gson with null serialization and pretty printing on each call and serializes
     * through the imported instrumentation helper. As a result, unset fields appear as null in the
     * output.
     */
    @Override
    public String toString() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return NBSGsonInstrumentation.toJson(gson,this);

    }
}
