/*
 * Thin wrapper over android.util.Log that falls back to the class's simple name when the tag is
 * null. Only debug output is gated by a global flag; the other levels always log.
 */
package com.fenvifen.avconsdk.util;

import android.util.Log;

import com.fenvifen.annotation.NotProguard;

@NotProguard
public class MLog {

    /**
     * Off by default, so d() logs nothing until setIsDebug(true) is called.
     */
    private static boolean mIsDebug = false;
    private static String mDefaultTag = MLog.class.getSimpleName();
    
    public static void setIsDebug(boolean isDebug){
        mIsDebug = isDebug;
    }
    
    public static void e(String tag, String msg){
        Log.e(tag == null ? mDefaultTag : tag, msg);
    }
    
    public static void d(String tag, String msg){
        if(mIsDebug){
            Log.d(tag == null ? mDefaultTag : tag, msg);
        }
      
    }
    
    public static void i(String tag, String msg){
        Log.i(tag == null ? mDefaultTag : tag, msg);
    }
    
    public static void v(String tag, String msg){
        Log.v(tag == null ? mDefaultTag : tag, msg);
    }
    public static void w(String tag, String msg){
        Log.w(tag == null ? mDefaultTag : tag, msg);
    }

  
}
