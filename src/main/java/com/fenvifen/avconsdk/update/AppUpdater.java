/*
 * Checks a server for a newer build of this app and downloads and installs it through the system
 * DownloadManager. start fetches a per-package version JSON on a background thread. On the UI
 * thread it compares that version with the installed versionName and hands the APK name to
 * downloadApk. The first request for a URL registers a completion receiver, enqueues the download
 * and records its ID. A repeated request for that URL installs the file if it is already present,
 * or checks the download status instead. The receiver installs when the broadcast ID equals the
 * last enqueued ID, then unregisters itself. All of this state belongs to the instance, so a new
 * AppUpdater starts with an empty map.
 */
package com.fenvifen.avconsdk.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenvifen.avconsdk.R;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.util.MLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 自动更新：从服务器获取版本信息，比本应用新时通过DownloadManager下载安装APK
 */
@NBSInstrumented
public class AppUpdater {
    // 下载动作的广播接收者
    private DownLoadBroadcastReceiver mReceiver;
    // DownManager
    DownloadManager manager;
    // 根据每个下载唯一标识Url,保存其下载的唯一ID
    private Map<String, Long> downloadWEnqueue = new HashMap<>();
    /**
     * The ID of the most recent enqueue. The receiver compares it with the completed download's ID
     * and resets it to 0 after installing.
     */
    private long mEnqueue;

    /**
     * Written on the background thread and read inside the UI-thread runnable that the same thread
     * posts.
     */
    private VersionInfo mVersionInfo;
    /**
     * A weak reference, so a pending check does not keep the activity alive. If the activity has
     * been collected, the check returns null and nothing is shown.
     */
    private final WeakReference<Activity> mRefActivity;


    public AppUpdater(Activity activity) {
        mRefActivity = new WeakReference<>(activity);
    }

