/*
 * A login thread: it posts params, then sends the handler a message whose what is the numeric
 * retflag and whose obj is the reply JSON as a string. When retflag is "0" it first saves the user
 * name and the wlanacip and wlanuserip from paramMap into SettingUtility, where logout later reads
 * wlanuserip. The context argument is not kept.
 */
package com.elteren.app.lib.bl.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elteren.app.lib.common.inter.AppConfig;
import com.elteren.app.lib.common.inter.AuthBase;
import com.elteren.app.lib.common.util.SettingUtility;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
public final class LoginTask extends HttpRequestTask {
	private String url;
	private String params;
	private Handler handler;
	private int timeout;
	private HashMap<String, String> paramMap;

	public LoginTask(Handler handler, String url, String params,
			HashMap<String, String> paramMap, String userName, Context context,
			int timeout) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.paramMap = paramMap;
		this.custCode = userName;
		this.timeout = timeout;
	}

	@Override
	public void run() {
		String retMsg = postRequest(url, params, timeout);
		JSONObject resultObject = new JSONObject();
		String retFlag = "999";
		try {
			resultObject = NBSJSONObjectInstrumentation.init(retMsg);
			retFlag = resultObject.getJSONObject("head").getString("retflag");
			// The reason value is discarded, but reading it makes a reply without reason fall into
			// the catch. The catch's default head then replaces the parsed one while keeping any
			// retflag already read.
			resultObject.getJSONObject("head").getString("reason");
		} catch (Exception e) {
			if (AppConfig.debug) {
				e.printStackTrace();
			}

			try {
				// fill default json object for exception.
				JSONObject headObject = new JSONObject();
				headObject.put("retflag", retFlag);
				headObject.put("reason", "fail");
				resultObject.put("head", headObject);
				resultObject.put("body", new JSONObject());
			}catch (Exception ex) {
				if (AppConfig.debug) {
					ex.printStackTrace();
				}
			}
			// The return does not skip finally, so a failed parse still sends a message, built
			// from the default object.
			return;
		} finally {
			if ("0".equals(retFlag) == true) {
				SettingUtility.setUserInfo(custCode);
				SettingUtility.setWlanacip(paramMap.get("wlanacip"));
				SettingUtility.setWlanuserip(paramMap.get("wlanuserip"));
			}
			Message msg = handler.obtainMessage();
			// A non-numeric retflag throws here and the handler gets no message.
			msg.what = new Integer(retFlag);
			msg.obj = resultObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject)resultObject) : resultObject.toString();
			handler.sendMessage(msg);
		}
	}

	@Override
	public HttpRequestTask setAuth(AuthBase auth) {
		return this;
	}

	@Override
	public HttpRequestTask setTimeout(int timeout) {
		return this;
	}
	
	@Override
	public HttpRequestTask setCustCode(String custCode) {
		this.custCode = custCode;
		return this;
	}
}
