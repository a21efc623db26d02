/*
 * Builds and sends the app's HTTP requests to its back-end services, one IApi method per server
 * call. Most methods fill an OkHttp form body with the same device fields (version, deviceModel,
 * ts, uuid, connection, location), read from static members of HttpRequestParams, and then add the
 * call's own arguments. Each method then hands the URL, the body and the caller's typed
 * HttpCallBack to the OkHttpUtil singleton and returns at once, so the reply reaches the caller
 * only through that callback. The login, password, police-password and withdraw-password methods
 * first pass the password through getmd5Secret, which turns it into a lowercase hex MD5 digest.
 * Session values such as the token and uid come either from the method's arguments or from the
 * MainApplication singleton.
 */
package com.dornemex.wireless.okhttp;

import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.AboutContentModel;
import com.dornemex.wireless.model.AuthorizedNumberEntityResult;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.CouselorModel;
import com.dornemex.wireless.model.DoctorWalt;
import com.dornemex.wireless.model.DocumentModel;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.model.FlowInfoModel;
import com.dornemex.wireless.model.HistoryDocumentModel;
import com.dornemex.wireless.model.HistoryDoorModel;
import com.dornemex.wireless.model.HistoryDoorName;
import com.dornemex.wireless.model.HistoryMessage;
import com.dornemex.wireless.model.HomeMenuModel;
import com.dornemex.wireless.model.HotPhone;
import com.dornemex.wireless.model.HouseModel;
import com.dornemex.wireless.model.HtmlUrl;
import com.dornemex.wireless.model.ImageUploadVo;
import com.dornemex.wireless.model.IsCheckModel;
import com.dornemex.wireless.model.NoticeMessageEntity;
import com.dornemex.wireless.model.OwnerModel;
import com.dornemex.wireless.model.Patient;
import com.dornemex.wireless.model.PoliceModel;
import com.dornemex.wireless.model.RtspBack;
import com.dornemex.wireless.model.TenantModel;
import com.dornemex.wireless.model.UpdateModel;
import com.dornemex.wireless.model.User;
import com.dornemex.wireless.model.WeatherVo;
import com.dornemex.wireless.model.WheatherEntrance;
import com.dornemex.wireless.model.WifiAuther;
import com.dornemex.wireless.model.WxPayModel;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.okhttp.http.OkHttpUtil;
import com.dornemex.wireless.utils.SPUtils;
import com.dornemex.wireless.utils.StringUtils;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import wireless.libs.model.BaseResp;

/**
 * Implements IApi with one method per endpoint and keeps no per-request state between calls. Hosts
 * and ports are written into each URL: most calls use the main API host on port 82, the consult
 * and about-content calls use port 81, and a few calls go to a fixed IP, a camera host or a
 * payment site.
 */
public class ApiOkHttp implements IApi {

    private List<String> listWifi;
    /**
     * Only five methods call initLocation on this instance: getCommunityList, getLiscenseCode,
     * addDoor, getListDoor and openDoor. Every method reads the shared values, including location,
     * longitude and latitude, as static fields of HttpRequestParams. The other methods therefore
     * send whatever location values were last stored there.
     */
    private HttpRequestParams httpRequestParams = new HttpRequestParams();
    String fKey = "pdcss";
    String sKey = "css";
    String tKey = "co";

