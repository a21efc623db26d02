/*
 * Shows the voice-call screen of an intercom call and switches it between a ringing layout and a
 * talking layout, depending on whether this side is the caller or the called party. The host sets
 * the role, call state, hands-free state, elapsed seconds and listener through the setters before
 * the view is created, because onCreateView and initView read them once. isCalling, isTalking and
 * changeDoorStates touch views, so they work only after that. Button taps, hands-free toggles and
 * completed slides go to one OnClickListenerById as a view id plus a boolean, and that listener
 * handles the call itself.
 */
package com.dornemex.wireless.community.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnClickListenerById;
import com.dornemex.wireless.community.interfaces.Slide2TheEndListener;
import com.dornemex.wireless.community.mview.SlideButton;
import com.dornemex.wireless.community.ui.activity.TalkingActivity;
import com.dornemex.wireless.mvp.ui.base.BaseFragment;
import com.dornemex.wireless.utils.StringUtils;

/**
 * 语音Fragment
 */

@SuppressWarnings({"unused","all"})
@NBSInstrumented
public class TalkVoiceFragment extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{
    private SlideButton slide_button_voice;
    private TextView tv_call_off_voice;
    private TextView tv_call_on_voice;
    private TextView tv_community_name_title;
    private Chronometer ct_timer;
    private TextView tv_state_hide;
    // Main-looper handler that runs the delayed slide-button reset; onDestroy nulls it, and the
    // slide listener creates a new one if it finds it null.
    private Handler handler=new Handler(Looper.getMainLooper());
    private OnClickListenerById onClickListenerById;
    private String identity="";
    private String callState="";
    private boolean handsState=false;
    // Seconds already elapsed in the call, used to back-date the chronometer base so that the
    // timer continues instead of starting from zero.
    private int timeSecents=0;
    private CheckBox cb_hands_free;
    private TextView tv_call_off_voice2;
    private ImageView img_voice_anim;
    private AnimationDrawable animationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied; the
        // returned view is attached to the container by the fragment framework.
        View view=inflater.inflate(R.layout.fragment_talk_voice,null);
        initView(view);
        initData();
        // A missing or non-talking state falls back to the ringing layout, so a fragment created
        // mid-call needs setCallState beforehand.
        if(!StringUtils.isEmpty(callState) && TalkingActivity.stateTalking.equals(callState)){
            isTalking();
        }else{
            isCalling();
        }

