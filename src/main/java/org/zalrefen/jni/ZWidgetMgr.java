/*
 * Keeps one shared bridge object between Java widgets and the native ZWidget library. The first
 * call to the(context) records whether the device supports OpenGL ES 2.0, then passes this object
 * to native Start; later calls return the same object without repeating that setup. setJavaObject
 * forwards a widget to native code only while mAttach2Jni is set, and AttachMgr4Jni and
 * DetachMgr4Jni switch that flag under the same lock. removeJavaObject forwards its tag whatever
 * the flag says.
 */
package org.zalrefen.jni;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

import org.zalrefen.utils.ZLog;

public class ZWidgetMgr {
	
	private int mSdkVersion = Build.VERSION_CODES.CUPCAKE;
	private boolean mInited = false;
	private boolean mUserGL2 = false;
	private boolean mAttach2Jni = false;
	
	static {
        // Runs once when the class is first initialized, before any instance exists, so the native
        // methods are bound before Start can be called.
        System.loadLibrary("ZWidget");
    }
    
    private ZWidgetMgr()
    {
    	mSdkVersion = Build.VERSION.SDK_INT;
    }
    
    private static class ZWidgetMgrHolder
    {
    	/**
    	 * Built the first time the holder class is touched; class initialization runs only once,
    	 * so every caller gets this single instance.
    	 */
    	public static ZWidgetMgr gInstance = new ZWidgetMgr();
    }
    
   	public static ZWidgetMgr the(Context context)
   	{
   		ZWidgetMgrHolder.gInstance.InitContext(context);
   		return ZWidgetMgrHolder.gInstance;
   	}
   	
   	private void InitContext(Context context)
    {
    	if (!mInited) 
    	{
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ConfigurationInfo info = am.getDeviceConfigurationInfo();
			// OpenGL ES 2.0 or newer
			if (info.reqGlEsVersion >= 0x20000) {
				mUserGL2 = true;
			}
			// Start runs before mInited is set, so if it throws, the next call to the() repeats
			// the whole setup.
			Start(this);
			mInited = true;
		}
    }
   	
   	public void setJavaObject(Object widgetObj,String args)
   	{
   		synchronized( this )
   		{
   			// While detached, the widget is dropped with no log and no native call.
   			if ( mAttach2Jni )
   			{
   				ZLog.i("ZWidgetMgr", "setJavaObject() called with: obj = ["
   						+ widgetObj + "], tag = [" + args + "]");				
   				
   				AttachWidget2Jni(widgetObj,args);
   			}
   		}
   	}
   	
   	public void removeJavaObject(String args)
   	{
   		synchronized( this )
   		{
   			ZLog.i("ZWidgetMgr",
					"removeJavaObject() called with: tag = ["
							+ args + "]");
   			
   			DetachWidget2Jni(args);
   		}   		
   	}
   	
   	//////////////////////////////////////////////////////////////////////////////
    //! 
   	//!  NATIVE INTERFACE
   	//!
   	//////////////////////////////////////////////////////////////////////////////
   	
    native private static void Start(Object java_obj);
   	
   	native protected void AttachWidget2Jni(Object widgetObj,String args);
  	
  	native protected void DetachWidget2Jni(String args);
    
    protected void AttachMgr4Jni()
    {
    	synchronized( this )
   		{
    		mAttach2Jni = true;
   		}
    }
    
    protected int GetSDKVersion4Jni()
    {
    	return mSdkVersion;
    }
    
    protected boolean GetUseGL4Jni()
    {
    	return mUserGL2;
    }
    
    protected void DetachMgr4Jni()
    {
    	synchronized( this )
   		{
    		mAttach2Jni = false;
   		}
    }   
}