    /**
     * Logs in with a mobile number plus either a password or a code. The reply is parsed into a
     * BaseResp carrying a User.
     */
    @Override
    public void login(String mobile, String secret, String code, HttpCallBack<BaseResp<User>> callBack) {
        // When the password is empty, the "secret" field is sent as an empty string and no hashing
        // is done. Otherwise it carries the 32-character hex MD5 of the password.
        String secretmd = "";
        if (!StringUtils.isEmpty(secret)) {
            secretmd = getmd5Secret(secret);
        }

        // Form keys are case-sensitive, and this body sends the location under the capitalised key
        // "Location". The login number goes under "mobile" and the device id under "uuid", both
        // read from HttpRequestParams.
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("mobile", mobile)
                .add("secret", secretmd)
                .add("code", code)
                .build();
        // The endpoint path is the ApiUrl.LOGIN constant, appended to the port 82 base path.
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.LOGIN, body, callBack);

    }


    /**
     * Registers an account. Unlike login, it takes the device id from the usermac argument rather
     * than from HttpRequestParams.uuid. The password is always run through getmd5Secret, which
     * maps an empty password to an empty string.
     */
    @Override
    public void register(String username, String usermac, String code, String secret, HttpCallBack<String> callBack) {
        String secretmd = getmd5Secret(secret);


        // This body has no static uuid field. The only "uuid" pair is the usermac argument, so the
        // caller decides which device id the server stores.
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("mobile", username)
                .add("uuid", usermac)
                .add("code", code)
                .add("secret", secretmd)
                .build();
        // host is a local empty string and isDGWifi returns false, so the condition is false and
        // the request goes to the REGISTER endpoint on the main host.
        String host = "";
        if (isDGWifi() && !StringUtils.isEmpty(host)) {
            OkHttpUtil.getInstance().sendPostForm("http://" + host + "/app/" + ApiUrl.LOGIN, body, callBack);
        } else {
            OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.REGISTER, body, callBack);
        }

    }

    /**
     * Sends the same fields as register to the same REGISTER endpoint, but unconditionally. The
     * reply is typed as BaseResp<User> rather than a raw String, so the caller gets a parsed user.
     */
    @Override
    public void registerByPwd(String username, String usermac, String code, String secret, HttpCallBack<BaseResp<User>> callBack) {
        String secretmd = getmd5Secret(secret);


        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("mobile", username)
                .add("uuid", usermac)
                .add("code", code)
                .add("secret", secretmd)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.REGISTER, body, callBack);
    }


    /**
     * Sends the Wi-Fi portal parameters (AP MAC, user IP, AC IP, user MAC) together with the
     * session token, uid and mobile number. None of the shared device fields from
     * HttpRequestParams are included here.
     */
    @Override
    public void wifiConnect(String wlanapmac, String wlanuserip, String wlanacip, String wlanusermac, String uid, String token, String phone, HttpCallBack<String> callBack) {
        FormBody body = new FormBody.Builder()
                .add("wlanapmac", wlanapmac)
                .add("wlanuserip", wlanuserip)
                .add("wlanacip", wlanacip)
                .add("wlanusermac", wlanusermac)
                .add("token", token)
                .add("uuid", uid)
                .add("mobile", phone)
                .build();
        String host = (String) SPUtils.get(MainApplication.get().getBaseContext(), "host", "");

        OkHttpUtil.getInstance().sendPostForm("http://" + host + "/app/" + ApiUrl.WIFI_CONNECT, body, callBack);
    }

    /**
     * Requests a verification code. type "0" sends the account under the key "mobile" and type "1"
     * sends it under "email". Either way, accountType echoes the type so the server knows which
     * one was sent.
     */
    @Override
    public void validateCode(final String username, String uuid, final String type, final HttpCallBack<BaseResp> callBackObject) {
        // For any type other than "0" or "1", body stays null and is passed to sendPostForm as it
        // is.
        FormBody body = null;
        // String equality is tested on the constant ("0".equals(type)), so a null type matches
        // neither branch and throws no exception here.
        if ("0".equals(type)) {
            body = new FormBody.Builder().add("mobile", username)
                    .add("uuid", uuid)
                    .add("version", HttpRequestParams.version)
                    .add("deviceModel", HttpRequestParams.deviceModel)
                    .add("ts", HttpRequestParams.ts)
                    .add("connection", HttpRequestParams.connection)
                    .add("location", HttpRequestParams.location + "")
                    .add("accountType", type)
                    .build();
        } else if ("1".equals(type)) {
            body = new FormBody.Builder().add("email", username)
                    .add("uuid", uuid)
                    .add("version", HttpRequestParams.version)
                    .add("deviceModel", HttpRequestParams.deviceModel)
                    .add("ts", HttpRequestParams.ts)
                    .add("connection", HttpRequestParams.connection)
                    .add("location", HttpRequestParams.location + "")
                    .add("accountType", type)
                    .build();
        }
        // isDGWifi returns false, so the first operand !isDGWifi() is true and the request is
        // always sent to VALIDATE_CODE on the main host.
        String host = "";
        if (!isDGWifi() || StringUtils.isEmpty(host)) {
            OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.VALIDATE_CODE, body, callBackObject);
        }

    }

    /**
     * Ends the session by sending only uid and token. None of the device fields are included.
     */
    @Override
    public void logout(String uid, String token, HttpCallBack<String> callBack) {
        FormBody body = new FormBody.Builder().add("uid", uid)
                .add("token", token)
                .build();

        // The default for the "host" preference is the main host and port, so when no host has
        // been stored the logout goes to the same server as login.
        String host = (String) SPUtils.get(MainApplication.get().getBaseContext(), "host", "app-api.example:82");
        OkHttpUtil.getInstance().sendPostForm("http://" + host + "/app/" + ApiUrl.LOGOUT, body, callBack);

    }

    /**
     * Updates profile fields such as avatar URL, nickname and sex. Both uid and token come from
     * the arguments, and the device uuid comes from HttpRequestParams.
     */
    @Override
    public void updateAppUser(String uid, String headurl, String nickname, String sex, String token, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder().add("uid", uid)
                .add("headurl", headurl)
                .add("nickname", nickname)
                .add("sex", sex)
                .add("token", token)
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("location", HttpRequestParams.location + "")

                .build();

        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.UPDATEAPPUSER, body, callBack);
    }

    /**
     * Fetches the user profile. This body carries uid and token but no uuid field, unlike most
     * other calls in the class.
     */
    @Override
    public void getAppUser(String uid, String token, HttpCallBack<BaseResp<User>> callBack) {
        FormBody body = new FormBody.Builder().add("uid", uid)
                .add("token", token)
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("connection", HttpRequestParams.connection)
                .add("location", HttpRequestParams.location + "")

                .build();

        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GETAPPUSER, body, callBack);
    }

    /**
     * Submits feedback text and a contact string. APmac is always sent empty, and mobile is the
     * user name that MainApplication currently holds rather than an argument.
     */
    @Override
    public void feedBack(String content, String contact, HttpCallBack<BaseResp> callBack) {

        FormBody body = new FormBody.Builder().add("content", content)
                .add("contact", contact)
                .add("APmac", "")
                .add("mobile", MainApplication.get().getUserName())
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("location", HttpRequestParams.location + "")

                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.FEED_BACK, body, callBack);
    }

    @Override
    public void userFeedBack(String content, String contact, String APmac, HttpCallBack<BaseResp> callBack) {
    }


    /**
     * Takes no arguments of its own and sends only the device fields. The reply is parsed as a
     * HotPhone.
     */
    @Override
    public void hotWirePhone(HttpCallBack<BaseResp<HotPhone>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.HOTWIREPHONE, body, callBack);
    }

    /**
     * Asks whether an update exists. The server can only tell from the "version" and "deviceModel"
     * values read out of HttpRequestParams, because nothing else identifies the build.
     */
    @Override
    public void checkUpdate(HttpCallBack<BaseResp<UpdateModel>> httpCallBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("location", HttpRequestParams.location + "")
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.CHECK_UPDATE, body, httpCallBack);
    }

    /**
     * Uploads a photo as a multipart form. All the other fields become plain form-data parts next
     * to the file part.
     */
    @Override
    public void applyImageUpload(String token, String photofile, HttpCallBack<BaseResp<ImageUploadVo>> httpCallBack) {
        // The path is wrapped without any check. RequestBody.create only keeps a reference to the
        // File and reads it when OkHttp writes the request, so a missing or unreadable file fails
        // at send time rather than here.
        File file = new File(photofile);
        // The file part is always labelled image/jpeg, whatever the real format is, and takes the
        // file's own name, such as "a.png" for "/sdcard/a.png". The server receives that name as
        // the part's filename.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("photofile", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .addFormDataPart("version", HttpRequestParams.version)
                .addFormDataPart("deviceModel", HttpRequestParams.deviceModel)
                .addFormDataPart("ts", HttpRequestParams.ts)
                .addFormDataPart("uuid", HttpRequestParams.uuid)
                .addFormDataPart("connection", HttpRequestParams.connection)
                .addFormDataPart("location", HttpRequestParams.location + "")
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.UPLOADPHOTO, body, httpCallBack);
    }

    /**
     * Queries remaining time and traffic for a device identified by its Wi-Fi MAC. The session
     * token rides along in the body.
     */
    @Override
    public void getTimeAndFlow(String wlanusermac, String token, HttpCallBack<BaseResp<FlowInfoModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("wlanusermac", wlanusermac)
                .add("token", token)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GETTIMEANDFLOW, body, callBack);
    }

    /**
     * Requests weather for the given city name. The name is sent as it is, and the form encoder
     * URL-encodes characters such as non-ASCII text.
     */
    @Override
    public void getWeatherInfo(String cityName, HttpCallBack<BaseResp<WeatherVo>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("cityName", cityName)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GETWEATHER, body, callBack);
    }

    /**
     * Lists the houses linked to the user given by uid and token. The reply is a list of
     * HouseModel.
     */
    @Override
    public void getHouseList(String uid, String token, HttpCallBack<BaseResp<List<HouseModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.HOUSELIST, body, callBack);
    }

    /**
     * Loads one house, identified by houseId and communityId, for the given user and token.
     */
    @Override
    public void getHouseInfo(String houseId, String token, String uid, String communityId, HttpCallBack<BaseResp<HouseModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("houseId", houseId)
                .add("token", token)
                .add("uid", uid)
                .add("communityId", communityId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.HOUSEINFO, body, callBack);
    }

    /**
     * Lists the tenants of one house. The reply is parsed into a list of TenantModel.
     */
    @Override
    public void getListTenant(String houseId, String uid, String token, HttpCallBack<BaseResp<List<TenantModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("houseId", houseId)
                .add("uid", uid)
                .add("token", token)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.LISTTENANT, body, callBack);
    }

    /**
     * Pages through communities near the device, filtered by keyword and city. The int paging
     * values are converted with String.valueOf, so pageSize 20 and pageIndex 1 are sent as "20"
     * and "1".
     */
    @Override
    public void getCommunityList(int pageSize, int pageIndex, String keyword, String cityName, String token, HttpCallBack<BaseResp<ArrayList<CommunityModel>>> callBack) {
        // initLocation runs before the builder reads HttpRequestParams.location, longitude and
        // latitude, so anything it stores in those static fields is included in this request. This
        // is the only call that also sends "lon" and "lat".
        this.httpRequestParams.initLocation();
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("lon", HttpRequestParams.longitude + "")
                .add("lat", HttpRequestParams.latitude + "")
                .add("pageSize", String.valueOf(pageSize))
                .add("pageIndex", String.valueOf(pageIndex))
                .add("keyword", keyword)
                .add("cityName", cityName)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GET_COMMUNITY_LIST, body, callBack);
    }

    /**
     * Requests a visitor licence code for the given doors, visitor name and mobile, time window
     * and number of uses. The values are sent as the caller formats them, and no check is made
     * here.
     */
    @Override
    public void getLiscenseCode(String uid, String token, String communityId, String doorIds, String vistorsName, String vistorsMobile, String startTime, String endTime, String userTimes, HttpCallBack<BaseResp<AuthorizedNumberModel>> callBack) {
        // initLocation runs before the body reads the static location field, as in
        // getCommunityList.
        this.httpRequestParams.initLocation();
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("communityId", communityId)
                .add("doorIds", doorIds)
                .add("vistorsName", vistorsName)
                .add("vistorsMobile", vistorsMobile)
                .add("startTime", startTime)
                .add("endTime", endTime)
                .add("userTimes", userTimes)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GET_LICENSE_CODE, body, callBack);
    }

    /**
     * Links a door to the user's community by means of a licence code. initLocation runs first, so
     * the body carries whatever location that call stores.
     */
    @Override
    public void addDoor(String uid, String token, String communityId, String licenseCode, HttpCallBack<BaseResp<CommunityModel>> callBack) {
        this.httpRequestParams.initLocation();
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("communityId", communityId)
                .add("licenseCode", licenseCode)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.ADD_DOOR, body, callBack);
    }

    /**
     * Lists the door locks the user can reach in a community.
     */
    @Override
    public void getListDoor(String uid, String token, String communityId, String licenseCode, HttpCallBack<BaseResp<ArrayList<DoorLockModel>>> callBack) {
        this.httpRequestParams.initLocation();
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("communityId", communityId)
                .add("licenseCode", licenseCode + "")
                .build();
        // Appending "" means a null licenseCode is sent as the four-character text "null" rather
        // than being left out.
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GET_DOOR_LIST, body, callBack);
    }

    /**
     * Asks the server to open a door. The door is named by its id, its entrance-guard uuid and its
     * name, and openDoorType tells the server how the opening was triggered. initLocation runs
     * first, so the request carries the location current at open time.
     */
    @Override
    public void openDoor(String uid, String token, String communityId, String doorId, String entranceGuardUuid, String licenseCode, String entranceGuardName, String openDoorType, HttpCallBack<BaseResp<AuthorizedNumberEntityResult>> callBack) {
        this.httpRequestParams.initLocation();
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("communityId", communityId)
                .add("doorId", doorId)
                .add("entranceGuardUuid", entranceGuardUuid)
                .add("licenseCode", licenseCode)
                .add("entranceGuardName", entranceGuardName)
                .add("openDoorType", openDoorType)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.OPEN_DOOR, body, callBack);
    }

    /**
     * Submits a new tenant record built from the model's getters. Each value has "" appended, so a
     * null field is sent as the text "null". For example, a model with no company produces
     * company=null.
     */
    @Override
    public void loadTenantInfo(TenantModel info, HttpCallBack<BaseResp> callBack) {
        // iconUrl takes the model's avatar URL. uid and houseId come from the model, while the
        // token is always MainApplication's current token.
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("iconUrl", info.getAvatarURL() + "")
                .add("idCardFrontImageUrl", info.getIdCardFrontImageUrl() + "")
                .add("idCardBackImageUrl", info.getIdCardBackImageUrl() + "")
                .add("residencePermitFrontImageUrl", info.getResidencePermitFrontImageUrl() + "")
                .add("residencePermitBackImageUrl", info.getResidencePermitBackImageUrl() + "")
                .add("realName", info.getRealName() + "")
                .add("idCard", info.getIdCard() + "")
                .add("idCardValidTime", info.getIdCardValidTime() + "")
                .add("residencePermitValidTime", info.getResidencePermitValidTime() + "")
                .add("sex", info.getSex() + "")
                .add("nationality", info.getNationality() + "")
                .add("birthday", info.getBirthday() + "")
                .add("nativePlace", info.getNativePlace() + "")
                .add("mobile", info.getMobile() + "")
                .add("idCardHandheldImageUrl", info.getIdCardHandheldImageUrl() + "")
                .add("company", info.getCompany() + "")
                .add("contractStartTime", info.getContractStartTime() + "")
                .add("contractEndTime", info.getContractEndTime() + "")
                .add("idCardStartTime", info.getIdCardStartTime() + "")
                .add("residencePermitStartTime", info.getResidencePermitStartTime() + "")
                .add("uid", info.getUid() + "")
                .add("whetherMoveIn", info.getWhetherMoveIn() + "")
                .add("houseId", info.getHouseId() + "")
                .add("token", MainApplication.get().getToken() + "")
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.LOAD_TENANT_INFO, body, callBack);
    }

    /**
     * Updates an existing tenant record. The token argument is not put into the body; the token
     * field is taken from MainApplication.
     */
    @Override
    public void updateTenantInfo(String token, TenantModel info, HttpCallBack<BaseResp> callBack) {
        // Differs from loadTenantInfo in three ways: iconUrl comes from getIconUrl, uid is the
        // logged-in user from MainApplication rather than the model, and the record's own "id" is
        // added so the server knows which row to change.
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("iconUrl", info.getIconUrl() + "")
                .add("idCardFrontImageUrl", info.getIdCardFrontImageUrl() + "")
                .add("idCardBackImageUrl", info.getIdCardBackImageUrl() + "")
                .add("residencePermitFrontImageUrl", info.getResidencePermitFrontImageUrl() + "")
                .add("residencePermitBackImageUrl", info.getResidencePermitBackImageUrl() + "")
                .add("realName", info.getRealName() + "")
                .add("idCard", info.getIdCard() + "")
                .add("idCardValidTime", info.getIdCardValidTime() + "")
                .add("residencePermitValidTime", info.getResidencePermitValidTime() + "")
                .add("sex", info.getSex() + "")
                .add("nationality", info.getNationality() + "")
                .add("birthday", info.getBirthday() + "")
                .add("houseId", info.getHouseId() + "")
                .add("nativePlace", info.getNativePlace() + "")
                .add("mobile", info.getMobile() + "")
                .add("idCardHandheldImageUrl", info.getIdCardHandheldImageUrl() + "")
                .add("company", info.getCompany() + "")
                .add("contractStartTime", info.getContractStartTime() + "")
                .add("contractEndTime", info.getContractEndTime() + "")
                .add("idCardStartTime", info.getIdCardStartTime() + "")
                .add("residencePermitStartTime", info.getResidencePermitStartTime() + "")
                .add("whetherMoveIn", info.getWhetherMoveIn() + "")
                .add("uid", MainApplication.get().getUid())
                .add("token", MainApplication.get().getToken() + "")
                .add("id", info.getId() + "")
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.UPDATE_TENANT_INFO, body, callBack);
    }

    /**
     * Detaches a tenant from a house. The token comes from MainApplication, while houseId, the
     * record id and uid come from the arguments.
     */
    @Override
    public void removeRelation(String houseId, String id, String uid, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("houseId", houseId)
                .add("token", MainApplication.get().getToken())
                .add("id", id)
                .add("uid", uid)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.UNTIELESS, body, callBack);
    }

    /**
     * Fetches the landlord profile for uid. The token sent is MainApplication's current token.
     */
    @Override
    public void getLandlorInfo(String uid, String token, HttpCallBack<BaseResp<OwnerModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("token", MainApplication.get().getToken())
                .add("uid", uid)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GETLANDLORDINFO, body, callBack);
    }

    /**
     * Changes the password. Both the old and the new password are hashed with getmd5Secret, so the
     * server compares digests; an empty new password becomes an empty string.
     */
    @Override
    public void updatePwd(String uid, String token, String secret, String newPassword, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("token", MainApplication.get().getToken())
                .add("uid", uid)
                .add("secret", getmd5Secret(secret))
                .add("newPassword", getmd5Secret(newPassword))
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.UPDATEPWD, body, callBack);
    }

    /**
     * Resets a password by phone or email after code verification. accountType "0" sends the
     * account under "mobile" and "1" sends it under "email". For any other value, body stays null
     * and is still passed to sendPostForm.
     */
    @Override
    public void updatePasswordByPhone(String mobile, String uuid, String secret, String accountType, String code, HttpCallBack<BaseResp> callBack) {
        FormBody body = null;
        if ("0".equals(accountType)) {
            // This body carries two "uuid" pairs, the HttpRequestParams value first and then the
            // uuid argument. OkHttp keeps both in that order.
            body = new FormBody.Builder()
                    .add("version", HttpRequestParams.version)
                    .add("deviceModel", HttpRequestParams.deviceModel)
                    .add("ts", HttpRequestParams.ts)
                    .add("uuid", HttpRequestParams.uuid)
                    .add("connection", HttpRequestParams.connection)
                    .add("Location", HttpRequestParams.location + "")
                    .add("mobile", mobile)
                    .add("uuid", uuid)
                    .add("secret", getmd5Secret(secret))
                    .add("accountType", accountType)
                    .add("code", code)
                    .build();
        } else if ("1".equals(accountType)) {
            body = new FormBody.Builder()
                    .add("version", HttpRequestParams.version)
                    .add("deviceModel", HttpRequestParams.deviceModel)
                    .add("ts", HttpRequestParams.ts)
                    .add("uuid", HttpRequestParams.uuid)
                    .add("connection", HttpRequestParams.connection)
                    .add("Location", HttpRequestParams.location + "")
                    .add("email", mobile)
                    .add("uuid", uuid)
                    .add("secret", getmd5Secret(secret))
                    .add("accountType", accountType)
                    .add("code", code)
                    .build();
        }

        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.RESETPASSWORD, body, callBack);
    }

    /**
     * Verifies a mobile number with a code. isNew is passed through to the server unchanged.
     */
    @Override
    public void verifymobile(String uid, String token, String mobile, String code, String isNew, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("token", MainApplication.get().getToken())
                .add("uid", uid)
                .add("mobile", mobile)
                .add("code", code)
                .add("isNew", isNew)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.VERIMOBILE, body, callBack);
    }

    /**
     * Updates the landlord's document images and email. The "uid" field takes the model's id, and
     * the token comes from MainApplication.
     */
    @Override
    public void updateLandlorInfo(OwnerModel info, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("iconUrl", info.getIconUrl() + "")
                .add("idCardFrontImageUrl", info.getIdCardFrontImageUrl() + "")
                .add("idCardBackImageUrl", info.getIdCardBackImageUrl() + "")
                .add("residencePermitFrontImageUrl", info.getResidencePermitFrontImageUrl() + "")
                .add("residencePermitBackImageUrl", info.getResidencePermitBackImageUrl() + "")
                .add("email", info.getEmail() + "")
                .add("token", MainApplication.get().getToken() + "")
                .add("uid", info.getId())
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.ADDLANDLORINFO, body, callBack);
    }

    /**
     * Attaches entrance doors to a house. doorIds is sent as one string, while uid and token come
     * from MainApplication rather than from arguments.
     */
    @Override
    public void addHouseListentrance(String houseId, String doorIds, String uid, String token, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("houseId", houseId)
                .add("doorIds", doorIds)
                .add("token", MainApplication.get().getToken())
                .add("uid", MainApplication.get().getUid())
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.ADDHOUSELISTENTRANCE, body, callBack);
    }

    /**
     * A plain GET with no body to the port 81 host. The device fields are not sent on this call.
     */
    @Override
    public void getContent(HttpCallBack<BaseResp<AboutContentModel>> callBack) {
        OkHttpUtil.getInstance().sendGet("http://app-api.example:81/app/" + ApiUrl.GETCONTENT, callBack);
    }

    /**
     * Registers a document entry at an entrance guard for a house and community. All identifiers
     * come from the arguments.
     */
    @Override
    public void documentEntry(String uid, String id, String token, String entranceGuardUuid, String entranceGuardName, String communityId, String houseId, HttpCallBack<BaseResp<DocumentModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("id", id)
                .add("token", token)
                .add("entranceGuardUuid", entranceGuardUuid)
                .add("entranceGuardName", entranceGuardName)
                .add("communityId", communityId)
                .add("houseId", houseId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DOCUMENTENTRY, body, callBack);

    }

    /**
     * Lists past document entries for a house. The record id and houseId narrow the query.
     */
    @Override
    public void getHistoryDocument(String uid, String token, String id, String houseId, HttpCallBack<BaseResp<List<HistoryDocumentModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("id", id)
                .add("houseId", houseId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.HISTORYDOCUMENT, body, callBack);

    }

    /**
     * Asks whether a document entry has been checked. The answer is parsed into an IsCheckModel.
     */
    @Override
    public void isCheckDocument(String uid, String id, String token, String houseId, HttpCallBack<BaseResp<IsCheckModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("id", id)
                .add("houseId", houseId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.CHECKDOCUMENT, body, callBack);


    }

    /**
     * Posts only the mobile number to a fixed path on a separate host given by IP address. It does
     * not use ApiUrl and sends no device fields.
     */
    @Override
    public void authUser(String mobile, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder().add("mobile", mobile)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://203.0.113.10:82/app/myPage/authUser", body, callBack);
    }

    /**
     * Sends the code under the key "value" together with the mobile number, on the same fixed IP
     * host as authUser. The reply is parsed as WifiAuther.
     */
    @Override
    public void getAndroidAuth(String mobile, String code, HttpCallBack<BaseResp<WifiAuther>> callBack) {
        FormBody body = new FormBody.Builder().add("mobile", mobile)
                .add("value", code)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://203.0.113.10:82/app/myPage/getAndroidAuth", body, callBack);
    }

    /**
     * Sets a house's image URL. The body carries token, houseImageUrl and houseId, but no uid.
     */
    @Override
    public void updateHouseImage(String houseId, String houseImageUrl, String token, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("token", token)
                .add("houseImageUrl", houseImageUrl)
                .add("houseId", houseId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.UPDATEHOUSEIMAGE, body, callBack);

    }

    /**
     * A plain GET with no body to the main host. The reply is parsed as an HtmlUrl.
     */
    @Override
    public void getHtmlUrl(HttpCallBack<BaseResp<HtmlUrl>> callBack) {
        OkHttpUtil.getInstance().sendGet("http://app-api.example:82/app/" + ApiUrl.HTMLURL, callBack);
    }

    /**
     * Pages through door-opening history for one house. The user id goes under the key "userId",
     * and houseId has "" appended, so a null houseId is sent as "null".
     */
    @Override
    public void getOpenHistory(String houseId, String openTime, String entranceGuardName, String type, String uid, String token, String pageIndex, String pageSize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("houseId", houseId + "")
                .add("openTime", openTime)
                .add("entranceGuardName", entranceGuardName)
                .add("type", type)
                .add("userId", uid)
                .add("token", token)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DOORHISTORYLIST, body, callBack);
    }

    /**
     * Same paging and filters as getOpenHistory, but scoped to a community instead of a house, and
     * sent to the smart-door history endpoint.
     */
    @Override
    public void getOpenSmartHistory(String communityId, String openTime, String entranceGuardName, String type, String uid, String token, String pageIndex, String pageSize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("communityId", communityId)
                .add("openTime", openTime)
                .add("entranceGuardName", entranceGuardName)
                .add("type", type)
                .add("userId", uid)
                .add("token", token)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DOORSMARTHISTORYLIST, body, callBack);
    }

    /**
     * Logs in to the police role with that role's own password. An empty password is sent as an
     * empty string; otherwise its MD5 hex is sent.
     */
    @Override
    public void policeLogin(String uid, String token, String policePassword, HttpCallBack<BaseResp<PoliceModel>> callBack) {
        String secretmd = "";
        if (!StringUtils.isEmpty(policePassword)) {
            secretmd = getmd5Secret(policePassword);
        }

        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("policePassword", secretmd)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.POLICELOGIN, body, callBack);
    }

    /**
     * Sets the police-role password. It is hashed in the same way as in policeLogin, so later
     * logins compare against the same digest.
     */
    @Override
    public void policePasswordSet(String uid, String token, String policePassword, HttpCallBack<BaseResp> callBack) {
        String secretmd = "";
        if (!StringUtils.isEmpty(policePassword)) {
            secretmd = getmd5Secret(policePassword);
        }

        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("policePassword", secretmd)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.PLOICEPASSWORDSET, body, callBack);
    }

    /**
     * Pages through notices. The method string picks the endpoint: "getNewsList" selects user
     * notices and "getLandlordNewsList" selects landlord notices.
     */
    @Override
    public void getNoticeMessage(String uid, String token, String pageIndex, String pageSize, String method, HttpCallBack<BaseResp<List<NoticeMessageEntity>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize)
                .build();
        // For any other method value, including null, no request is sent and the callback is never
        // invoked, so the caller would wait without a reply.
        if ("getNewsList".equals(method)) {
            OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GET_NOTICE_MESSAGES, body, callBack);
        } else if ("getLandlordNewsList".equals(method)) {
            OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GET_NOTICE_LAND_MESSAGES, body, callBack);
        }
    }

    /**
     * Deletes one notice by id. The method string picks the user or the landlord delete endpoint.
     */
    @Override
    public void deleteNoticeMessage(String uid, String token, String id, String method, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("token", token)
                .add("id", id)
                .build();

        // Only "deleteNews" and "deleteLandlordNews" send a request. Any other value leaves the
        // callback untouched.
        if ("deleteNews".equals(method)) {
            OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DELETE_NOTICE_MESSAGE, body, callBack);
        } else if ("deleteLandlordNews".equals(method)) {
            OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DELETE_NOTICE_LAND_MESSAGE, body, callBack);
        }
    }

    /**
     * Fetches the door names for the user's history filters, sending the user id under "userId".
     */
    @Override
    public void getDoorsName(String userId, String token, HttpCallBack<BaseResp<List<HistoryDoorName>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("userId", userId)
                .add("token", token)
                .build();

        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DOORHISTORYDOORNAMES, body, callBack);

    }

    /**
     * Fetches door names within one community, for the smart-door history filter.
     */
    @Override
    public void getSmartDoorsName(String communityId, String userId, String token, HttpCallBack<BaseResp<List<HistoryDoorName>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("userId", userId)
                .add("communityId", communityId)
                .add("token", token)
                .build();

        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DOORSMARTHISTORYDOORNAMES, body, callBack);
    }

    /**
     * Sends an empty form body with none of the device fields. The menu layout comes back as
     * HomeMenuModel.
     */
    @Override
    public void getMenuManage(HttpCallBack<BaseResp<HomeMenuModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.GET_MENU_MANGER, body, callBack);
    }

    /**
     * Pages through door history for the police view, filtered by building and community. No user
     * id is sent, only the token.
     */
    @Override
    public void getPoliceOpenList(String openTime, String entranceGuardName, String building, String communityId, String token, String pageIndex, String pageSize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("openTime", openTime)
                .add("entranceGuardName", entranceGuardName)
                .add("token", token)
                .add("pageIndex", pageIndex)
                .add("pageSize", pageSize)
                .add("building", building)
                .add("communityId", communityId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.DOORPOLICEHISTORYLIST, body, callBack);
    }

    /**
     * Lists the door locks on a floor for a given role, community and building.
     */
    @Override
    public void getFloorDoorList(String uid, String token, String roleId, String communityId, String building, HttpCallBack<BaseResp<List<DoorLockModel>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", uid)
                .add("roleId", roleId)
                .add("token", token)
                .add("building", building)
                .add("communityId", communityId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.FETFLOORDOORLIST, body, callBack);
    }

    /**
     * Sends a notification of the given type from caller to receiver. The caller value goes out
     * under the key "callner", and uid and token come from MainApplication.
     */
    @Override
    public void sendNotifaction(String type, String caller, String receiver, String content, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("uid", MainApplication.get().getUid())
                .add("token", MainApplication.get().getToken())
                .add("type", type)
                .add("callner", caller)
                .add("receiver", receiver)
                .add("content", content)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.SENDNOTIFACION, body, callBack);
    }

    /**
     * Asks whether an entrance guard with the given uuid is available for the mobile number. The
     * token comes from MainApplication.
     */
    @Override
    public void wheatherGetEntrance(String entranceGuardUuid, String mobile, HttpCallBack<BaseResp<WheatherEntrance>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("version", HttpRequestParams.version)
                .add("deviceModel", HttpRequestParams.deviceModel)
                .add("ts", HttpRequestParams.ts)
                .add("uuid", HttpRequestParams.uuid)
                .add("connection", HttpRequestParams.connection)
                .add("Location", HttpRequestParams.location + "")
                .add("token", MainApplication.get().getToken())
                .add("mobile", mobile)
                .add("entranceGuardUuid", entranceGuardUuid)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:82/app/" + ApiUrl.WEATHER_GET_ENTRANCE, body, callBack);
    }

    /**
     * Begins the consult calls, which go to the port 81 host and carry only the token from
     * MainApplication plus their own fields, with no device fields. This one fetches consult info
     * for a user and mobile.
     */
    @Override
    public void getConsultInfo(String uid, String mobile, HttpCallBack<BaseResp<CounselorPatientModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("uid", uid)
                .add("mobile", mobile)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.getConsultInfo, body, callBack);
    }

    /**
     * Fetches one counselor by id. The token field is filled from MainApplication rather than from
     * the token argument.
     */
    @Override
    public void getConsultCounselorById(String token, String counselorId, HttpCallBack<BaseResp<CounselorPatientModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("counselorId", counselorId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.getConsultCounselorById, body, callBack);
    }

    /**
     * Saves a client profile (name, sex, birthday, mobile) for the given uid.
     */
    @Override
    public void saveConsultClientele(String uid, String name, String sex, String birthday, String mobile, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("uid", uid)
                .add("name", name)
                .add("sex", sex)
                .add("birthday", birthday)
                .add("mobile", mobile)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.saveConsultClientele, body, callBack);
    }

    /**
     * Lists the counselors available to the user.
     */
    @Override
    public void getConsultCounselors(String uid, HttpCallBack<BaseResp<List<CouselorModel>>> callBack) {
        MainApplication.get().getToken();
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("uid", uid)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.getConsultCounselors, body, callBack);
    }

    /**
     * Links a client to a counselor by their two ids.
     */
    @Override
    public void insertConsultRelative(String counselorId, String clienteleId, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("counselorId", counselorId)
                .add("clienteleId", clienteleId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.insertConsultRelative, body, callBack);

    }

    /**
     * GET to the camera host with cameraUuid appended to the query without encoding, so the caller
     * must pass a value that is already URL-safe; a character such as & would split the parameter.
     */
    @Override
    public void getPlayBack(String cameraUuuid, HttpCallBack<BaseResp<RtspBack>> callBack) {

        OkHttpUtil.getInstance().sendGet("http://camera-api.example:83/thirdparty/entranceguard/getPlayBackRtsp?cameraUuid=" + cameraUuuid, callBack);


    }

    /**
     * Lists the clients of a counselor, parsed into Patient objects.
     */
    @Override
    public void getConsultClienteles(String counselorId, HttpCallBack<BaseResp<List<Patient>>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("counselorId", counselorId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.getConsultClienteles, body, callBack);
    }

    /**
     * Fetches the chat log between two chat accounts, narrowed by client and counselor ids.
     */
    @Override
    public void getConsultChatLogs(String sendAccid, String receiveAccid, String clienteleId, String counselorId, HttpCallBack<BaseResp<HistoryMessage>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("sendAccid", sendAccid)
                .add("receiveAccid", receiveAccid)
                .add("clienteleId", clienteleId)
                .add("counselorId", counselorId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.getConsultChatLogs, body, callBack);
    }

    /**
     * Sets the account and withdraw password used for payouts. The password is hashed with
     * getmd5Secret, matching the hashing in counselorApplyCash.
     */
    @Override
    public void updateWithdrawPassword(String counselorId, String alipayAccount, String withdrawPassword, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("alipayAccount", alipayAccount)
                .add("withdrawPassword", getmd5Secret(withdrawPassword))
                .add("counselorId", counselorId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.updateWithdrawPassword, body, callBack);


    }

    /**
     * Sets a counselor's consult price. The price is sent as the caller's string, with no parsing
     * here.
     */
    @Override
    public void updateConsultCounselorPrice(String counselorId, String price, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("price", price)
                .add("counselorId", counselorId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.updateConsultCounselorPrice, body, callBack);

    }

    /**
     * Ends the consult between a counselor and a client.
     */
    @Override
    public void stopConsult(String counselorId, String clienteleId, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("clienteleId", clienteleId)
                .add("counselorId", counselorId)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.stopConsult, body, callBack);
    }

    /**
     * Stores one chat message with the sender's and receiver's ids, chat accounts, names and
     * avatars. sendTime is passed through as the caller formats it.
     */
    @Override
    public void saveConsultChatLog(String sendId, String sendAccid, String sendName, String sendHeadUrl, String receiveId, String receiveAccid, String receiveName, String receiveHeadUrl, String msg, String sendTime, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("sendId", sendId)
                .add("sendAccid", sendAccid)
                .add("sendName", sendName)
                .add("sendHeadUrl", sendHeadUrl)
                .add("receiveId", receiveId)
                .add("receiveAccid", receiveAccid)
                .add("receiveName", receiveName)
                .add("receiveHeadUrl", receiveHeadUrl)
                .add("msg", msg)
                .add("sendTime", sendTime)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.saveConsultChatLog, body, callBack);
    }

    /**
     * Posts to the same payment endpoint as sdkPay, with a fixed price, mobile and source in the
     * body.
     */
    @Override
    public void textWxPay(String price, String mobile, String source, HttpCallBack<BaseResp<WxPayModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("price", "0.01")
                .add("mobile", "10000000000")
                .add("source", "咨信APP")
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://pay-site.example/wc/sdkPay", body, callBack);
    }

    /**
     * Requests payment parameters from the payment site for the given price and mobile. params is
     * passed through unchanged, and the source label is fixed.
     */
    @Override
    public void sdkPay(String price, String mobile, String source, String params, HttpCallBack<BaseResp<WxPayModel>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getToken())
                .add("price", price)
                .add("mobile", mobile)
                .add("source", "咨信APP")
                .add("params", params)
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://pay-site.example/wc/sdkPay", body, callBack);
    }


    /**
     * Requests a cash-out of cashingMoney for a counselor. The withdraw password is hashed in the
     * same way as in updateWithdrawPassword, so both calls send the same digest for the same
     * password.
     */
    @Override
    public void counselorApplyCash(String counselorId, String cashingMoney, String withdrawPassword, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder().add("token", MainApplication.get().getToken())
                .add("counselorId", counselorId)
                .add("cashingMoney", cashingMoney)
                .add("withdrawPassword", getmd5Secret(withdrawPassword))
                .build();
        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.counselorApplyCash, body, callBack);
    }

    /**
     * Fetches the counselor's wallet, parsed as DoctorWalt.
     */
    @Override
    public void getCounselorPurse(String counselorId, HttpCallBack<BaseResp<DoctorWalt>> callBack) {
        FormBody body = new FormBody.Builder().add("token", MainApplication.get().getToken())
                .add("counselorId", counselorId)
                .build();

        OkHttpUtil.getInstance().sendPostForm("http://app-api.example:81/app/" + ApiUrl.getCounselorPurse, body, callBack);
    }


    /**
     * Returns false in every case. This fixes the branches in register and validateCode that test
     * it, so both always post to the main host.
     */
    public boolean isDGWifi() {

        return false;
    }

    /**
     * Turns a password into 32 lowercase hex characters of its MD5 digest, two per byte of the
     * 16-byte hash. Every password-bearing call goes through here.
     */
    public String getmd5Secret(String secret) {

        final String MD5 = "MD5";
        // Empty input, as judged by StringUtils.isEmpty, returns an empty string rather than the
        // digest of an empty string.
        if (StringUtils.isEmpty(secret)) {
            secret = "";
        } else {
            // 创建具有指定算法名称的信息摘要
            try {
                // getBytes() uses the platform's default charset, so the digest of non-ASCII
                // passwords depends on that charset.
                MessageDigest md5 = MessageDigest.getInstance(MD5);
                // 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
                byte[] results = md5.digest(secret.getBytes());
                // 将得到的字节数组变成字符串返回
                String resultString = "";
                // Each signed byte is masked with 0xFF to get a value from 0 to 255 before hex
                // conversion. For example, byte -1 becomes 255 and then "ff"; without the mask
                // Integer.toHexString would give "ffffffff".
                for (byte temp : results) {
                    String s = Integer.toHexString(temp & 0xFF);
                    // Integer.toHexString drops leading zeros, so a value such as 10 becomes "a".
                    // Padding it to "0a" keeps every byte at two characters, and the result at 32.
                    if (s.length() == 1) {
                        s = "0" + s;

                    }
                    // The string is rebuilt on each of the 16 passes, which is enough for a
                    // fixed-length digest.
                    resultString = resultString + s;
                }

                secret = resultString;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                secret = "";

            }

        }
        // Returns the hex digest, or an empty string for empty input or a failed lookup.
        return secret;
    }

}
