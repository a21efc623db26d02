// Stand-in for the Baidu location SDK's fix (no registry serves the SDK): a position in BD09.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
