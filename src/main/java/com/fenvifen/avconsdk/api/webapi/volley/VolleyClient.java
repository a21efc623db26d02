/*
 * Sends the SDK's HTTP requests to a service center, a license center, an MCU API server and a
 * home-page app host, all through one lazily created shared instance. Each request method builds a
 * URL and a parameter map, creates a RequestHandler whose onResult parses the JSON reply with
 * Gson, and hands both to addTask, which queues the request through RxVolley. Results therefore
 * arrive later, in the handler, and never as return values. Most handlers send code 200 to
 * Callback.onSuccess, any other code to onFailure and a transport exception to onError, and each
 * one checks the callback for null first. The service-center and license calls sign a JSON 'param'
 * with a time-based 'key', and a few handlers also store parsed data in CommonCore or ImsCore.
 */
package com.fenvifen.avconsdk.api.webapi.volley;

import android.text.TextUtils;

import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.data.CommonCore;
import com.fenvifen.avconsdk.data.ImsCore;
import com.fenvifen.avconsdk.data.bean.AppInfo;
import com.fenvifen.avconsdk.data.bean.AvcModule;
import com.fenvifen.avconsdk.data.bean.AvcMonCameraItem;
import com.fenvifen.avconsdk.data.bean.AvcMonDevItem;
import com.fenvifen.avconsdk.data.bean.AvcMonGroupItem;
import com.fenvifen.avconsdk.data.bean.AvcMonItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgDepartItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgGrpItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgItem;
import com.fenvifen.avconsdk.data.bean.AvcOrgUserItem;
import com.fenvifen.avconsdk.data.bean.ConferenceItem;
import com.fenvifen.avconsdk.data.bean.MonChannelInfo;
import com.fenvifen.avconsdk.data.bean.MonCollectChannel;
import com.fenvifen.avconsdk.data.bean.RoomEmceesItem;
import com.fenvifen.avconsdk.data.bean.ServersInfo;
import com.fenvifen.avconsdk.data.bean.TeamRoomInfo;
import com.fenvifen.avconsdk.data.bean.UserBaseInfo;
import com.fenvifen.avconsdk.util.MLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenvifen.jni.MD5;

/**
 * Keeps no per-request state in fields. Each call builds its own URL, parameters and handler, so
 * separate requests share nothing inside this class; shared results are written to CommonCore and
 * ImsCore instead.
 */
public class VolleyClient {

    /**
     * Log tag used by every MLog call in this class; it holds the simple class name.
     */
    private static final String TAG = VolleyClient.class.getSimpleName();
    /**
     * The single shared instance, created on the first getInstance call and reused after that.
     */
    private static VolleyClient mInstance;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private VolleyClient() {
    }

    /**
     * Creates the instance on first use. The outer null check skips locking once the instance
     * exists. The inner check, made while holding the class lock, keeps two threads that both saw
     * null from each building their own instance.
     */
    public static VolleyClient getInstance() {
        if (mInstance == null) {
            synchronized (VolleyClient.class) {
                if (mInstance == null) {
                    mInstance = new VolleyClient();
                }
            }
        }
        return mInstance;
    }

