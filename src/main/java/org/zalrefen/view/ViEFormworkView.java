/*
 * An ImageView that keeps its own selected flag, shows one of two background drawables for it, and
 * turns each touch release into a click.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ViEFormworkView extends ImageView {
	/* 是否选中 */
	private boolean mIsSelected;

	public ViEFormworkView(Context context) {
		super(context);
		// Runs the overridden setSelected, so the unselected background is set from the start.
		this.setSelected(false);
		
	}

	@Override
	public boolean isSelected() {
		return mIsSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		// View's own selected state is not updated; only this flag and the background change.
		mIsSelected = selected;
		if (mIsSelected) {
			setBackgroundResource(R.drawable.img_form_z);
		} else {
			setBackgroundResource(R.drawable.img_form_y);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event is consumed; performClick fires on ACTION_UP wherever the finger is
		// lifted.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			super.performClick();
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
