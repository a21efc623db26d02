package com.fenvifen.avconsdk.data.bean;

/**
 * An app of the home page (listHomePageApp). The server gives the id; the SDK fills in the URLs.
 */
public class AppInfo {
    private String id;
    private String name;
    private String url;
    private String iconUrl;
    private String logoUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
