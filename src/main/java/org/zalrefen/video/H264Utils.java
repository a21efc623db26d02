/*
 * Stores and loads H.264 SPS and PPS parameter sets, one set for each video resolution.
 * saveSPSAndPPS writes an int under the key "h264_<w>X<h>.param" in a SharedPreferences file, and
 * writes the two arrays to app-private files "<w>X<h>.sps" and "<w>X<h>.pps". getSPS and getPPS
 * return null unless that int key exists; if it does, they read the whole file back. For 640x480
 * the key is "h264_640X480.param" and the files are "640X480.sps" and "640X480.pps". Width and
 * height are fixed at construction, and every public method fetches the preferences handle lazily
 * on first use.
 */
package org.zalrefen.video;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class H264Utils {
	private SharedPreferences mediaPreference;
	private String mShareName = "H264_sps_pps";
	private Context mCtx;
	private int mShareMode;
	private int mShareWidth;
	private int mShareHeight;
	
	public H264Utils(Context ctx,int shareMode,int shareWidth,int shareHeight) {
		mCtx = ctx;
		mShareMode = shareMode;
		mShareWidth = shareWidth;
		mShareHeight = shareHeight;
	}
	
	private void getPreference(){
		mediaPreference = mCtx.getSharedPreferences(mShareName, mShareMode);
	}
	
	public byte[] getSPS(){
		if(mediaPreference==null){
			getPreference();
		}
		int len;
		byte[] sps = null;
		// The stored value is used here only as a flag: -1, the default, means nothing was ever
		// saved for this size, so the file is not opened.
		int startMdatPlace = mediaPreference.getInt(String.format("h264_%dX%d.param", mShareWidth,mShareHeight), -1);
		if(startMdatPlace == -1){
			return sps;
		}
		try {
			byte[] temp = new byte[100];
			FileInputStream fileIn = mCtx.openFileInput(String.format("%dX%d.sps", mShareWidth,mShareHeight));
			int index = 0;
			try {
				// Each call reads up to 10 bytes into temp, which grows when fewer than 10 bytes
				// remain. index is the running total, and the copy below trims the result to
				// exactly that many bytes.
				while ((len = fileIn.read(temp, index, 10)) != -1){
					index += len;
					if (temp.length - index < 10) {
						temp = Arrays.copyOf(temp, temp.length * 2);
					}
				}
			} finally {
				fileIn.close();
			}
			// The loop trims to the bytes actually read. A 23-byte file ends with index 23, so sps
			// has 23 bytes while temp is still 100. A 100-byte file grows temp to 200 once index
			// reaches 100.
			sps = new byte[index];
			System.arraycopy(temp, 0, sps, 0, index);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return sps;
	}
	
	/**
	 * Returns the position passed to saveSPSAndPPS for this size, or -1 if none was stored.
	 */
	public int getStartMdat(){
		if(mediaPreference==null){
			getPreference();
		}
		return mediaPreference.getInt(String.format("h264_%dX%d.param", mShareWidth,mShareHeight), -1);
	}
	
	public byte[] getPPS(){
		if(mediaPreference==null){
			getPreference();
		}
		int len;
		byte[] pps = null;;
		int startMdatPlace = mediaPreference.getInt(String.format("h264_%dX%d.param", mShareWidth,mShareHeight), -1);
		if(startMdatPlace == -1){
			return pps;
		}
		try {
			byte[] temp = new byte[100];
			FileInputStream fileIn = mCtx.openFileInput(String.format("%dX%d.pps", mShareWidth,mShareHeight));
			int index = 0;
			try {
				while ((len = fileIn.read(temp, index, 10)) != -1){
					index += len;
					if (temp.length - index < 10) {
						temp = Arrays.copyOf(temp, temp.length * 2);
					}
				}
			} finally {
				fileIn.close();
			}
			pps = new byte[index];
			System.arraycopy(temp, 0, pps, 0, index);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return pps;
	}
	
	public void saveSPSAndPPS(byte[] sps,byte[] pps,int pos){
		if(mediaPreference==null){
			getPreference();
		}
		// Nothing is stored unless both arrays are given.
		if(sps!=null && pps!=null){
			FileOutputStream fileOut;
			SharedPreferences.Editor editor = mediaPreference.edit();
			String mediaStr = String.format("h264_%dX%d.param", mShareWidth,mShareHeight);
			editor.putInt(mediaStr, pos);
			// The key is committed before the files are written, and the getters treat that key as
			// the sign that data exists.
			editor.commit();
			try {
				fileOut = mCtx.openFileOutput(String.format("%dX%d.sps", mShareWidth,mShareHeight), Context.MODE_PRIVATE);
				try {
					fileOut.write(sps);
				} finally {
					fileOut.close();
				}
				fileOut = mCtx.openFileOutput(String.format("%dX%d.pps", mShareWidth,mShareHeight), Context.MODE_PRIVATE);
				try {
					fileOut.write(pps);
				} finally {
					fileOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
