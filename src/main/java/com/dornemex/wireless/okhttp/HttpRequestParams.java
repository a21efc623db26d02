/*
 * Captures client metadata for each request (timestamp, app version, device model, network type,
 * device UUID and a WGS84 location) into static fields that the request layer can read. Each
 * construction refreshes every field, while initLocation refreshes only uuid and the location
 * fields. Because the fields are static, every instance sees the values from the latest
 * construction or initLocation call. Location is kept only when the application has a position and
 * the current city is exactly 东莞市; otherwise the three location strings are emptied and the
 * application's locate flag is cleared.
 */
package com.dornemex.wireless.okhttp;

import android.os.Build;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.utils.ApkUtil;
import com.dornemex.wireless.utils.CoordTransformUtil;
import com.dornemex.wireless.utils.DeviceUtils;
import com.dornemex.wireless.utils.NetUtils;
import com.dornemex.wireless.utils.StringUtils;

import java.io.Serializable;

public class HttpRequestParams implements Serializable {
    /**
     * Shared by all instances; ts is rebuilt on each construction as the epoch milliseconds in
     * text, e.g. 12345 ms gives "12345".
     */
    public static String ts;
    public static String version;
    public static String deviceModel;
    public static String connection;
    public static String uuid;
    public static String longitude;
    public static String latitude;
    public static String location;

    /**
     * The only per-instance field; it holds the raw position returned by the application, before
     * coordinate conversion.
     */
    public BDLocation bdLocation;

    public HttpRequestParams() {
        ts = System.currentTimeMillis() + "";
        version = ApkUtil.getVersionName(MainApplication.mcontext);
        deviceModel = Build.MODEL;
        NetUtils.NetworkStatus networkStatus = NetUtils.getNetworkState(MainApplication.mcontext);
        // Stored as the enum constant's name, so the text is exactly the NetUtils.NetworkStatus
        // constant's identifier.
        connection = networkStatus.name();
        uuid = DeviceUtils.createUUID(MainApplication.mcontext);

        bdLocation = MainApplication.get().getLocation();
        if (bdLocation != null) {
            // The conversion from BD09 to WGS84 runs before the city check, so it happens even
            // when the check then discards the result.
            LatLng latLng = CoordTransformUtil.BD09ToWGS84(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Requires a position, a non-empty current city and an exact string match. getLocation
            // is called again here, separately from the value stored in bdLocation.
            if (MainApplication.get().getLocation() != null && !StringUtils.isEmpty(MainApplication.get().getCurrentCity()) && MainApplication.get().getCurrentCity().equals("东莞市")) {
                MainApplication.get().setIsLocate(true);
                longitude = String.valueOf(latLng.longitude);
                latitude = String.valueOf(latLng.latitude);
                // Latitude comes first in location, e.g. lat 23.0 and lng 113.7 give
                // "(23.0,113.7)"; longitude and latitude also hold the parts separately.
                location = "(" + String.valueOf(latLng.latitude) + ","
                        + String.valueOf(latLng.longitude) + ")";
            } else {
                MainApplication.get().setIsLocate(false);
                // Cleared to empty strings rather than left alone, so coordinates from an earlier
                // call do not linger in the shared static fields.
                longitude = "";
                latitude = "";
                location = "";
            }
        } else {
            MainApplication.get().setIsLocate(false);
            longitude = "";
            latitude = "";
            location = "";
        }
    }

    /**
     * Same location logic as the constructor plus a fresh uuid; ts, version, deviceModel and
     * connection keep whatever the last construction set.
     */
    public void initLocation() {
        uuid = DeviceUtils.createUUID(MainApplication.mcontext);
        bdLocation = MainApplication.get().getLocation();
        if (bdLocation != null) {
            LatLng latLng = CoordTransformUtil.BD09ToWGS84(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (MainApplication.get().getLocation() != null && !StringUtils.isEmpty(MainApplication.get().getCurrentCity()) && MainApplication.get().getCurrentCity().equals("东莞市")) {
                MainApplication.get().setIsLocate(true);
                longitude = String.valueOf(latLng.longitude);
                latitude = String.valueOf(latLng.latitude);
                location = "(" + String.valueOf(latLng.latitude) + ","
                        + String.valueOf(latLng.longitude) + ")";
            } else {
                MainApplication.get().setIsLocate(false);
                longitude = "";
                latitude = "";
                location = "";
            }
        } else {
            MainApplication.get().setIsLocate(false);
            longitude = "";
            latitude = "";
            location = "";
        }
    }
}
