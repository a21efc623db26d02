/*
 * Mutable holder for one parsed version descriptor: version number, download URL, update notes,
 * MD5, APK name and a force-update flag. Every string starts empty and the flag false, so getters
 * return null only after a setter is given null. toString lists all fields, including TAG, for
 * logging.
 */
package com.fenvifen.avconsdk.update;

/**
 * 版本信息实体类
 */
public class VersionInfo {
    /**
     * Per-instance tag holding the simple class name; it is printed first by toString.
     */
    public final String TAG = this.getClass().getSimpleName();
    private String mNewVersion ;//最新版本号
    private String mDownloadUrl ;//下载地址
    private String mUpdateInfo;//更新说明
    private String mApkMd5;//文件MD5
    private String mNewApkName;//ApkName
    private boolean mIsForceUpdate;//是否强制更新

    /**
     * Empty strings instead of null let callers compare or display fields without null checks when
     * the JSON omits a key.
     */
    public VersionInfo(){
        mNewVersion = "";
        mDownloadUrl = "";
        mUpdateInfo = "";
        mApkMd5 = "";
        mNewApkName = "";
        mIsForceUpdate = false;
    }

    public String getNewVersion() {
        return mNewVersion;
    }

    public void setNewVersion(String newVersion) {
        mNewVersion = newVersion;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /**
     * Stores the value that getNewApkName returns.
     */
    public void setApkName(String apkName){
        mNewApkName = apkName;
    }

    public boolean isForceUpdate() {
        return mIsForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        mIsForceUpdate = forceUpdate;
    }

    /**
     * Stores the value returned by getDownloadUrl.
     */
    public void setDownloadurl(String downloadurl) {
        mDownloadUrl = downloadurl;
    }

    public String getNewApkName(){
        return mNewApkName;
    }

    public String getUpdateInfo() {
        return mUpdateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        mUpdateInfo = updateInfo;
    }

    public String getApkMd5() {
        return mApkMd5;
    }

    public void setApkMd5(String apkMd5) {
        mApkMd5 = apkMd5;
    }

    @Override
    public String toString() {
        // Produces output such as VersionInfo{TAG='VersionInfo', NewVersion='2.1', DownloadUrl='',
        // UpdateInfo='', ApkMd5='', NewApkName='a.apk', IsForceUpdate=false}.
        final StringBuffer sb = new StringBuffer("VersionInfo{");
        sb.append("TAG='").append(TAG).append('\'');
        sb.append(", NewVersion='").append(mNewVersion).append('\'');
        sb.append(", DownloadUrl='").append(mDownloadUrl).append('\'');
        sb.append(", UpdateInfo='").append(mUpdateInfo).append('\'');
        sb.append(", ApkMd5='").append(mApkMd5).append('\'');
        sb.append(", NewApkName='").append(mNewApkName).append('\'');
        sb.append(", IsForceUpdate=").append(mIsForceUpdate);
        sb.append('}');
        return sb.toString();
    }
}
