package com.dornemex.wireless.config;

import android.app.Application;
import android.content.Context;

/**
 * The application: it keeps the app's context for the helpers that have no other.
 */
public class MainApplication extends Application {

    public static Context mcontext;
    private static MainApplication instance;

    public static MainApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mcontext = this;
    }
}
