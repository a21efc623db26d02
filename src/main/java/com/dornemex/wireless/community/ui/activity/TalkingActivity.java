/*
 * Both roles meet in onCreate: a called screen comes from ring() with the caller's id and parses
 * its station from the call data, while a caller screen reads the static scanCodeTypeEntity and
 * starts the SDK call itself. Either way the callType picks the voice or video fragment, whose
 * button clicks return through onClikListenerId. SDK callbacks and EventBus events move the screen
 * one way, into talking and then ended, with talking() and end() each acting once; answering,
 * declining and hanging up go back through FenvifenSdk.
 */
package com.dornemex.wireless.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnClickListenerById;
import com.dornemex.wireless.community.mview.SlideButton;
import com.dornemex.wireless.community.ui.fragment.TalkVideoFragment;
import com.dornemex.wireless.community.ui.fragment.TalkVoiceFragment;
import com.dornemex.wireless.config.MainApplication;
import com.dornemex.wireless.model.AuthorizedNumberEntityResult;
import com.dornemex.wireless.model.ScanCodeTypeEntity;
import com.dornemex.wireless.okhttp.Api;
import com.dornemex.wireless.okhttp.http.HttpCallBack;
import com.dornemex.wireless.utils.StringUtils;
import com.dornemex.wireless.utils.ToastUtil;
import com.dornemex.wireless.utils.VoiceUtils;
import com.fenvifen.avconsdk.Callback;
import com.fenvifen.avconsdk.FenvifenSdk;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import wireless.libs.model.BaseResp;

/**
 * Talk with a door station, by voice or video, as the caller (a scanned station, in
 * scanCodeTypeEntity) or as the called side (extras "userId" and the call's "data"). The call goes
 * through FenvifenSdk; its progress arrives as P2pTalkManager's EventBus events, and the slide opens
 * the station's door through Api.openDoor.
 */
public class TalkingActivity extends FragmentActivity implements OnClickListenerById {
    public static final String CALLER = "caller";
    public static final String CALLED = "called";
    /**
     * Call state handed to a voice fragment that is rebuilt while already talking.
     */
    public static String stateTalking = "talking";
    public static String houseNumber;
    /**
     * Static: the caller path reads it in onCreate, so it must be set before the activity starts
     * as caller; the called path overwrites it.
     */
    public static ScanCodeTypeEntity scanCodeTypeEntity;

    /**
     * peer is the remote side's SDK id: the caller's userId when called, the station's entrance
     * guard uuid when calling.
     */
    private String identity, peer;
    /**
     * Each flag only turns from false to true, which makes talking() and end() act at most once.
     */
    private boolean video, talking, ended;
    private TalkVoiceFragment voiceFragment;
    private TalkVideoFragment videoFragment;

    /** Opens the talk screen as the called side, for P2pTalkManager's incoming call event. */
    public static void ring(Context context, Bundle call) {
        // A start from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK; the call's
        // doorMesType travels as the extra "data" that onCreate gives to doorOf.
        Intent intent = new Intent(context, TalkingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("identity", CALLED);
        intent.putExtra("userId", call.getString("userId"));
        intent.putExtra("userName", call.getString("userName"));
        intent.putExtra("data", call.getString("doorMesType"));
        context.startActivity(intent);
    }

    /** The door station that a QR code or a call's data names, or null when it names none. */
    public static ScanCodeTypeEntity doorOf(String json) {
        try {
            ScanCodeTypeEntity door = new Gson().fromJson(json, ScanCodeTypeEntity.class);
            // A parse failure and a station without an entrance guard uuid both give null, so
            // callers test one value.
            return door != null && !StringUtils.isEmpty(door.getEntranceGuardUuid()) ? door : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identity = getIntent().getStringExtra("identity");
        if (CALLED.equals(identity)) {
            peer = getIntent().getStringExtra("userId");
            scanCodeTypeEntity = doorOf(getIntent().getStringExtra("data"));
            // With no station in the data, a blank entity carries the caller's name as the
            // community name; its callType is then null, so the call is voice.
            if (scanCodeTypeEntity == null) {
                scanCodeTypeEntity = new ScanCodeTypeEntity();
                scanCodeTypeEntity.setCommunityName(getIntent().getStringExtra("userName"));
            }
            // The ringing is stopped by talking(), end() or onDestroy, whichever comes first.
            VoiceUtils.startAlarm(false);
        } else {
            peer = scanCodeTypeEntity.getEntranceGuardUuid();
        }
        video = "video".equals(scanCodeTypeEntity.getCallType());
        // Registering before the SDK call below lets events raised by that call reach onCallEvent.
        EventBus.getDefault().register(this);
        show(video, 0);
        if (CALLER.equals(identity)) {
            // The media type is 0 for video and 1 for voice, and the station goes along as JSON in
            // the form doorOf parses; Ending closes the screen if the call cannot be placed.
            FenvifenSdk.getInstance().call(this, new ArrayList<>(Collections.singletonList(peer)), video ? 0 : 1,
                    new Gson().toJson(scanCodeTypeEntity), new Ending());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        VoiceUtils.stopAlarm();
        super.onDestroy();
    }

    private void show(boolean video, int seconds) {
        Fragment fragment;
        if (video) {
            videoFragment = new TalkVideoFragment();
            videoFragment.setIdentity(identity);
            videoFragment.setOnClickListenerById(this);
            fragment = videoFragment;
        } else {
            voiceFragment = new TalkVoiceFragment();
            voiceFragment.setIdentity(identity);
            // A voice fragment rebuilt mid-call starts in the talking state with the elapsed time,
            // e.g. showing 42 seconds after a switch from a video call at 42 seconds.
            voiceFragment.setCallState(talking ? stateTalking : "");
            voiceFragment.setTimeSecents(seconds);
            voiceFragment.setOnClickListenerById(this);
            fragment = voiceFragment;
        }
        // commitNow puts the fragment in place at once, before talking() or doorState() may call
        // into it.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    private void talking() {
        if (talking || ended) {
            return;
        }
        talking = true;
        VoiceUtils.stopAlarm();
        if (video) {
            videoFragment.isTalking();
            videoFragment.initLocalCameral(true);
        } else {
            voiceFragment.isTalking();
        }
    }

    private void end(String message) {
        // Several closing events, such as one with method 30000 followed by one with 70000, finish
        // the activity only once.
        if (ended) {
            return;
        }
        ended = true;
        VoiceUtils.stopAlarm();
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        finish();
    }

    /** Ends the call from the SDK's thread. */
    private void endLater(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                end(message);
            }
        });
    }

