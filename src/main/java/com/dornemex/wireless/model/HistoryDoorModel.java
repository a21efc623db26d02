/*
 * Serializable bean for one door-access history record. It says who opened the door (user ID, real
 * name, mobile), when, at which entrance guard and by which open mode. It also names who
 * authorized the opening and carries a camera UUID. Every field is a boxed Integer or a String, so
 * any field that was never set reads as null.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * 门禁历史记录类
 */
public class HistoryDoorModel implements Serializable {

    private Integer id;
    private String realName;
    private String mobile;
    private String openTime;
    private String entranceGuardName;
    /**
     * The opener and the authorizer are separate user IDs. The authorizer also has its own mobile
     * and name fields below.
     */
    private Integer openUserId;
    private Integer authorUserId;
    /**
     * The open mode is a bare Integer code whose values are not interpreted in this class.
     * Unboxing a null value throws NullPointerException.
     */
    private Integer openMode;//开门方式
    private String authorUserMobile;//授权者 电话
    private String authorUserRealname;//授权者 名字

    public String getCameraUuid() {
        return cameraUuid;
    }

    public void setCameraUuid(String cameraUuid) {
        this.cameraUuid = cameraUuid;
    }

    /**
     * cameraUuid is declared after its accessors. Field order has no effect on behaviour.
     */
    private String cameraUuid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getOpenUserId() {
        return openUserId;
    }

    public void setOpenUserId(Integer openUserId) {
        this.openUserId = openUserId;
    }

    public Integer getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(Integer authorUserId) {
        this.authorUserId = authorUserId;
    }

    public Integer getOpenMode() {
        return openMode;
    }

    public void setOpenMode(Integer openMode) {
        this.openMode = openMode;
    }

    public String getAuthorUserMobile() {
        return authorUserMobile;
    }

    public void setAuthorUserMobile(String authorUserMobile) {
        this.authorUserMobile = authorUserMobile;
    }

    public String getAuthorUserRealname() {
        return authorUserRealname;
    }

    public void setAuthorUserRealname(String authorUserRealname) {
        this.authorUserRealname = authorUserRealname;
    }

}
