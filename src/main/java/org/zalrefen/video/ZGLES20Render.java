/*
 * A GLSurfaceView that is its own renderer, asking for an OpenGL ES 2.0 context. It draws only
 * when a render is requested. While its surface exists it is registered with the widget manager
 * under "AvcGLES20#" plus its tag. It is removed again when the surface is destroyed. Its own
 * frame callback only clears to opaque black.
 */
package org.zalrefen.video;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.zalrefen.jni.ZWidgetMgr;

/**
 * The OpenGL ES 2.0 renderer: a GL surface that the engine renders the decoded frames into,
 * registered with the widget manager while its surface exists.
 */
public class ZGLES20Render extends GLSurfaceView implements GLSurfaceView.Renderer {

	public ZGLES20Render(Context context) {
		super(context);
		setEGLContextClientVersion(2);
		setRenderer(this);
		// Frames are drawn only after requestRender, not continuously.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public static boolean IsSupported(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion packs the major version in the high 16 bits and the minor in the low. So
		// 0x20000 is 2.0, and a device reporting 0x30000 (3.0) also passes.
		return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		// Registration and removal build the same key from getTag(), so the tag must not change
		// while the surface lives.
		ZWidgetMgr.the(null).setJavaObject(this, "AvcGLES20#" + getTag());
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		ZWidgetMgr.the(null).removeJavaObject("AvcGLES20#" + getTag());
		super.surfaceDestroyed(holder);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}
}
