/*
 * Posts params to url on its own thread and sends the handler a message whose what is the numeric
 * retflag and whose obj is the reply JSON as a string, with no settings saved.
 */
package com.elteren.app.lib.bl.handler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.elteren.app.lib.common.inter.AppConfig;
import com.elteren.app.lib.common.inter.AuthBase;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public final class SimpleRequestTask extends HttpRequestTask {
	private String url;
	private String params;
	private Handler handler;
	private int timeout;

	public SimpleRequestTask(Handler handler, String url, String params,
			int timeout) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.timeout = timeout;
	}

	@SuppressLint("UseValueOf")
	@Override
	public void run() {
		String retMsg = postRequest(url, params, timeout);
		JSONObject resultObject = new JSONObject();
		String retFlag = "999";
		try {
			resultObject = NBSJSONObjectInstrumentation.init(retMsg);
			retFlag = resultObject.getJSONObject("head").getString("retflag");
			// Read only for its side effect: a reply without reason throws, and the catch then
			// rebuilds head with the retflag already read, or 999, and reason "fail".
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

				JSONObject bodyObject = new JSONObject();
				// On failure the body carries pwd as a single space, unlike the empty pwd in
				// postRequest's error reply.
				bodyObject.put("pwd", " ");
				resultObject.put("body", bodyObject);
			} catch (Exception ex) {
				if (AppConfig.debug) {
					ex.printStackTrace();
				}
			}
		} finally {
			Message msg = handler.obtainMessage();
			// A non-numeric retflag throws inside finally, so the handler gets no message.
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
