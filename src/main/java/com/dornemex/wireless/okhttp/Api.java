/*
 * Singleton facade over IApi: every override forwards its arguments, unchanged and in the same
 * order, to one ApiOkHttp delegate held in mApi. The single Api is built lazily by getInstance
 * with double-checked locking on a volatile field, and the private constructor creates the
 * delegate, so all callers share one ApiOkHttp. No method returns a value; results can only come
 * back through the HttpCallBack each caller passes, which is handed to the delegate as is. Because
 * Api implements IApi, callers can hold it through the interface type.
 */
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

public class Api implements IApi {

    /**
     * Volatile so that a thread seeing a non-null reference in getInstance's unlocked first check
     * also sees the fully constructed Api, including mApi; without it a reordered write could
     * expose a half-built object.
     */
    private static volatile Api instance;
    /**
     * The delegate for every call, assigned only in the constructor, so it is non-null for any Api
     * obtained from getInstance.
     */
    private IApi mApi;

    /**
     * Private so getInstance is the only way to get an Api; each extra construction would create
     * another ApiOkHttp.
     */
    private Api() {
        mApi = new ApiOkHttp();
    }

    /**
     * The outer null check lets every call after initialisation return without taking the lock.
     */
    public static Api getInstance() {
        if (null == instance) {
            synchronized (Api.class) {
                // Rechecked under the lock because two threads can both pass the first check:
                // thread A creates the instance, then thread B enters the lock, finds it non-null
                // and returns A's object instead of building a second one.
                if (null == instance) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing here checks mobile, secret or code for null or emptiness; they reach the delegate
     * exactly as passed.
     */
    @Override
    public void login(String mobile, String secret, String code,  HttpCallBack<BaseResp<User>> callBack) {
        mApi.login(mobile,secret,code,callBack);
    }

    /**
     * Takes the same four strings as registerByPwd, but its callback is typed for a String, so its
     * caller receives a String rather than a BaseResp<User>.
     */
    @Override
    public void register(String username, String usermac, String code, String secret, HttpCallBack<String> callBack) {
        mApi.register(username,usermac,code,secret,callBack);
    }

    @Override
    public void registerByPwd(String username, String usermac, String code, String secret,  HttpCallBack<BaseResp<User>> callBack) {
        mApi.registerByPwd(username,usermac,code,secret,callBack);
    }

    /**
     * Seven String parameters in a row, all passed positionally; swapping two still compiles, so
     * keep the order identical to the IApi declaration.
     */
    @Override
    public void wifiConnect(String wlanacname, String wlanuserip, String wlanacip, String wlanusermac, String apmac, String token, String phone, HttpCallBack<String> callBackObject) {
        mApi.wifiConnect(wlanacname,wlanuserip,wlanacip,wlanusermac,apmac,token,phone,callBackObject);
    }

    /**
     * Typed with a raw BaseResp, so the callback gets no compile-time payload type; the same holds
     * for every method declared with HttpCallBack<BaseResp>.
     */
    @Override
    public void validateCode(String username, String uuid, String type, HttpCallBack<BaseResp> callBackObject) {
        mApi.validateCode(username,uuid,type,callBackObject);
    }

    /**
     * Callback typed for String, as in register and wifiConnect, rather than a BaseResp.
     */
    @Override
    public void logout(String uid, String token, HttpCallBack<String> callBack) {
        mApi.logout(uid, token, callBack);
    }

    @Override
    public void getAppUser(String uid, String token, HttpCallBack<BaseResp<User>> callBack) {
        mApi.getAppUser(uid,token,callBack);
    }

    /**
     * Token comes fifth, after the profile fields, rather than right after uid as in getAppUser.
     */
    @Override
    public void updateAppUser(String uid, String headurl, String nickname, String sex, String token, HttpCallBack<BaseResp> callBack) {
        mApi.updateAppUser(uid,headurl,nickname,sex,token,callBack);
    }

    @Override
    public void feedBack(String content, String contact, HttpCallBack<BaseResp> httpCallBack) {
        mApi.feedBack(content,contact,httpCallBack);
    }

    /**
     * Needs nothing but the callback, as do hotWirePhone, getContent, getHtmlUrl and
     * getMenuManage.
     */
    @Override
    public void checkUpdate(final HttpCallBack<BaseResp<UpdateModel>> httpCallBack) {
        mApi.checkUpdate(httpCallBack);
    }

    /**
     * photofile is a String, so this class passes whatever the caller supplies and opens no file
     * itself.
     */
    @Override
    public void applyImageUpload(String token, String photofile, final HttpCallBack<BaseResp<ImageUploadVo>> httpCallBack) {
        mApi.applyImageUpload(token,photofile,httpCallBack);
    }

    @Override
    public void getTimeAndFlow(String wlanusermac, String token, HttpCallBack<BaseResp<FlowInfoModel>> callBack) {
        mApi.getTimeAndFlow(wlanusermac,token,callBack);
    }

    /**
     * Same content and contact as feedBack plus APmac; both call back with a raw BaseResp.
     */
    @Override
    public void userFeedBack(String content, String contact, String APmac, HttpCallBack<BaseResp> callBack) {
        mApi.userFeedBack(content,contact,APmac,callBack);
    }

    @Override
    public void hotWirePhone(HttpCallBack<BaseResp<HotPhone>> callBack) {
        mApi.hotWirePhone(callBack);
    }

    @Override
    public void getWeatherInfo(String cityName, HttpCallBack<BaseResp<WeatherVo>> callBack) {
        mApi.getWeatherInfo(cityName,callBack);
    }

    @Override
    public void getHouseList(String uid, String token, HttpCallBack<BaseResp<List<HouseModel>>> callBack) {
        mApi.getHouseList(uid,token,callBack);
    }

    /**
     * Order is houseId, token, uid, communityId, with token before uid, the reverse of
     * getListTenant below; all are Strings, so a swap is not caught by the compiler.
     */
    @Override
    public void getHouseInfo(String houseId, String token, String uid, String communityId, HttpCallBack<BaseResp<HouseModel>> callBack) {
        mApi.getHouseInfo(houseId,token,uid,communityId,callBack);
    }

    @Override
    public void getListTenant(String houseId, String uid, String token, HttpCallBack<BaseResp<List<TenantModel>>> callBack) {
        mApi.getListTenant(houseId,uid,token,callBack);
    }

    /**
     * The only paging call here with int arguments and pageSize before pageIndex; the others take
     * String pageIndex then pageSize. Example: page 2 of 20 rows is getCommunityList(20, 2, ...)
     * but getOpenHistory(..., "2", "20", ...).
     */
    @Override
    public void getCommunityList(int pageSize, int pageIndex, String keyword, String cityName, String token, HttpCallBack<BaseResp<ArrayList<CommunityModel>>> callBack) {
        mApi.getCommunityList(pageSize,pageIndex,keyword,cityName,token,callBack);
    }

    /**
     * Nine String arguments before the callback, including startTime, endTime and userTimes, so
     * times and counts travel as text with no parsing here.
     */
    @Override
    public void getLiscenseCode(String uid, String token, String communityId, String doorIds, String vistorsName, String vistorsMobile, String startTime, String endTime, String userTimes, HttpCallBack<BaseResp<AuthorizedNumberModel>> callBack) {
        mApi.getLiscenseCode(uid,token,communityId,doorIds,vistorsName,vistorsMobile,startTime,endTime,userTimes,callBack);
    }

    @Override
    public void addDoor(String uid, String token, String communityId, String licenseCode, HttpCallBack<BaseResp<CommunityModel>> callBack) {
        mApi.addDoor(uid,token,communityId,licenseCode,callBack);
    }

    /**
     * Takes the same four strings as addDoor in the same order; only the callback type differs.
     */
    @Override
    public void getListDoor(String uid, String token, String communityId, String licenseCode, HttpCallBack<BaseResp<ArrayList<DoorLockModel>>> callBack) {
        mApi.getListDoor(uid,token,communityId,licenseCode,callBack);
    }

    @Override
    public void openDoor(String uid, String token, String communityId, String doorId, String entranceGuardUuid, String licenseCode, String entranceGuardName, String openDoorType, HttpCallBack<BaseResp<AuthorizedNumberEntityResult>> callBack) {
        mApi.openDoor(uid,token,communityId,doorId,entranceGuardUuid,licenseCode,entranceGuardName,openDoorType,callBack);
    }

    /**
     * Takes a whole TenantModel with no separate token, whereas updateTenantInfo takes a token
     * plus the model.
     */
    @Override
    public void loadTenantInfo(TenantModel info, HttpCallBack<BaseResp> callBack) {
        mApi.loadTenantInfo(info,callBack);
    }

    @Override
    public void removeRelation(String houseId, String id, String uid, HttpCallBack<BaseResp> callBack) {
        // No token is passed here; only houseId, id and uid reach the delegate.
        mApi.removeRelation(houseId,id,uid,callBack);
    }

    @Override
    public void getLandlorInfo(String uid, String token, HttpCallBack<BaseResp<OwnerModel>> callBack) {
        mApi.getLandlorInfo(uid,token,callBack);
    }

    @Override
    public void updatePwd(String uid, String token, String secret, String newPassword, HttpCallBack<BaseResp> callBack) {
        mApi.updatePwd(uid,token,secret,newPassword,callBack);
    }

    /**
     * isNew is a String, not a boolean, so its value is forwarded as text.
     */
    @Override
    public void verifymobile(String uid, String token, String mobile, String code, String isNew, HttpCallBack<BaseResp> callBack) {
        mApi.verifymobile(uid,token,mobile,code,isNew,callBack);
    }

    @Override
    public void updateTenantInfo(String token, TenantModel info, HttpCallBack<BaseResp> callBack) {
        mApi.updateTenantInfo(token,info,callBack);
    }

    @Override
    public void updateLandlorInfo(OwnerModel owner, HttpCallBack<BaseResp> callBack) {
        mApi.updateLandlorInfo(owner,callBack);
    }

    @Override
    public void addHouseListentrance(String houseId, String doorIds, String uid, String token, HttpCallBack<BaseResp> callBack) {
        mApi.addHouseListentrance(houseId,doorIds,uid,token,callBack);
    }

    @Override
    public void getContent(HttpCallBack<BaseResp<AboutContentModel>> callBack) {
        mApi.getContent(callBack);
    }

    /**
     * Order here is uid, id, token; getHistoryDocument uses uid, token, id and isCheckDocument
     * uid, id, token, so check each call site against its own signature.
     */
    @Override
    public void documentEntry(String uid, String id, String token, String entranceGuardUuid, String entranceGuardName, String communityId, String houseId, HttpCallBack<BaseResp<DocumentModel>> callBack) {
        mApi.documentEntry(uid,id,token,entranceGuardUuid,entranceGuardName,communityId,houseId,callBack);
    }

    @Override
    public void getHistoryDocument(String uid, String token, String id, String houseId, HttpCallBack<BaseResp<List<HistoryDocumentModel>>> callBack) {
        mApi.getHistoryDocument(uid,token,id,houseId,callBack);
    }

    @Override
    public void isCheckDocument(String uid, String id, String token, String houseId, HttpCallBack<BaseResp<IsCheckModel>> callBack) {
        mApi.isCheckDocument(uid,id,token,houseId,callBack);
    }

    @Override
    public void authUser(String mobile, HttpCallBack<BaseResp> callBack) {
        mApi.authUser(mobile,callBack);
    }

    @Override
    public void getAndroidAuth(String mobile, String code, HttpCallBack<BaseResp<WifiAuther>> callBack) {
        mApi.getAndroidAuth(mobile,code,callBack);
    }

    @Override
    public void updatePasswordByPhone(String mobile, String uuid, String secret, String accountType, String code, HttpCallBack<BaseResp> callBack) {
        mApi.updatePasswordByPhone(mobile,uuid,secret,accountType,code,callBack);
    }

    @Override
    public void updateHouseImage(String houseId, String houseImageUrl, String token, HttpCallBack<BaseResp> callBack) {
        mApi.updateHouseImage(houseId,houseImageUrl,token,callBack);
    }

    @Override
    public void getHtmlUrl(HttpCallBack<BaseResp<HtmlUrl>> callBack) {
        mApi.getHtmlUrl(callBack);
    }

    /**
     * Keyed by houseId; getOpenSmartHistory matches it except for taking communityId first, and
     * both, like getPoliceOpenList, call back with a List<HistoryDoorModel>.
     */
    @Override
    public void getOpenHistory(String houseId, String openTime, String entranceGuardName, String type, String uid, String token, String pageIndex, String pageSize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack) {
        mApi.getOpenHistory(houseId,openTime,entranceGuardName,type,uid,token,pageIndex,pageSize,callBack);
    }

    @Override
    public void getOpenSmartHistory(String communityId, String openTime, String entranceGuardName, String type, String uid, String token, String pageIndex, String pageSize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack) {
        mApi.getOpenSmartHistory(communityId,openTime,entranceGuardName,type,uid,token,pageIndex,pageSize,callBack);
    }

    @Override
    public void policeLogin(String uid, String token, String policePassword, HttpCallBack<BaseResp<PoliceModel>> callBack) {
        mApi.policeLogin(uid,token,policePassword,callBack);
    }

    @Override
    public void policePasswordSet(String uid, String token, String policePassword, HttpCallBack<BaseResp> callBack) {
        mApi.policePasswordSet(uid,token,policePassword,callBack);
    }

    /**
     * method is an ordinary String argument passed through, as in deleteNoticeMessage.
     */
    @Override
    public void getNoticeMessage(String uid, String token,  String pageIndex, String pageSize, String method, HttpCallBack<BaseResp<List<NoticeMessageEntity>>> callBack) {
        mApi.getNoticeMessage(uid,token,pageIndex,pageSize,method,callBack);
    }

    @Override
    public void deleteNoticeMessage(String uid, String token, String id, String method, HttpCallBack<BaseResp> callBack) {
        mApi.deleteNoticeMessage(uid,token,id,method,callBack);
    }

    @Override
    public void getDoorsName(String userId, String token, HttpCallBack<BaseResp<List<HistoryDoorName>>> callBack) {
        mApi.getDoorsName(userId,token,callBack);
    }

    /**
     * Same userId and token as getDoorsName, with communityId added in front.
     */
    @Override
    public void getSmartDoorsName(String communityId, String userId, String token, HttpCallBack<BaseResp<List<HistoryDoorName>>> callBack) {
        mApi.getSmartDoorsName(communityId,userId,token,callBack);
    }

    @Override
    public void getMenuManage(HttpCallBack<BaseResp<HomeMenuModel>> callBack) {
        mApi.getMenuManage(callBack);
    }

    @Override
    public void getPoliceOpenList(String openTime, String entranceGuardName, String building, String communityId, String token, String pageIndex, String pageSize, HttpCallBack<BaseResp<List<HistoryDoorModel>>> callBack) {
        mApi.getPoliceOpenList(openTime,entranceGuardName,building,communityId,token,pageIndex,pageSize,callBack);
    }

    @Override
    public void getFloorDoorList(String uid, String token, String roleId, String communityId, String building, HttpCallBack<BaseResp<List<DoorLockModel>>> callBack) {
        mApi.getFloorDoorList(uid,token,roleId,communityId,building,callBack);
    }

    @Override
    public void sendNotifaction(String type, String caller, String receiver, String content, HttpCallBack<BaseResp> callBack) {
        mApi.sendNotifaction(type,caller,receiver,content,callBack);
    }

    @Override
    public void getPlayBack(String cameraUuuid, HttpCallBack<BaseResp<RtspBack>> callBack) {
        mApi.getPlayBack(cameraUuuid,callBack);
    }

    @Override
    public void wheatherGetEntrance(String entranceGuardUuid, String mobile, HttpCallBack<BaseResp<WheatherEntrance>> wheatherEntranceHttpCallBack) {
        mApi.wheatherGetEntrance(entranceGuardUuid,mobile, wheatherEntranceHttpCallBack);
    }

    /**
     * Keyed by uid and mobile with no token, while getConsultCounselorById takes a token and
     * counselorId; both call back with a CounselorPatientModel.
     */
    @Override
    public void getConsultInfo(String uid, String mobile,
                               HttpCallBack<BaseResp<CounselorPatientModel>> callBack) {
        mApi.getConsultInfo(uid,mobile,callBack);
    }

    @Override
    public void getConsultCounselorById(String token, String counselorId,
                                        HttpCallBack<BaseResp<CounselorPatientModel>> callBack) {
        mApi.getConsultCounselorById(token,counselorId,callBack);
    }

    @Override
    public void saveConsultClientele(String uid, String name, String sex, String birthday, String mobile,
                                     HttpCallBack<BaseResp> callBack) {
        mApi.saveConsultClientele(uid,name,sex,birthday,mobile,callBack);
    }

    @Override
    public void getConsultCounselors(String uid, HttpCallBack<BaseResp<List<CouselorModel>>> callBack) {
        mApi.getConsultCounselors(uid,callBack);
    }

    @Override
    public void insertConsultRelative(String counselorId, String clienteleId, HttpCallBack<BaseResp> callBack) {
        mApi.insertConsultRelative(counselorId,clienteleId,callBack);
    }

    /**
     * Sender and receiver accids come first, then clienteleId and counselorId; the result is a
     * single HistoryMessage rather than a list.
     */
    @Override
    public void getConsultChatLogs(String sendAccid, String receiveAccid, String clienteleId,String counselorId, HttpCallBack<BaseResp<HistoryMessage>> callBack) {
        mApi.getConsultChatLogs(sendAccid,receiveAccid,clienteleId,counselorId,callBack);
    }

    @Override
    public void getConsultClienteles(String counselorId, HttpCallBack<BaseResp<List<Patient>>> callBack) {
        mApi.getConsultClienteles(counselorId,callBack);
    }

    /**
     * Ten Strings grouped as four sender fields, four receiver fields, then msg and sendTime; the
     * two groups have the same shape, so swapping sender and receiver compiles silently.
     */
    @Override
    public void saveConsultChatLog(String sendId, String sendAccid, String sendName, String sendHeadUrl, String receiveId, String receiveAccid, String receiveName, String receiveHeadUrl, String msg, String sendTime, HttpCallBack<BaseResp> callBack) {
        mApi.saveConsultChatLog(sendId,sendAccid,sendName,sendHeadUrl,receiveId,receiveAccid,receiveName,receiveHeadUrl,msg,sendTime,callBack);
    }

    @Override
    public void stopConsult(String counselorId, String clienteleId, HttpCallBack<BaseResp> callBack) {
        mApi.stopConsult(counselorId,clienteleId,callBack);
    }

    /**
     * price is a String, so no rounding or numeric check happens in this class.
     */
    @Override
    public void updateConsultCounselorPrice(String counselorId, String price, HttpCallBack<BaseResp> callBack) {
        mApi.updateConsultCounselorPrice(counselorId,price,callBack);
    }

    @Override
    public void updateWithdrawPassword(String counselorId, String alipayAccount, String withdrawPassword, HttpCallBack<BaseResp> callBack) {
        mApi.updateWithdrawPassword(counselorId,alipayAccount,withdrawPassword,callBack);
    }

    @Override
    public void textWxPay(String price, String mobile, String source, HttpCallBack<BaseResp<WxPayModel>> callBack) {
        mApi.textWxPay(price,mobile,source,callBack);
    }

    /**
     * Takes the same price, mobile and source as textWxPay plus params, and both call back with a
     * WxPayModel.
     */
    @Override
    public void sdkPay(String price, String mobile, String source, String params, HttpCallBack<BaseResp<WxPayModel>> callBack) {
        mApi.sdkPay(price,mobile,source,params,callBack);
    }

    /**
     * This class holds no per-request state, so each repeated call reaches the delegate as its own
     * request.
     */
    @Override
    public void counselorApplyCash(String counselorId, String cashingMoney, String withdrawPassword, HttpCallBack<BaseResp> callBack) {
        mApi.counselorApplyCash(counselorId,cashingMoney,withdrawPassword,callBack);
    }

    /**
     * Because Api is concrete, any new abstract IApi method also needs an override here that calls
     * mApi.
     */
    @Override
    public void getCounselorPurse(String counselorId, HttpCallBack<BaseResp<DoctorWalt>> callBack) {
        mApi.getCounselorPurse(counselorId,callBack);
    }
}
