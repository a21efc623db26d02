/*
 * Maps numeric API result codes to Chinese error descriptions for display or logging. API_SUCCESS
 * names the success code, and getErrMsg is a pure lookup that shares no state.
 */
package com.dornemex.wireless.okhttp;

/**
 * API错误码
 */
public class ApiCode {
	/**
	 * Only 200 counts as success here, and getErrMsg has no case for it, so passing 200 returns
	 * "200:未知错误".
	 */
	public static final int API_SUCCESS = 200; //请求成功
	public static String getErrMsg(int code) {
		// Default for any code without a case: 600, for example, falls through the switch and
		// returns "600:未知错误".
		String errMsg = "未知错误";
		switch (code) {
			case 201:
				errMsg = "客户端版本不对，需升级sdk";
				break;
			case 301:
				errMsg = "被封禁";
				break;
			case 302:
				errMsg = "用户名或密码错误";
				break;
			case 303:
				errMsg = "用户未注册";
				break;
			case 304:
				errMsg = "密码错误";
				break;
			case 315:
				errMsg = "IP限制";
				break;
			case 401:
				errMsg = "用户已注册";
				break;
			case 403:
				errMsg = "非法操作或没有权限";
				break;
			case 404:
				errMsg = "对象不存在";
				break;
			case 405:
				errMsg = "参数长度过长";
				break;
			case 406:
				errMsg = "对象只读";
				break;
			case 408:
				errMsg = "客户端请求超时";
				break;
			case 413:
				errMsg = "短信验证失败";
				break;
			case 414:
				errMsg = "参数错误";
				break;
			case 415:
				errMsg = "客户端网络问题";
				break;
			case 416:
				errMsg = "频率控制";
				break;
			case 417:
				errMsg = "重复操作";
				break;
			case 418:
				errMsg = "短信通道不可用";
				break;
			case 419:
				errMsg = "数量超过上限";
				break;
			case 422:
				errMsg = "账号被禁用";
				break;
			case 431:
				errMsg = "HTTP重复请求";
				break;
			case 500:
				errMsg = "服务器内部错误";
				break;
			case 503:
				errMsg = "服务器繁忙";
				break;
			case 505:
				errMsg = "服务器异常";
				break;
			case 509:
				errMsg = "无效协议";
				break;
			case 514:
				errMsg = "服务不可用";
				break;
			case 998:
				errMsg = "解包错误";
				break;
			case 999:
				errMsg = "打包错误";
				break;
			case 10431:
				errMsg = "输入email不是邮箱";
				break;
			case 10432:
				errMsg = "输入mobile不是手机号码";
				break;
			case 10433:
				errMsg = "注册输入的两次密码不相同";
				break;
			case 10435:
				errMsg = "登陆密码或帐号不对";
				break;
			case 10437:
				errMsg = "email已注册";
				break;
			case 10438:
				errMsg = "该手机号已注册";
				break;
		}
		
		// The numeric code is always prefixed, so callers still see the raw value: 302 gives
		// "302:用户名或密码错误".
		return code + ":" + errMsg;
	}
}
