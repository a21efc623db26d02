/*
 * Converts the text of the version JSON file into a VersionInfo by reading keys from its "mobile"
 * object, substituting empty or false for any missing key. Empty input or JSON that fails to parse
 * yields null.
 */
package com.fenvifen.avconsdk.update;

import android.text.TextUtils;

import com.fenvifen.avconsdk.util.MLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 自动更新 解析JSON数据
 * **/
@NBSInstrumented
public class VersionJsonParser{
    public final String TAG = this.getClass().getSimpleName();
    public VersionJsonParser(){

    }

    public VersionInfo parserVersion(String jsonStr) {
        VersionInfo versionInfo=null;
        // Null or empty input skips parsing and returns null.
        if(!TextUtils.isEmpty(jsonStr)){
            try{
                JSONObject jsonObjectAll= NBSJSONObjectInstrumentation.init(jsonStr);
                // Logs the parsed document pretty-printed with an indent of 4 spaces.
                MLog.d(TAG, "parserVersion:\n" + NBSJSONObjectInstrumentation.toString(jsonObjectAll, 4));
                JSONObject apkInfo;
                // A missing "mobile" object becomes an empty one, so the result is a VersionInfo
                // with empty strings and false rather than null.
                if(jsonObjectAll.has("mobile")) {
                    apkInfo = jsonObjectAll.getJSONObject("mobile");
                }else{
                    apkInfo=new JSONObject();
                }
                // getString coerces non-string values, e.g. "version": 2 becomes "2".
                String version=apkInfo.has("version")?apkInfo.getString("version"):"";
                String apkName=apkInfo.has("apk")?apkInfo.getString("apk"):"";
                String updateinfo=apkInfo.has("updateInfo")?apkInfo.getString("updateInfo"):"";
                String md5=apkInfo.has("md5")?apkInfo.getString("md5"):"";
                // The flag is true only when the key exists and getBoolean returns true; "true" as
                // a string also counts, while a value like "yes" throws and makes the whole result
                // null.
                boolean isForceUpdate=apkInfo.has("isForceUpdate")&&apkInfo.getBoolean("isForceUpdate")?true:false;
                versionInfo= new VersionInfo();
                versionInfo.setNewVersion(version);
                versionInfo.setApkName(apkName);
                versionInfo.setUpdateInfo(updateinfo);
                versionInfo.setApkMd5(md5);
                versionInfo.setForceUpdate(isForceUpdate);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionInfo;
    }

}
