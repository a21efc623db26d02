/*
 * A serializable record of one house, read through getters only. Nothing in the class assigns its
 * fields, so each stays null unless a reflective reader such as Java deserialization fills it.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A house of the owner: its tenants count (lesseeNumber) and rent status ("1" rented, "2" free).
 */
public class HouseModel implements Serializable {
    private String id;
    private String houseName;
    private String houseImageUrl;
    /**
     * Boxed, so it can be null when no count was supplied; unboxing the getter's result into an
     * int would then throw.
     */
    private Integer lesseeNumber;
    private String communityName;
    private String houseAddress;
    /**
     * Kept as a string code, so callers compare it against the text values rather than an enum.
     */
    private String houseStatus;

    public String getId() {
        return id;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseImageUrl() {
        return houseImageUrl;
    }

    public Integer getLesseeNumber() {
        return lesseeNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getHouseStatus() {
        return houseStatus;
    }
}
