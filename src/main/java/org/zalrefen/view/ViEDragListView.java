/*
 * Adds pull-to-refresh to a ListView. A header row is inflated, measured and hidden above the list
 * by a negative top padding equal to its height. While the header row is the first visible
 * position, vertical drags move state through DONE, PULL_To_REFRESH and RELEASE_To_REFRESH, and
 * the header's padding follows the drag distance divided by RATIO. Lifting the finger in
 * RELEASE_To_REFRESH enters REFRESHING and calls the OnRefreshListener; the owner must then call
 * onRefreshComplete to hide the header again. No pull handling happens until setonRefreshListener
 * is called.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

public class ViEDragListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = ViEDragListView.class.getSimpleName();

	/**
	 * Values for state; changeHeaderViewByState has a case for the first four, and touch handling
	 * ignores drags while state is REFRESHING or LOADING.
	 */
	private static final int RELEASE_To_REFRESH = 0;
	private static final int PULL_To_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;

	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	private LayoutInflater mInflater;

	private LinearLayout mHeadView;
	private TextView mTxtTips;
	private TextView mTxtLastUpdated;
	private ImageView mImgArrow;
	private ProgressBar mProBar;

	private RotateAnimation mAniVerse;
	private RotateAnimation mAniReverse;

	/**
	 * Starts as DONE in init; only onTouchEvent, clickToRefresh and onRefreshComplete change it
	 * afterwards.
	 */
	private int state;
	/**
	 * Y of the touch where the current drag began; every drag distance is tempY minus this.
	 */
	private int startY;
	/**
	 * Set on entering RELEASE_To_REFRESH so that a later fall back to PULL_To_REFRESH plays the
	 * reverse arrow animation; cleared there or on ACTION_UP.
	 */
	private boolean isBack;
	/**
	 * Cleared when a drag is pushed back up into DONE; while false, onScroll returns to position 0
	 * whenever position 1 becomes first visible. ACTION_DOWN at the top sets it again.
	 */
	private boolean isPush;
	/**
	 * Gates all pull handling in onTouchEvent; only setonRefreshListener sets it to true.
	 */
	private boolean isRefreshable;
	/**
	 * Measured header height; a top padding of minus this value hides the header completely.
	 */
	private int headContentHeight;
	/**
	 * True once startY has been taken for the current gesture; reset on ACTION_UP.
	 */
	private boolean mIsRecored;

	/**
	 * Filled by onScroll; firstItemIndex 0 means the header row is the first visible position.
	 */
	private int firstItemIndex;
	private int visibleLastIndex;
	private int visibleItemCount;

	private OnRefreshListener mListenerRefresh;

	public ViEDragListView(Context context) {
		this(context, null);
	}

	public ViEDragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init(context);
		}
	}

	private void init(Context context) {
		mInflater = LayoutInflater.from(context);
		mHeadView = (LinearLayout) mInflater.inflate(R.layout.draglist_headview, null);

		mImgArrow = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mProBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);

		mTxtTips = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mTxtLastUpdated = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);

		// The header is not attached yet, so it is measured by hand; a measured height of 60 px
		// gives a top padding of -60, pushing it wholly out of sight.
		measureView(mHeadView);
		headContentHeight = mHeadView.getMeasuredHeight();
		mHeadView.setPadding(0, 0 - headContentHeight, 0, 0);
		mHeadView.invalidate();

		// Added as a non-selectable header, so the header is position 0 and adapter rows start at
		// position 1.
		addHeaderView(mHeadView, null, false);
		setOnScrollListener(this);
		
		// Flips the arrow from 0 to -180 degrees about its centre in 250 ms and keeps the end
		// pose; mAniReverse turns it back in 200 ms.
		mAniVerse = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mAniVerse.setInterpolator(new LinearInterpolator());
		mAniVerse.setDuration(250);
		mAniVerse.setFillAfter(true);

		mAniReverse = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mAniReverse.setInterpolator(new LinearInterpolator());
		mAniReverse.setDuration(200);
		mAniReverse.setFillAfter(true);

		state = DONE;
		isRefreshable = false;
		isPush = true;
	}

	public void onScroll(AbsListView view, int firstVisiableItem, int visibleCount, int totalItemCount) {
		firstItemIndex = firstVisiableItem;
		visibleLastIndex = firstVisiableItem + visibleCount - 1;
		visibleItemCount = visibleCount;
		// After a drag has ended by pushing up past its start, scrolling so that position 1 is
		// first pulls the list back to position 0.
		if (firstItemIndex == 1) {
			if (!isPush) {
				setSelection(0);
			}
		}
	}

	public void setSelectionfoot() {
		// visibleLastIndex - visibleItemCount + 1 is the first visible position of the last
		// scroll: first 3 and count 5 give 7 - 5 + 1 = 3.
		setSelection(visibleLastIndex - visibleItemCount + 1);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 重写触屏事件
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// The event always reaches super at the end, so normal list scrolling keeps working
		// alongside the pull logic.
		if (isRefreshable) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A drag is tracked only if it starts while the header row is first visible.
					if (firstItemIndex == 0 && !mIsRecored) {
						mIsRecored = true;
						isPush = true;
						startY = (int) event.getY();
					}
					break;

				case MotionEvent.ACTION_UP:
					// Releasing in PULL_To_REFRESH collapses the header; releasing in
					// RELEASE_To_REFRESH starts a refresh and notifies the listener. During a
					// refresh a release changes nothing.
					if (state != REFRESHING && state != LOADING) {
						if (state == DONE) {
							// 什么都不做
						}
						if (state == PULL_To_REFRESH) {
							state = DONE;
							changeHeaderViewByState();
						}
						if (state == RELEASE_To_REFRESH) {
							state = REFRESHING;
							changeHeaderViewByState();
							onRefresh();
						}
					}

					mIsRecored = false;
					isBack = false;
					break;

				case MotionEvent.ACTION_MOVE:
					// If the finger went down while scrolled away from the top, the start point is
					// taken here once the header row becomes first visible.
					int tempY = (int) event.getY();

					if (!mIsRecored && firstItemIndex == 0) {
						mIsRecored = true;
						startY = tempY;
					}
					// The state checks below run in order on the same event, so a later block sees
					// a state set by an earlier one; for example DONE turns into PULL_To_REFRESH
					// and gets its padding in the same move.
					if (state != REFRESHING && mIsRecored && state != LOADING) {

						// 下拉刷新
						if (state == RELEASE_To_REFRESH) {
							// Keeps the header row at the top. With height 60 and RATIO 3, a 150
							// px drag gives 150 / 3 = 50 < 60, so the state falls back to
							// PULL_To_REFRESH; a drag of 0 or less ends in DONE.
							setSelection(0);
							// 往上推了
							if (((tempY - startY) / RATIO < headContentHeight) && (tempY - startY) > 0) {
								state = PULL_To_REFRESH;
								changeHeaderViewByState();
							} else if (tempY - startY <= 0) {
								state = DONE;
								changeHeaderViewByState();
							} else {
								// 不用进行特别的操作，只用更新paddingTop的值就行了
							}
						}

						// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
						if (state == PULL_To_REFRESH) {
							// With height 60, a 180 px drag gives 60 >= 60 and switches to
							// RELEASE_To_REFRESH; returning to or above the start point ends in
							// DONE and clears isPush.
							setSelection(0);

							// 更新headView的size
							if ((tempY - startY) / RATIO >= headContentHeight) {
								state = RELEASE_To_REFRESH;
								isBack = true;
								changeHeaderViewByState();
							} else if (tempY - startY <= 0) {
								state = DONE;
								changeHeaderViewByState();
								isPush = false;
							}
						}

						// done状态下
						if (state == DONE) {
							if (tempY - startY > 0) {
								state = PULL_To_REFRESH;
								changeHeaderViewByState();
							}
						}

						// 更新headView的paddingTop
						if (state == PULL_To_REFRESH) {
							// Padding is -headContentHeight + distance / RATIO: with height 60 a
							// 90 px drag gives -30, showing half the header.
							mHeadView.setPadding(0, 0 - headContentHeight + (tempY - startY) / RATIO, 0, 0);
						}
						if (state == RELEASE_To_REFRESH) {
							// Past the threshold the padding turns positive, e.g. a 240 px drag
							// gives 80 - 60 = 20, adding space above the header.
							mHeadView.setPadding(0, (tempY - startY) / RATIO - headContentHeight, 0, 0);
						}
					}
					break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 根据拉动的距离去改变箭头及文字状态
	 */
	private void changeHeaderViewByState() {
		// Only sets the header's views and padding; a state with no case here, such as LOADING,
		// leaves the header as it is.
		switch (state) {
			case RELEASE_To_REFRESH:
				mImgArrow.setVisibility(View.VISIBLE);
				mProBar.setVisibility(View.GONE);
				mTxtTips.setVisibility(View.VISIBLE);
				mTxtLastUpdated.setVisibility(View.VISIBLE);
				mImgArrow.clearAnimation();
				mImgArrow.startAnimation(mAniVerse);
				mTxtTips.setText(getResources().getString(R.string.str_release_to_refresh));
				break;

			case PULL_To_REFRESH:
				mProBar.setVisibility(View.GONE);
				mTxtTips.setVisibility(View.VISIBLE);
				mTxtLastUpdated.setVisibility(View.VISIBLE);
				mImgArrow.clearAnimation();
				mImgArrow.setVisibility(View.VISIBLE);
				// 是否从RELEASE_To_REFRESH状态转变过来
				if (isBack) {
					isBack = false;
					mImgArrow.clearAnimation();
					mImgArrow.startAnimation(mAniReverse);
					mTxtTips.setText(getResources().getString(R.string.str_pull_to_refresh));
				} else {
					mTxtTips.setText(getResources().getString(R.string.str_pull_to_refresh));
				}
				break;

			case REFRESHING:
				// Zero padding shows the header at its natural height for the whole refresh.
				mHeadView.setPadding(0, 0, 0, 0);
				mProBar.setVisibility(View.VISIBLE);
				mImgArrow.clearAnimation();
				mImgArrow.setVisibility(View.GONE);
				mTxtTips.setText(getResources().getString(R.string.str_refreshing));
				mTxtLastUpdated.setVisibility(View.VISIBLE);
				break;

			case DONE:
				// Hides the header again and resets the arrow image.
				mHeadView.setPadding(0, 0 - headContentHeight, 0, 0);
				mProBar.setVisibility(View.GONE);
				mImgArrow.clearAnimation();
				mImgArrow.setImageResource(R.drawable.pulltorefresh);
				mTxtTips.setText(getResources().getString(R.string.str_pull_to_refresh));
				mTxtLastUpdated.setVisibility(View.VISIBLE);
				break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		mListenerRefresh = refreshListener;
		isRefreshable = true;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public void onRefreshComplete() {
		// Called by the owner after onRefresh to leave REFRESHING; stamps the last-updated text
		// with the current time and scrolls to position 0.
		state = DONE;
		mTxtLastUpdated.setText(getResources().getString(R.string.str_updating) + new Date().toLocaleString());
		changeHeaderViewByState();
		invalidateViews();
		setSelection(0);
	}

	private void onRefresh() {
		if (mListenerRefresh != null) {
			mListenerRefresh.onRefresh();
		}
	}

	public void clickToRefresh() {
		// Shows the refreshing header without calling the listener; drags are then ignored until
		// onRefreshComplete.
		state = REFRESHING;
		changeHeaderViewByState();
	}

	// 计算headView的width及height值
	private void measureView(View child) {
		// Missing layout params default to full width and wrapped height; a positive fixed height
		// is measured exactly, otherwise UNSPECIFIED lets the header take its content height.
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int height = params.height;
		int heightSpec;
		if (height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(widthSpec, heightSpec);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Stamps the last-updated text before the adapter is attached.
		mTxtLastUpdated.setText(getResources().getString(R.string.str_updating) + new Date().toLocaleString());
		super.setAdapter(adapter);
	}
}
