/*
 * Builds and sends each server request over OkHttp. Most methods pack their arguments into a form
 * body and post it through the OkHttpUtil singleton to a URL made from an ApiUrl base plus a path,
 * while getAuth and getHtml send GETs instead. Results reach the caller only through the
 * HttpCallBack. getVersion and getApList add the token stored in MainApplication themselves.
 * wifiConnect targets a host read from shared preferences under the key "host" instead of the
 * fixed base URL.
 */
package wireless.libs.okhttp;

import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.ApInfo;
import com.dornemex.wireless.model.HtmlModel;
import com.dornemex.wireless.model.LiveList;
import com.dornemex.wireless.model.WeatherVo;
import com.dornemex.wireless.utils.SPUtils;

import java.util.List;

import okhttp3.FormBody;

import com.dornemex.wireless.model.UpdateModel;
import com.dornemex.wireless.model.User;
import com.dornemex.wireless.model.UserInfoVo;
import wireless.libs.model.BaseResp;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.okhttp.http.OkHttpUtil;

/**
 * Api实现类
 */

public class ApiOkHttp implements IApi {


   @Override
    public void register(String username, String usermac, String code, HttpCallBack<BaseResp<User>> callBack) {

        // Field names differ from parameter names here: username is sent as mobile and usermac as
        // uuid.
        FormBody body = new FormBody.Builder()
                .add("mobile", username)
                .add("uuid", usermac)
                .add("code",code)
                .build();

        SPUtils.get(MainApplication.get().getBaseContext(),"host", "");
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL+ApiUrl.LOGIN, body, callBack);
    }


    @Override
    public void wifiConnect(String wlanacname, String wlanuserip, String wlanacip, String wlanusermac, String apmac, String token,String phone, HttpCallBack<String> callBackObject) {
        // The server field wlanapmac receives the wlanacname argument, and uuid receives apmac.
        // Callers must therefore pass values in the declared parameter order, not by field name.
        FormBody body = new FormBody.Builder()
                .add("wlanapmac", wlanacname)
                .add("wlanuserip", wlanuserip)
                .add("wlanacip", wlanacip)
                .add("wlanusermac", wlanusermac)
                .add("token", token)
                .add("uuid", apmac)
                .add("mobile", phone)
                .build();
        String BaseUrl = (String) SPUtils.get(MainApplication.get().getBaseContext(),"host", "");
        OkHttpUtil.getInstance().sendPostForm("http://"+BaseUrl+"/app/"+ApiUrl.WIFI_CONNECT, body, callBackObject);
    }

    @Override
    public void validateCode(String username, String uuid, HttpCallBack<String> callBackObject) {

        FormBody body = new FormBody.Builder()
                .add("mobile", username)
                .add("uuid", uuid)
                .build();
        // This call uses the base without the app segment. It sends mobile and uuid both in the
        // query string and in the form body.
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL_CODE+ApiUrl.VALIDATE_CODE+"?mobile="+username+"&uuid="+uuid, body, callBackObject);
    }

    @Override
    public void logout(String uid, String token,HttpCallBack<String> callBack) {
        FormBody body = new FormBody.Builder()
                .add("uid", uid)
                .add("token", token)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL + ApiUrl.LOGOUT, body,callBack);
    }

    @Override
    public void updateAppUser(String uid, String headurl, String nickname,String token, HttpCallBack<String> callBack) {

        FormBody body = new FormBody.Builder()
                .add("uid", uid)
                .add("headurl", headurl)
                .add("nickname", ""+nickname)
                .add("token",token)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL  + ApiUrl.UPDATEAPPUSER, body, callBack);
    }

    @Override
    public void getAppUser(String uid, String token,HttpCallBack<BaseResp<UserInfoVo>> callBack) {
        FormBody body = new FormBody.Builder()
                .add("uid", uid)
                .add("token",token)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL  + ApiUrl.GETAPPUSER, body, callBack);
    }

    @Override
    public void getAuth(String url, HttpCallBack<String> callBack) {
        // The caller supplies the full URL, so no ApiUrl base is added.
        OkHttpUtil.getInstance().sendGet(url, callBack);
    }

    @Override
    public void getVersion(HttpCallBack<BaseResp<UpdateModel>> callBack) {

        FormBody body = new FormBody.Builder()
                .add("token", MainApplication.get().getmToken2())
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL  + ApiUrl.VERSION, body, callBack);
    }

    @Override
    public void getWeatherInfo(String cityName, HttpCallBack<BaseResp<WeatherVo>> callBack){
        FormBody body = new FormBody.Builder()
                .add("cityName", cityName)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL + ApiUrl.GETWEATHER, body, callBack);
    }


    @Override
    public void getliveInfo(HttpCallBack<BaseResp<List<LiveList>>> callBack) {
        // With an empty form, this is still a POST, just one that carries no fields.
        FormBody body = new FormBody.Builder()
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL + ApiUrl.GETLIVEINFO, body,callBack);
    }

    @Override
    public void userFeedBack(String content, String phone, HttpCallBack<BaseResp> callBack) {
        // The phone parameter goes out under the field name contact.
        FormBody body = new FormBody.Builder()
                .add("content", content)
                .add("contact", phone)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL + ApiUrl.FEEDBACK, body, callBack);
    }

    @Override
    public void shareWifi(String token, String password, String ssid, String latitude, String longitude, HttpCallBack<BaseResp> callBack) {
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("password", password)
                .add("ssid", ssid)
                .add("latitude", latitude)
                .add("longitude", longitude)
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL + ApiUrl.WIFISHARE, body, callBack);
    }

    @Override
    public void getHtml( HttpCallBack<BaseResp<HtmlModel>> callBack){

        // This is a GET with no token or other parameters, sent to the fixed base plus the h5
        // path.
        OkHttpUtil.getInstance().sendGet(ApiUrl.API_URL + ApiUrl.HTMLURL, callBack);
    }


    @Override
    public void getApList(String distance, String pageSize, String location, HttpCallBack<BaseResp<List<ApInfo>>> callBack){
        // The three caller values are sent as the strings given, and the token is added from
        // MainApplication.
        FormBody body = new FormBody.Builder()
                .add("distance", distance)
                .add("pageSize", pageSize)
                .add("location", location)
                .add("token",MainApplication.get().getmToken2())
                .build();
        OkHttpUtil.getInstance().sendPostForm(ApiUrl.API_URL + ApiUrl.GETAPLIST, body, callBack);
    }
}
