/*
 * Serializable bean wrapping a single h5Url String with its getter and setter.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class HtmlUrl implements Serializable {
    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
