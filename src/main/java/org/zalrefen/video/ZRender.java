/*
 * Chooses a renderer kind from the hardware codec libraries it finds, and holds the shared local
 * preview holder. initRender sets the static g_hwCodec. CreateRenderer(context) reads it and
 * builds a ZSurfaceHWRender for hardware, otherwise a ZGLES20Render when supported, otherwise a
 * ZSurfaceRender. Until initRender runs, HW_NoSupport is in effect. CreateLocalRenderer stores the
 * holder that ZRecCamera.init reads, and clearLocalRenderer drops it.
 */
package org.zalrefen.video;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

public class ZRender
{
	public static enum HWCodecType { HW_NoSupport, HW_OmxFenvifen, HW_RkCodec };

	private static HWCodecType g_hwCodec = HWCodecType.HW_NoSupport;
	/**
	 * Picks the codec from the library files present. libcodec_sdk in the app lib directory gives
	 * HW_OmxFenvifen. Otherwise, libvpu plus libRKCodec_sdk in the system or app lib directory gives
	 * HW_RkCodec.
	 */
	public static void initRender(String pkgName) 
	{
		// Reset on every call, so a second call reflects the library files that exist now.
		g_hwCodec = HWCodecType.HW_NoSupport;
		File so = new File(String.format("/data/data/%s/lib/libcodec_sdk.so", pkgName));
		if (so.exists()) 
		{
			g_hwCodec = HWCodecType.HW_OmxFenvifen;
		}
		else
		{
			File so_vpu = new File("/system/lib/libvpu.so");
			if (so_vpu.exists()) 
			{
				File so1 = new File(String.format("/system/lib/libRKCodec_sdk.so", pkgName));
				if (so1.exists()) 
				{
					g_hwCodec = HWCodecType.HW_RkCodec;
				}
				else
				{
					File so2 = new File(String.format("/data/data/%s/lib/libRKCodec_sdk.so", pkgName));
					if (so2.exists()) 
					{
						g_hwCodec = HWCodecType.HW_RkCodec;
					}
				}
			} 
		}
	}
	
	public static boolean isHardCodec()
	{
	return g_hwCodec != HWCodecType.HW_NoSupport;
	}
	
	public static HWCodecType getHWCodecType()
	{
		return g_hwCodec;
	}
	
	public static SurfaceView CreateRenderer(Context context)
	{
		return CreateRenderer(context, isHardCodec());
	}

	public static SurfaceView CreateRenderer(Context context, boolean useHardCodec)
	{
		return useHardCodec ? new ZSurfaceHWRender(context) :ZGLES20Render.IsSupported(context) ? new ZGLES20Render(
				context) : new ZSurfaceRender(context);
	}

	private static SurfaceHolder g_localRenderer = null;
	public static SurfaceView CreateLocalRenderer(Context context){
		SurfaceView localRender = new SurfaceView(context);
		// Only the latest local view's holder is kept; each call replaces the previous one.
		g_localRenderer = localRender.getHolder();
		g_localRenderer.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		return localRender;
	}
	public static SurfaceHolder GetLocalRenderer(){
		return g_localRenderer;
	}

	public static void clearLocalRenderer(){
		g_localRenderer = null;
	}
}
