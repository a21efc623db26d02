/*
 * Serializable bean tying a lessee, identified by ID and name, to a card number and to doors. It
 * has one door UUID field and a separate doorUuids String.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

public class DocumentModel implements Serializable {
    /**
     * doorUuids is a single String, not a list. If it holds several UUIDs, the caller decides
     * their format.
     */
    private String lesseeId;
    private String doorUuid;
    private String doorUuids;
    private String cardNo;
    private String lesseeName;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getDoorUuid() {
        return doorUuid;
    }

    public void setDoorUuid(String doorUuid) {
        this.doorUuid = doorUuid;
    }

    public String getDoorUuids() {
        return doorUuids;
    }

    public void setDoorUuids(String doorUuids) {
        this.doorUuids = doorUuids;
    }

    public String getLesseeId() {
        return lesseeId;
    }

    public void setLesseeId(String lesseeId) {
        this.lesseeId = lesseeId;
    }

    public String getLesseeName() {
        return lesseeName;
    }

    public void setLesseeName(String lesseeName) {
        this.lesseeName = lesseeName;
    }
}
