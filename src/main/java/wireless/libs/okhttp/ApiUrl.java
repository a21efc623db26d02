/*
 * Holds the server base URLs and the relative endpoint paths that ApiOkHttp joins into request
 * URLs. For example, API_URL plus GETAPPUSER gives the base ending in /app/ followed by
 * user/getAppUser.
 */
package wireless.libs.okhttp;

public class ApiUrl {


    public static final String API_URL ="http://api.hotspot-service.example:81/app/";
    /**
     * This base stops before the app segment, and ApiOkHttp uses it only for the SMS code path.
     */
    public static final String API_URL_CODE ="http://api.hotspot-service.example:81/";
    public static final String API_URL_UPLOAD ="http://api.hotspot-service.example:81/app/";

    /**
     * The paths are non-final statics, so reassigning one changes every URL that is built from it
     * afterwards.
     */
    public static String 	LOGIN= "user/register";//登录
    public static String 	WIFI_CONNECT= "userauth/connectionWifi";//认证连接
    public static String 	VALIDATE_CODE= "sms";//手机短信验证码
    public static String 	AUTO_LOGIN= "user/autoLogin";//自动登录
    public static String    LOGOUT="user/logout";//登出
    public static String    GETAPPUSER="user/getAppUser";//获取用户信息
    public static String    UPDATEAPPUSER="user/updateAppUser";//更新用户信息
    public static String    VERSION="version/getVersion";//检查版本更新
    public static String    UPLOADPHOTO="user/uploaPhoto";//上传图
    public static String    GETWEATHER="myPage/getWeatherInfo";//获取城市天气
    public static String    GETLIVEINFO="myPage/getLifeInfo";//生活常识
    public static String    FEEDBACK="myPage/userFeedBack";//用户反馈
    public static String    WIFISHARE="myPage/wifiShare";//wifi共享
    public static String    HTMLURL="myPage/h5Url";//获取协议信息
    public static String    GETAPLIST="homepage/getApList";//获取热点列表
}