    /** P2pTalkManager's call events. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(Bundle event) {
        // An agreeing 10000 event does nothing here; talking starts only from an isCallReady 20000
        // event or a successful answer. Any other method value is ignored.
        switch (event.getInt("method")) {
            case 10000:
                if (!event.getBoolean("bAgree")) {
                    end(getString(R.string.call_refused));
                }
                break;
            case 20000:
                if (event.getBoolean("isCallReady")) {
                    talking();
                } else {
                    end(event.getString("strData"));
                }
                break;
            case 30000:
            case 70000:
                end(getString(R.string.call_ended));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClikListenerId(int id, boolean checked) {
        if (id == R.id.slide_button_voice || id == R.id.slide_button_video) {
            openDoor();
        } else if (id == R.id.tv_call_on_voice || id == R.id.tv_call_on_video) {
            // Ending makes a failed answer close the screen; success switches to talking on the UI
            // thread, as the SDK may call back on another thread.
            FenvifenSdk.getInstance().responseCall(this, peer, true, new Ending() {
                @Override
                public void onSuccess(Boolean data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            talking();
                        }
                    });
                }
            });
        } else if (id == R.id.cb_hands_free) {
            FenvifenSdk.getInstance().switchSpeaker(checked, new Quiet());
        } else if (id == R.id.cb_switch_cameral) {
            FenvifenSdk.getInstance().switchCamera(!checked, new Quiet());
        } else if (id == R.id.tv_switch_voice_video || id == R.id.tv_switch_voice_video2) {
            // The switch only goes from video to voice; the video fragment's time is carried over
            // only once talking, else the voice view starts at 0.
            int seconds = talking ? videoFragment.getTime() : 0;
            FenvifenSdk.getInstance().openCamera(false, new Quiet());
            video = false;
            show(false, seconds);
        } else {
            // Every id not matched above hangs up.
            hangUp();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never just closes the screen: it hangs up or declines first.
        hangUp();
    }

    private void hangUp() {
        // A called side that has not answered declines through responseCall; every other case
        // hangs up with handup. end(null) then finishes without a toast.
        if (CALLED.equals(identity) && !talking) {
            FenvifenSdk.getInstance().responseCall(this, peer, false, new Quiet());
        } else {
            FenvifenSdk.getInstance().handup(new Quiet());
        }
        end(null);
    }

    private void openDoor() {
        MainApplication app = MainApplication.get();
        ScanCodeTypeEntity door = scanCodeTypeEntity;
        // The door is opened over HTTP, apart from the SDK, with the station of the current call.
        Api.getInstance().openDoor(app.getUid(), app.getToken(), door.getCommunityId() + "", "",
                door.getEntranceGuardUuid() + "", "", door.getEntranceGuardName() + "", "2",
                new HttpCallBack<BaseResp<AuthorizedNumberEntityResult>>() {
                    @Override
                    public void onSuccess(BaseResp<AuthorizedNumberEntityResult> resp) {
                        // Only status "000" counts as opened; any other status shows the server's
                        // message.
                        boolean opened = "000".equals(resp.getRetStatus());
                        doorState(opened ? SlideButton.openSuccess : SlideButton.openFailed);
                        ToastUtil.show(opened ? getString(R.string.open_door_success) : resp.getRetMsg());
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        doorState(SlideButton.openFailed);
                        ToastUtil.show(getString(R.string.open_door_failed));
                    }
                });
    }

    private void doorState(String state) {
        // The state goes to whichever fragment the video flag says is showing.
        if (video) {
            videoFragment.changeDoorStates(state);
        } else {
            voiceFragment.changeDoorStates(state);
        }
    }

    /** A callback of the SDK whose outcome the screen does not wait for. */
    private static class Quiet implements Callback<Boolean> {
        @Override
        public void onSuccess(Boolean data) {
        }

        @Override
        public void onFailure(int code, String msg) {
        }

        @Override
        public void onError(Exception e) {
        }
    }

    /** A call or an answer that fails ends the call with the reason shown. */
    private class Ending extends Quiet {
        @Override
        public void onFailure(int code, String msg) {
            endLater(msg);
        }

        @Override
        public void onError(Exception e) {
            endLater(getString(R.string.call_failed));
        }
    }
}
