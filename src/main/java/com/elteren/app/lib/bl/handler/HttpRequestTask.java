/*
 * Base for one-shot request threads: subclasses call postRequest from run and turn its JSON reply
 * into a Handler message. postRequest lets no Exception escape; on failure it returns a JSON error
 * object, so even a failure yields a head.retflag to parse. The abstract setters return the task
 * so calls can chain.
 */
package com.elteren.app.lib.bl.handler;

import com.elteren.app.lib.common.inter.AppConfig;
import com.elteren.app.lib.common.inter.AuthBase;
import com.elteren.app.lib.common.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class HttpRequestTask extends Thread {
	protected String custCode;

	/**
	 * Posts the data to the URL and returns the response; on failure returns
	 * an error JSON with retflag 999.
	 */
	public String postRequest(String urlStr, String postData, int timeout) {
		String retMsg = "";
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlStr);
			connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			// A timeout of zero or less falls back to 8000 ms for both connecting and reading.
			connection.setConnectTimeout(timeout > 0 ? timeout : 8000);
			connection.setReadTimeout(timeout > 0 ? timeout : 8000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.connect();
			OutputStream os = connection.getOutputStream();
			// The body is encoded with the platform default charset.
			os.write(postData.getBytes());
			os.flush();
			os.close();
			InputStream is = connection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			// Lines are joined with no separator, so a multi-line reply becomes one line.
			String str = br.readLine();
			retMsg = "";
			while (str != null) {
				retMsg += str;
				LogUtil.debug(this, str);
				str = br.readLine();
			}
		} catch (Exception e) {
			if (AppConfig.debug) {
				e.printStackTrace();
			}

			String detailMsg = "";
			// An EOFException is reported by name, other exceptions by their message.
			if (e instanceof EOFException) {
				detailMsg = "EOFException";
			} else {
				detailMsg = e.getMessage();
			}

			// The error reply has the shape
			// {"head":{"retflag":"999","reason":...},"body":{"pwd":""}}.
			JSONObject json = new JSONObject();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("retflag", "999");
				jsonObject.put("reason", detailMsg);

				JSONObject bodyObject = new JSONObject();
				bodyObject.put("pwd", "");
				json.put("head", jsonObject);
				json.put("body", bodyObject);
			} catch (JSONException je) {
				je.printStackTrace();
			}
			retMsg = json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject)json) : json.toString();
		} finally {
			try {
				// If the URL was malformed, connection is still null and the resulting exception
				// is caught here.
				connection.disconnect();
			} catch (Exception e) {
				if (AppConfig.debug) {
					e.printStackTrace();
				}
			}
		}

		return retMsg;
	}
	
	public abstract HttpRequestTask setTimeout(int timeout);
	
	public abstract HttpRequestTask setAuth(AuthBase auth);
	
	public abstract HttpRequestTask setCustCode(String custCode);
}
