package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * One life service: its name, icon and the page that serves it.
 */
public class LiveInfo implements Serializable {
    private String subName;
    private String subIcon;
    private String subUrl;

    public String getSubName() {
        return subName;
    }

    public String getSubIcon() {
        return subIcon;
    }

    public String getSubUrl() {
        return subUrl;
    }
}
