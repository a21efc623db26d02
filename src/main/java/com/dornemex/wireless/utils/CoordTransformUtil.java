/*
 * Turns a BD09 point into WGS84 in one pass. It undoes the BD09 rotation and scaling around a
 * fixed shift to reach GCJ02, then computes the GCJ02 offset at that GCJ02 point and subtracts it.
 * Because the offset is evaluated at the shifted point and not at the unknown WGS84 one, the
 * result is approximate.
 */
package com.dornemex.wireless.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts Baidu's BD09 coordinates to WGS84: BD09 to GCJ02, then GCJ02 to WGS84 by removing the
 * GCJ02 offset computed at the point.
 */
public class CoordTransformUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static LatLng BD09ToWGS84(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLon = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);

        // Both offset functions take the point relative to longitude 105 and latitude 35, with x
        // as longitude and y as latitude.
        double dLat = offsetLat(gcjLon - 105.0, gcjLat - 35.0);
        double dLon = offsetLon(gcjLon - 105.0, gcjLat - 35.0);
        double radLat = gcjLat / 180.0 * Math.PI;
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Divides each offset by a latitude-dependent length built from A and EE, with the cosine
        // of latitude in the longitude case, which turns the offsets into degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(gcjLat - dLat, gcjLon - dLon);
    }

    /**
     * A polynomial plus sine terms in x and y; offsetLon has the same shape with its own
     * coefficients.
     */
    private static double offsetLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double offsetLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
