/*
 * A serializable community record with an id and a name, both read-only in this class.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * A residential community.
 */
public class CommunityModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
