/*
 * Shows an opening-in-progress state. startRotate spins the ring image endlessly and starts a
 * 30-second countdown that rewrites the label each second. stopeRotae ends both. If the countdown
 * runs out first, the spin is ended and the registered OnTimeFinishInterface is told through
 * timeFinishError. The animator and timer fields are shared by these methods and the inner timer.
 */
package com.dornemex.wireless.community.mview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornemex.wireless.R;

/**开门过程展示控件
 */

public class OpenningDoorView extends LinearLayout {
    private static final int MILLISECOND = 1000;//转换成毫秒时间的倍数
    private static final int SECOND = 30;//开门最长时间
    /**
     * 30 * 1000 = 30000 milliseconds, the total countdown length.
     */
    private static final int TIME = SECOND * MILLISECOND;

    Context context;
    ImageView iv_rotation;//业务旋转的线圈
    TextView tv_openning_door;//正在开门
    TimeCount timeCount;//倒计时工具类,当倒计时完成的时候会调用对应方法
    private ObjectAnimator cirlceAnimator;
    public OnTimeFinishInterface onTimeFinishInterface;

    /**
     * The only constructor takes an AttributeSet, as used when the view is inflated from a layout.
     */
    public OpenningDoorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.view_openning_door, null);
        tv_openning_door = (TextView) view.findViewById(R.id.tv_openning_door);
        iv_rotation = (ImageView) view.findViewById(R.id.iv_rotation);
        addView(view);
    }

    /**
     * 旋转加载圈
     */
    public void startRotate() {
        // One full turn per 1000 ms, repeated without end at constant speed; a new animator is
        // created on every call.
        cirlceAnimator = ObjectAnimator.ofFloat(iv_rotation, "rotation", 0f, 360f);
        cirlceAnimator.setDuration(1000);
        cirlceAnimator.setInterpolator(new LinearInterpolator());   //匀速
        cirlceAnimator.setRepeatCount(ObjectAnimator.INFINITE);     //无限循环
        cirlceAnimator.setRepeatMode(ObjectAnimator.RESTART);       //重新执行
        if (cirlceAnimator.isStarted()) {
            cirlceAnimator.end();
        }
        cirlceAnimator.start();
        //设置一个30s的倒计时
        timeCount = new TimeCount(TIME, MILLISECOND);
        timeCount.start();
    }

    public void stopeRotae() {
        if (cirlceAnimator != null && cirlceAnimator.isStarted()) {
            cirlceAnimator.end();
        }
        if (timeCount != null) {
            timeCount.cancel();//关闭倒计时
            // Nulled so that a second stop call skips the cancel.
            timeCount = null;
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // startRotate sets the animator before starting the timer, so it is non-null here.
            if (cirlceAnimator.isRunning()) {
                cirlceAnimator.end();
            }
            if(onTimeFinishInterface != null){
                onTimeFinishInterface.timeFinishError();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, e.g. 29400 ms left shows "29s".
            tv_openning_door.setText("正在开门  " + millisUntilFinished / MILLISECOND + "s");
        }
    }

    public void setOnTimeFinishInterface(OnTimeFinishInterface onTimeFinishInterface) {
        this.onTimeFinishInterface = onTimeFinishInterface;
    }

    public interface OnTimeFinishInterface {
        void timeFinishError();
    }
}
