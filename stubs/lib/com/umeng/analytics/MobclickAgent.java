// Stand-in for the Umeng analytics SDK (no registry serves it): an event is recorded nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
