package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * The user's place in the consultation module. role: "0" a patient not yet registered, "1" a
 * registered patient, "2" a doctor; pwd "1" when the doctor has set a withdrawal password. price is
 * in cents.
 */
public class CounselorPatientModel implements Serializable {
    private String role;
    private String pwd;
    private String counselorId;
    private String name;
    private String headUrl;
    private String price;
    private String major;
    private String hospital;
    private String jobTitle;
    private String imtoken;

    public String getRole() {
        return role;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCounselorId() {
        return counselorId;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getMajor() {
        return major;
    }

    public String getHospital() {
        return hospital;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getImtoken() {
        return imtoken;
    }
}
