// Stand-in for the native widget library behind org.zalrefen.jni.ZWidgetMgr (it cannot be had
// here): the library is not loaded; its native calls, made no-ops by Robolectric's instrumentation,
// draw nothing.
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.zalrefen.jni.ZWidgetMgr;

@Implements(ZWidgetMgr.class)
public class ShadowZWidgetMgr {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
