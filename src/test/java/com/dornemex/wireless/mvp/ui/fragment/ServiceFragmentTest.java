/*
 * Exercises the Service tab that MainActivity shows when it starts: the life-service sections and
 * grid items fetched from the Backend, the cached list on a later launch, the error panel with
 * retry, and the update dialog. Request counts read the Backend's request log under its lock. LIFE
 * is the exact entry that each life-info request adds to that log.
 */
package com.dornemex.wireless.mvp.ui.fragment;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dornemex.wireless.R;
import com.dornemex.wireless.mvp.ui.activity.MainActivity;
import com.dornemex.wireless.mvp.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.Backend;

/** The launcher's Service tab (life services) and its update check, over HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {
    /**
     * Host plus path, with no scheme, because that is how the Backend logs each request.
     */
    private static final String LIFE = "api.hotspot-service.example/app/myPage/getLifeInfo";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    /**
     * The outer list holds one row per section, and each row holds a grid of items.
     */
    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.frag_live_recyler);
    }

    private static String section(MainActivity activity, int position) {
        return ((TextView) list(activity).getChildAt(position).findViewById(R.id.item_live_title)).getText().toString();
    }

    /**
     * Clearing under the lock keeps it from racing requests that are being logged.
     */
    private void clearRequests() {
        synchronized (backend) {
            backend.requests.clear();
        }
    }

    private int lifeRequests() {
        synchronized (backend) {
            return Collections.frequency(backend.requests, LIFE);
        }
    }

    @Test
    public void listsTheLifeServicesAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Two sections come back, each with its own grid.
        await(() -> list(activity).getChildCount() == 2);
        assertEquals("便民服务", section(activity, 0));
        assertEquals("出行", section(activity, 1));
        RecyclerView grid = (RecyclerView) list(activity).getChildAt(0).findViewById(R.id.recyle_grid);
        // Index 1 is the second item of the first section's grid.
        assertEquals("电费", ((TextView) grid.getChildAt(1).findViewById(R.id.item_grid_name)).getText());

        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The item's url and title travel to WebViewActivity as extras.
        assertEquals("http://life.example/power", started.getStringExtra("url"));
        assertEquals("电费", started.getStringExtra("title"));
    }

    @Test
    public void theNextStartShowsTheCachedListWithoutAskingForIt() throws Exception {
        clearRequests();
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        // The test waits for both requests of the first launch before clearing, so late ones
        // cannot count against the second launch.
        await(() -> list(first).getChildCount() == 2 && lifeRequests() == 2);
        clearRequests();

        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        // Shown at once, from the cache.
        assertEquals(2, list(second).getChildCount());
        assertEquals("便民服务", section(second, 0));
        // Only the background refresh asks the server.
        await(() -> lifeRequests() == 1);
        // The pause gives any further request time to arrive before the count is checked again.
        Thread.sleep(200);
        assertEquals(1, lifeRequests());
    }

    @Test
    public void aFailedRequestShowsTheErrorPanelAndRetryReloads() throws Exception {
        // With the Backend stopped, the request fails and the error panel replaces the list.
        Backend.stop();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View panel = activity.findViewById(R.id.service_parent_group);
        await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(activity).getVisibility());

        Backend.start();
        // Retry asks again now that the Backend is running.
        activity.findViewById(R.id.video_net_error_btn).performClick();
        await(() -> list(activity).getChildCount() == 2);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, list(activity).getVisibility());
    }

    @Test
    public void theUpdateCheckOffersTheNewerVersion() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // The update check runs on launch, and its answer arrives as an AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title carries the newer version number and the message carries its notes.
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage());
    }
}
