/*
 * Draws a 120-degree arc in the target's bounds and spins the target one full turn every 600 ms,
 * endlessly.
 */
package com.dornemex.wireless.mview.recyView.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF arcRectF = new RectF(0, 0, getWidth(), getHeight());
        int startAngle = 120;
        int sweepAngle = 240;
        // Integer halves give a start of -60 and a sweep of 120 degrees, an arc centred at 3
        // o'clock; false draws only the curve.
        canvas.drawArc(arcRectF, -startAngle / 2, sweepAngle / 2, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0, 180, 360);
        rotateAnim.setDuration(600);
        // -1 repeats forever; the animator starts here, before it is returned in the list.
        rotateAnim.setRepeatCount(-1);
        rotateAnim.start();

        animators.add(rotateAnim);
        return animators;
    }

}
