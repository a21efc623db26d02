/*
 * Serializable bean for the current police officer. It holds a head image URL, a police number, an
 * organization, a real name, a role ID and a first-time flag, each with a plain getter and setter.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * 当前警务人员
 */
public class PoliceModel implements Serializable {

    private String policeHeadUrl;

    private String policeNumber;

    private String policeOrganization;

    private String realName;

    /**
     * roleId is a boxed code whose values are not interpreted in this class. Unboxing a null value
     * throws NullPointerException.
     */
    private Integer roleId;

    /**
     * This flag is an Integer rather than a boolean, so callers compare its numeric value and must
     * handle null.
     */
    private Integer whetherFirstTime;

    public Integer getWhetherFirstTime() {
        return whetherFirstTime;
    }

    public void setWhetherFirstTime(Integer whetherFirstTime) {
        this.whetherFirstTime = whetherFirstTime;
    }

    public String getPoliceHeadUrl() {
        return policeHeadUrl;
    }

    public void setPoliceHeadUrl(String policeHeadUrl) {
        this.policeHeadUrl = policeHeadUrl;
    }

    public String getPoliceNumber() {
        return policeNumber;
    }

    public void setPoliceNumber(String policeNumber) {
        this.policeNumber = policeNumber;
    }

    public String getPoliceOrganization() {
        return policeOrganization;
    }

    public void setPoliceOrganization(String policeOrganization) {
        this.policeOrganization = policeOrganization;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
}
