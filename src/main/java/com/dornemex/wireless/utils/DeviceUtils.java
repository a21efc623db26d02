package com.dornemex.wireless.utils;

import android.content.Context;

import java.util.UUID;

public class DeviceUtils {

    /** The device's id for the servers: made once, then kept in the preferences. */
    public static String createUUID(Context context) {
        String uuid = SPUtils.get(context, "uuid", "");
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.putForAgr("uuid", uuid);
        }
        return uuid;
    }
}
