/*
 * A ListView that hands each touch event reaching onTouchEvent to a ZTouchListener before normal
 * processing, and keeps a copy of the last ACTION_DOWN seen during interception for
 * getLastMotionEvent.
 */
package org.zalrefen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import org.zalrefen.listener.ZTouchListener;

public class ViEListView extends ListView {
	private ZTouchListener mListenerMotion;

	/**
	 * Null until the first ACTION_DOWN is intercepted.
	 */
	private MotionEvent mLastEvent;

	public ViEListView(Context context) {
		super(context);
	}

	public ViEListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMotionEvent(ZTouchListener listener) {
		mListenerMotion = listener;
	}

	public MotionEvent getLastMotionEvent() {
		return mLastEvent;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			// Only DOWN is stored. A copy of the event is kept for getLastMotionEvent.
			mLastEvent = MotionEvent.obtain(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Without a listener, events go straight to the normal ListView handling.
		if (mListenerMotion != null) {
			mListenerMotion.onMotionEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

}
