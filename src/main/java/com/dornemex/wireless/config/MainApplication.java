package com.dornemex.wireless.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.fenvifen.avconsdk.FenvifenSdk;
import com.dornemex.wireless.community.ui.activity.TalkingActivity;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: it starts the AV SDK, and keeps the app's context for the helpers that have no other, and the
 * session of the logged-in user, in the preferences "session" so that it survives a restart. A door
 * station's incoming call (P2pTalkManager's event 60000) opens the talk screen.
 */
public class MainApplication extends Application {

    public static Context mcontext;
    private static MainApplication instance;

    private SharedPreferences session;
    private User user;
    private CounselorPatientModel counselorPatientModel;
    private String hotLine;
    private BDLocation location;
    private String currentCity;
    private boolean isLocate;

    public static MainApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mcontext = this;
        session = getSharedPreferences("session", Context.MODE_PRIVATE);
        FenvifenSdk.init(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(Bundle event) {
        if (event.getInt("method") == 60000) {
            TalkingActivity.ring(this, event);
        }
    }

    private String read(String key) {
        return session.getString(key, "");
    }

    private void write(String key, String value) {
        session.edit().putString(key, value).apply();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUid() {
        return read("uid");
    }

    public void setUid(String uid) {
        write("uid", uid);
    }

    public String getToken() {
        return read("token");
    }

    public void setToken(String token) {
        write("token", token);
    }

    public String getmToken2() {
        return read("token2");
    }

    public void setmToken2(String token) {
        write("token2", token);
    }

    public void setExpire(String expire) {
        write("expire", expire);
    }

    /** The mobile number the user logged in with. */
    public String getUserName() {
        return read("userName");
    }

    public void setUserName(String userName) {
        write("userName", userName);
    }

    public String getHeadUrl() {
        return read("headUrl");
    }

    public void setHeadUrl(String headUrl) {
        write("headUrl", headUrl);
    }

    public String getNick() {
        return read("nick");
    }

    public void setNick(String nick) {
        write("nick", nick);
    }

    public void setUsermac(String usermac) {
        write("usermac", usermac);
    }

    public String getSex() {
        return read("sex");
    }

    public void setSex(String sex) {
        write("sex", sex);
    }

    public String getRoles() {
        return read("roles");
    }

    public void setRoles(String roles) {
        write("roles", roles);
    }

    /** The user's part in the consultations, as the server gave it last. */
    public CounselorPatientModel getCounselorPatientModel() {
        return counselorPatientModel;
    }

    public void setCounselorPatientModel(CounselorPatientModel counselorPatientModel) {
        this.counselorPatientModel = counselorPatientModel;
    }

    /** Forgets the logged-in user: the session is empty again. */
    public void clearSession() {
        session.edit().clear().apply();
        user = null;
    }

    /** The service hot line, as the server gave it last. */
    public String getHotLine() {
        return hotLine;
    }

    public void setHotLine(String hotLine) {
        this.hotLine = hotLine;
    }

    /** Whether no user is logged in. */
    public boolean needLogin() {
        return getToken().isEmpty();
    }

    public String getCurrentCommunityId() {
        return read("communityId");
    }

    public String getCurrentCommunityName() {
        return read("communityName");
    }

    /** The community that the smart community screens work in. */
    public void setCurrentCommunity(String id, String name) {
        write("communityId", id);
        write("communityName", name);
    }

    /** The last position fixed, or null while the app has none. */
    public BDLocation getLocation() {
        return location;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setIsLocate(boolean isLocate) {
        this.isLocate = isLocate;
    }
}
