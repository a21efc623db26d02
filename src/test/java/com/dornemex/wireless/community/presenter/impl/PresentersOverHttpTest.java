/*
 * Drives the open-door and log-in presenters against Backend over real HTTP, with a private View
 * recording the callbacks each presenter makes. The test waits through Device.await, which lets
 * the main looper's clock run, until a callback has set a field, then checks the message or marker
 * it left. Backend.start runs before each test, and the test itself stops it to make the
 * connection fail.
 */
package com.dornemex.wireless.community.presenter.impl;

import static com.dornemex.wireless.Device.await;
import static org.junit.Assert.assertEquals;

import com.dornemex.wireless.community.view.ILoginView;
import com.dornemex.wireless.community.view.IOpenDoorView;
import com.dornemex.wireless.model.AuthorizedNumberModel;
import com.dornemex.wireless.model.CommunityModel;
import com.dornemex.wireless.model.DoorLockModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

    @Test
    public void aStaleTokenOrARefusedConnectionReachTheFailurePath() throws Exception {
        OpendoorPresentImpl presenter = new OpendoorPresentImpl(view);
        // The token matches no logged-in user, so the backend's answer comes back through
        // openDoorFailed with the expired-login message rather than as a transport error.
        presenter.openDoor("1", "no-such-token", "1", "11", "guard-11", "", "东门", "1");
        await(() -> view.opened != null);
        assertEquals("登录已失效，请重新登录", view.opened);

        // With the backend stopped, the log-in request cannot connect, so the presenter calls
        // loginFailed and shows the failure toast.
        Backend.stop();
        new LoginPresenterimpl(view).login("13800000000", "123456", "123456");
        await(() -> view.loggedIn != null);
        assertEquals("failed", view.loggedIn);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    /** The screens' side of the presenters. */
    private static class View implements ILoginView, IOpenDoorView {
        /**
         * Both fields stay null until a callback sets them, which is what the await conditions
         * test for.
         */
        String loggedIn;
        String opened;

        @Override public void showError(int errorCode) { }
        @Override public String getPhoneNumber() { return null; }
        @Override public String getSecret() { return null; }
        @Override public String getValidCode() { return null; }
        @Override public void loginSuccess(String token) { loggedIn = token; }
        @Override public void loginFailed() { loggedIn = "failed"; }
        @Override public void getValidCodeSuccess(BaseResp baseResp) { }
        @Override public void getValidCodeFailed() { }
        @Override public void getDoorsSuccess(List<DoorLockModel> list) { }
        @Override public void getDoorsFailed() { }
        @Override public void openDoorSuccess(AuthorizedNumberModel model) { opened = "ok"; }
        @Override public void openDoorFailed(String msg) { opened = msg; }
        @Override public void addDoorSuccess(CommunityModel model) { }
        @Override public void addDoorFailed() { }
    }
}
