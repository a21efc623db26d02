/*
 * Plain bean for the target of a scanned code. It holds a community by name and id, an entrance
 * guard by uuid and name, and a call type, all as strings set and read through accessors.
 */
package com.dornemex.wireless.model;

/**
 * Unlike several neighbouring models it does not implement Serializable, so it cannot be put into
 * a Bundle as a Serializable extra in its current form.
 */
public class ScanCodeTypeEntity {

    private String communityName;
    private String callType;
    private String communityId;
    private String entranceGuardUuid;
    private String entranceGuardName;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getEntranceGuardUuid() {
        return entranceGuardUuid;
    }

    public void setEntranceGuardUuid(String entranceGuardUuid) {
        this.entranceGuardUuid = entranceGuardUuid;
    }

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }
}
