/*
 * Handles login, logout and registration requests for a Wi-Fi network. checkNetStatus fetches a
 * host and stores the raw reply and status in SettingUtility. It parses access-point parameters
 * from the reply into the inherited static paramMap and ssid, and maps network type, SSID match
 * and reply to an integer code. login and logout copy paramMap, ssid and device addresses into a
 * ReqHead and ReqBody for the shared AuthClient. Only getInstance(Context) creates that client, so
 * that call must come first, and all state is static and shared through AuthBase.
 */
package com.elteren.app.lib.auth;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.elteren.app.lib.common.inter.AppConfig;
import com.elteren.app.lib.common.inter.AuthBase;
import com.elteren.app.lib.common.util.HttpResVO;
import com.elteren.app.lib.common.util.HttpURLConnClient;
import com.elteren.app.lib.common.util.LogUtil;
import com.elteren.app.lib.common.util.NetworkUtil;
import com.elteren.app.lib.common.util.SettingUtility;
import com.elteren.app.lib.common.util.StringUtil;
import com.elteren.app.lib.common.util.WifiHelper;
import com.elteren.app.lib.protocol.ReqBody;
import com.elteren.app.lib.protocol.ReqHead;

import java.util.HashMap;

@SuppressLint("DefaultLocale")
public final class AuthManager extends AuthBase {

	private static AuthManager instance = null;
	private static int curNetType = -1;
	private static WifiHelper wifiHelper;
	private static AuthClient requestTask;

	public AuthManager() {
		wifiHelper = new WifiHelper(context);
	}

	private AuthManager(Context context) {		
		AuthManager.context = context;
		wifiHelper = new WifiHelper(context);
	}

	public static int getCurNetType() {
		return curNetType = NetworkUtil.getNetType(context);
	}

	/**
	 * The first call creates the singleton and sets the shared context; later calls ignore their
	 * argument. The AuthClient is built once, from the inherited auth and context, even when
	 * getDefaultInstance made the instance.
	 */
	public static AuthManager getInstance(Context context) {
		if (instance == null) {
			instance = new AuthManager(context);
		}
		if (requestTask == null) {
			requestTask = new AuthClient(auth, AuthBase.context, null);
		}
		return instance;
	}

	/**
	 * @return 获得默认的实例
	 */
	public static AuthManager getDefaultInstance() {
		if (instance == null) {
			instance = new AuthManager();
		}
		return instance;
	}

	private static String getSSID2() {
		wifiHelper = new WifiHelper(context);
		return wifiHelper.getSSID();
	}

	private static String getBSSID2() {
		wifiHelper = new WifiHelper(context);
		return wifiHelper.getBSSID();
	}

