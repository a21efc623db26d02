/*
 * Mutable bean for one door lock. It holds the lock's identity and state, the linked entrance
 * guard, camera and community, the contract dates and the nested authorization counts. It also
 * records an open result, a check flag and an open time. Unlike most models in this package, it
 * does not implement Serializable, so it cannot be passed where Serializable is required.
 */
package com.dornemex.wireless.model;

public class DoorLockModel {

    private String id;//门锁id

    private String name;//门锁名字

    private String state;//门锁状态

    /**
     * This field is public like its accessors, so it can be set directly. The nested model is
     * Serializable even though this class is not.
     */
    public AuthorizedNumberModel autuorizedNumber;

    /**
     * The value is "openbefore" until setOpenResult replaces it, so code comparing results must
     * expect that initial text.
     */
    private String openResult = "openbefore";

    private String entranceGuardUuid;

    /**
     * The check flag is a String that defaults to "0", not a boolean, so any comparison must be
     * made on the text.
     */
    private String isChecked = "0";

    private String contractEndTime;//合同结束时间

    private String contractStartTime;//合同开始时间

    private String communityId;
    /**
     * This stays 0 until setOpenMills stores an open time, so 0 means no open has been recorded.
     */
    private long openMills = 0l;//开门时间

    public long getOpenMills() {
        return openMills;
    }

    public void setOpenMills(long openMills) {
        this.openMills = openMills;
    }

    /**
     * cameraUuid is declared in the middle of the accessors. Field order does not change
     * behaviour.
     */
    private String cameraUuid;//摄像头uuid

    public AuthorizedNumberModel getAutuorizedNumber() {
        return autuorizedNumber;
    }

    public void setAutuorizedNumber(AuthorizedNumberModel autuorizedNumber) {
        this.autuorizedNumber = autuorizedNumber;
    }

    public String getOpenResult() {
        return openResult;
    }

    public void setOpenResult(String openResult) {
        this.openResult = openResult;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEntranceGuardUuid() {
        return entranceGuardUuid;
    }


    public void setEntranceGuardUuid(String entranceGuardUuid) {
        this.entranceGuardUuid = entranceGuardUuid;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public String getCameraUuid() {
        return cameraUuid;
    }

    public void setCameraUuid(String cameraUuid) {
        this.cameraUuid = cameraUuid;
    }

}
