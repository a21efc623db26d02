/*
 * Holds the endpoint addresses used by the HTTP layer: three absolute base addresses, then
 * relative path segments for user, home, door, notice, patrol and consultation calls. The two app
 * bases end with a slash and the paths have no leading slash, so base plus path concatenates into
 * a full URL. Only the three bases are final. Every path field is a mutable public static, so any
 * code can reassign it at runtime, and every later reader sees the new value.
 */
package com.dornemex.wireless.okhttp;

public class ApiUrl {
    /**
     * The trailing slash is required so that appending a segment such as "user/login" yields a
     * well-formed URL rather than merging it into the path.
     */
    public final static String API_URL = "http://apiserver.example:81/app/";
    /**
     * Second app base on a different port with the same trailing-slash layout; which calls use it
     * is decided by the callers, not here.
     */
    public final static String API_URL_SM = "http://apiserver.example:82/app/";
    /**
     * Unlike the two bases above, this is a complete endpoint rather than a prefix, so nothing
     * should be appended to it; its path part is the same text as GETPALYURL.
     */
    public final static String API_URL_BACK = "http://mediaserver.example:83/thirdparty/entranceguard/getPlayBackRtsp";

    /**
     * Every segment from here down is relative and has no leading slash; joining it to a base
     * without a trailing slash would produce a broken path.
     */
    public static String LOGIN = "user/login";
    public static String REGISTER = "user/register";
    /**
     * Because these fields are not final, the compiler does not inline them, and a runtime
     * reassignment changes the URL for all later requests.
     */
    public static String WIFI_CONNECT = "userauth/connectionWifi";
    public static String VALIDATE_CODE = "getVerificationCode";
    public static String AUTO_LOGIN = "user/autoLogin";
    public static String LOGOUT = "user/logout";
    public static String UPDATEAPPUSER = "user/updateAppUser";//修改个人信息
    public static String FEED_BACK = "myPage/userFeedBack";
    public static String CHECK_UPDATE = "myPage/getVersion";//检测新版本
    public static String HOTWIREPHONE = "myPage/hotWirePhone";//触网电话
    public static String UPLOADPHOTO = "homepage/uploadCardPhoto";//上传人脸识别照片
    public static String ANDROIDAUTH = "myPage/getAndroidAuth";//是否进行wifi连接认证
    public static String GETAPPUSER = "user/getAppUser";//查询app用户信息
    public static String HOUSELIST = "homepage/getHouseList";//查询房产列表
    public static String HOUSEINFO = "homepage/houseInfo";//查询房产信息
    public static String LISTTENANT = "homepage/listenant";//查询租户信息
    public static String GET_LICENSE_CODE = "smartopen/getLicenseCode";
    public static String ADD_DOOR = "smartopen/adddoor";//新加门
    public static String OPEN_DOOR = "smartopen/opendoor";//open door
    public static String GET_COMMUNITY_LIST = "home/communityList";
    public static String GET_DOOR_LIST = "home/listentrance";
    public static String LOAD_TENANT_INFO = "home/addLesseeInfo";
    public static String UPDATE_TENANT_INFO = "home/updateLesseeInfo";
    public static String UNTIELESS = "home/untieLessee";
    public static String GETLANDLORDINFO = "user/getLandlordInfo";//获取业主信息
    public static String UPDATEPWD = "user/modifyPassword";//修改密码
    public static String VERIMOBILE = "user/verifyMobile";//校验手机号
    public static String ADDHOUSELISTENTRANCE = "home/addHouseListentrance";//新增租户绑定大门
    public static String ADDLANDLORINFO = "home/addLandlordInfo";//填写业主信息
    public static String GETWEATHER = "myPage/getWeatherInfo";//获取天气
    public static String GETTIMEANDFLOW = "userauth/getTimeAndFlow";//获取剩余时长和可用流量
    public static String GETCONTENT = "myPage/getContent";//获取关于我们
    public static String DOCUMENTENTRY = "smartopen/documentEntry";//证件认证
    public static String HISTORYDOCUMENT = "homepage/getDocumentList";//历史认证信息
    public static String CHECKDOCUMENT = "smartopen/checkEnterDocument";//是否认证过
    public static String RESETPASSWORD = "user/resetPassword";//重置密码
    public static String UPDATEHOUSEIMAGE = "homepage/updateHouseImage";//修改图片
    public static String HTMLURL = "homepage/getHtml5Url";//门禁链接网址
    public static String DOORSMARTHISTORYLIST = "notice/getSmartOpenRecordList";//智能开门历史记录
    public static String DOORPOLICEHISTORYLIST = "notice/getPoliceOpenList";//报警通知
    public static String DOORHISTORYLIST = "notice/getOpenList";//开门历史记录
    public static String DOORHISTORYDOORNAMES = "notice/getEntranceList";//大门名称
    public static String DOORSMARTHISTORYDOORNAMES = "notice/getSmartEntranceList";//大门名称
    /**
     * Patrol endpoints share the police/ prefix; FETFLOORDOORLIST below nests one level deeper but
     * is still appended as a single string.
     */
    public static String POLICELOGIN = "police/login";//巡更登陆
    public static String PLOICEPASSWORDSET = "police/updatePassword";
    public static String GET_NOTICE_MESSAGES = "notice/getNewsList";
    public static String GET_NOTICE_LAND_MESSAGES = "notice/getLandlordNewsList";
    public static String DELETE_NOTICE_MESSAGE = "notice/deleteNews";
    public static String DELETE_NOTICE_LAND_MESSAGE = "notice/deleteLandlordNews";
    public static String GET_MENU_MANGER = "homepage/getMenuManage";//首页菜单管理
    public static String FETFLOORDOORLIST = "police/check/getFloorDoorList";//巡更列表
    public static String SENDNOTIFACION = "push/pushMessage";//向小区全部发送推送消息
    public static String WEATHER_GET_ENTRANCE = "notice/whetherGetEntrance";
    /**
     * Same path as the tail of API_URL_BACK; one holds the full address, the other only the
     * segment for joining to a base.
     */
    public static String GETPALYURL = "thirdparty/entranceguard/getPlayBackRtsp";

    //会诊APP接口
    public static String getConsultInfo = "consult/getConsultInfo";//当前会诊咨询信息
    /**
     * The consultation endpoints all live under consult/. Their lowercase names do not change how
     * they work: they are plain mutable string fields like the uppercase ones above.
     */
    public static String saveConsultClientele = "consult/saveConsultClientele";//添加就诊人
    public static String getConsultCounselors = "consult/getConsultCounselors";//获取医生专家
    public static String insertConsultRelative = "consult/insertConsultRelative";//开始专家会诊
    public static String getConsultCounselorById = "consult/getConsultCounselorById";//查询医生信息
    public static String updateWithdrawPassword = "consult/updateWithdrawPassword";//设置医生提现密码
    public static String getConsultClienteles = "consult/getConsultClienteles";//查询就诊人列表
    public static String saveConsultChatLog = "consult/saveConsultChatLog";//发送消息
    public static String getConsultChatLogs = "consult/getConsultChatLogs";//获取消息列表
    public static String stopConsult = "consult/stopConsult";//结束会诊
    public static String updateConsultCounselorPrice = "consult/updateConsultCounselorPrice";//保存医生信息
    public static String getCounselorPurse = "consult/getCounselorPurse";//获取钱包余额
    public static String counselorApplyCash = "consult/counselorApplyCash";//提现接口
}
