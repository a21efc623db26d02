/*
 * Provides one process-wide entry point to the server API. Callers go through getInstance, and
 * every IApi method forwards its arguments unchanged to an ApiOkHttp delegate, which builds and
 * sends the request. Responses come back asynchronously through the HttpCallBack the caller
 * supplies, so none of these methods returns data. Switching the transport means changing only the
 * delegate created in the constructor, while callers keep using the same facade.
 */
package wireless.libs.okhttp;

import com.dornemex.wireless.model.ApInfo;
import com.dornemex.wireless.model.HtmlModel;
import com.dornemex.wireless.model.LiveList;
import com.dornemex.wireless.model.WeatherVo;

import java.util.List;

import com.dornemex.wireless.model.UpdateModel;
import com.dornemex.wireless.model.User;
import com.dornemex.wireless.model.UserInfoVo;
import wireless.libs.model.BaseResp;
import com.dornemex.wireless.okhttp.http.HttpCallBack;

public class Api implements IApi{
    /**
     * The delegate is created once in the constructor, and every forwarded call uses it.
     */
    private IApi mApi;
    /**
     * The field is volatile so that a thread which reads a non-null reference also sees a fully
     * constructed Api with its delegate already set.
     */
    private static volatile Api instance = null;

    /**
     * The constructor is private so that getInstance is the only way to obtain an Api.
     */
    private Api() {
        mApi = new ApiOkHttp();
    }

    public static Api getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (Api.class) {
                if (instance == null) {
                    instance = new Api();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(String username, String usermac, String code, HttpCallBack<BaseResp<User>> callBack) {
        mApi.register(username, usermac, code, callBack);
    }

    @Override
    public void wifiConnect(String wlanacname, String wlanuserip, String wlanacip, String wlanusermac, String apmac, String token, String phone, HttpCallBack<String> callBackObject) {
        // Arguments keep their declared order, and ApiOkHttp decides which form field each value
        // fills.
        mApi.wifiConnect(wlanacname, wlanuserip, wlanacip, wlanusermac, apmac, token,phone, callBackObject);
    }

    @Override
    public void validateCode(String username, String uuid, HttpCallBack<String> callBackObject) {
        mApi.validateCode(username, uuid, callBackObject);
    }

    @Override
    public void getAppUser(String uid, String token, HttpCallBack<BaseResp<UserInfoVo>> callBack) {
        // The uid and token are passed through as given, and the model layer supplies the values
        // held by MainApplication.
        mApi.getAppUser(uid, token, callBack);
    }

    @Override
    public void updateAppUser(String uid, String headurl, String nickname,String token, HttpCallBack<String> callBack) {
        mApi.updateAppUser(uid, headurl, nickname, token,callBack);
    }

    @Override
    public void logout(String uid, String token, HttpCallBack<String> callBack) {
        mApi.logout(uid, token,callBack);
    }

    @Override
    public void getAuth(String url, HttpCallBack<String> callBack) {
        mApi.getAuth(url, callBack);
    }

    @Override
    public void getVersion(HttpCallBack<BaseResp<UpdateModel>> callBack){
        mApi.getVersion(callBack);
    }

    @Override
    public void getliveInfo(HttpCallBack<BaseResp<List<LiveList>>> callBack){
        mApi.getliveInfo(callBack);
    }

    @Override
    public void getWeatherInfo(String cityName, HttpCallBack<BaseResp<WeatherVo>> callBack){
        mApi.getWeatherInfo(cityName,callBack);
    }

    @Override
    public void userFeedBack(String content, String contact, HttpCallBack<BaseResp> callBack){
        mApi.userFeedBack(content,contact,callBack);
    }

    @Override
    public void shareWifi(String token, String password, String ssid, String latitude, String longitude, HttpCallBack<BaseResp> callBack){
        mApi.shareWifi(token, password, ssid , latitude, longitude,callBack);
    }

    @Override
    public void getHtml( HttpCallBack<BaseResp<HtmlModel>> callBack){
        mApi.getHtml(callBack);
    }


    @Override
    public void getApList(String distance, String pageSize, String location, HttpCallBack<BaseResp<List<ApInfo>>> callBack){
        mApi.getApList(distance, pageSize, location,callBack);
    }

}
