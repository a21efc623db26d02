/*
 * Serializable bean holding three page URLs (first, res and hot), each with a plain getter and
 * setter. Each URL is a String and stays null if it was never set.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * 类描述：获取html相关信息返回url
 */
public class HtmlModel implements Serializable {
    private String firstUrl;
    private String resUrl;
    private String hotUrl;

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getHotUrl() {
        return hotUrl;
    }

    public void setHotUrl(String hotUrl) {
        this.hotUrl = hotUrl;
    }
}
