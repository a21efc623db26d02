package com.dornemex.wireless.model;

import java.io.Serializable;
import java.util.List;

/**
 * A section of life services under its title.
 */
public class LiveList implements Serializable {
    private String title;
    private List<LiveInfo> list;

    public String getTitle() {
        return title;
    }

    public List<LiveInfo> getList() {
        return list;
    }
}
