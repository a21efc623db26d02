/*
 * Reads the platform API level once at class load, using SDK_INT by reflection and falling back to
 * parsing the older SDK string when that field is absent.
 */
package com.dornemex.wireless.utils;

import android.os.Build;

public class Version {
    public static final int SDK = getSDK();

    private static int getSDK() {
        int sdkVersion;
        try {
            sdkVersion = Build.VERSION.class.getField("SDK_INT").getInt(null);
        }
        catch (NoSuchFieldException e) {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        }
        catch (Exception e) {
            // Any other reflection failure becomes unchecked and fails class initialisation.
            throw new RuntimeException(e);
        }
        return sdkVersion;
    }

}