        return view;
    }

    private void initView(View view) {
        slide_button_voice=(SlideButton)findView(view,R.id.slide_button_voice);
        tv_community_name_title=(TextView)findView(view,R.id.tv_community_name_title);
        tv_state_hide=(TextView)findView(view,R.id.tv_state_hide);
        ct_timer=(Chronometer)findView(view,R.id.ct_timer);
        tv_call_off_voice=(TextView)findView(view,R.id.tv_call_off_voice);
        tv_call_off_voice.setOnClickListener(this);
        tv_call_on_voice=(TextView)findView(view,R.id.tv_call_on_voice);
        tv_call_on_voice.setOnClickListener(this);
        cb_hands_free=(CheckBox)findView(view,R.id.cb_hands_free);
        // The listener is registered before the state is restored below, so a restore that changes
        // the box fires onCheckedChanged and reports it if a listener is already set.
        cb_hands_free.setOnCheckedChangeListener(this);
        if(handsState){
            cb_hands_free.setChecked(true);
        }else{
            cb_hands_free.setChecked(false);
        }
        tv_call_off_voice2=(TextView)findView(view,R.id.tv_call_off_voice2);
        tv_call_off_voice2.setOnClickListener(this);
        // The caller sees the house number when one is set and the community name otherwise; the
        // called side always sees the community name; any other identity leaves the title as laid
        // out.
        if(TalkingActivity.CALLER.equals(identity)){
            if(!StringUtils.isEmpty(TalkingActivity.houseNumber)){
                tv_community_name_title.setText(TalkingActivity.houseNumber);
            }else{
                tv_community_name_title.setText(TalkingActivity.scanCodeTypeEntity.getCommunityName());
            }
        }else if(TalkingActivity.CALLED.equals(identity)){
            tv_community_name_title.setText(TalkingActivity.scanCodeTypeEntity.getCommunityName());
        }
        if(!StringUtils.isEmpty(identity) && identity.equals(TalkingActivity.CALLED)){
            tv_state_hide.setText(getResources().getString(R.string.called_voice_reminder));
            slide_button_voice.setVisibility(View.VISIBLE);
        }else if(!StringUtils.isEmpty(identity) && identity.equals(TalkingActivity.CALLER)){
            tv_state_hide.setText(getResources().getString(R.string.caller_reminder));
            slide_button_voice.setVisibility(View.GONE);
        }
        img_voice_anim=(ImageView)findView(view,R.id.img_voice_anim);
        img_voice_anim.setImageResource(R.drawable.voice_animation);
        // The cast requires voice_animation to be an animation drawable; it keeps running until
        // isTalking stops it.
        animationDrawable=(AnimationDrawable)img_voice_anim.getDrawable();
        animationDrawable.start();
    }

    private void initData() {
        slide_button_voice.bindListener(new Slide2TheEndListener() {
            @Override
            public void changeState() {
                // Shows the opening state at once, then posts a reset to openBefore 5000 ms later
                // so that the button returns to its starting state.
                slide_button_voice.changeDoorState(SlideButton.opening);
                if(handler==null){
                    handler=new Handler(Looper.getMainLooper());
                }
                Runnable r=new Runnable() {
                    @Override
                    public void run() {
                        slide_button_voice.changeDoorState(SlideButton.openBefore);
                    }
                };
                handler.postDelayed(r,5000);
                // Reports the slide with the slide button's id; the boolean is always false on
                // this path.
                if(onClickListenerById!=null){
                    onClickListenerById.onClikListenerId(R.id.slide_button_voice,false);
                }
            }
        });

    }

    // Needs onCreateView to have run, since the button is bound there.
    public void changeDoorStates(String state){
        slide_button_voice.changeDoorState(state);
    }

    public void setTimeStart(){
        // Back-dates the base by the elapsed seconds: with timeSecents 65 the base lies 65000 ms
        // before now and the display starts at 01:05. The product is computed in int, so it is
        // exact only up to 2,147,483 seconds.
        ct_timer.setBase(SystemClock.elapsedRealtime()-timeSecents*1000);
        ct_timer.start();
    }

    private void setTimeStop(){
        if(ct_timer!=null){
            ct_timer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The buttons are told apart by reference, and each forwards its own id with false, so the
        // listener must distinguish them by id.
        if(v==tv_call_off_voice){
           if(onClickListenerById!=null){
              onClickListenerById.onClikListenerId(v.getId(),false);
           }
        }else if(v==tv_call_off_voice2){
            if(onClickListenerById!=null){
                onClickListenerById.onClikListenerId(v.getId(),false);
            }
        }else if(v==tv_call_on_voice){
            if(onClickListenerById!=null){
                onClickListenerById.onClikListenerId(v.getId(),false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the hands-free box is forwarded, with its new checked state as the boolean.
        if(buttonView.getId()==cb_hands_free.getId() && onClickListenerById!=null){
            onClickListenerById.onClikListenerId(buttonView.getId(), isChecked);
        }
    }

    // Ringing layout: the caller gets a single off button plus hands-free, and the called side
    // gets the on button, the second off button and the slide button. identity must be non-null,
    // and any other value changes nothing.
    public void isCalling(){
            if(identity.equals(TalkingActivity.CALLER)){
                tv_state_hide.setVisibility(View.VISIBLE);
                tv_state_hide.setText(getResources().getString(R.string.caller_reminder));
                ct_timer.setVisibility(View.GONE);
                tv_call_on_voice.setVisibility(View.GONE);
                tv_call_off_voice2.setVisibility(View.GONE);
                tv_call_off_voice.setVisibility(View.VISIBLE);
                // One view serves as the off button in both states, so its label is set here and
                // again in isTalking.
                tv_call_off_voice.setText("取消");
                cb_hands_free.setVisibility(View.VISIBLE);
                slide_button_voice.setVisibility(View.GONE);
            }else if(identity.equals(TalkingActivity.CALLED)){
                tv_state_hide.setVisibility(View.VISIBLE);
                tv_state_hide.setText(getResources().getString(R.string.called_voice_reminder));
                ct_timer.setVisibility(View.GONE);
                tv_call_on_voice.setVisibility(View.VISIBLE);
                tv_call_off_voice2.setVisibility(View.VISIBLE);
                tv_call_off_voice.setVisibility(View.GONE);
                cb_hands_free.setVisibility(View.GONE);
                slide_button_voice.setVisibility(View.VISIBLE);
            }
    }

    // Talking layout: both roles see the chronometer and the single off button, the reminder and
    // animation are hidden, and the timer starts from timeSecents. The slide button stays visible
    // only for the called side.
    public void isTalking(){
        if(identity.equals(TalkingActivity.CALLER)){
            slide_button_voice.setVisibility(View.GONE);
        }else if(identity.equals(TalkingActivity.CALLED)){
            slide_button_voice.setVisibility(View.VISIBLE);
        }
        tv_state_hide.setVisibility(View.GONE);
        img_voice_anim.setVisibility(View.GONE);
        animationDrawable.stop();
        ct_timer.setVisibility(View.VISIBLE);
        tv_call_on_voice.setVisibility(View.GONE);
        tv_call_off_voice2.setVisibility(View.GONE);
        tv_call_off_voice.setVisibility(View.VISIBLE);
        tv_call_off_voice.setText("挂断");
        cb_hands_free.setVisibility(View.VISIBLE);
        setTimeStart();
    }

    @Override
    public void onDestroy() {
        if(handler!=null){
            // Removing all pending callbacks cancels a queued slide reset, so it cannot run
            // against the destroyed view; the chronometer is stopped at the same point.
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if(ct_timer!=null){
            ct_timer.stop();
        }
        super.onDestroy();
    }

    // Receives the slide, button and hands-free events; while it is null they are ignored.
    public void setOnClickListenerById(OnClickListenerById onClickListenerById) {
        this.onClickListenerById = onClickListenerById;
    }

    // Compared against the caller and called constants in initView, isCalling and isTalking.
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    public void setHandsState(boolean handsState) {
        this.handsState = handsState;
    }

    // Takes effect only the next time setTimeStart runs.
    public void setTimeSecents(int timeSecents) {
        this.timeSecents = timeSecents;
    }
}
