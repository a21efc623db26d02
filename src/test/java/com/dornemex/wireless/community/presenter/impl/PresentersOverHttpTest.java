package com.dornemex.wireless.community.presenter.impl;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;

import com.dornemex.wireless.community.view.ILoginView;
import com.dornemex.wireless.community.view.IOpenDoorView;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.model.CounselorPatientModel;
import com.dornemex.wireless.model.DoctorWalt;
import com.dornemex.wireless.model.DoorLockModel;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.Call;
import standin.Backend;
import wireless.libs.model.BaseResp;

/** The community presenters and Api over real HTTP to the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class PresentersOverHttpTest {
    private final View view = new View();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private void login(String phone, String password, boolean rightCode) throws Exception {
        LoginPresenterimpl presenter = new LoginPresenterimpl(view);
        view.codeSent = null;
        view.loggedIn = null;
        presenter.getValidCode(phone, "uuid-1", "0");
        await(() -> view.codeSent != null);
        presenter.login(phone, password, rightCode ? Backend.lastSms : "000000");
        await(() -> view.loggedIn != null);
    }

    @Test
    public void consultationRolesAndTheDoctorsWithdrawal() throws Exception {
        login("13800000000", "123456", true);
        assertEquals("0", consultRole());
        final BaseResp[] saved = new BaseResp[1];
        Api.getInstance().saveConsultClientele(MainApplication.get().getUid(), "张三", "1", "1990-01-01",
                "13800000000", new HttpCallBack<BaseResp>() {
                    @Override
                    public void onSuccess(BaseResp resp) {
                        saved[0] = resp;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
        await(() -> saved[0] != null);
        assertEquals("1", consultRole());

        login("13900000001", "123456", true);
        assertEquals("2", consultRole());
        assertEquals("fail", withdraw("100", "999999"));
        Api.getInstance().updateWithdrawPassword("9001", "doc@pay.example", "246810", new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                saved[0] = resp;
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        saved[0] = null;
        await(() -> saved[0] != null);
        assertEquals("000", withdraw("12345", "246810"));
        assertEquals("012", withdraw("999999", "246810"));
        final DoctorWalt[] purse = new DoctorWalt[1];
        Api.getInstance().getCounselorPurse("9001", new HttpCallBack<BaseResp<DoctorWalt>>() {
            @Override
            public void onSuccess(BaseResp<DoctorWalt> resp) {
                purse[0] = resp.getRetBody();
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        await(() -> purse[0] != null);
        assertEquals(Integer.valueOf(50000 - 12345), purse[0].getAccountBalance());
        assertEquals(Integer.valueOf(12345), purse[0].getCashingAmount());
    }

    private String consultRole() throws Exception {
        final CounselorPatientModel[] info = new CounselorPatientModel[1];
        Api.getInstance().getConsultInfo(MainApplication.get().getUid(), MainApplication.get().getUserName(),
                new HttpCallBack<BaseResp<CounselorPatientModel>>() {
                    @Override
                    public void onSuccess(BaseResp<CounselorPatientModel> resp) {
                        info[0] = resp.getRetBody();
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
        await(() -> info[0] != null);
        return info[0].getRole();
    }

    private String withdraw(String cents, String password) throws Exception {
        final String[] status = new String[1];
        Api.getInstance().counselorApplyCash("9001", cents, password, new HttpCallBack<BaseResp>() {
            @Override
            public void onSuccess(BaseResp resp) {
                status[0] = "011".equals(resp.getRetStatus()) ? "fail" : resp.getRetStatus();
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
        await(() -> status[0] != null);
        return status[0];
    }

    @Test
    public void aStaleTokenOrARefusedConnectionReachTheFailurePath() throws Exception {
        OpendoorPresentImpl presenter = new OpendoorPresentImpl(view);
        presenter.openDoor("1", "no-such-token", "1", "11", "guard-11", "", "东门", "1");
        await(() -> view.opened != null);
        assertEquals("登录已失效，请重新登录", view.opened);

        Backend.stop();
        new LoginPresenterimpl(view).login("13800000000", "123456", "123456");
        await(() -> view.loggedIn != null);
        assertEquals("failed", view.loggedIn);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /** The screens' side of the presenters. */
    private static class View implements ILoginView, IOpenDoorView {
        Boolean codeSent;
        String loggedIn;
        String opened;

        @Override public void showError(int errorCode) { }
        @Override public String getPhoneNumber() { return null; }
        @Override public String getSecret() { return null; }
        @Override public String getValidCode() { return null; }
        @Override public void loginSuccess(String token) { loggedIn = token; }
        @Override public void loginFailed() { loggedIn = "failed"; }
        @Override public void getValidCodeSuccess(BaseResp baseResp) { codeSent = true; }
        @Override public void getValidCodeFailed() { codeSent = false; }
        @Override public void getDoorsSuccess(List<DoorLockModel> list) { }
        @Override public void getDoorsFailed() { }
        @Override public void openDoorSuccess(AuthorizedNumberModel model) { opened = "ok"; }
        @Override public void openDoorFailed(String msg) { opened = msg; }
        @Override public void addDoorSuccess(CommunityModel model) { }
        @Override public void addDoorFailed() { }
    }
}