	/**
	 * Keeps the text after the first '?' (all of it when there is none), then splits on '&' and
	 * '='. For "p?a=1&b&c=x=y" the map is a to 1, b to "" and c to x. A repeated key keeps its
	 * last value, and a null input yields an empty map.
	 */
	private static HashMap<String, String> parseQuery(String queryString) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			int index = queryString.indexOf("?");
			queryString = queryString.substring(index + 1);
			String[] params = queryString.split("&");
			for (String param : params) {
				try {
					String[] pair = param.split("=");
					if (pair.length == 1) {
						map.put(pair[0], "");
					} else {
						map.put(pair[0], pair[1]);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * Empty replies change nothing. Otherwise paramMap is replaced and given a fixed nasid when
	 * the reply lacks one, and ssid is refreshed from the current SSID without quotes, keeping its
	 * old value if the lookup throws.
	 */
	private static String saveApInfo(String result) {
		if (StringUtil.isNotEmpty(result)) {
			paramMap = parseQuery(result);
			if (!paramMap.containsKey("nasid")) {
				paramMap.put("nasid", "2322");
			}

			try {
				ssid = getSSID2().replace("\"", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * True only when the current SSID, upper-cased, contains the stored ssid upper-cased, so
	 * "\"CAMPUS-5G\"" matches "campus". Any exception, such as a null stored ssid, gives false.
	 */
	private static boolean isConnectedToSsid() {
		boolean ret = false;
		try {
			String curSsid = getSSID2();
			if (StringUtil.isNotEmpty(curSsid)) {
				curSsid = curSsid.toUpperCase();
				if (StringUtil.isNotEmpty(curSsid)
						&& curSsid.indexOf(ssid.toUpperCase()) >= 0) {
					ret = true;
				}
			}
		} catch (Exception e) {
		}

		return ret;
	}

	@SuppressLint("UseValueOf")
	@Override
	protected void login(Handler handler, String userName, String pwd,
			int timeout) {
		HashMap<String, String> params = paramMap;
		ReqHead head = new ReqHead();
		head.action = "login";
		head.vnoCode = vnoCode;

		ReqBody body = new ReqBody();
		body.custCode = userName;
		body.pass = pwd;
		// The lookups share one try block, so the first failure leaves the later fields unset
		// while the request is still sent. A null ssid, for example, leaves mac, ip and bssid
		// unset.
		try {
			body.ssid = ssid.replace("\"", "");
			body.mac = AuthClient.getMacAddress(
					context.getApplicationContext()).toUpperCase();
			body.ip = AuthClient.getIpAddress(context.getApplicationContext());
			body.bssid = getBSSID2();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reqBody = requestTask.newLoginTask(handler, params, head, body,
				context, timeout);

		LogUtil.debug(this, reqBody);
	}

	@Override
	public void logout(Handler handler, String userName, int timeout) {
		ReqHead head = new ReqHead();
		head.action = "logout";
		head.vnoCode = vnoCode;
		head.desKey = "";

		ReqBody body = new ReqBody();
		body.custCode = userName;

		body.mac = AuthClient.getMacAddress(context).toUpperCase();

		// A wlanuserip saved by LoginTask after a retflag "0" login takes priority over the
		// address read from the device.
		if (StringUtil.isNotEmpty(SettingUtility.getWlanuserip())) {
			body.ip = SettingUtility.getWlanuserip();
		} else {
			body.ip = AuthClient.getIpAddress(context);
		}
		body.wlanapmac = getBSSID2();
		// Controller name and address come from the last parsed reply when present, else from
		// saved settings. body.wlanacip has no fallback and is null when the key is absent.
		if (StringUtil.isNotEmpty(paramMap.get("wlanacname"))) {
			body.wlanacname = paramMap.get("wlanacname");
		} else {
			body.wlanacname = SettingUtility.getWlanacname();
		}
		body.wlanacip = paramMap.get("wlanacip");
		if (StringUtil.isNotEmpty(paramMap.get("wlanacip"))) {
			body.acip = paramMap.get("wlanacip");
		} else {
			body.acip = SettingUtility.getWlanacip();
		}

		String reqBody = requestTask.newLogoutTask(handler, head, body, timeout);

		LogUtil.info(this, reqBody);
	}

	protected void register(Handler handler, String userName, String pwd,
			int timeout) {
		HashMap<String, String> params = paramMap;
		ReqHead head = new ReqHead();
		head.action = "reg";
		head.vnoCode = vnoCode;
		head.desKey = "";

		ReqBody body = new ReqBody();
		body.custCode = userName;
		body.mobilephone = userName;

		body.pass = pwd;

		AuthClient.register(handler, head, body, timeout);
	}

	public static void setSSID(String SSID) {
		ssid = SSID;
	}

	/**
	 * Returns -31 or -30 on mobile data and -21 or -20 on Wi-Fi with another SSID, the first of
	 * each pair when the fetch code is -1; any other network type gives 888. On the matching Wi-Fi
	 * an empty reply gives -1, and a reply with wlanuserip, wlanacname and ssid gives 0, 3 or 4.
	 * Any other reply gives 1 unless the code is -1 and the reply is neither "/" nor the default
	 * host.
	 */
	public int checkNetStatus(int mTimeout) {
		int retCode;

		getDefaultInstance();

		String gateway = AppConfig.defaultHost;
		HttpResVO httpResVO = HttpURLConnClient.fetch(StringUtil.isNotEmpty(SettingUtility.getHost()) ? SettingUtility.getHost() : gateway, 5000);
		String res = httpResVO.getResult();
		int rc = httpResVO.getCode();
		SettingUtility.setApInfo(res);
		SettingUtility.setHttpCode(String.valueOf(rc));
		
		// The key test is case-sensitive, so NASID and nasid are listed separately; any match
		// replaces paramMap with the reply's parameters.
		if (StringUtil.isNotEmpty(res) && (res.contains("wlanacname")  
                || res.contains("wlanapmac") || res.contains("wlanuserip")  
                    || res.contains("ssid")|| res.contains("apmac")
                        || res.contains("NASID") || res.contains("nasid") || res.contains("BASIP") 
                            || res.contains("USERIP") ||res.contains("gwip")) ) {  
			saveApInfo(res);
        }  

		// net type 2: mobile data, net type 1: wifi
		if (2 == getCurNetType()) {
			if (httpResVO.getCode() == -1) {
				retCode = -31;
			} else {
				retCode = -30;
			}
		} else if (1 == getCurNetType()) {
			if (isConnectedToSsid()) {
				res = httpResVO.getResult();
				if (!StringUtil.isNotEmpty(res)) {
					retCode = -1;
				} else {
					if (res.indexOf("wlanuserip") >= 0
							&& res.indexOf("wlanacname") >= 0
							&& res.indexOf("ssid") >= 0) {

						String mobileIp = AuthClient
								.getIpAddress(context.getApplicationContext());
						// Reaching here means the key test above matched, so paramMap comes from
						// this reply. No wlanacname gives 3, a wlanuserip equal to the device IP
						// gives 0, and any other value gives 4.
						if (!StringUtil.isNotEmpty(paramMap.get("wlanacname"))) {
							retCode = 3;
						} else if (StringUtil.isNotEmpty(paramMap
								.get("wlanuserip"))
								&& paramMap.get("wlanuserip").equals(mobileIp)) {
							retCode = 0;
						} else {
							retCode = 4;
						}
					} else if ("/".equals(res)) {
						retCode = 1;
					} else {
						if (AppConfig.defaultHost.equals(res)) {
							retCode = 1;
						} else if (httpResVO.getCode() != -1) {
							retCode = 1;
						} else {
							retCode = -1;
						}
					}
				}
			} else {
				if (httpResVO.getCode() == -1) {
					retCode = -21;
				} else {
					retCode = -20;
				}
			}
		} else {
			retCode = 888;
		}

		return retCode;
	}

	/**
	 * Like isConnectedToSsid, but upper-casing before the emptiness check makes a null current
	 * SSID throw and end in false. The trace prints only when AppConfig.debug is set.
	 */
	protected static boolean checkWifi() {
		boolean ret = false;
		try {
			String curSsid = getSSID2().toUpperCase();
			if (StringUtil.isNotEmpty(curSsid)
					&& curSsid.indexOf(ssid.toUpperCase()) >= 0) {
				ret = true;
			}
		} catch (Exception e) {
			if (AppConfig.debug) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	protected static boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(context);
	}

	{
		new ServiceConnection() {

			// 当开启服务后回调该方法
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
			}

			// 当与服务的连接断开时回调该方法
			@Override
			public void onServiceDisconnected(ComponentName name) {
				LogUtil.info(this, "已断开绑定HeartbeartService");
			}
		};
	}
}
