/*
 * A serializable record of an owner's avatar, identity-document images, email and id. Fields are
 * read through getters, and only the email can be replaced after the object exists; the others
 * keep what deserialization gave them or stay null.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * The house owner's identity data.
 */
public class OwnerModel implements Serializable {
    private String iconUrl;
    private String idCardFrontImageUrl;
    private String idCardBackImageUrl;
    private String residencePermitFrontImageUrl;
    private String residencePermitBackImageUrl;
    private String email;
    private String id;

    public String getIconUrl() {
        return iconUrl;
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

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    /**
     * This is the class's sole setter, so email is the one field a caller can change in place.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
