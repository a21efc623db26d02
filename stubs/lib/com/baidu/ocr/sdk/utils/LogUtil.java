// Stand-in for the Baidu OCR SDK's logger (no registry serves the SDK): the message goes to the
// Android log.
package com.baidu.ocr.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
