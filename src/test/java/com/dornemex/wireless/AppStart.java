package com.dornemex.wireless;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Backend;
import standin.ShadowAvcComm;

/**
 * The device: starts the stand-in backend (standin.Backend) and the launcher activity in Robolectric, performs the steps given in the system
 * property "steps" (';'-separated; in a typed text {sms} is the last verification code the stand-in
 * backend sent; "scan <text>" shows the camera a QR code of the text; "slide <id>" slides a finger
 * across a view; "ring <text>" has the door station that the text names call the phone with it), acting on the views
 * that the screen shows, and prints each screen and writes it as a PNG to target/screens. The screen is a common phone's.
 * Run: mvn -q test -Dtest=AppStart -Dsteps="click tab_mine"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private final Deque<Activity> stack = new ArrayDeque<>();
    /** The activity that started each activity for a result, and the request code. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    private int screen;
    /** The download requests already printed. */
    private long downloads;
    /** What the app did outside itself since the last screen. */
    private final StringBuilder notes = new StringBuilder();

    @Test
    public void run() throws Exception {
        Backend.start();
        // The user allows the camera when the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch, null, 0);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                perform(step);
                show(step);
            }
        }
    }

    private void perform(String step) throws Exception {
        String[] w = step.split(" ", 3);
        Activity top = stack.peek();
        switch (w[0]) {
            case "click":
                find(w[1]).performClick();
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2].replace("{sms}", String.valueOf(Backend.lastSms)) : "");
                break;
            case "back":
                // As on a phone, back closes what shows over the activity first.
                if (popup() != null) {
                    popup().dismiss();
                    break;
                } else if (onTop(ShadowDialog.getLatestDialog())) {
                    ShadowDialog.getLatestDialog().onBackPressed();
                    break;
                }
                int entries = backStack(top);
                top.onBackPressed();
                // Android 10+ leaves finishing to the system, which is not here: do its part
                // when the activity's back press reached the framework.
                if (!top.isFinishing() && entries == backStack(top) && stack.size() > 1) {
                    top.finish();
                }
                break;
            case "menu":
                shadowOf(top).clickMenuItem(id(w[1]));
                break;
            case "item":
                View list = find(w[1]);
                int position = Integer.parseInt(w[2]);
                if (list instanceof AbsListView) {
                    AbsListView l = (AbsListView) list;
                    l.performItemClick(l.getChildAt(position - l.getFirstVisiblePosition()), position,
                            l.getItemIdAtPosition(position));
                } else {
                    ((ViewGroup) list).getChildAt(position).performClick();
                }
                break;
            case "scan":
                Device.scan(top, w.length > 2 ? w[1] + " " + w[2] : w[1]);
                break;
            case "slide":
                Device.slide(find(w[1]));
                break;
            case "ring":
                String data = step.substring(step.indexOf(' ') + 1);
                ShadowAvcComm.incomingCall(new JSONObject(data).getString("entranceGuardUuid"), 0, data);
                break;
            case "wait":
                Thread.sleep(Long.parseLong(w[1]));
                // The device's clock goes on as the wait does.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static int backStack(Activity activity) {
        return activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() : 0;
    }

    private int id(String name) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /** The shown view with the id: in a popup window first, then in a dialog, then in the activity. */
    private View find(String name) {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = popup();
        if (popup != null) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (onTop(dialog)) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(stack.peek().getWindow().getDecorView());
        for (View root : roots) {
            View view = shown(root, id(name));
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        } else if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the dialog shows over the top activity. */
    private boolean onTop(Dialog dialog) {
        return dialog != null && dialog.isShowing() && owner(dialog.getContext()) == stack.peek();
    }

    /** The popup window that shows over the top activity, or null. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == stack.peek()
                ? popup : null;
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void start(Intent intent, Activity from, int requestCode) throws Exception {
        if (intent.getComponent() == null) {
            outside(intent, from);
            return;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (from != null) {
            resultTo.put(activity, new Object[] {from, requestCode});
        }
        stack.push(activity);
    }

    /** An intent that no activity of the app takes: the gallery answers a pick with a picture; others leave the app. */
    private void outside(Intent intent, Activity from) throws Exception {
        if (Intent.ACTION_PICK.equals(intent.getAction()) && from != null) {
            File picture = new File("target/screens/gallery.png");
            picture.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF1E88E5);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(from).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        } else {
            notes.append("intent: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
        }
    }

    /** Lets the app settle: runs the main looper while background work (HTTP calls) posts to it. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 5; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
            Thread.sleep(60);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            follow();
        }
    }

    /** Starts the activities that the app started, and finishes those that finished. */
    private void follow() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Activity activity : new ArrayList<>(stack)) {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                started.add(next.intent);
                start(next.intent, next.requestCode >= 0 ? activity : null, next.requestCode);
            }
        }
        // The application's record holds every start, those of the activities too.
        Intent fromApp;
        while ((fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!started.remove(fromApp)) {
                start(fromApp, null, 0);
            }
        }
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            Activity done = stack.pop();
            Object[] caller = resultTo.remove(done);
            if (caller != null) {
                ShadowActivity shadow = shadowOf(done);
                shadowOf((Activity) caller[0]).receiveResult(done.getIntent(), shadow.getResultCode(),
                        shadow.getResultIntent());
            }
        }
    }

    private void show(String step) throws Exception {
        settle();
        StringBuilder out = new StringBuilder("== " + step + "\n");
        if (stack.isEmpty()) {
            System.out.println(out.append("screen: (none, the app has finished)"));
            return;
        }
        Activity top = stack.peek();
        out.append("screen: ").append(top.getClass().getSimpleName()).append('\n');
        View root = top.getWindow().getDecorView();
        views(root, out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (onTop(dialog)) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            views(dialog.getWindow().getDecorView(), out);
        }
        PopupWindow popup = popup();
        if (popup != null) {
            out.append("popup: ").append(popup.getClass().getSimpleName()).append('\n');
            views(popup.getContentView(), out);
        }
        DownloadManager manager = (DownloadManager) top.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager requests = shadowOf(manager);
        for (; downloads < requests.getRequestCount(); downloads++) {
            out.append("download: ").append(shadowOf(requests.getRequest(downloads)).getUri()).append('\n');
        }
        out.append(notes);
        notes.setLength(0);
        if (ShadowToast.getLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        ShadowToast.reset();
        System.out.print(out);
        png(root, top);
    }

    private void views(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean own = (view.getId() >>> 24) == 0x7f;
        boolean framework = (view.getId() >>> 24) == 0x01 && view instanceof TextView
                && ((TextView) view).getText().length() > 0;
        if (view.getId() > 0 && (own || framework)) {
            String name = view.getResources().getResourceEntryName(view.getId());
            out.append(name).append(": ");
            if (view instanceof TextView) {
                out.append(((TextView) view).getText());
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views(group.getChildAt(i), out);
            }
        }
    }

    private void png(View root, Activity top) throws Exception {
        if (root.getWidth() == 0) {
            return;
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", screen++, top.getClass().getSimpleName()));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("png: " + file);
    }
}
