/*
 * Short toasts at the default place or at screen centre, and long ones for error strings; show
 * uses the application context, so it needs no context from the caller.
 */
package com.dornemex.wireless.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dornemex.wireless.config.MainApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(MainApplication.mcontext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMiddle(Context context, int resId) {
        // Resolves the resource to text first, because the centred overload takes a string.
        showMiddle(context, context.getString(resId));
    }

    public static void showMiddle(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showError(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
