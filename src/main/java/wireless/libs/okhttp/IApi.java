/*
 * Declares the server operations shared by the Api facade and its ApiOkHttp implementation. Every
 * method is asynchronous and delivers its result through the HttpCallBack argument. That
 * argument's type parameter gives the expected response shape, either a raw String or a BaseResp
 * wrapping a model.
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

/**
 * Api 接口
 */

public interface IApi {

    /**
     *  登录
     */
    void register(String username, String usermac, String code, HttpCallBack<BaseResp<User>> callBackObject);

    /**
     * wifi连接
     */
    void wifiConnect(String wlanacname, String wlanuserip, String wlanacip, String wlanusermac, String apmac, String token,String phone ,HttpCallBack<String> callBackObject);

    /**
     * 验证码
     */
    void validateCode(String username, String uuid, HttpCallBack<String> callBackObject);

    /**
     * Both uid and token are sent as form fields, and the model layer passes the values held by
     * MainApplication.
     */
    void getAppUser(String uid, String token,HttpCallBack<BaseResp<UserInfoVo>> callBack);

    void updateAppUser(String uid, String headurl, String nickname, String token, HttpCallBack<String> callBack);

    void logout(String uid, String token,HttpCallBack<String> callBack);

    /**
     * Unlike the other methods, which build their URLs from ApiUrl, this one takes a complete URL.
     */
    void getAuth(String url, HttpCallBack<String> callBack);

    /**
     * This method has no token parameter because the implementation adds the stored token itself,
     * as getApList also does.
     */
    void getVersion(HttpCallBack<BaseResp<UpdateModel>> callBack);

    void getWeatherInfo(String cityName, HttpCallBack<BaseResp<WeatherVo>> callBack);

    void getliveInfo(HttpCallBack<BaseResp<List<LiveList>>> callBack);

    /**
     * The phone argument is sent under the form field contact.
     */
    void userFeedBack(String content, String phone,HttpCallBack<BaseResp> callBack);

    /**
     * Coordinates are passed as strings and sent unchanged, together with the network name and
     * password.
     */
    void shareWifi( String token, String password, String ssid, String latitude, String longitude,
                    HttpCallBack<BaseResp> callBack);

    void getHtml(HttpCallBack<BaseResp<HtmlModel>> callBack);

    void getApList( String distance, String pageSize, String location,HttpCallBack<BaseResp<List<ApInfo>>> callBack);

}
