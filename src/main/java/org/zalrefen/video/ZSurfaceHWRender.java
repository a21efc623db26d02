/*
 * Provides a SurfaceView whose Surface native code fetches through getSurface4Jni. While the
 * surface exists, the view is registered with ZWidgetMgr under "AvcSurfaceHW#" plus its tag.
 * IsSupported applies the same library check as the first branch of ZRender.initRender.
 */
package org.zalrefen.video;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

import org.zalrefen.jni.ZWidgetMgr;

public class ZSurfaceHWRender extends SurfaceView implements SurfaceHolder.Callback{
	private SurfaceHolder surfaceHolder = getHolder();

	public ZSurfaceHWRender(Context context){
		super(context);
		if (surfaceHolder != null)
		{
			surfaceHolder.addCallback(this);
		}
	}

	public static boolean IsSupported(Context context)
	{
		File so = new File(String.format("/data/data/%s/lib/libcodec_sdk.so", context.getPackageName()));
		return so.exists();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Fixes the buffer at the reported size; surfaceCreated returns sizing to the layout.
		holder.setFixedSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		holder.setSizeFromLayout();
		ZWidgetMgr.the(null).setJavaObject(this, "AvcSurfaceHW#"+getTag());
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		ZWidgetMgr.the(null).removeJavaObject("AvcSurfaceHW#"+getTag());
	}

	// jni call
	public Surface getSurface4Jni()
	{
		// Returns null when there is no holder.
		return surfaceHolder == null ? null : surfaceHolder.getSurface();
	}
}
