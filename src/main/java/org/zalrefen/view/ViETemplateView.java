package org.zalrefen.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fenvifen.avconsdk.R;

/**
 * One window of a ViETemplateLayout: a label framed red when selected, white otherwise, that keeps
 * the broadcast type of what it shows.
 */
public class ViETemplateView extends TextView {
	private static final long DOUBLE_CLICK_MIN = 150;
	private static final long DOUBLE_CLICK_MAX = 800;

	private boolean mIsSelected;
	private String mBroadcastType;
	private long mLastClickTime;

	public ViETemplateView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setSelected(false);
	}

	@Override
	public boolean isSelected() {
		return mIsSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		mIsSelected = selected;
		setBackgroundResource(selected ? R.drawable.bg_frame_red : R.drawable.bg_frame_white);
	}

	public void setBroadcastType(String type) {
		mBroadcastType = type;
	}

	/**
	 * True when this release follows the previous one by more than 150 ms and less than 800 ms.
	 * Every release becomes the previous one for the next.
	 */
	public boolean checkDoubleClick(long time) {
		long gap = time - mLastClickTime;
		mLastClickTime = time;
		return gap > DOUBLE_CLICK_MIN && gap < DOUBLE_CLICK_MAX;
	}
}
