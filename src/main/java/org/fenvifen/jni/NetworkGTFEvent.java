package org.fenvifen.jni;

import com.fenvifen.avconsdk.api.jni.event.GTFEventHandler;

/**
 * The event object handed to the engine for its NDS (GTF) events, like the other Network*Event
 * classes.
 */
public class NetworkGTFEvent extends NetworkEvent {

    private static GTFEventHandler sListener;
    private static NetworkGTFEvent mEvent;

    public static NetworkGTFEvent the() {
        if (mEvent == null) {
            mEvent = new NetworkGTFEvent();
        }
        return mEvent;
    }

    public static void setListener(GTFEventHandler listener) {
        sListener = listener;
    }
}
