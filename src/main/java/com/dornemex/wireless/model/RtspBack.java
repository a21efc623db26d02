/*
 * Serializable holder that ties a camera identifier to one recording's identifier and its playback
 * address, read and written through plain accessors.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can travel as one object, for example as an Intent
 * extra.
 */
public class RtspBack implements Serializable {
    /**
     videotapeUuid  录像文件名
     url  录像播放地址
     */
    private String cameraUuid;
    private String url;
    private String videotapeUuid;

    public String getCameraUuid() {
        return cameraUuid;
    }

    public void setCameraUuid(String cameraUuid) {
        this.cameraUuid = cameraUuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideotapeUuid() {
        return videotapeUuid;
    }

    public void setVideotapeUuid(String videotapeUuid) {
        this.videotapeUuid = videotapeUuid;
    }
}
