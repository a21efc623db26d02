/*
 * Base for loading indicators that draw into a host view and supply the animators that move them.
 * The host is set with setTarget, and the size getters read it live, so the host must be set
 * before draw or animation code asks for dimensions.
 */
package com.dornemex.wireless.mview.recyView.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * A loading indicator drawn into its target view, with the animations that move it.
 */
public abstract class BaseIndicatorController {
    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    /**
     * Reads the target's current size on each call; with no target set this throws.
     */
    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<Animator> createAnimation();
}
