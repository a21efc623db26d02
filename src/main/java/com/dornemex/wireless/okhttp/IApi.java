package com.dornemex.wireless.okhttp;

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

import java.util.ArrayList;
import java.util.List;

import wireless.libs.model.BaseResp;

public interface IApi {

    public void login(String loginName, String password, String clientType, HttpCallBack<BaseResp<User>> httpCallBack);

    /**
     * 密码注册
     *
     * @param username
     * @param password
     * @param params
     * @param type
     * @param httpCallBack
     */
    void registerByPwd(String username, String password, String params, String type, HttpCallBack<BaseResp<User>> httpCallBack);

    void authUser(String userId, HttpCallBack<BaseResp> httpCallBack);

    void userFeedBack(String userId, String accessToken, String content, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 意见反馈
     *
     * @param userId
     * @param content
     * @param httpCallBack
     */
    void feedBack(String userId, String content, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 获取验证码
     *
     * @param type
     * @param httpCallBack
     */
    void validateCode(String phone, String params, String type, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 是否进行wifi连接认证
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    void getAndroidAuth(String userId, String accessToken, HttpCallBack<BaseResp<WifiAuther>> httpCallBack);

    /**
     * app检测新版本
     *
     * @param httpCallBack
     */
    void checkUpdate(HttpCallBack<BaseResp<UpdateModel>> httpCallBack);

    /**
     * 跳转网址
     *
     * @param httpCallBack
     */
    void getHtmlUrl(HttpCallBack<BaseResp<HtmlUrl>> httpCallBack);

    /**
     * 上传头像
     *
     * @param userId
     */
    void applyImageUpload(String userId, String imageUrl, HttpCallBack<BaseResp<ImageUploadVo>> httpCallBack);

    /**
     * wifi连接认证
     *
     * @param userId
     * @param accessToken
     * @param macAddr
     * @param ip
     * @param apmacAddr
     * @param ssid
     * @param deviceId
     * @param httpCallBack
     */
    public void wifiConnect(String userId, String accessToken, String macAddr, String ip, String apmacAddr, String ssid, String deviceId, HttpCallBack<String> httpCallBack);

    /**
     * 获取用户信息
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    public void getAppUser(String userId, String accessToken, HttpCallBack<BaseResp<User>> httpCallBack);

    /**
     * 获取房屋列表
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    public void getHouseList(String userId, String accessToken, HttpCallBack<BaseResp<List<HouseModel>>> httpCallBack);

    /**
     * 获取房屋信息
     *
     * @param userId
     * @param accessToken
     * @param houseId
     * @param type
     * @param httpCallBack
     */
    public void getHouseInfo(String userId, String accessToken, String houseId, String type, HttpCallBack<BaseResp<HouseModel>> httpCallBack);


    /**
     * 获取小区列表
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    public void getCommunityList(final int houseId, int typeId, String userId, String accessToken, String addressKey, HttpCallBack<BaseResp<ArrayList<CommunityModel>>> httpCallBack);

    /**
     * 获取门锁列表
     *
     * @param userId
     * @param accessToken
     * @param houseId
     * @param reLoadStore
     * @param httpCallBack
     */
    public void getListDoor(String userId, String accessToken, String houseId, String reLoadStore, HttpCallBack<BaseResp<ArrayList<DoorLockModel>>> httpCallBack);

    /**
     * 获取租户信息
     *
     * @param userId
     * @param accessToken
     * @param homeId
     * @param httpCallBack
     */
    public void getListTenant(String userId, String accessToken, String homeId, HttpCallBack<BaseResp<List<TenantModel>>> httpCallBack);

    /**
     * 新增租户
     *
     * @param landlord     租户对象
     * @param httpCallBack
     */
    public void loadTenantInfo(TenantModel landlord, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 修改租户
     *
     * @param landlord     租户对象
     * @param httpCallBack
     */
    public void updateTenantInfo(String iscienterApp, TenantModel landlord, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 登出
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    public void logout(String userId, String accessToken, HttpCallBack<String> httpCallBack);

    /**
     * 注册
     *
     * @param username
     * @param password
     * @param httpCallBack
     */
    void register(String username, String password, String params, String type, HttpCallBack<String> httpCallBack);

    /**
     * 小区删除租客关系
     *
     * @param userId
     * @param accessToken
     * @param relationId
     * @param httpCallBack
     */
    public void removeRelation(String userId, String accessToken, String relationId, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 获取临时授权码
     *
     * @param userId
     * @param accessToken
     * @param communityId
     * @param liveDoorId     直梯门ID
     * @param buildingDoorId 单元门ID
     * @param realName
     * @param phone
     * @param idNO
     * @param breakTime
     * @param callBack
     */
    void getLiscenseCode(String userId, String accessToken, String communityId, String liveDoorId, String buildingDoorId, String realName, String phone, String idNO, String breakTime, HttpCallBack<BaseResp<AuthorizedNumberModel>> callBack);


    /**
     * open door
     *
     * @param userId
     * @param accessToken
     * @param liveDoorId     直梯门ID
     * @param buildingDoorId 单元门ID
     * @param realName
     * @param phone
     * @param idNO
     * @param breakTime
     * @param callBack
     */
    void openDoor(String userId, String accessToken, String liveDoorId, String buildingDoorId, String realName, String phone, String idNO, String breakTime, HttpCallBack<BaseResp<AuthorizedNumberEntityResult>> callBack);


    /**
     * 业主家添加门户
     *
     * @param userId
     * @param accessToken
     * @param buildingId
     * @param ownerDoorId
     * @param callBack
     */
    void addDoor(String userId, String accessToken, String buildingId, String ownerDoorId, HttpCallBack<BaseResp<CommunityModel>> callBack);

    /**
     * 获取业主信息
     *
     * @param userId
     * @param accessToken
     * @param callBack
     */
    void getLandlorInfo(String userId, String accessToken, HttpCallBack<BaseResp<OwnerModel>> callBack);


    /**
     * 修改用户信息
     *
     * @param userId
     * @param accessToken
     * @param newPhone
     * @param newName
     * @param newImage
     * @param callBack
     */
    void updateAppUser(String userId, String accessToken, String newPhone, String newName, String newImage, HttpCallBack<BaseResp> callBack);

    /**
     * 修改密码
     *
     * @param userId
     * @param accessToken
     * @param oldPwd
     * @param newPwd
     * @param callBack
     */
    void updatePwd(String userId, String accessToken, String oldPwd, String newPwd, HttpCallBack<BaseResp> callBack);

    /**
     * 通过手机号修改密码
     *
     * @param phone
     * @param verifyCode
     * @param newPwd
     * @param params
     * @param type
     * @param callBack
     */
    void updatePasswordByPhone(String phone, String verifyCode, String newPwd, String params, String type, HttpCallBack<BaseResp> callBack);

    /**
     * 校验手机号码是否正确
     *
     * @param verifyPhone
     * @param type
     * @param callBack
     */
    void verifymobile(String userId, String accessToken, String verifyPhone, String type, String communityId, HttpCallBack<BaseResp> callBack);

    /**
     * 租户新增绑定大门
     *
     * @param userId
     * @param accessToken
     * @param homeId
     * @param deviceId    单元门ID
     * @param callBack
     */
    void addHouseListentrance(String userId, String accessToken, String homeId, String deviceId, HttpCallBack<BaseResp> callBack);

    /**
     * 获取天气
     *
     * @param city         城市名称
     * @param httpCallBack
     */
    void getWeatherInfo(String city, HttpCallBack<BaseResp<WeatherVo>> httpCallBack);

    /**
     * 获取可用流量和剩余时长
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    void getTimeAndFlow(String userId, String accessToken, HttpCallBack<BaseResp<FlowInfoModel>> httpCallBack);

    /**
     * 获取关于我们内容
     *
     * @param httpCallBack
     */
    void getContent(HttpCallBack<BaseResp<AboutContentModel>> httpCallBack);

    /**
     * 获取认证记录列表
     *
     * @param userId
     * @param accessToken
     * @param buildingId
     * @param unitId
     * @param httpCallBack
     */
    void getHistoryDocument(String userId, String accessToken, String buildingId, String unitId, HttpCallBack<BaseResp<List<HistoryDocumentModel>>> httpCallBack);

    /**
     * 证件认证
     *
     * @param userId
     * @param accessToken
     * @param buildingId
     * @param unitId
     * @param realName
     * @param idNum
     * @param photo
     * @param httpCallBack
     */
    void documentEntry(String userId, String accessToken, String buildingId, String unitId, String realName, String idNum, String photo, HttpCallBack<BaseResp<DocumentModel>> httpCallBack);

    /**
     * 是否需要认证
     *
     * @param userId
     * @param accessToken
     * @param buildingId
     * @param unitId
     * @param httpCallBack
     */
    void isCheckDocument(String userId, String accessToken, String buildingId, String unitId, HttpCallBack<BaseResp<IsCheckModel>> httpCallBack);

    /**
     * 修改图片
     *
     * @param userId
     * @param accessToken
     * @param imageName
     * @param httpCallBack
     */
    void updateHouseImage(String userId, String accessToken, String imageName, HttpCallBack<BaseResp> httpCallBack);

    /**
     * 门户大门名称
     *
     * @param userId
     * @param accessToken
     * @param httpCallBack
     */
    void getDoorsName(String userId, String accessToken, HttpCallBack<BaseResp<List<HistoryDoorName>>> httpCallBack);

    /**
     * 智能门大门名字
     *
     * @param userId
     * @param accessToken
     * @param buildingId
     * @param httpCallBack
     */
    void getSmartDoorsName(String userId, String accessToken, String buildingId, HttpCallBack<BaseResp<List<HistoryDoorName>>> httpCallBack);

    /**
     * 智能门开门历史记录
     *
     * @param userId
     * @param accessToken
     * @param entrancels    直梯门ID
     * @param deviceId      单元门ID
     * @param page
     * @param pagesize
     * @param httpCallBack
     */
    void getOpenSmartHistory(String userId, String accessToken, String entrancels, String deviceId, String startDate, String endDate, String page, String pagesize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> httpCallBack);


    /**
     * 报警通知
     *
     * @param userId
     * @param accessToken
     * @param entrancels
     * @param deviceId
     * @param page
     * @param httpCallBack
     */
    void getPoliceOpenList(String userId, String accessToken, String entrancels, String deviceId, String startDate, String endDate, String page, HttpCallBack<BaseResp<List<HistoryDoorModel>>> httpCallBack);


    /**
     * 开门历史记录
     *
     * @param userId
     * @param accessToken
     * @param entrancels
     * @param deviceId
     * @param page
     * @param pagesize
     * @param httpCallBack
     */
    void getOpenHistory(String userId, String accessToken, String entrancels, String deviceId, String startDate, String endDate, String page, String pagesize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> httpCallBack);


    /**
     * 巡更登陆
     *
     * @param loginName
     * @param password
     * @param clientType
     * @param callBack
     */
    void policeLogin(String loginName, String password, String clientType, HttpCallBack<BaseResp<PoliceModel>> callBack);

    /**
     * 设置新密码
     *
     * @param userId
     * @param accessToken
     * @param newPwd
     * @param callBack
     */
    void policePasswordSet(String userId, String accessToken, String newPwd, HttpCallBack<BaseResp> callBack);

    /**
     * 消息列表
     *
     * @param userId
     * @param accessToken
     * @param page
     * @param pagesize
     * @param newType
     * @param callBack
     */
    void getNoticeMessage(String userId, String accessToken, String page, String pagesize, String newType, HttpCallBack<BaseResp<List<NoticeMessageEntity>>> callBack);

    /**
     * 删除消息
     *
     * @param userId
     * @param accessToken
     * @param msgIds
     * @param newType
     * @param callBack
     */
    void deleteNoticeMessage(String userId, String accessToken, String msgIds, String newType, HttpCallBack<BaseResp> callBack);


    /**
     * 首页管理
     *
     * @param callBack
     */
    void getMenuManage(HttpCallBack<BaseResp<HomeMenuModel>> callBack);

    /**
     * 巡更楼层大门列表
     *
     * @param userId
     * @param accessToken
     * @param communityId
     * @param buildingId
     * @param pastNo
     * @param callBack
     */
    void getFloorDoorList(String userId, String accessToken, String communityId, String buildingId, String pastNo, HttpCallBack<BaseResp<List<DoorLockModel>>> callBack);

    /**
     * 获取回放地址
     */
    public void getPlayBack(String methond, HttpCallBack<BaseResp<RtspBack>> callBack);


    void hotWirePhone(HttpCallBack<BaseResp<HotPhone>> callBack);

    /**
     * 面部识别上传照片
     *
     * @param imageFile
     * @param callBack
     */
    void updateLandlorInfo(OwnerModel imageFile, HttpCallBack<BaseResp> callBack);

    /**
     * @param userId
     * @param accessToken
     * @param friendlName
     * @param content
     * @param callBack
     */
    void sendNotifaction(String userId, String accessToken, String friendlName, String content, HttpCallBack<BaseResp> callBack);


    // 会诊APP接口
    void getConsultInfo(String userId, String accessToken, HttpCallBack<BaseResp<CounselorPatientModel>> callBack);

    /**
     * 添加就诊人
     *
     * @param userId
     * @param accessToken
     * @param name
     * @param phone
     * @param remarks
     * @param callBack
     */
    void saveConsultClientele(String userId, String accessToken, String name, String phone, String remarks, HttpCallBack<BaseResp> callBack);

    /**
     * 获取医生列表
     *
     * @param userId
     * @param callBack
     */
    void getConsultCounselors(String userId, HttpCallBack<BaseResp<List<CouselorModel>>> callBack);

    /**
     * @param userId
     * @param typeId
     * @param callBack
     */
    void insertConsultRelative(String userId, String typeId, HttpCallBack<BaseResp> callBack);

    void getConsultCounselorById(String userId, String accessToken, final HttpCallBack<BaseResp<CounselorPatientModel>> callBack);

    void updateConsultCounselorPrice(String payPassWord, String accessToken, HttpCallBack<BaseResp> callBack);


    void updateWithdrawPassword(String userId, String accessToken, String oldPassWord, HttpCallBack<BaseResp> callBack);


    void getConsultClienteles(String userId, HttpCallBack<BaseResp<List<Patient>>> callBack);

    void sdkPay(String flatform, String accessToken, String total, String pid, HttpCallBack<BaseResp<WxPayModel>> callBack);

    /**
     * 微信支付
     *
     * @param accessToken
     * @param total
     * @param pid
     * @param callBack
     */
    void textWxPay(String accessToken, String total, String pid, HttpCallBack<BaseResp<WxPayModel>> callBack);

    void getCounselorPurse(String userId, HttpCallBack<BaseResp<DoctorWalt>> callBack);

    void counselorApplyCash(String userId, String total, String accessToken, HttpCallBack<BaseResp> callBack);

    void getConsultChatLogs(String fromId, String accessToken, String consultId, String type, HttpCallBack<BaseResp<HistoryMessage>> callBack);

    void saveConsultChatLog(String fromId, String uid, String consultId, String insertTime, String type, String MsgId, String Text, String serverId, String desc, String accessToken, HttpCallBack<BaseResp> callBack);

    void wheatherGetEntrance(String userId, String accessToken, HttpCallBack<BaseResp<WheatherEntrance>> callBack);

    void stopConsult(String userId, String accessToken, HttpCallBack<BaseResp> callBack);
}
