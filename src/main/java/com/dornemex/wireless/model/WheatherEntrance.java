/*
 * Pairs a location with a flag saying whether entry and exit gate access is granted.
 */
package com.dornemex.wireless.model;

public class WheatherEntrance {
    String location; //地址
    /**
     * The flag is a String rather than a boolean, so callers must agree on its text values.
     */
    String whetherGetEntrance; //是否有进出闸权限


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWhetherGetEntrance() {
        return whetherGetEntrance;
    }

    public void setWhetherGetEntrance(String whetherGetEntrance) {
        this.whetherGetEntrance = whetherGetEntrance;
    }
}
