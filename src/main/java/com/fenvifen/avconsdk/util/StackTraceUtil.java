/*
 * Snapshots the stack traces of every live thread on a new background thread and writes them to a
 * timestamped text file in the app's external "dump" directory. Once the file has been written and
 * closed, it posts a toast showing the directory path to the main looper. The caller returns at
 * once; nothing reports success or failure back to it.
 */
package com.fenvifen.avconsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class StackTraceUtil {

	public static void dumpStackTrace(Context context) {
		// The toast later uses the application context, which stays valid after the calling
		// component ends.
		final Context appContext = context.getApplicationContext();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// This is a snapshot taken at this moment, and the map gives no defined thread
				// order.
				Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
					// Each thread block is a separator, then "name    #id", then one indented line
					// per frame.
					sb.append("=====================================\n");
					Thread thread = entry.getKey();
					sb.append(thread.getName()).append("    #").append(thread.getId()).append("\n");
					StackTraceElement[] steArray = entry.getValue();
					StackTraceElement ste;
					for (int j = 0; j < steArray.length; ++j) {
						ste = steArray[j];
						sb.append("    ").append(ste.toString()).append("\n");
					}
					sb.append("\r\n");
				}
				PrintWriter pw = null;
				String path = null;
				try {
					final File dir = context.getExternalFilesDir("dump");
					// getExternalFilesDir returns null when external storage is unavailable; then
					// nothing is written and no toast appears.
					if (dir == null) {
						return;
					}
					if (!dir.exists()) {
						dir.mkdirs();
					}
					path = dir.getPath();
					// The name is timestamped to the millisecond; the file is opened in append
					// mode, so two dumps in the same millisecond share one file.
					String fileName = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date(System.currentTimeMillis()));
					File logFile = new File(dir, fileName + ".txt");
					pw = new PrintWriter(new FileOutputStream(logFile, true), true);
					pw.write(fileName);
					pw.write("\n");
					pw.write(sb.toString());
					sb.append("\r\n\r\n");
				} catch (FileNotFoundException e) {
					// If the file cannot be opened, pw stays null, so the finally block shows no
					// toast.
					e.printStackTrace();
				} finally {
					try {
						if (pw != null) {
							pw.flush();
							pw.close();
							// Toast needs a Looper, so it is posted to the main thread; it is
							// shown only when the dump file was opened.
							final String shownPath = path;
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(appContext, "dump StackTrace finish.\n see path:" + shownPath, Toast.LENGTH_LONG).show();
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
}
