/*
 * A thread that posts params to url once and reports to the handler. The message's what is the
 * numeric retflag from the reply's head, and its obj is a JSON string holding retFlag, reason,
 * urlstr, params, the raw result and any parse error.
 */
package com.elteren.app.lib.bl.handler;

import android.os.Handler;
import android.os.Message;

import com.elteren.app.lib.common.inter.AppConfig;
import com.elteren.app.lib.common.inter.AuthBase;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public final class GenericRequestTask extends HttpRequestTask {
	private String url;
	private String params;
	private Handler handler;
	private int timeout;

	public GenericRequestTask(Handler handler, String url, String params,
			int timeout) {
		this.handler = handler;
		this.url = url;
		this.params = params;
		this.timeout = timeout;
	}

	@Override
	public void run() {
		String retMsg = postRequest(url, params, timeout);
		String retFlag = "999";
		String reason = "fail";
		String error = "";
		try {
			JSONObject resultObject = NBSJSONObjectInstrumentation.init(retMsg);
			// Values read before a failure are kept; otherwise retFlag stays 999 and reason
			// "fail", and error holds the raw reply plus the exception message.
			retFlag = resultObject.getJSONObject("head").getString("retflag");
			reason = resultObject.getJSONObject("head")
					.getString("reason");
		} catch (Exception e) {
			if (AppConfig.debug) {
				e.printStackTrace();
			}
			error = retMsg + " " + e.getMessage();
		} finally {
			Message msg = Message.obtain();
			// A non-numeric retflag throws here, inside finally, so no message reaches the
			// handler.
			msg.what = new Integer(retFlag);

			JSONObject data = new JSONObject();
			try {
				data.put("retFlag", retFlag);
				data.put("reason", reason);
				data.put("urlstr", url);
				data.put("params", params);
				data.put("result", retMsg);
				data.put("error", error);
			} catch (Exception e) {
				if (AppConfig.debug) {
					e.printStackTrace();
				}
			}
			msg.obj = data instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject)data) : data.toString();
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