    /**
     * Asks the service center at centerServer:port for the list of domain names available for
     * networktype. The request is signed with the time-based key, and on code 200 the parsed list
     * of strings goes to onSuccess.
     */
    public void getDomainList(String centerServer, String port, String networktype, final Callback<List<String>> callback) {
        //获取企业列表
        JsonObject json = new JsonObject();
        json.addProperty("networktype", networktype);
        // The JSON text of the request object, for example {"networktype":"x"}. It is sent as one
        // parameter and is also the input to the signature.
        String params = json.toString();
        // The service center is addressed by a separate host and port. The MCU API methods further
        // down take a single address string instead.
        final String url = String.format("http://%s:%s/servicecenter/getDomainList", centerServer, port);
        // Drops the first three characters of the millisecond clock. For a clock value of
        // 1234567890123 this gives 4567890123, the time part of the key.
        final String strLongTime = String.valueOf(System.currentTimeMillis()).substring(3);
        // The key is the shortened time followed by the MD5 result of param + "+" + time with its
        // first ten characters removed. substring(10) throws if that result is shorter than ten
        // characters. Because the time is both hashed and prefixed, the same param signed at a
        // different millisecond produces a different key.
        String key = strLongTime + String.valueOf(MD5.getMD5(params + "+" + strLongTime)).substring(10);

        // The request carries exactly two parameters: 'param' holds the JSON text and 'key' holds
        // the signature.
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("param", params);
        params2.put("key", key);

        // Runs when the reply arrives. It parses the whole body directly into
        // Result<List<String>>, with no manual field handling.
        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "onResult()called with:" + "response = [" + response + "]");
                // An anonymous TypeToken subclass keeps the full generic type at runtime. Gson
                // needs it to build a List of String; a plain class literal would lose the element
                // type.
                Type type = new TypeToken<Result<List<String>>>() {
                }.getType();
                Gson gson = new Gson();
                Result<List<String>> result = gson.fromJson(response, type);
                // Only code 200 counts as success. Any other code is passed on together with the
                // server's msg.
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    } else {
                        // With no callback registered, a successful reply is only logged.
                        MLog.d(getClass().getSimpleName(), "onResult() called with: response = [" + response + "]");
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        // Queues the request and returns at once; the callback fires later, from the handler.
        addTask(url, params2, handler, 0, 1);
    }


    /**
     * The common send step for every request in this class. It builds an RxVolley request from the
     * URL, parameters, method and content type, registers the handler as its listener, tags it
     * with the URL and executes it. Every caller in this class passes contentType 0 and post 1.
     */
    private void addTask(String url, Map<String, String> params, RequestHandler<String> handler, int contentType, int post) {
        new RxVolley.Builder().url(url)
                .params(params)
                .httpMethod(post)
                .contentType(contentType)
                .listener(handler)
                .setTag(url)
                .execute();
    }

    /**
     * Fetches the server configuration for one domain. Unlike the other handlers, it reads the
     * status from a member named 'statusCode'. The configuration arrives as JSON text inside
     * data.configInfo and is parsed a second time into ServersInfo.
     */
    public void getServerInfo(String centerServer, String port, String domain, String networktype, final Callback<ServersInfo> callback) {
        //获取服务配置信息 ServersInfo
        MLog.d(TAG, "getServerInfo() called with: centerServer = [" + centerServer + "], port = [" + port + "], domain = [" + domain + "], networktype = [" + networktype + "], callback = [" + callback + "]");
        JsonObject json = new JsonObject();
        json.addProperty("networktype", networktype);
        // The param holds both networktype and domain, for example
        // {"networktype":"n","domain":"d"}. It is signed with the same time-and-MD5 key as
        // getDomainList.
        json.addProperty("domain", domain);
        final String param = json.toString();
        final String url = String.format("http://%s:%s/servicecenter/getServerInfo", centerServer, port);
        final String strLongTime = String.valueOf(System.currentTimeMillis()).substring(3);
        String key = strLongTime + MD5.getMD5(param + "+" + strLongTime).substring(10);

        HashMap<String, String> params = new HashMap<>();
        params.put("param", param);
        params.put("key", key);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getServerInfo onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                // Parsed as a generic JsonObject rather than a Result, because the embedded
                // configuration needs its own second parse.
                JsonObject object = gson.fromJson(response, JsonObject.class);

                JsonElement codeElement = object.get("statusCode");
                JsonElement dataElement = object.get("data");
                JsonElement msgElement = object.get("msg");

                // A JSON null statusCode becomes -1, which is not 200, so the request ends in
                // onFailure. A JSON null msg becomes an empty string.
                int code = codeElement.isJsonNull() ? -1 : codeElement.getAsInt();
                String msg = msgElement.isJsonNull() ? "" : msgElement.getAsString();

                // When data is JSON null, configInfo falls back to an empty string. Otherwise it
                // is the configInfo member of the data object.
                JsonElement configInfoElement = dataElement.isJsonNull() ? new JsonPrimitive("") : dataElement.getAsJsonObject().get("configInfo");
                String configInfo = configInfoElement.isJsonNull() ? "" : configInfoElement.getAsString();

                Type type = new TypeToken<ServersInfo>() {
                }.getType();
                Gson gson2 = new Gson();
                // The second parse, over the embedded JSON text. For an empty configInfo Gson
                // returns null, so serversInfo can be null at this point.
                ServersInfo serversInfo = gson2.fromJson(configInfo, type);
                // The configuration is stored in CommonCore before the status is checked. A
                // failing reply therefore still replaces the stored value, possibly with null.
                CommonCore.getCore().setServersInfo(serversInfo);

                // Rebuilt as a Result so the success and failure branch below matches the shape
                // used by the other handlers.
                Result<ServersInfo> result = new Result<>();
                result.code = code;
                result.msg = msg;
                result.data = serversInfo;

                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    } else {
                        MLog.d(TAG, url + ":\n" + "onResult() called with: " + "response = [" + response + "]");
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        addTask(url, params, handler, 0, 1);
    }


    /**
     * Fetches the licensed modules from the license center at authAddr, signing the request like
     * the service-center calls. The whole body is parsed as an AvcModule with no status check, so
     * any reply that parses is reported as success.
     */
    public void getAuthModule(String authAddr, final Callback<AvcModule> callback) {
        //获取授权模块列表
        JsonObject json = new JsonObject();
        // The request always names the same module, 'MOB'.
        json.addProperty("name", "MOB");
        final String param = json.toString();
        // authAddr is used directly as the host, plus a port if it includes one, with the
        // LicenseCenter path appended.
        final String url = "http://" + authAddr + "/LicenseCenter/getLicense";
        final String strLongTime = String.valueOf(System.currentTimeMillis()).substring(3);
        String key = strLongTime + MD5.getMD5(param + "+" + strLongTime).substring(10);

        HashMap<String, String> params = new HashMap<>();
        params.put("param", param);
        params.put("key", key);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getAuthModule onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                AvcModule avcModule = gson.fromJson(response, AvcModule.class);
                // Gson returns null for an empty body. An empty AvcModule is used then, so neither
                // CommonCore nor the callback receives null on this path.
                if (avcModule == null) {
                    avcModule = new AvcModule();
                }

                // The shared store is updated before the callback fires, so code inside onSuccess
                // can already read the new module from CommonCore.
                CommonCore.getCore().setAvcModule(avcModule);

                Result<AvcModule> result = new Result<>();
                // The code is fixed at 200 because this handler reads no status from the reply.
                result.code = 200;
                result.msg = "";
                result.data = avcModule;
                if (callback != null) {
                    callback.onSuccess(result.data);
                } else {
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        addTask(url, params, handler, 0, 1);
    }

    /**
     * Loads one level of the monitoring tree under parent id and returns its groups, devices and
     * channels as one flat list. This method and the other MCU API calls send plain parameters,
     * without the signed key.
     */
    public void getMonNodeList(String mcuApiAddr, String userId, String id, String type, String isQueryCollect, final Callback<List<AvcMonItem>> callback) {
        //获取监控信息
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getMonTree";
        HashMap<String, String> params = new HashMap<>();
        // A null id requests the root, parent '0'. A null type defaults to 'group'.
        params.put("parentId", id == null ? "0" : id);
        params.put("type", type == null ? "group" : type);
        params.put("userId", userId);
        params.put("isQueryCollect", isQueryCollect);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getMonNodeList onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<JsonObject>>() {
                }.getType();
                // data is kept as a raw JsonObject so that the three arrays can each be mapped by
                // hand into a different item class.
                Result<JsonObject> result = gson.fromJson(response, type);
                if (result.code == 200) {
                    //解析list
                    JsonArray groupsObj = result.data.getAsJsonArray("groups");
                    JsonArray devsObj = result.data.getAsJsonArray("devs");
                    JsonArray channelObj = result.data.getAsJsonArray("channels");

                    groupsObj = groupsObj == null ? new JsonArray() : groupsObj;
                    devsObj = devsObj == null ? new JsonArray() : devsObj;
                    channelObj = channelObj == null ? new JsonArray() : channelObj;

                    List<AvcMonGroupItem> groupList = new ArrayList<>();
                    List<AvcMonDevItem> devList = new ArrayList<>();
                    List<AvcMonCameraItem> channelList = new ArrayList<>();

                    //解析分组
                    for (int i = 0; i < groupsObj.size(); i++) {
                        JsonObject object = groupsObj.get(i).getAsJsonObject();
                        if (object != null && !object.isJsonNull()) {
                            // A group without a parentid takes the id this request asked for. That
                            // id is null when the root was requested with a null id.
                            String parentid = object.has("parentid") ? object.get("parentid").getAsString() : id;
                            String orderid = object.get("orderid").getAsString();
                            object.get("domain").getAsString();
                            String groupname = object.get("groupname").getAsString();
                            String groupid = object.get("groupid").getAsString();
                            AvcMonGroupItem grpItem = new AvcMonGroupItem();
                            // Both mMID and mGID are set from the same groupid, with mPID set to
                            // the resolved parent.
                            grpItem.setmPID(parentid);
                            grpItem.setmOrderID(orderid);
                            grpItem.setmName(groupname);
                            grpItem.setmMID(groupid);
                            grpItem.setmGID(groupid);
                            groupList.add(grpItem);
                        }
                    }

                    //解析设备
                    for (int i = 0; i < devsObj.size(); i++) {
                        JsonObject object = devsObj.get(i).getAsJsonObject();
                        if (object != null && !object.isJsonNull()) {
                            // Every device field read here must be present in the object. get
                            // returns null for a missing member, and the following getAsString or
                            // getAsInt call then throws.
                            String parentid = object.get("parentid").getAsString();
                            String devid = object.get("devid").getAsString();
                            String devname = object.get("devname").getAsString();
                            object.get("devpassword").getAsString();
                            String bindmemberid = object.get("bindmemberid").getAsString();
                            object.get("channelnum").getAsString();
                            int status = object.get("status").getAsInt();
                            String svrid = object.get("svrid").getAsString();
                            String svraddr = object.get("svraddr").getAsString();
                            int svrport = object.get("svrport").getAsInt();
                            String nataddr = object.get("nataddr").getAsString();
                            int nataport = object.get("localport").getAsInt();
                            String localaddr = object.get("localaddr").getAsString();
                            int localport = object.get("localport").getAsInt();
                            // The device name goes to the constructor. The other fields are set
                            // through setters, with the server id, address and port stored as the
                            // MCU fields.
                            AvcMonDevItem devItem = new AvcMonDevItem(devname);
                            devItem.setmPID(parentid);
                            devItem.setmMID(devid);
                            devItem.setmBindMemID(bindmemberid);
                            devItem.setmStatus(status);
                            devItem.setmMCUID(svrid);
                            devItem.setmMCUAdree(svraddr);
                            devItem.setmMCUPort(svrport);
                            devItem.setmNatIp(nataddr);
                            devItem.setmNatPort(nataport);
                            devItem.setmLocalAddr(localaddr);
                            devItem.setmLocalPort(localport);
                            devList.add(devItem);
                        }
                    }

                    //解析通道
                    for (int i = 0; i < channelObj.size(); i++) {
                        // Each channel must carry channelid, channelname, devid, status, audiocid
                        // and videocid. isCollect is the only optional member.
                        JsonObject object = channelObj.get(i).getAsJsonObject();
                        if (object != null && !object.isJsonNull()) {
                            String channelid = object.get("channelid").getAsString();
                            String channelname = object.get("channelname").getAsString();
                            String devid = object.get("devid").getAsString();
                            int status = object.get("status").getAsInt();
                            String audiocid = object.get("audiocid").getAsString();
                            String videocid = object.get("videocid").getAsString();
                            // An absent isCollect counts as 0. Only the value 1 marks the channel
                            // as collected, so a value such as 2 also gives false.
                            int isCollect = object.has("isCollect") ? object.get("isCollect").getAsInt() : 0;
                            AvcMonCameraItem item = new AvcMonCameraItem(devid, channelid, channelname, status, audiocid, videocid);
                            item.setIsCollect(isCollect == 1);
                            channelList.add(item);
                        }
                    }
                    // The combined list has a fixed order: all groups, then all devices, then all
                    // channels, each kept in server order.
                    List<AvcMonItem> monList = new ArrayList<>();
                    monList.addAll(groupList);
                    monList.addAll(devList);
                    monList.addAll(channelList);
                    //返回结果
                    if (callback != null) {
                        callback.onSuccess(monList);
                    }

                } else {
                    // A non-200 reply passes the server's code and msg through unchanged.
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getMonNodeList callback is null");
                }

            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "getMonNodeList onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }

            }
        };

        addTask(url, params, handler, 0, 1);
    }

    //搜索设备
    public void searchMonitorDevice(String mcuApiAddr, String query, String userId, Callback<List<AvcMonDevItem>> callback) {
        // Searches for devices matching query on behalf of userId. Each returned object is mapped
        // field by field into an AvcMonDevItem, in the same way getMonNodeList maps devices.
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/queryDevs";
        HashMap<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("userId", userId);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "searchMonitorDevice onResult() called with: " + "response = [" + response + "]");

                Gson gson = new Gson();
                Type type = new TypeToken<Result<JsonArray>>() {
                }.getType();
                // data must be a JSON array of device objects for the loop below. Each element
                // must carry every device field that is read.
                Result<JsonArray> result = gson.fromJson(response, type);
                JsonArray data = result.data;
                if (result.code == 200) {
                    //解析list
                    List<AvcMonDevItem> devList = new ArrayList<>();
                    // The size is read once before the loop. Each element goes through
                    // getAsJsonObject, so every entry must be a JSON object.
                    for (int i = 0, size = data.size(); i < size; i++) {
                        JsonObject groupJson = data.get(i).getAsJsonObject();
                        String parentid = groupJson.get("parentid").getAsString();
                        String devid = groupJson.get("devid").getAsString();
                        String devname = groupJson.get("devname").getAsString();
                        groupJson.get("devpassword").getAsString();
                        String bindmemberid = groupJson.get("bindmemberid").getAsString();
                        groupJson.get("channelnum").getAsString();
                        int status = groupJson.get("status").getAsInt();
                        String svrid = groupJson.get("svrid").getAsString();
                        String svraddr = groupJson.get("svraddr").getAsString();
                        int svrport = groupJson.get("svrport").getAsInt();
                        String nataddr = groupJson.get("nataddr").getAsString();
                        int nataport = groupJson.get("localport").getAsInt();
                        String localaddr = groupJson.get("localaddr").getAsString();
                        int localport = groupJson.get("localport").getAsInt();

                        AvcMonDevItem devItem = new AvcMonDevItem(devname);
                        // Here parentid fills both mGID and mPID, whereas getMonNodeList sets only
                        // mPID for devices.
                        devItem.setmGID(parentid);
                        devItem.setmPID(parentid);
                        devItem.setmMID(devid);
                        devItem.setmBindMemID(bindmemberid);
                        devItem.setmStatus(status);
                        devItem.setmMCUID(svrid);
                        devItem.setmMCUAdree(svraddr);
                        devItem.setmMCUPort(svrport);
                        devItem.setmNatIp(nataddr);
                        devItem.setmNatPort(nataport);
                        devItem.setmLocalAddr(localaddr);
                        devItem.setmLocalPort(localport);
                        devList.add(devItem);
                    }

                    if (callback != null) {
                        callback.onSuccess(devList);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getMonNodeList callback is null");
                }

            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "getMonNodeList onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    ///根据监控通道获取通道信息
    public void getDevChannelInfo(String mcuApiAddr, String channelId, final Callback<MonChannelInfo> callBack) {
        //获取监控信息
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getChannelByIds";

        // Queries a single channel. channelId is sent as the 'channelIds' parameter, and only the
        // first returned entry is reported.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelIds", channelId);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getDevChannelInfo onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<MonChannelInfo>>>() {
                }.getType();
                Result<List<MonChannelInfo>> result = gson.fromJson(response, type);
                // Gson gives null for an empty body. That case and any non-200 code both become
                // onFailure(-1, raw response), so the server's own code is not passed on.
                if (result != null && result.code == 200) {
                    if (callBack != null) {
                        List<MonChannelInfo> data = result.data;
                        // A 200 reply whose data is null, empty or starts with a null entry is
                        // reported as a failure with a fixed message, not as onSuccess(null).
                        if (data != null && !data.isEmpty() && data.get(0) != null) {
                            callBack.onSuccess(data.get(0));
                        } else {
                            callBack.onFailure(-1, "query channel info failed");
                        }
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFailure(-1, response);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "getMonNodeList onFailure() called with: e = [" + e + "]");
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    ///根据监控通道获取列表通道信息
    public void getDevChannelInfoList(String mcuApiAddr, List<String> channelIdList, final Callback<List<MonChannelInfo>> callBack) {
        //获取监控信息
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getDevChannelInfo";

        // Requests several channels in one call, from a different endpoint than getDevChannelInfo,
        // and returns the whole list.
        HashMap<String, String> params = new HashMap<String, String>();

        // Ids are joined with commas and no trailing comma, so ["a","b","c"] becomes "a,b,c". A
        // null or empty list sends an empty string.
        String channelIds = "";
        if (channelIdList != null) {
            for (Iterator<String> iterator = channelIdList.iterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                channelIds += next;
                // A comma is added only when another id follows, which keeps a trailing separator
                // out of the joined string.
                if (iterator.hasNext()) {
                    channelIds += ",";
                }
            }
        }
        params.put("channelIds", channelIds);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getDevChannelInfoList onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<MonChannelInfo>>>() {
                }.getType();
                Result<List<MonChannelInfo>> result = gson.fromJson(response, type);
                // On success, data is passed on exactly as parsed and may be null. Any failure
                // reports -1 with the raw body.
                if (result != null && result.code == 200) {
                    if (callBack != null) {
                        callBack.onSuccess(result.data);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFailure(-1, response);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "getMonNodeList onFailure() called with: e = [" + e + "]");
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }


    //获取上下分组信息
    public void OnRefreshGroupOrDevice(String parentId, String type) {
    }

    //获取上下分组信息
    public void OnRefreshMonChannel(String parentId, String type) {
    }

    /**
     * 获取预案种类分组信息
     */
    public void GetPlanGroupInfo(int start, int size) {
    }


    /**
     * 获取预案信息
     */
    public void GetPlansInfo(String groupId, int start, int size) {
    }


    /**
     * 获取预案通道信息
     */
    public void GetPlanChannelsInfo(String planId, String stepId, int start, int size) {
    }


    /**
     * 获取预案通道状态信息
     */
    public void GetPlanChannelStatusInfo(String channelIds) {
    }

    public void handMoveChannelStatusInfo(String channelIds) {
    }


    ///////////////////////////IMS API//////////////////////////////

    public void getFriendGroups(String userid) {
        //获取好友分组列表
    }

    public void getFriends(String userid) {
        //获取好友列表

    }

    public void getAddFriendsRequests(String userid) {
        //获取请求加好友列表
    }

    public void getTeamList(String userid) {
        //获取群组列表
    }


    public void getTeamMemberList(String teamId) {
        //获取群组成员列表
    }

    public void getTeamMemberInfo(String teamId, String... memberId) {
        //获取群组成员信息
    }

    /**
     * Requests the root of the organisation tree by delegating to getOrgNodeList with parent id
     * '0' and the group item type. Results and errors therefore arrive exactly as they do from
     * that method.
     */
    public void getOrgRootNode(String baseHost, String userId, String address, String port, final Callback<List<AvcOrgItem>> callback) {
        MLog.d(TAG, "getOrgRootNode() called with: baseHost = [" + baseHost + "], userId = [" + userId + "], address = [" + address + "], port = [" + port + "], callback = [" + callback + "]");
        //获取组织机构根目录
        getOrgNodeList(baseHost, "0", AvcOrgItem.OrgItemType.ORG_ITEM_GROUP, userId, callback);
    }


    /**
     * Loads the children of one organisation node: sub-groups, departments and users. Each kind is
     * parsed into its own item class, tagged with the requested parent id and passed to ImsCore.
     * All three are then merged and sorted by item type before the callback fires.
     */
    public void getOrgNodeList(String mcuApiAddr, String id, AvcOrgItem.OrgItemType type, String userId, final Callback<List<AvcOrgItem>> callback) {
        //获取组织机构子节点列表
        HashMap<String, String> params = new HashMap<>();
        params.put("parentId", id);
        // idType is sent as the text form of the type value, produced by its toString.
        params.put("idType", type.toString());
        params.put("userId", userId);
        final String url = String.format("http://%s/mcuapi/api/getOrgTree", mcuApiAddr);

        // Copied into a final local so that the anonymous handler can tag every child with it.
        final String parentId = id;
        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getOrgNodeList onResult() called with: " + "response = [" + response + "]");
                List<AvcOrgItem> list = new ArrayList<>();
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(response, JsonObject.class);
                JsonElement codeElement = json.get("code");
                JsonElement dataElement = json.get("data");
                JsonElement msgElement = json.get("msg");
                // A missing code member counts as -1, which means failure. A missing msg becomes
                // an empty string.
                int code = codeElement == null ? -1 : codeElement.getAsInt();
                String msg = msgElement == null ? "" : msgElement.getAsString();
                if (200 == code) {
                    // data stays null unless the data member is a JSON object.
                    JsonObject data = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
                    if (dataElement != null && !dataElement.isJsonNull()) {
                        ImsCore imsCore = ImsCore.getCore();
                        //解析出分组内容
                        JsonElement orgElement = data.get("orgs");
                        Gson gson2 = new Gson();
                        Type type = new TypeToken<List<AvcOrgGrpItem>>() {
                        }.getType();
                        // Gson returns null when orgs is missing, and the next lines turn that
                        // into an empty list. Departs and users are handled the same way.
                        List<AvcOrgGrpItem> orgList = gson2.fromJson(orgElement, type);
                        if (orgList == null) {
                            orgList = new ArrayList<>();
                        }
                        list.addAll(orgList);
                        // pid is set after addAll, but the merged list holds the same objects, so
                        // it also sees the parent id.
                        for (AvcOrgItem orgItem : orgList) {
                            orgItem.setPid(parentId);
                        }
                        // ImsCore receives each typed list separately, before sorting, so it gets
                        // the items in server order.
                        imsCore.onGetOrgGrpItem(orgList);
                        //解析出部门内容
                        JsonElement departElement = data.get("departs");
                        Gson gson3 = new Gson();
                        Type type2 = new TypeToken<List<AvcOrgDepartItem>>() {
                        }.getType();
                        List<AvcOrgDepartItem> departList = gson3.fromJson(departElement, type2);
                        if (departList == null) {
                            departList = new ArrayList<>();
                        }
                        list.addAll(departList);
                        for (AvcOrgItem departItem : departList) {
                            departItem.setPid(parentId);
                        }
                        imsCore.onGetOrgDepartList(departList);
                        //解析出用户列表
                        JsonElement userElement = data.get("users");
                        Gson gson1 = new Gson();
                        Type type1 = new TypeToken<List<AvcOrgUserItem>>() {
                        }.getType();
                        List<AvcOrgUserItem> userList = gson1.fromJson(userElement, type1);
                        if (userList == null) {
                            userList = new ArrayList<>();
                        }
                        list.addAll(userList);
                        for (AvcOrgItem userItem : userList) {
                            userItem.setPid(parentId);
                        }
                        imsCore.onGetOrgUserList(userList);
                        //讲分组， 用户，部门进行排序
                        Collections.sort(list, new Comparator<AvcOrgItem>() {
                            @Override
                            public int compare(AvcOrgItem o1, AvcOrgItem o2) {
                                // The comparison uses the natural order of the getType values, so
                                // the relative order of kinds follows that type's own ordering.
                                return o1.getType().compareTo(o2.getType());
                            }
                        });
                    }
                }


                // A 200 reply whose data is JSON null reaches onSuccess with an empty list. A
                // failing code reaches onFailure with the parsed code and msg.
                Result<List<AvcOrgItem>> result = new Result<>();
                result.code = code;
                result.data = list;
                result.msg = msg;
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    } else {
                        MLog.d(TAG, url + ":\n" + "onResult() called with: " + "response = [" + response + "]");
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };
        addTask(url, params, handler, 0, 1);
    }


    ///search-user
    public void searchUser(String mcuApiAddr, String searchKey, String userId, final Callback<List<AvcOrgUserItem>> callback) {

        //搜索用户
        final String url = String.format("http://%s/mcuapi/api/queryUsers", mcuApiAddr);
        // Searches users by searchKey on behalf of userId. The reply's data is parsed directly
        // into AvcOrgUserItem objects and passed on as parsed.
        HashMap<String, String> params = new HashMap<>();
        params.put("query", searchKey);
        params.put("userId", userId);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "searchUser onResult() called with: " + "response = [" + response + "]");
                //json解析用户列表
                Gson gson = new Gson();
                Type persionRtType = new TypeToken<Result<List<AvcOrgUserItem>>>() {
                }.getType();
                Result<List<AvcOrgUserItem>> result2 = gson.fromJson(response, persionRtType);
                //如果成功返回，更新ui
                if (200 == result2.code) {
                    if (callback != null) {
                        callback.onSuccess(result2.data);
                    }
                } else {
                    //如果未成功返回，则提示用户获取用户失败
                    if (callback != null) {
                        callback.onFailure(result2.code, result2.msg);
                    }

                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);

    }


    public void getWorkGroups(String userId) {
        //获取工作组列表
    }

    ///////////////////////////Manager API////////////////////////////

    public void queryCollectChannel(String mcuApiAddr, String userId, String group, final Callback<List<MonCollectChannel>> callBack) {
        //获取收藏的通道

        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getCollectChannel";

        // Fetches the channels that userId has collected in group. String.valueOf turns a null id
        // or group into the text 'null' instead of leaving the value null.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", String.valueOf(userId));
        params.put("group", String.valueOf(group));


        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "queryCollectChannel onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<MonCollectChannel>>>() {
                }.getType();
                Result<List<MonCollectChannel>> result = gson.fromJson(response, type);
                // Null data becomes an empty list, so the sort and onSuccess below never receive
                // null. The replacement happens before the code check, even for failing replies.
                result.data = result.data == null ? new ArrayList<MonCollectChannel>(2) : result.data;

                if (result.code == 200) {
                    //对收藏列表进行排序在线的排序;在线的放前面，相同状态按照名称首字母排序
                    Collections.sort(result.data, new Comparator<MonCollectChannel>() {
                        // Puts online channels before offline ones. Within the same status it
                        // compares names, and falls back to ids when either name is empty. For
                        // example, online 'B', offline 'A' and online 'A' sort to online 'A',
                        // online 'B', offline 'A'.
                        @Override
                        public int compare(MonCollectChannel lhs, MonCollectChannel rhs) {
                            if (lhs.isOnline() == rhs.isOnline()) {
                                if (!TextUtils.isEmpty(lhs.getName()) && !TextUtils.isEmpty(rhs.getName())) {
                                    return lhs.getName().compareTo(rhs.getName());
                                } else {
                                    // The id fallback calls compareTo on getId, so ids must be
                                    // non-null whenever a name is empty.
                                    return lhs.getId().compareTo(rhs.getId());
                                }
                            } else if (lhs.isOnline() && !rhs.isOnline()) {
                                return -1;
                            } else {
                                return 1;
                            }

                        }
                    });

                    if (callBack != null) {
                        callBack.onSuccess(result.data);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFailure(result.code, result.msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "queryCollectChannel onFailure() called with: e = [" + e + "]");
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }


    public void saveCollectChannel(String mcuApiAddr, String userId, String channelId, String group, final Callback<Boolean> callBack) {
        //保存收藏的通道
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/saveCollectChannel";
        // Adds channelId to the collection of userId under group. The reply's data is a Boolean.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("channelId", channelId);
        params.put("group", group);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "saveCollectChannel onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<Boolean>>() {
                }.getType();
                Result<Boolean> result = gson.fromJson(response, type);
                // A null or missing data value is treated as false, so onSuccess receives true or
                // false rather than null.
                result.data = result.data == null ? false : result.data;
                if (result.code == 200) {
                    if (callBack != null) {
                        callBack.onSuccess(result.data);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFailure(result.code, result.msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "saveCollectChannel onFailure() called with: e = [" + e + "]");
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    public void deleteCollectChannel(String mcuApiAddr, String userId, String channelId, final Callback<Boolean> callBack) {
        //删除收藏的通道
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/deleteCollectChannel";
        // Removes channelId from the collection of userId. There is no group parameter, and the
        // Boolean reply is handled as in saveCollectChannel.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("channelId", channelId);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "deleteCollectChannel onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<Boolean>>() {
                }.getType();
                Result<Boolean> result = gson.fromJson(response, type);
                // As in saveCollectChannel, null data becomes false before the code is checked.
                result.data = result.data == null ? false : result.data;

                if (result.code == 200) {
                    if (callBack != null) {
                        callBack.onSuccess(result.data);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFailure(result.code, result.msg);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "deleteCollectChannel onFailure() called with: e = [" + e + "]");
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }


    public void queryTeamList(String query) {
        //查询群组列表
    }



    public void getP2PTempRoom(String mcuApiAddr, final Callback<TeamRoomInfo> callBack) {
        //      MCU API ：/mcuapi/api/getTempRoom
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getTempRoom";
        // Requests a temporary room with an empty parameter map. The reply's data is parsed as a
        // single TeamRoomInfo.
        HashMap<String, String> params = new HashMap<String, String>();

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getP2PTempRoom onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<TeamRoomInfo>>() {
                }.getType();
                Result<TeamRoomInfo> result = gson.fromJson(response, type);
                // A null parse and a non-200 code both end in onFailure(-1, raw response). A 200
                // reply with null data gets a fixed message instead.
                if (result != null && result.code == 200) {
                    if (callBack != null) {
                        if (result.data != null) {
                            callBack.onSuccess(result.data);
                        } else {
                            callBack.onFailure(-1, "query channel info failed");
                        }
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFailure(-1, response);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "getP2PTempRoom onFailure() called with: e = [" + e + "]");
                if (callBack != null) {
                    callBack.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    public void getUserRoomList(String mcuApiAddr, String userId, final Callback<List<ConferenceItem>> callback) {
        // Lists the rooms of userId. data goes to onSuccess as parsed, so it may be null on a 200
        // reply that has no data.
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getUserRoomList";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);


        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getUserRoomList onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<ConferenceItem>>>() {
                }.getType();
                Result<List<ConferenceItem>> result = gson.fromJson(response, type);
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    public void getRoomEmcees(String mcuApiAddr, String roomId, String status, final Callback<List<RoomEmceesItem>> callback) {

        // Fetches the emcees of roomId filtered by status. Both values are sent exactly as given.
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getRoomEmcees";
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("status", status);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getRoomEmcees onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<RoomEmceesItem>>>() {
                }.getType();
                Result<List<RoomEmceesItem>> result = gson.fromJson(response, type);
                // A plain pass-through: the parsed list goes to onSuccess on code 200, and
                // otherwise the code and msg go to onFailure.
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    public void getRoomInfo(String mcuApiAddr, String roomIds, final Callback<List<ConferenceItem>> callback) {

        // Fetches room details for roomIds. The string is passed through unchanged as one
        // parameter.
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getRoomInfos";
        HashMap<String, String> params = new HashMap<>();
        params.put("roomIds", roomIds);


        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getRoomInfo onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<ConferenceItem>>>() {
                }.getType();
                Result<List<ConferenceItem>> result = gson.fromJson(response, type);
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }


    public void getUserTempRoom(String mcuApiAddr, String userIds, final Callback<List<ConferenceItem>> callback) {
        //HTTP请求: /mcuapi/api/getRoomByUserId
        //userIds: 逗号分隔的一个或者多个用户标识
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getRoomByUserId";
        HashMap<String, String> params = new HashMap<>();
        // userIds is sent as given. Unlike queryUserInfo, this method does not join a list, so the
        // caller supplies the comma-separated text itself.
        params.put("userIds", userIds);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getUserTempRoom onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<ConferenceItem>>>() {
                }.getType();
                Result<List<ConferenceItem>> result = gson.fromJson(response, type);
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    /**
     * ##服务发现
     * 获取首页的服务列表：/modularization/api/listHomePageApp
     *
     * @param h5AppAddr 取 组件标识(code)="homePagePluginInfo"的domian   contextPath
     */
    public void getHomePageApp(String h5AppAddr, String userId, final Callback<List<AppInfo>> callback) {
        //获取首页的服务列表
        final String url = "http://" + h5AppAddr + "/modularization/api/listHomePageApp";
        // Queries a different host, h5AppAddr, under the modularization path rather than the MCU
        // API. The reply's data is parsed into AppInfo items.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "getHomePageApp onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<AppInfo>>>() {
                }.getType();
                Result<List<AppInfo>> result = gson.fromJson(response, type);
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }


    public void verifyBusMessageToken(String mcuApiAddr, String token, final Callback<Set<String>> callback) {
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/verifs";
        HashMap<String, String> params = new HashMap<>();
        // Sends the token for verification and returns data as a Set<String>. Because Gson builds
        // a set, duplicate strings in the reply collapse into one entry.
        params.put("token", token);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "verifyBusMessageToken onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<Set<String>>>() {
                }.getType();

                Result<Set<String>> result = gson.fromJson(response, type);
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "verifyBusMessageToken callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }

    public void setPassword(String mcuApiAddr, String userId, String oldPassword, String newPassword, final Callback<Boolean> callback) {
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/setPassword";
        // Sends userId together with the old and new password as request parameters. The Boolean
        // reply is passed to onSuccess as parsed.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "setPassword onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<Boolean>>() {
                }.getType();

                Result<Boolean> result = gson.fromJson(response, type);

                // An empty body parses to null. A fresh Result holding the raw response as msg is
                // used instead, so the code check below runs on Result's default code and the
                // caller sees the raw text in onFailure.
                if (result == null) {
                    result = new Result<Boolean>();
                    result.msg = response;
                }
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "getAuthModule callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }



    public void queryUserInfo(String mcuApiAddr, List<String> userIdList, final Callback<List<UserBaseInfo>> callback) {
        //     MCU API：/mcuapi/api/getUserByIds
        final String url = "http://" + mcuApiAddr + "/mcuapi/api/getUserByIds";
        // Looks up base information for several users. Ids are joined with commas as in
        // getDevChannelInfoList, so ["u1","u2"] becomes "u1,u2", and a null or empty list sends an
        // empty string.
        HashMap<String, String> params = new HashMap<>();

        StringBuilder userIdsStr = new StringBuilder();

        if (userIdList != null && !userIdList.isEmpty()) {
            for (Iterator<String> iterator = userIdList.iterator(); iterator.hasNext(); ) {
                String userId = iterator.next();
                userIdsStr.append(userId);
                // The comma goes in only when another id follows, so the joined text never ends
                // with a separator.
                if (iterator.hasNext()) {
                    userIdsStr.append(",");
                }
            }
        }
        params.put("userIds", userIdsStr.toString());

        RequestHandler<String> handler = new RequestHandler<String>() {
            @Override
            public void onResult(String response) {
                MLog.d(TAG, url + ":\n" + "queryUserInfo onResult() called with: " + "response = [" + response + "]");
                Gson gson = new Gson();
                Type type = new TypeToken<Result<List<UserBaseInfo>>>() {
                }.getType();

                Result<List<UserBaseInfo>> result = gson.fromJson(response, type);

                // For an empty body, a fresh Result carries the raw text as msg and an empty list
                // as data, so no null list reaches the callback from this path.
                if (result == null) {
                    result = new Result<>();
                    result.msg = response;
                    result.data = new ArrayList<>(1);
                }
                if (result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.data);
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(result.code, result.msg);
                    }
                    MLog.d(TAG, url + ":\n" + "queryUserInfo callback is null");
                }
            }

            @Override
            public void onError(Exception e) {
                MLog.d(TAG, url + ":\n" + "queryUserInfo onFailure() called with: e = [" + e + "]");
                if (callback != null) {
                    callback.onError(e);
                }
            }
        };

        addTask(url, params, handler, 0, 1);
    }



}
