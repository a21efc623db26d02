/*
 * Checks under Robolectric that the app starts through MainApplication, which records itself in
 * its static mcontext, and that MainActivity, once set up, shows its tab bar of two radio buttons
 * with the service tab checked.
 */
package com.dornemex.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;

import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsThroughTheApplicationWithItsTabBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(RuntimeEnvironment.getApplication(), MainApplication.mcontext);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // This counts the RadioGroup's direct children, so any extra view placed inside the group
        // would count as a tab.
        assertEquals(2, tabs.getChildCount());
        assertEquals(R.id.tab_service, tabs.getCheckedRadioButtonId());
    }
}
