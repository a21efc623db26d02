/*
 * Draws the video intercom call screen in two phases: isCalling for ringing or waiting, and
 * isTalking for a connected call. Which buttons appear depends on identity compared with
 * TalkingActivity.CALLER and CALLED. The fragment handles no actions itself; each button, the
 * camera checkbox and the slide-to-open control forward their view id, plus the checked state for
 * the checkbox, to the OnClickListenerById set by the host. setIdentity must be called before
 * onCreateView, because initView, isCalling and initLocalCameral all read identity there. With the
 * default empty string, none of the caller or called branches run.
 */
package com.dornemex.wireless.community.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvifen.avconsdk.FenvifenSdk;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnClickListenerById;
import com.dornemex.wireless.community.interfaces.Slide2TheEndListener;
import com.dornemex.wireless.community.mview.SlideButton;
import com.dornemex.wireless.community.ui.activity.TalkingActivity;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.utils.StringUtils;

@NBSInstrumented
public class TalkVideoFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private String TAG = "TalkVideoFragment";
    private RelativeLayout rl_video_calling_all;//视频接通和视频未接通之前的按钮
    private RelativeLayout rl_video_talking_all;//视频接通之后的按钮
    private Chronometer ct_timer_video;//计时器
    private RelativeLayout rl_title;//标题
    private TextView tv_switch_voice_video;    //切换成语音对讲---本地主叫方正在呼叫的时候
    private TextView tv_switch_voice_video2;    //切换成语音对讲---本地被叫方没接通时
    private TextView tv_call_off_video;//视频对讲挂断---通话中
    private TextView tv_call_off_video2;//视频对讲挂断
    private TextView tv_call_off_video3;//挂断
    private TextView tv_community_name;//视频对讲小区名称
    private TextView tv_state_hide_video;//"对方正在接听"的提示
    private TextView tv_call_on_video;//对讲接听
    private SlideButton slide_button_video;//一键开门

    private CheckBox cb_switch_cameral;//切换摄像头

    /**
     * Compared against TalkingActivity.CALLER and CALLED; any other value, including this empty
     * default, leaves the role-specific views in their layout state.
     */
    private String identity = "";

    private ImageView img_video_anim;
    private AnimationDrawable animationDrawable;

    public SurfaceView mCameraPreview;
    public FrameLayout fl_largeVideoFl;//通话中界面大的屏幕
    public FrameLayout fl_local_video;//通话中界面小的屏幕


    /**
     * May be null; every forwarding site checks for null, so clicks before setOnClickListenerById
     * are silently dropped.
     */
    private OnClickListenerById onClickListenerById;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must bind the views before addListenner, isCalling and
        // initLocalCameral touch them, and initLocalCameral(false) runs last so the caller sees
        // its own camera in the large frame while waiting.
        View view = inflater.inflate(R.layout.fragment_talk_video, null);
        initView(view);
        addListenner();
        isCalling();
        initLocalCameral(false);
        return view;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_switch_voice_video://切换成语音对讲---本地主叫方正在呼叫的时候
                if (onClickListenerById != null) {
                    // The checked flag is always false for buttons; only onCheckedChanged passes a
                    // real boolean.
                    onClickListenerById.onClikListenerId(R.id.tv_switch_voice_video, false);
                }
                break;
            case R.id.tv_call_off_video://挂断
            case R.id.tv_call_off_video2:
                if (onClickListenerById != null) {
                    // Both hang-up ids are forwarded as they are, so the host can tell the in-call
                    // hang-up from the one shown while calling.
                    onClickListenerById.onClikListenerId(view.getId(), false);
                }
                break;
            case R.id.tv_switch_voice_video2://切换成语音对讲---本地被叫方没接通时
                if (onClickListenerById != null) {
                    onClickListenerById.onClikListenerId(R.id.tv_switch_voice_video2, false);
                }
                break;
            case R.id.tv_call_off_video3://挂断
                if (onClickListenerById != null) {
                    onClickListenerById.onClikListenerId(R.id.tv_call_off_video3, false);
                }
                break;
            case R.id.tv_call_on_video://接听通话---本地被叫方
                if (onClickListenerById != null) {
                    onClickListenerById.onClikListenerId(R.id.tv_call_on_video, false);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //获取计时器记录的时间
    public int getTime() {
        // Reads the chronometer text as minutes:seconds, or hours:minutes:seconds once a call
        // passes an hour. For example, "02:35" gives 2 * 60 + 35 = 155 seconds. Text without a
        // colon throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        String[] parts = ct_timer_video.getText().toString().split(":");
        int temp0 = Integer.parseInt(parts[0]);
        int temp1 = Integer.parseInt(parts[1]);
        if (parts.length > 2) {
            return (temp0 * 60 + temp1) * 60 + Integer.parseInt(parts[2]);
        }
        return temp0 * 60 + temp1;
    }

    public void addListenner() {
        //"一键开门"滑动按钮监听事件
        slide_button_video.bindListener(new Slide2TheEndListener() {

            @Override
            public void changeState() {
                //UI 和后台数据处理放在外部实现
                slide_button_video.changeDoorState(SlideButton.opening);
                if (onClickListenerById != null) {
                    // Forwards the slider's own view id, so the host matches it against
                    // R.id.slide_button_video like any other control.
                    onClickListenerById.onClikListenerId(slide_button_video.getId(), false);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_switch_cameral:
                if (onClickListenerById != null) {
                    onClickListenerById.onClikListenerId(R.id.cb_switch_cameral, isChecked);
                }
                break;
        }
    }

    /**
     * 一键开门
     *
     * @param state
     */
    public void changeDoorStates(String state) {
        slide_button_video.changeDoorState(state);
    }

    private void initView(View view) {
        fl_local_video = findView(view, R.id.fl_local_video);//通话中界面小屏幕---创建自己摄像头视频位置
        fl_largeVideoFl = findView(view, R.id.fl_remote_video);//通话中界面大屏幕---创建对方摄像头视频位置

        tv_state_hide_video = findView(view, R.id.tv_state_hide_video);//"对方正在接听"的提示
        tv_community_name = findView(view, R.id.tv_community_name);//视频对讲小区名称

        slide_button_video = findView(view, R.id.slide_button_video);//一键开门

        tv_switch_voice_video = findView(view, R.id.tv_switch_voice_video);//切换成语音对讲---本地主叫方正在呼叫的时候
        tv_switch_voice_video.setOnClickListener(this);
        tv_switch_voice_video2 = findView(view, R.id.tv_switch_voice_video2);//切换成语音对讲---本地被叫方没接通时
        tv_switch_voice_video2.setOnClickListener(this);
        tv_call_off_video = findView(view, R.id.tv_call_off_video);//视频对讲挂断---通话中
        tv_call_off_video.setOnClickListener(this);
        tv_call_off_video2 = findView(view, R.id.tv_call_off_video2);//视频对讲挂断---本地主叫方正在呼叫的时候
        tv_call_off_video2.setOnClickListener(this);
        tv_call_off_video3 = findView(view, R.id.tv_call_off_video3);//本地被叫接听不了时的挂断
        tv_call_off_video3.setOnClickListener(this);

        ct_timer_video = findView(view, R.id.ct_timer_video);//计时器
        cb_switch_cameral = findView(view, R.id.cb_switch_cameral);//切换摄像头
        cb_switch_cameral.setOnCheckedChangeListener(this);

        rl_video_calling_all = findView(view, R.id.rl_video_calling_all);//视频接通和视频未接通之前的按钮

        rl_video_talking_all = findView(view, R.id.rl_video_talking_all);//视频接通之后的按钮

        tv_call_on_video = findView(view, R.id.tv_call_on_video);//接听通话
        tv_call_on_video.setOnClickListener(this);

        rl_title = findView(view, R.id.rl_title);
        // The caller shows TalkingActivity.houseNumber when it is non-empty and falls back to the
        // community name from scanCodeTypeEntity. The called side always uses the community name.
        if (TalkingActivity.CALLER.equals(identity)) {
            if (!StringUtils.isEmpty(TalkingActivity.houseNumber)) {
                tv_community_name.setText(TalkingActivity.houseNumber);
            } else {
                tv_community_name.setText(TalkingActivity.scanCodeTypeEntity.getCommunityName());
            }
        } else if (TalkingActivity.CALLED.equals(identity)) {
            tv_community_name.setText(TalkingActivity.scanCodeTypeEntity.getCommunityName());
        }


        // isCalling runs right after this and sets tv_state_hide_video's text again, so for the
        // called side the text here is overwritten with the same string.
        if (!StringUtils.isEmpty(identity)) {
            if (TalkingActivity.CALLED.equals(identity)) {
                tv_state_hide_video.setText(getResources().getString(R.string.called_reminder));
                slide_button_video.setVisibility(View.VISIBLE);
            } else if (TalkingActivity.CALLER.equals(identity)) {
                tv_state_hide_video.setText(getResources().getString(R.string.caller_reminder));
                slide_button_video.setVisibility(View.GONE);
            }
        }


        img_video_anim = findView(view, R.id.img_video_anim);//视频接通和视频未接通之前的按钮---动图
        img_video_anim.setImageResource(R.drawable.voice_animation);
        animationDrawable = (AnimationDrawable) img_video_anim.getDrawable();
        // The waiting animation runs from view creation until isTalking stops it and hides the
        // image.
        animationDrawable.start();
    }

    /**
     * 呼叫中状态：主叫等待接听或被叫来电界面
     */
    public void isCalling() {
        tv_state_hide_video.setVisibility(View.VISIBLE);//状态
        rl_title.setVisibility(View.VISIBLE);//标题
        fl_local_video.setVisibility(View.GONE);//本地小画面

        if (TalkingActivity.CALLER.equals(identity)) {
            tv_state_hide_video.setText(getResources().getString(R.string.talk_wait_hide_caller));
            rl_video_calling_all.setVisibility(View.VISIBLE);//视频接通和视频未接通之前的按钮---主叫
            rl_video_talking_all.setVisibility(View.GONE);//视频接通之后的按钮
            slide_button_video.setVisibility(View.GONE);//一键开门
            fl_largeVideoFl.setVisibility(View.VISIBLE);
        } else if (TalkingActivity.CALLED.equals(identity)) {
            tv_state_hide_video.setText(getResources().getString(R.string.called_reminder));
            rl_video_calling_all.setVisibility(View.GONE);//视频接通和视频未接通之前的按钮--被叫---其他按钮初始化
            rl_video_talking_all.setVisibility(View.VISIBLE);
            ct_timer_video.setVisibility(View.GONE);//计时器
            tv_call_off_video.setVisibility(View.GONE);
            tv_call_off_video3.setVisibility(View.VISIBLE);//本地被叫接听不了时才显示的挂断--显示
            cb_switch_cameral.setVisibility(View.GONE);//切换摄像头
            tv_call_on_video.setVisibility(View.VISIBLE);//接听通话--显示

            slide_button_video.setVisibility(View.VISIBLE);//一键开门
            fl_largeVideoFl.setVisibility(View.GONE);
        }
    }

    /**
     * 视频通话中状态
     */
    public void isTalking() {
        rl_title.setVisibility(View.GONE);//标题
        fl_local_video.setVisibility(View.VISIBLE);//本地小画面
        fl_largeVideoFl.setVisibility(View.VISIBLE);
        rl_video_calling_all.setVisibility(View.GONE);//视频接通和视频未接通之前的按钮--主叫
        rl_video_talking_all.setVisibility(View.VISIBLE);//视频接通之后的按钮--被叫
        ct_timer_video.setVisibility(View.VISIBLE);//计时器

        tv_call_off_video.setVisibility(View.VISIBLE);//挂断--通话中才显示的挂断
        tv_call_off_video3.setVisibility(View.GONE);//本地被叫接听不了时才显示的挂断--隐藏
        tv_switch_voice_video.setVisibility(View.VISIBLE);//切换成语音对讲---通话中才显示--显示
        img_video_anim.setVisibility(View.GONE);//正在呼叫状态时显示--隐藏
        animationDrawable.stop();

        setTimeStartVideo();

        if (TalkingActivity.CALLER.equals(identity)) {
            slide_button_video.setVisibility(View.GONE);//一键开门
        } else if (TalkingActivity.CALLED.equals(identity)) {
            cb_switch_cameral.setVisibility(View.VISIBLE);//切换摄像头
            tv_call_on_video.setVisibility(View.GONE);//接听通话--隐藏
            slide_button_video.setVisibility(View.VISIBLE);//一键开门
        }
    }

    //接通后把本地摄像头画面放到小窗口；主叫未接通时放到大窗口
    public void initLocalCameral(boolean isCallSuccess) {
        // Fetches the SDK's encoder surface each time; both branches put it in a MATCH_PARENT
        // frame.
        mCameraPreview = (SurfaceView) FenvifenSdk.getInstance().getEncoderLayer(getActivity());
        final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (isCallSuccess) {
            fl_local_video.setVisibility(View.VISIBLE);
            // Clears the frame first so it holds only this preview after repeated calls.
            fl_local_video.removeAllViews();
            fl_local_video.addView(mCameraPreview, params1);
        } else {

            // When not connected, only the caller shows its own camera, full size in the large
            // frame; the called side adds no preview until connected.
            if (!StringUtils.isEmpty(identity) && TalkingActivity.CALLER.equals(identity)) {
                fl_local_video.setVisibility(View.GONE);
                fl_largeVideoFl.removeAllViews();
                fl_largeVideoFl.addView(mCameraPreview, params1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 开始计时----视频
     */
    public void setTimeStartVideo() {
        // The chronometer shows the time since its base, so a base of now starts the display at
        // 00:00; getTime parses that text.
        ct_timer_video.setBase(SystemClock.elapsedRealtime());//SystemClock.elapsedRealtime()表示从开机时到现在的时间，包括休眠
        ct_timer_video.start();
    }

    /**
     * 停止计时----视频
     */
    private void setTimeStopVideo() {
        // The view is null when onCreateView never ran, so onDestroy can still call this safely.
        if (ct_timer_video != null) {
            ct_timer_video.stop();
        }
    }

    /**
     * Must be set by the host for any control on this screen to have an effect.
     */
    public void setOnClickListenerById(OnClickListenerById onClickListenerById) {
        this.onClickListenerById = onClickListenerById;
    }

    /**
     * Must be called before the view is created, because onCreateView reads it at once.
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public void onDestroy() {
        setTimeStopVideo();
        super.onDestroy();
    }
}
