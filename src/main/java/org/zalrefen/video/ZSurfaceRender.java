package org.zalrefen.video;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.zalrefen.jni.ZWidgetMgr;

/**
 * The software renderer: a surface that the engine draws the decoded frames on, registered with
 * the widget manager while it exists.
 */
public class ZSurfaceRender extends SurfaceView implements SurfaceHolder.Callback {

	public ZSurfaceRender(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		ZWidgetMgr.the(null).setJavaObject(this, "AvcSurface#" + getTag());
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		ZWidgetMgr.the(null).removeJavaObject("AvcSurface#" + getTag());
	}

	// jni call
	public Surface getSurface4Jni() {
		return getHolder().getSurface();
	}
}
