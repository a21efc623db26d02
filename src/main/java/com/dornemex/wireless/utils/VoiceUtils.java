/*
 * Rings the device's default ringtone in a loop and, for incoming calls, also vibrates in a
 * repeating pattern. One MediaPlayer and one Vibrator are kept in static fields, so stopAlarm()
 * can end whatever startAlarm() began; startAlarm() calls stopAlarm() first, so repeated starts
 * leave no earlier player running.
 */
package com.dornemex.wireless.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.dornemex.wireless.config.MainApplication;

public class VoiceUtils {

    private static MediaPlayer mMediaPlayer;
    private static Vibrator vibrator;

    /**
     * 开启来电铃声
     *
     * @param mIsCallOut 为true时只响铃，否则响铃并震动
     */
    public static void startAlarm(boolean mIsCallOut) {
        stopAlarm();
        try {
            mMediaPlayer = MediaPlayer.create(MainApplication.mcontext, getSystemDefultRingtoneUri());
            vibrator = (Vibrator) MainApplication.mcontext.getSystemService(Context.VIBRATOR_SERVICE);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If create() returned null, mMediaPlayer stays null and neither branch plays anything.
        if (mIsCallOut && mMediaPlayer != null) {
            mMediaPlayer.start();// 呼出时只响铃，不震动
        } else if (mMediaPlayer != null && vibrator != null) {
            mMediaPlayer.start();
            // 等待1秒，震动1秒，等待2秒，震动50毫秒，从下标0开始循环
            final long[] patter = {1000, 1000, 2000, 50};
            // Repeat index 0 loops the 4050 ms pattern (1000+1000+2000+50) until cancel() in
            // stopAlarm().
            vibrator.vibrate(patter, 0);
        }
    }

    /**
     * 关闭来电铃声
     */
    public static void stopAlarm() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Nulling the field lets stopAlarm() be called repeatedly, as the call callbacks do,
            // without touching a released player.
            mMediaPlayer = null;
        }
        if (vibrator != null) vibrator.cancel();
    }

    /**
     * 获取系统默认铃声的Uri
     */
    public static Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(MainApplication.mcontext,
                RingtoneManager.TYPE_RINGTONE);
    }
}
