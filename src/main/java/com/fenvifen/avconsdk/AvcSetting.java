/*
 * Wraps the app's default SharedPreferences for string and boolean settings, reached through the
 * singleton that the() creates on first use. Every setter builds an editor and calls commit(), so
 * writes happen synchronously and the getters see them as soon as the setter returns.
 */
package com.fenvifen.avconsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Iterator;
import java.util.Map;

public class AvcSetting {
	/**
	 * The Context passed on the first call to the() is the one used; later contexts are ignored.
	 */
	private static AvcSetting mSetting = null;	// 单例
	
	private Context mContext;
	private SharedPreferences mSharedSettings;
	
//单例
	public static AvcSetting the(Context context) {
		if (mSetting == null) {
			synchronized (AvcSetting.class) {
				if (mSetting == null) {
					mSetting = new AvcSetting(context);
				}
			}
		}
		return mSetting;
	}
	
	/**
	 * The constructor is public, so extra instances can be made; they all read and write the same
	 * default preferences file.
	 */
	public AvcSetting(Context context) {
		mContext = context.getApplicationContext();
		mSharedSettings = PreferenceManager.getDefaultSharedPreferences(mContext);
	}
	
	// 批量设置
	public void setSetting(Map<String,String> map) {
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		SharedPreferences.Editor editor = mSharedSettings.edit();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String val = entry.getValue();
			editor.putString(key,val);
		}
		// One commit writes all map entries together; an entry with a null value removes that key.
		editor.commit();
	}
	
	// 单个设置
	public void setSetting(String prefName, String value) {
		SharedPreferences.Editor editor = mSharedSettings.edit();
		editor.putString(prefName, value);
		editor.commit();
	}
	public String getSetting(String prefName, String deftValue) {
		return mSharedSettings.getString(prefName, deftValue);
	}
	
	public void setSetting(String prefName, boolean value) {
		SharedPreferences.Editor editor = mSharedSettings.edit();
		editor.putBoolean(prefName, value);
		editor.commit();
	}
	/**
	 * The key must hold a boolean; a key written by the string setters throws ClassCastException
	 * here.
	 */
	public boolean getSetting(String prefName, boolean deftValue) {
		return mSharedSettings.getBoolean(prefName, deftValue);
	}
	
	
}
