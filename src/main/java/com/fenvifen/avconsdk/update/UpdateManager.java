/*
 * Fetches a JSON version file from the configured update server and turns it into a VersionInfo.
 * It also downloads an APK through the system DownloadManager into an app-private "apk" folder,
 * and a broadcast receiver opens the installer when the tracked download finishes. All callers
 * share one instance, so mEnqueue, the URL-to-id map, the receiver and the DownloadManager handle
 * are common to every caller. downloadApk registers the receiver before it enqueues a download, so
 * the completion broadcast can reach it.
 */
package com.fenvifen.avconsdk.update;

import android.app.DownloadManager;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 获取新版本信息、下载并安装APK文件
 * */
@NBSInstrumented
public class UpdateManager {
    /**
     * Created eagerly once; every caller of getInstance works with the same download state.
     */
    private static UpdateManager ourInstance = new UpdateManager();
    /**
     * Id of the most recently enqueued download; the receiver installs only when a completion
     * broadcast carries this id, then sets it to 0.
     */
    private long mEnqueue;
    /**
     * Created on the first registerReceiver call and registered with the context passed at that
     * moment.
     */
    private DownLoadBroadcastReceiver mReceiver;
    DownloadManager manager;

    /**
     * Maps a download URL to its DownloadManager id; downloadApk uses it to choose between
     * enqueuing anew and reusing an earlier download of the same URL.
     */
    private Map<String,Long> downloadWEnqueue=new HashMap<>();
    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return ourInstance;
    }

    /**
     * 请求服务器检测新版本
     */
    public VersionInfo checkNewVersion() {
        // Stays null on a non-200 response, an I/O or parse exception, or when the parser itself
        // returns null, so callers must check for null.
        VersionInfo versionInfo = null;
        HttpURLConnection conn = null;
        try {
            /*使用升级地址检查版本*/
            String requestUrl = String.format("http://%s/FenvifenFileDownload/StandardMobileVersion.json", CommonCore.getCore().getServersInfo().getUpdateAddr());
            MLog.d(this.getClass().getSimpleName(), "requestUrl:  " + requestUrl);
            URL url = new URL(requestUrl);
            URLConnection urlConnection = url.openConnection();
            // The instrumentation wrapper returns the connection, which is cast to
            // HttpURLConnection for the response code and disconnect.
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(urlConnection);//设置 请求参数
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                //用输入流 接收 服务器发送过来的数据
                InputStream in = new BufferedInputStream(conn.getInputStream());
                // readStream closes this stream after draining it.
                byte[] data = readStream(in);
                //把二进制流 转化成 字符流
                String str = new String(data);
                MLog.d(this.getClass().getSimpleName(), "checkNewVersion: " + str);
                VersionJsonParser parser = new VersionJsonParser();
                versionInfo = parser.parserVersion(str);
            } else {
                MLog.d(this.getClass().getSimpleName(), "checkNewVersion: " + conn.getResponseMessage());
            }
        } catch (IOException ex) {
            // Failures are only printed, and null is returned.
            ex.printStackTrace();
        } catch (Exception ex2) {
            ex2.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the connection is released on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return versionInfo;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 and then closes both streams;
     * e.g. a 2500-byte body arrives as 1024 + 1024 + 452 bytes.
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

    /**
     * 调用系统接口下载文件
     *
     * @param downloadUrl 下载链接
     * @param newVersion  新版本号
     * @param apkName     文件名
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public void downloadApk(Context context, String downloadUrl, String newVersion, String apkName) {
        File dir;
        // 判断是否存在SDCard
        boolean isHasSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Uses the external app-private "apk" folder when storage is mounted, otherwise an "apk"
        // folder under internal files.
        if (isHasSDCard) {
            // 存于外部存储的应用私有目录
            dir = context.getExternalFilesDir("apk");
        } else {// 存于内部存储的应用私有目录
            dir = new File(context.getFilesDir(), "apk");
        }
        if (!dir.exists()) {// 保存地址不存在则创建
            dir.mkdirs();
        }
        try {
            manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setVisibleInDownloadsUi(true);
            request.setDescription(context.getResources().getString(R.string.downloading));
            // Adds the extension unless the name already ends in ".apk" or ".APK": "app" becomes
            // "app.apk", while "app.Apk" becomes "app.Apk.apk".
            if (!apkName.endsWith(".apk") && !apkName.endsWith(".APK")) {
                apkName = apkName + ".apk";
            }
            File apkFile = new File(dir, apkName);
            request.setDestinationUri(Uri.fromFile(apkFile));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // First request for this URL: the receiver is registered before enqueue, so the
            // completion broadcast for the new id is caught.
            if(!downloadWEnqueue.containsKey(downloadUrl)) {
                // 注册广播接收器监听下载完成
                registerReceiver(context);
                mEnqueue = manager.enqueue(request);
                downloadWEnqueue.put(downloadUrl,mEnqueue);
            }else{
                // The URL was seen before and the file exists, so the archive is read and
                // installed only when its package name equals this app's package.
                if(apkFile!=null&&apkFile.exists()){
                    PackageManager pm = context.getPackageManager();
                    PackageInfo info = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),PackageManager.GET_ACTIVITIES);
                    if(info!=null){
                        ApplicationInfo appInfo = info.applicationInfo;
                        String appName = pm.getApplicationLabel(appInfo).toString();
                        String packageName = appInfo.packageName;  //得到安装包名称
                        String version = info.versionName;       //得到版本信息
                        Log.e(this.getClass().getSimpleName(),"downloadApk: "+appName+"  "+packageName+" "+version);
                        if(TextUtils.equals(context.getPackageName(),packageName)){
                            installApk(context,Uri.fromFile(apkFile));
                        }
                    }

                }else{
                    // No file yet, so the remembered id is queried. Running shows a toast,
                    // successful installs through DownloadManager's Uri, and failed or no matching
                    // row (-1) enqueues again and replaces the id. Pending or paused statuses do
                    // nothing.
                    int status = checkDownloadStatus(manager,downloadWEnqueue.get(downloadUrl));
                    if(status==DownloadManager.STATUS_RUNNING){
                        Toast.makeText(context,R.string.downloading, Toast.LENGTH_LONG).show();
                    }else if(status==DownloadManager.STATUS_SUCCESSFUL){
                        installApk(context, downloadWEnqueue.get(downloadUrl));
                    }else if(status==DownloadManager.STATUS_FAILED||status==-1){
                        registerReceiver(context);
                        mEnqueue = manager.enqueue(request);
                        downloadWEnqueue.put(downloadUrl,mEnqueue);
                    }
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    protected int checkDownloadStatus(DownloadManager manager, long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);//筛选下载任务，传入任务ID
        Cursor c = manager.query(query);
        c.getCount();
        int status= -1;
        if (c.moveToFirst()) {
            status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
        c.close();
        return status;
    }

    /**
     * The null check means registration happens once for the lifetime of this singleton.
     */
    protected void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new DownLoadBroadcastReceiver();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Resolves the downloaded file's Uri from its id; that Uri may be null, and the Uri overload
     * then only logs an error.
     */
    protected void installApk(Context context, long myDownloadID) {
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadFileUri=dManager.getUriForDownloadedFile(myDownloadID);
        installApk(context,downloadFileUri);
    }
    /**
     * Opens the package installer through ACTION_VIEW with the APK MIME type.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
     */
    private void installApk(Context context, Uri uri) {
        if (uri != null) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Log.d("DownloadManager", uri.toString());
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        } else {
            Log.e("DownloadManager", "download error");
        }
    }

    /**
     * An inner, non-static class, so onReceive reads and resets the outer mEnqueue directly.
     */
    public class DownLoadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())){
                long myDownloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Broadcasts for other downloads are ignored, and resetting the id to 0 stops a
                // repeated broadcast for the same id from opening the installer twice.
                if(mEnqueue==myDownloadID){
                    installApk(context, myDownloadID);
                    mEnqueue = 0;
                }

            }

        }
    }
}
