/*
 * Holds three public static Strings that are not final, so any class can read or overwrite them at
 * run time.
 */
package com.dornemex.wireless.wxapi;

public class ConstantsMember {
   public static String APP_ID = "YOUR_WECHAT_APP_ID";//申请的appid
   public static String MCHID="YOUR_MERCHANT_ID";//商户号
   public static String KEY="YOUR_API_KEY";
}
