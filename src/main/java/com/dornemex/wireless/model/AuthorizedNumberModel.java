/*
 * Serializable bean describing a license: its code, a total and a used count, and a start and end
 * time, all kept as Strings. The fields are public and also have plain getters and setters, so
 * callers can bypass the accessors.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class AuthorizedNumberModel implements Serializable{
    /**
     * The counts stay as text. Callers must parse them before any arithmetic and must handle null
     * or non-numeric values.
     */
    public String totalTimes;
    public String licenseCode;
    public String usedTimes;
    public String endTime;
    public String startTime;
    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(String usedTimes) {
        this.usedTimes = usedTimes;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
