package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * The newest version of the app that the server offers: its code and name, the APK's address and
 * what it changes.
 */
public class UpdateModel implements Serializable {
    private int versionCode;
    private String versionName;
    private String url;
    private String content;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
