package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A door that can be tied to a house: relativeStatus 1 when it is.
 */
public class DoorModel implements Serializable {
    private String id;
    private String name;
    private Integer relativeStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getRelativeStatus() {
        return relativeStatus;
    }
}