    /**
     * Each call starts a new thread. The network check runs there, and the result is handled on
     * the activity's UI thread.
     */
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mVersionInfo = checkNewVersion();
                final Activity activity = mRefActivity.get();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The download goes ahead only when the version info parsed and its
                            // version is strictly later than the installed one. An equal version
                            // does nothing.
                            if (mVersionInfo != null && isNewer(mVersionInfo.getNewVersion(), activity)) {
                                ProgressDialog progressDialog = new ProgressDialog(activity);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                progressDialog.show();
                                downloadApk(activity, mVersionInfo.getDownloadUrl(), mVersionInfo.getNewVersion(),
                                        mVersionInfo.getNewApkName());
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 从服务器端检测更新
     *
     * @return 服务器返回的版本信息，失败时为null
     */
    private VersionInfo checkNewVersion() {
        VersionInfo version = null;
        HttpURLConnection conn = null;

        try {
            Activity refActivity = mRefActivity.get();
            if (null == refActivity) {
                return null;
            }

            String packageName = refActivity.getPackageName();

            // The version file lives under a directory named after the package on the configured
            // update host.
            String versionJsonUrl = String.format("http://%s/FenvifenFileDownload/%s/AndroidAppVersion.json",
                    CommonCore.getCore().getServersInfo().getUpdateAddr(), packageName);

            MLog.d(getClass().getSimpleName(), "requestUrl:  " + versionJsonUrl);
            URL url = new URL(versionJsonUrl);
            // The connection is wrapped by the instrumentation library before use. Only a
            // 25-second connect timeout is set.
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(25000);
            conn.setRequestMethod("GET");
            // Any status other than 200 is logged, and the method returns null.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = new BufferedInputStream(conn.getInputStream());
                byte[] data = readStream(inputStream);
                // The bytes are decoded with the platform default charset.
                String result = new String(data);
                MLog.d(getClass().getSimpleName(), "checkNewVersion: " + result);
                VersionJsonParser parser = new VersionJsonParser();
                version = parser.parserVersion(result);
                if (version != null) {
                    // The download URL is set to the same package directory on the update host,
                    // using the APK name from the JSON.
                    version.setDownloadurl(String.format("http://%s/FenvifenFileDownload/%s/%s",
                            CommonCore.getCore().getServersInfo().getUpdateAddr(), packageName, version.getNewApkName()));
                }
            } else {
                MLog.d(getClass().getSimpleName(), "checkNewVersion: " + conn.getResponseMessage());
            }
        } catch (IOException e) {
            // Any exception is printed and leaves version null. The finally block still
            // disconnects.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return version;
    }

    /** Whether the version ("1.2.3") is later than the app's own. */
    private static boolean isNewer(String version, Context context) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        String[] newer = version.split("\\.");
        String[] older = current == null ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(newer.length, older.length); i++) {
            int a = i < newer.length && newer[i].matches("\\d+") ? Integer.parseInt(newer[i]) : 0;
            int b = i < older.length && older[i].matches("\\d+") ? Integer.parseInt(older[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    /**
     * Reads to the end of the stream in 1 KB chunks, then closes both streams.
     */
    private byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inputStream.close();

        return bout.toByteArray();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void downloadApk(final Context context, String url, String newVersion, String appName) {
        // 1.创建apk文件保存路径，如果sd卡存在则保存在sd卡指定目录，如果不存在则保存到data/data/包名/files/apk下
        File apkFile;
        // Uses the app's external "apk" directory when storage is mounted, and internal files/apk
        // otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkFile = context.getExternalFilesDir("apk");
        } else {
            apkFile = new File(context.getFilesDir(), "apk");
        }
        if (!apkFile.exists()) {
            //如果文件路径不存在则创建文件路径
            apkFile.mkdirs();
        }
        try {
            manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setDescription(context.getResources().getString(R.string.downloading));
            String name;
            // Adds ".apk" unless the name already ends in exactly lowercase or uppercase ".apk".
            // For example, "app.Apk" becomes "app.Apk.apk".
            if (!appName.endsWith(".apk") && !appName.endsWith(".APK")) {
                name = appName + ".apk";
            } else {
                name = appName;
            }
            File apkF = new File(apkFile, name);
            request.setDestinationUri(Uri.fromFile(apkF));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // On the first request for this URL, the receiver is registered before enqueueing so
            // that the completion broadcast is caught. The returned ID is stored both per URL and
            // as mEnqueue.
            if (!downloadWEnqueue.containsKey(url)) {
                registerReceiver(context);
                mEnqueue = manager.enqueue(request);
                downloadWEnqueue.put(url, mEnqueue);
            } else {
                // For a URL already enqueued with the file on disk, installation happens only when
                // the archive's package name equals this app's. An unreadable archive does
                // nothing.
                if (apkF.exists()) {
                    //获取系统包管理器
                    PackageManager packageManager = context.getPackageManager();
                    //通过包管理获取要安装的应用信息
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkF.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        String loadLabel = packageManager.getApplicationLabel(applicationInfo).toString();
                        String docType = applicationInfo.packageName;
                        String versionName = packageInfo.versionName;
                        Log.e(getClass().getSimpleName(), "downloadApk: " + loadLabel + "  " + docType + " " + versionName);
                        if (TextUtils.equals(context.getPackageName(), docType)) {
                            // 已经下载好
                            installApk(context, Uri.fromFile(apkF));
                        }
                    }
                } else {
                    // When the file is missing, the status is looked up by the stored ID. Running
                    // shows a toast. Successful installs through the DownloadManager URI. Any
                    // other status does nothing.
                    int status = checkDownloadStatus(manager, downloadWEnqueue.get(url));
                    if (DownloadManager.STATUS_RUNNING == status) {
                        Toast.makeText(context, R.string.downloading, Toast.LENGTH_LONG).show();
                        return;
                    } else if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        installApk(context, downloadWEnqueue.get(url));
                    }
                }
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查各状态
     *
     * @param dm         下载管理类
     * @param myDownLoad 单任务下载的唯一ID
     * @return 下载状态，查询不到时为-1
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    protected int checkDownloadStatus(DownloadManager dm, long myDownLoad) {
        // Filters by the single download ID. If no row comes back, the method returns -1.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(myDownLoad);
        Cursor c = dm.query(query);
        c.getCount();
        int downloadStatus = -1;
        if (c.moveToFirst()) {
            downloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
        c.close();
        return downloadStatus;
    }

    /**
     * 注册广播接收者，接收下载结束后发出的广播
     *
     * @param mContext 上下文
     */
    protected void registerReceiver(Context mContext) {
        // Registers at most one receiver at a time. It uses the application context, so the
        // receiver does not depend on the activity.
        if (mReceiver == null) {
            mReceiver = new DownLoadBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            mContext.getApplicationContext().registerReceiver(mReceiver, intentFilter);
        }

    }

    /**
     * 当广播接收者接收到下载结束的消息后将apk转为Uri然后安装
     *
     * @param ctxt       上下文
     * @param myDownLoad 单任务下载的唯一ID
     */
    protected void installApk(Context ctxt, long myDownLoad) {
        // A download the manager cannot find yields a null URI, which installApk logs as an error.
        DownloadManager dManager = (DownloadManager) ctxt.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadFileUri = dManager.getUriForDownloadedFile(myDownLoad);
        installApk(ctxt, downloadFileUri);
    }

    private void installApk(Context ctxt, Uri uri) {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Log.d("DownloadManager", uri.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is added because the context may be a receiver's context rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctxt.startActivity(intent);
        } else {
            Log.e("DownloadManager", "download error");
        }
    }

    public class DownLoadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other downloads' completions are ignored. Only the ID stored in mEnqueue triggers an
            // install.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long myDownLoad = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // 这里可以取得downloadComplete的id
                if (mEnqueue == myDownLoad) {
                    installApk(context, myDownLoad);
                    mEnqueue = 0;
                    // After installing, the receiver unregisters and clears mReceiver, so the next
                    // enqueue registers a fresh one.
                    context.getApplicationContext().unregisterReceiver(this);
                    mReceiver = null;
                }

            }
        }
    }
}
