/*
 * A serializable record of one tenant: document images, personal data, contract and document
 * dates, move-in flag, the house it belongs to and the face registration result. It has getters
 * only, so every field keeps what deserialization wrote or stays null. Dates and flags are all
 * strings, so this class does no parsing, range checks or conversions; callers decide what each
 * text value means.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A tenant of a house, as the tenant forms send it.
 */
public class TenantModel implements Serializable {
    /**
     * Held beside iconUrl as a separate field; the class neither fills one from the other nor
     * checks that they agree.
     */
    private String avatarURL;
    private String idCardFrontImageUrl;
    private String idCardBackImageUrl;
    private String residencePermitFrontImageUrl;
    private String residencePermitBackImageUrl;
    private String realName;
    /**
     * The card number is a string, so leading zeros and any letters pass through unchanged.
     */
    private String idCard;
    /**
     * This validity time and the other start and end times below are plain strings with no parsing
     * or ordering check, so a start later than its end passes through unchanged.
     */
    private String idCardValidTime;
    private String residencePermitValidTime;
    /**
     * Sex is text here while Patient stores it as an int, so a value moved between the two needs
     * an explicit conversion.
     */
    private String sex;
    private String nationality;
    private String birthday;
    private String nativePlace;
    private String mobile;
    private String idCardHandheldImageUrl;
    private String company;
    private String contractStartTime;
    private String contractEndTime;
    private String idCardStartTime;
    private String residencePermitStartTime;
    /**
     * uid and id are separate fields, and nothing in this class ties one to the other.
     */
    private String uid;
    /**
     * A string flag rather than a boolean, so null, empty or unexpected text can all arrive, and
     * callers must choose how to treat them.
     */
    private String whetherMoveIn;
    private String houseId;
    private String iconUrl;
    private String id;
    private String isFacedown;

    public String getAvatarURL() {
        return avatarURL;
    }

    public String getIdCardFrontImageUrl() {
        return idCardFrontImageUrl;
    }

    public String getIdCardBackImageUrl() {
        return idCardBackImageUrl;
    }

    public String getResidencePermitFrontImageUrl() {
        return residencePermitFrontImageUrl;
    }

    public String getResidencePermitBackImageUrl() {
        return residencePermitBackImageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardValidTime() {
        return idCardValidTime;
    }

    public String getResidencePermitValidTime() {
        return residencePermitValidTime;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCardHandheldImageUrl() {
        return idCardHandheldImageUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getIdCardStartTime() {
        return idCardStartTime;
    }

    public String getResidencePermitStartTime() {
        return residencePermitStartTime;
    }

    public String getUid() {
        return uid;
    }

    public String getWhetherMoveIn() {
        return whetherMoveIn;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    /** "1" when the tenant's face was registered; otherwise the registration failed. */
    public String getIsFacedown() {
        return isFacedown;
    }
}
