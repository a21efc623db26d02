/*
 * An immutable pair of department id and name, fixed at construction.
 */
package com.dornemex.wireless.model;

/**
 * A department: its id and name.
 */
public class Section {
    /**
     * Final and assigned only in the constructor, so a Section never changes once built.
     */
    private final String id;
    private final String name;

    public Section(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
