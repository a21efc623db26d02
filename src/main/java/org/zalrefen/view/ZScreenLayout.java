/*
 * Arranges a set of video render surfaces inside one view group as a grid, a picture-in-picture
 * pair or one of several big-plus-small patterns chosen by a screen mode, and turns taps on them
 * into click, double-click, select and focus callbacks. Constructors and setLayoutMode build the
 * children through initScreenMode, which gives window i the view ID mIDSeq + i; getSurface and the
 * fullscreen code find windows back by that ID. onLayout places children either with
 * layoutFullscreenView, which fills the area with window mCurWinID, or with the layout method
 * picked by mScreenMode. onTouchEvent passes the lift-off point to onClick, which hit-tests
 * children and delays single taps through GestureHandler so that a quick second tap can cancel
 * them and report a double click instead.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.zalrefen.listener.ZTouchListener;
import org.zalrefen.utils.AvcScrnMode;
import org.zalrefen.utils.AvcScrnTemplate;
import org.zalrefen.video.ZRender;

/**
 * Children are SurfaceViews whose rectangles are computed by hand in onLayout, so child layout
 * params play no part. The class also serves as a long-click listener that forwards to its own
 * long-click handling.
 */
public class ZScreenLayout extends ViewGroup implements View.OnLongClickListener {
    private static final String TAG = "ZScreenLayout";
    // Upper bound (ms) between two taps to count as a double tap
    private static final int DOUBLE_TAP_TIMEOUT = 300;
    // Lower bound (ms) between two taps to count as a double tap
    private static final int DOUBLE_TAP_MIN_TIME = 150;
    /**
     * Message code for a pending single tap. onClick posts it with a delay of DOUBLE_TAP_TIMEOUT,
     * a second tap that comes in time removes it, and GestureHandler turns it into onClickEvent
     * when it fires.
     */
    private static final int TAP = 3;

    /**
     * Decides how many surfaces initScreenMode creates and which layout method onLayout calls.
     * setLayoutMode rebuilds the children only when a different mode is given.
     */
    private AvcScrnMode mScreenMode = AvcScrnMode.Mode_1_1X1;
    /**
     * Local copy of the clickable flag. isClickable returns this copy, and onTouchEvent runs the
     * tap logic only while it is true. It starts false, so taps are ignored until
     * setClickable(true) is called.
     */
    private boolean mClickable = false;
    /**
     * When true, onLayout shows only window mCurWinID over the whole area, and onClick skips
     * hit-testing and reports mLastClickWin.
     */
    private boolean mFullScreen = false;
    /**
     * Read only by layoutOneView, where it shrinks the single window to a centred 3:2 box.
     */
    private boolean mScale = false;
    /**
     * Base for child view IDs. The surface for window i gets mIDSeq + i, and getSurface reverses
     * this by comparing getId() with winID + mIDSeq.
     */
    private int mIDSeq = 0x89092101;
    /**
     * Index of the focused or fullscreen window. onFocus sets it to a child position from a hit
     * test, and setFullScreen sets it to the index it is given. layoutFullscreenView compares it
     * with child positions, while setFullScreen looks it up as a window ID through getSurface. The
     * two meanings agree while child i has ID mIDSeq + i.
     */
    private int mCurWinID = 0;

    /**
     * Window count for the current mode, taken from AvcScrnTemplate. Only
     * initScreenMode(AvcScrnMode) sets it, so the index constructor leaves it at 1.
     */
    private int mScreenNum = 1;
    /**
     * Gap in pixels. Outer edges are inset by the full gap, and between two neighbouring cells
     * each side gives up half of it. Neighbours therefore sit 2 * (gap / 2) apart: 4 pixels for a
     * gap of 4 or 5, because the integer halving drops the odd pixel.
     */
    private int mScreenSpace = 0;
    /**
     * Cell size used only by onMeasure. The XML constructor reads it with -1 as the default, and
     * the other constructors leave it at 0.
     */
    private int mCellWidth = 0;
    private int mCellHeight = 0;

    /**
     * Copy of the last ACTION_DOWN seen by onInterceptTouchEvent, returned by getLastMotionEvent.
     * MotionEvent.obtain makes the copy because the framework reuses the event object it
     * dispatches.
     */
    private MotionEvent mLastEvent;
    /**
     * Child position last hit by onClick outside fullscreen. In fullscreen, onClick reports this
     * position instead of hit-testing.
     */
    private int mLastClickWin = 0;
    /**
     * Wall-clock time of the previous onClick, used to measure the gap between taps. It starts at
     * 0, so the first tap's gap is far above the double-tap window and counts as a single tap.
     */
    private long mLastClickTime = 0;

    /**
     * Reusable list of children that are not GONE. getVisibleView refills it on each layout, and
     * the 2x2 mode uses its size to choose an arrangement.
     */
    private ArrayList<View> mVisibleViewList;
    /**
     * Surface that currently carries the red highlight frame set by checkFocus, or null. It is
     * cleared whenever the children are rebuilt, because the old surface is no longer a child.
     */
    private SurfaceView mTempView;
    /**
     * Delays single-tap reports. Each constructor creates it after the children are built, and it
     * runs on the looper of the thread that constructs the view.
     */
    private GestureHandler mHandler;
    /**
     * Receiver of every gesture callback. It may be null, and each call site in this class checks
     * it first.
     */
    private ZTouchListener mListenerMotion;

    /**
     * Builds the surfaces for the default one-window mode. Unlike the XML constructor, it does not
     * hide the children with initChildVisibility.
     */
    public ZScreenLayout(Context context) {
        super(context);
        initScreenMode();
        initGestureHandler();
    }

    /**
     * Gap and cell sizes stay 0 on this path.
     */
    public ZScreenLayout(Context context, int index) {
        // Creates exactly one surface whose ID is mIDSeq + index and whose tag is index, so
        // getSurface(index) finds it. mScreenMode keeps its default, so onLayout places the
        // surface with layoutOneView as child 0. Hit tests therefore report position 0 even when
        // index differs.
        super(context);
        initScreenMode(context, index);
        initGestureHandler();
    }

    public ZScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the custom layout attributes. The TypedArray must be recycled, which happens only
        // after all values are copied into fields.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViETemplateLayout);

        // The mode is stored in XML as an enum ordinal, and AvcScrnMode.convert turns it back into
        // the enum. The default ordinal is that of the one-window mode.
        final int screeMode = a.getInt(R.styleable.ViETemplateLayout_screenMode, AvcScrnMode.Mode_1_1X1.ordinal());
        mScreenMode = AvcScrnMode.convert(screeMode);
        // The gap defaults to 1 pixel when the attribute is absent, and both cell sizes default to
        // -1.
        mScreenSpace = a.getDimensionPixelSize(R.styleable.ViETemplateLayout_padding, 1);
        mCellWidth = a.getDimensionPixelSize(R.styleable.ViETemplateLayout_cellWidth, -1);
        mCellHeight = a.getDimensionPixelSize(R.styleable.ViETemplateLayout_cellHeight, -1);

        // Builds the surfaces for the mode read above and then sets all of them to GONE. Most
        // layout methods set the cells they place back to VISIBLE at the first layout, while the
        // 2x2 mode counts only children that are not GONE.
        initScreenMode();
        initChildVisibility(false);
        a.recycle();
        initGestureHandler();
    }

    private void initGestureHandler() {
        // The no-argument Handler binds to the looper of the calling thread, so delayed taps are
        // delivered on the thread that built the view.
        mHandler = new GestureHandler();
    }

    private void initScreenMode() {
        // Rebuilds the children from the current mScreenMode. setLayoutMode and the constructors
        // set that field before calling this.
        initScreenMode(mScreenMode);
    }

    public void initScreenMode(AvcScrnMode modeScreen) {
        // Discards every existing surface and the highlight reference, then creates one renderer
        // per window of the given mode. mScreenMode is not changed here, and onLayout still picks
        // the arrangement from that field. setLayoutMode therefore assigns the field before it
        // rebuilds.
        removeAllViews();
        mTempView = null;
        mScreenNum = AvcScrnTemplate.getWinNumFormMode(modeScreen);

        for (int i = 0; i < mScreenNum; i++) {
            SurfaceView view = ZRender.CreateRenderer(getContext(), false);
            // Only multi-window modes get the white frame background, so a single window has no
            // frame to turn red or white.
            if (mScreenNum > 1)
                view.setBackgroundResource(R.drawable.bg_frame_white);
            // ID and tag both encode window i. Layout methods address children by position,
            // getSurface finds them by ID, and the two line up because the children are added in
            // index order.
            view.setId(mIDSeq + i);
            view.setTag(i);
            addView(view);
        }
    }

    /**
     * Single-surface variant used by the index constructor. It neither updates mScreenNum nor adds
     * a frame background. The ID is based on index even though the view sits at child position 0.
     */
    private void initScreenMode(Context context, int index) {
        removeAllViews();
        mTempView = null;
        SurfaceView view = ZRender.CreateRenderer(context, false);
        view.setId(mIDSeq + index);
        view.setTag(index);
        addView(view);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mClickable = clickable;
    }

    @Override
    public boolean isClickable() {
        return mClickable;
    }

    @Override
    public boolean onLongClick(View view) {
        return super.performLongClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            mLastEvent = MotionEvent.obtain(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean clickable = isClickable();
        if (event.getAction() == MotionEvent.ACTION_UP && clickable) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            onClick(x, y);
        }

        if (mListenerMotion != null) {
            mListenerMotion.onMotionEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns the stored copy itself, or null before the first down, so every caller shares the
     * same object.
     */
    public MotionEvent getLastMotionEvent() {
        return mLastEvent;
    }

    /**
     * Replaces the single listener. Passing null turns off every callback, including taps already
     * posted, because GestureHandler reads this field when the message fires.
     */
    public void setOnMotionEvent(ZTouchListener listener) {
        mListenerMotion = listener;
    }

    /**
     * Takes effect at the next layout, because nothing here requests one.
     */
    public void setScale(boolean scale) {
        mScale = scale;
    }

    /**
     * Returns mCurWinID, either the child position from the last onFocus hit or the index last
     * passed to setFullScreen with fullScreen true.
     */
    public int getWinID() {
        return mCurWinID;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Moves the red highlight frame between surfaces. Passing null returns the current highlight
     * to white and forgets it. A view whose ID differs from the highlighted one takes the red
     * frame and the old one goes back to white, while the same view again changes nothing. The
     * argument is cast to SurfaceView, so only children built by initScreenMode should be passed.
     */
    public void checkFocus(View v) {
        if (v == null) {
            if (mTempView != null) {
                mTempView.setSelected(false);
                mTempView.setBackgroundResource(R.drawable.bg_frame_white);
                mTempView = null;
            }
        } else {
            if (mTempView == null) {
                mTempView = (SurfaceView) v;
                mTempView.setBackgroundResource(R.drawable.bg_frame_red);
            } else if (mTempView.getId() != v.getId()) {
                mTempView.setBackgroundResource(R.drawable.bg_frame_white);
                mTempView = (SurfaceView) v;
                mTempView.setBackgroundResource(R.drawable.bg_frame_red);
            }
        }
    }

    /**
     * Tells single taps from double taps. The gap since the previous call is measured and the new
     * time stored before anything else, so every call becomes the reference for the next one,
     * whether or not it hits a window. A tap whose gap is strictly between 150 and 300 ms counts
     * as the second of a double tap. Any other tap posts a TAP message that reports a single click
     * 300 ms later unless a timely second tap removes it first.
     */
    public void onClick(int x, int y) {
        int count = getChildCount();
        View view = null;
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - mLastClickTime;
        mLastClickTime = currentTime;

        // Outside fullscreen, the window is found by hit-testing. In fullscreen, the last hit
        // window is assumed wherever the tap lands.
        if (!mFullScreen) {
            int playView = -1;
            // Children are scanned from last to first, so where rectangles overlap the later child
            // wins. In picture-in-picture, a tap on the small window therefore reports child 1 and
            // not the large child 0 beneath it.
            for (int i = count - 1; i >= 0; i--) {
                view = getChildAt(i);
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // Only VISIBLE children can match. All four edges are inclusive, so a point on a
                // shared border matches whichever of the two children is found first in the
                // backward scan.
                if (view.getVisibility() == View.VISIBLE &&
                    (x >= rect.left && x <= rect.right) &&
                    (y >= rect.top && y <= rect.bottom)) {
                    playView = i;
                    break;
                }
            }

            if (playView >= 0) {
                // Updated only on a hit. A tap in fullscreen later reports the window hit last in
                // the grid, which need not be the window shown full screen.
                mLastClickWin = playView;
                boolean focusOn = getChildAt(playView).getVisibility() == View.VISIBLE;
                // Example: taps at 0 ms and 200 ms. The first posts a TAP, and the second sees a
                // gap of 200 ms, cancels that TAP and reports one double click. Taps 100 ms apart
                // fall below 150 ms, so each posts its own TAP and two single clicks fire. The
                // second tap need not hit the same window as the first, because the gap is not
                // tied to a window.
                if (focusOn && diffTime > DOUBLE_TAP_MIN_TIME && diffTime < DOUBLE_TAP_TIMEOUT) {
                    // Removes every pending TAP, not only the one for this window, so a TAP posted
                    // by a preceding miss is cancelled as well.
                    mHandler.removeMessages(TAP);
                    if (mListenerMotion != null) {
                        mListenerMotion.onDoubleClickEvent(0, playView);
                    }
                } else {
                    // arg1 carries the screen ID, which is 0 at every call here, and arg2 the
                    // child position. GestureHandler unpacks them in that order.
                    Message message = mHandler.obtainMessage(TAP, 0, playView);
                    mHandler.sendMessageDelayed(message, DOUBLE_TAP_TIMEOUT);
                }
            } else {
                // A tap that hits no window still posts a TAP with position -1, so the listener
                // gets onClickEvent(0, -1) for taps on gaps or empty space. Misses never produce a
                // double click themselves.
                Message message = mHandler.obtainMessage(TAP, 0, playView);
                mHandler.sendMessageDelayed(message, DOUBLE_TAP_TIMEOUT);
            }
        } else {
            // Same timing rule as in the grid case, but with no hit test, so a tap anywhere in the
            // area counts as a tap on mLastClickWin.
            if (diffTime > DOUBLE_TAP_MIN_TIME && diffTime < DOUBLE_TAP_TIMEOUT) {
                mHandler.removeMessages(TAP);
                if (mListenerMotion != null) {
                    mListenerMotion.onDoubleClickEvent(0, mLastClickWin);
                }
            } else {
                // Example: in fullscreen after a grid tap on window 2, a single tap reports
                // onClickEvent(0, 2) 300 ms later.
                Message message = mHandler.obtainMessage(TAP, 0, mLastClickWin);
                mHandler.sendMessageDelayed(message, DOUBLE_TAP_TIMEOUT);
            }
        }
    }

    /**
     * Reports through onSelectEvent(0, position) which child lies under the point, or calls
     * onRemoveEvent when none does. The scan runs from the last child back and stops at the first
     * one whose global visible rectangle contains the point. Unlike onClick, this method does not
     * check visibility and sends no timed messages.
     */
    public void onSelect(int x, int y) {
        int count = getChildCount();
        View view = null;

        for (int i = count - 1; i >= 0; i--) {
            view = getChildAt(i);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if ((x >= rect.left && x <= rect.right) && (y >= rect.top && y <= rect.bottom)) {
                if (mListenerMotion != null) {
                    mListenerMotion.onSelectEvent(0, i);
                }
                break;
            }
            // Reset after each miss, so that after the loop null means no child matched. With no
            // children the loop does not run, view stays null, and onRemoveEvent is called.
            view = null;
        }

        if (view == null && mListenerMotion != null) {
            mListenerMotion.onRemoveEvent();
        }
    }

    /**
     * Sets mCurWinID to the child under the point and moves the red frame to it through
     * checkFocus. A miss clears the frame but leaves mCurWinID unchanged. With exactly one child
     * nothing happens, so a single window never gets the red frame. With no children the loop is
     * skipped and checkFocus(null) drops any stale highlight.
     */
    public void onFocus(int x, int y) {
        int count = getChildCount();
        View view = null;

        if (count != 1) {
            for (int i = count - 1; i >= 0; i--) {
                view = getChildAt(i);
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if ((x >= rect.left && x <= rect.right) && (y >= rect.top && y <= rect.bottom)) {
                    mCurWinID = i;
                    break;
                }
                // Reset after each miss so that checkFocus receives null, not the last child
                // scanned, when nothing matched.
                view = null;
            }

            checkFocus(view);
        }
    }

    /**
     * Only a different mode triggers a rebuild, because rebuilding destroys every surface and
     * creates new ones. Setting the same mode again keeps the existing surfaces and their
     * renderers. The field must be assigned first because initScreenMode() reads it. The new
     * children are then hidden, and a layout pass places them.
     */
    public void setLayoutMode(AvcScrnMode mode) {
        if (mScreenMode != mode) {
            mScreenMode = mode;
            initScreenMode();
            initChildVisibility(false);
            requestLayout();
        }
    }

    /**
     * Sets every child to VISIBLE or GONE without requesting a layout. GONE is used for hiding
     * because onLayout turns INVISIBLE children back to VISIBLE outside fullscreen, while GONE
     * children stay out of mVisibleViewList.
     */
    public void initChildVisibility(boolean isShow) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setFullScreen(boolean fullScreen, int index) {
        // The surface of the previous mCurWinID first leaves the media-overlay layer. When turning
        // fullscreen on, mCurWinID becomes index and that surface joins the overlay layer so it is
        // drawn above the other surfaces. When turning it off, index is ignored and mCurWinID
        // keeps its value. Both lookups go through getSurface, so mCurWinID and index must be
        // window numbers of existing surfaces.
        mFullScreen = fullScreen;
        ((SurfaceView) getSurface(mCurWinID)).setZOrderMediaOverlay(false);
        if (fullScreen) {
            mCurWinID = index;
            ((SurfaceView) getSurface(mCurWinID)).setZOrderMediaOverlay(true);
        }
        // The new state is applied only by the next onLayout, which either fills the area with the
        // chosen window or restores the mode layout.
        requestLayout();
    }

    /**
     * Returns a new list of child IDs in child order. For surfaces built by
     * initScreenMode(AvcScrnMode) the entries are mIDSeq + i, and with no children the list is
     * empty.
     */
    public List<Integer> getAllSurfaceID() {
        ArrayList<Integer> listID = new ArrayList<Integer>();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            listID.add(getChildAt(i).getId());
        }

        return listID;
    }

    /**
     * Searches by ID rather than calling getChildAt(winID), so it finds a surface by its window
     * number even when the number and the child position differ, as with the index constructor.
     * Returns null when no child has the ID.
     */
    public View getSurface(int winID) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getId() == (winID + mIDSeq)) {
                return v;
            }
        }
        return null;
    }

    @ViewDebug.ExportedProperty
    public AvcScrnMode getScreenMode() {
        return mScreenMode;
    }

    /**
     * Takes a child position, not a window ID. getChildAt returns null for an out-of-range
     * position, so such calls do nothing. Most layout methods set the cells they place back to
     * VISIBLE, so hiding lasts only for children the mode does not place, in the 2x2 mode where
     * the visible count picks the arrangement, or for windows other than the current one in
     * fullscreen.
     */
    public void setSurfaceVisible(int index, boolean visible) {
        View view = getChildAt(index);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            requestLayout();
        }
    }

    /**
     * Removes every surface and creates none, so afterwards getSurface returns null for every ID
     * and the layout methods have nothing to place.
     */
    public void removeAllSurfaces() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            child.measure(childWidthSpec, childHeightSpec);
        }

        setMeasuredDimension(resolveSize(mCellWidth * count, widthMeasureSpec),
                             resolveSize(mCellHeight * count, heightMeasureSpec));
    }

    /**
     * Refills mVisibleViewList with every child that is VISIBLE or INVISIBLE, in child order, and
     * logs the count. The list is allocated once and cleared on each call, so entries from an
     * earlier layout never linger.
     */
    private void getVisibleView() {
        if (mVisibleViewList == null)
            mVisibleViewList = new ArrayList<View>(2);
        mVisibleViewList.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() != GONE) {
                mVisibleViewList.add(v);
            }
        }

        Log.d(TAG, "getVisibleView() called: " + mVisibleViewList.size());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Outside fullscreen, INVISIBLE children, the state layoutFullscreenView leaves behind,
        // are made VISIBLE again first. Leaving fullscreen thus restores the windows that were
        // showing, while windows hidden with GONE stay hidden.
        if (!mFullScreen) {
            for (int i = 0; i < getChildCount(); i++) {
                final View view = getChildAt(i);
                if (view.getVisibility() == INVISIBLE)
                    view.setVisibility(View.VISIBLE);
            }
        }

        // The list is built after the restore, so the count used by the 2x2 mode includes windows
        // just brought back from fullscreen.
        getVisibleView();
        // Fullscreen takes precedence over the mode, whatever mScreenMode holds.
        if (mFullScreen) {
            layoutFullscreenView(l, t, r, b);
        } else {
            // Each mode maps to one layout method. Any mode without its own case falls back to the
            // single-window layout.
            switch (mScreenMode) {
                case Mode_1_1X1:
                    layoutOneView(l, t, r, b);
                    break;
                case Mode_2_P_P:
                    layoutP_PView(l, t, r, b);
                    break;
                case Mode_2_1X2_SPACE:
                    layout1X2Space(l, t, r, b);
                    break;
                case Mode_2_1X2_FULL:
                    layout1X2FullView(l, t, r, b);
                    break;
                case Mode_4_2X2:
                    // The 2x2 mode adapts to how many windows are not GONE. One window fills the
                    // area, two sit side by side in the middle half, and three or four use the
                    // grid. With none, nothing is placed.
                    if (mVisibleViewList.size() == 1) {
                        // The one- and two-window arrangements take views from the visible list
                        // rather than by child position, so a hidden first window leaves no hole.
                        // For example, with only windows 1 and 3 showing, window 1 goes left and
                        // window 3 right.
                        layout1X1View(mVisibleViewList.get(0), l, t, r, b);
                    } else if (mVisibleViewList.size() == 2) {
                        layout1X2Space(mVisibleViewList, l, t, r, b);
                    } else if (mVisibleViewList.size() > 2) {
                        layout2X2View(l, t, r, b);
                    }
                    break;
                case Mode_4_L1_R3:
                    layoutL1_R3View(l, t, r, b);
                    break;
                case Mode_4_B1_T3:
                    layoutB1_T3View(l, t, r, b);
                    break;
                case Mode_12_3X4:
                    layout3X4View(l, t, r, b);
                    break;
                case Mode_10_T2_B2X4:
                    layoutT2_B2X4View(l, t, r, b);
                    break;
                case Mode_13_IN1_RD12:
                    layoutIN1_RD12View(l, t, r, b);
                    break;
                case Mode_5_L1_R4:
                    layoutL1_R4View(l, t, r, b);
                    break;
                case Mode_5_B1_T4:
                    layoutB1_T4View(l, t, r, b);
                    break;
                case Mode_6_LT1_RD5:
                    layoutLT1_RD5View(l, t, r, b);
                    break;
                case Mode_6_T2_B4:
                    layoutT2_B4View(l, t, r, b);
                    break;
                case Mode_8_LT1_RD7:
                    layoutLT1_RD7View(l, t, r, b);
                    break;
                case Mode_9_3X3:
                    layout3X3View(l, t, r, b);
                    break;
                case Mode_16_4X4:
                    layout4X4View(l, t, r, b);
                    break;
                case Mode_25_5X5:
                    layout5X5View(l, t, r, b);
                    break;
                case Mode_36_6X6:
                    layout6X6View(l, t, r, b);
                    break;
                default:
                    layoutOneView(l, t, r, b);
                    break;
            }
        }
    }

    /**
     * Gives the child at position mCurWinID the whole area minus the gap on every side. Example:
     * 1280 x 720 with a gap of 2 yields (2, 2, 1278, 718). l and t serve only to compute the width
     * and height, because child rectangles are relative to this view.
     */
    protected void layoutFullscreenView(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        int lleft = mScreenSpace;
        int rright = w - mScreenSpace;

        int ttop = mScreenSpace;
        int bbottom = h - mScreenSpace;

        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (i == mCurWinID) {
                child.setVisibility(View.VISIBLE);
                child.layout(lleft, ttop, rright, bbottom);
            } else {
                // Children that were showing become INVISIBLE and GONE ones stay GONE. onLayout
                // relies on this difference to bring back only the former when fullscreen ends.
                int visible = child.getVisibility() != GONE ? View.INVISIBLE : View.GONE;
                child.setVisibility(visible);
            }
        }
    }

    /**
     * Places child 0 inset by the gap on every side and sets every other child to GONE, whatever
     * the mode reported as its window count.
     */
    protected void layoutOneView(int l, int t, int r, int b) {
        int count = getChildCount();
        int leftOne = l + mScreenSpace;
        int rightOne = r - mScreenSpace;
        int topOne = t + mScreenSpace;
        int bottomOne = b - mScreenSpace;

        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (i == 0) {
                child.setVisibility(View.VISIBLE);

                // With scaling on, the box is reduced to a centred 3:2 width-to-height shape.
                // Example: for 1000 x 900, 1000*2/3 = 666 is at most 900, so temp = (900 - 666) /
                // 2 = 117 trims top and bottom to a 1000 x 666 box. For 1200 x 600, 800 exceeds
                // 600, so temp = (1200 - 900) / 2 = 150 trims the sides to 900 x 600.
                if (mScale) {
                    int ww = rightOne - leftOne;
                    int hh = bottomOne - topOne;
                    if ((ww * 2 / 3) <= hh) {
                        int temp = (hh - (ww * 2 / 3)) / 2;
                        topOne += temp;
                        bottomOne -= temp;
                    } else {
                        int temp = (ww - (hh * 3 / 2)) / 2;
                        leftOne += temp;
                        rightOne -= temp;
                    }
                }
                child.layout(leftOne, topOne, rightOne, bottomOne);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Places two windows side by side in the vertical middle half: both run from h/4 to 3h/4, and
     * the width splits at the centre. Example: 800 x 600 with a gap of 2 and l = t = 0 gives child
     * 0 (2, 152, 399, 448) and child 1 (401, 152, 798, 448). Children after the second become
     * GONE.
     */
    protected void layout1X2Space(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = l + mScreenSpace;
                    // Each side of the centre line loses half the gap, so the two windows sit
                    // about one gap apart, matching the full gap at the outer edges.
                    rright = w / 2 + l - mScreenSpace / 2;
                    ttop = h * 1 / 4 + t + mScreenSpace;
                    bbottom = h * 3 / 4 + t - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 2 + l + mScreenSpace / 2;
                    rright = r - mScreenSpace;
                    ttop = h * 1 / 4 + t + mScreenSpace;
                    bbottom = h * 3 / 4 + t - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Same split as layout1X2Space, but each half runs the full height. Example: 800 x 600 with a
     * gap of 2 gives (2, 2, 399, 598) and (401, 2, 798, 598).
     */
    protected void layout1X2FullView(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w/2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Picture-in-picture: child 0 fills the area, and child 1 sits in the bottom-right third on
     * top of it. Example: 900 x 600 with a gap of 4 gives child 0 (4, 4, 896, 596) and child 1
     * (602, 402, 892, 592), so the small window keeps a double gap from the outer edges.
     */
    protected void layoutP_PView(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 3 * 2 + mScreenSpace / 2;
                    rright = w - mScreenSpace * 2;
                    ttop = h / 3 * 2 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace * 2;
                    child.setVisibility(View.VISIBLE);
                    ((SurfaceView) child).setZOrderMediaOverlay(true);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Fills the area, minus the gap, with the given view. Other children are left untouched, so in
     * the 2x2 mode the GONE ones simply stay out of sight.
     */
    protected void layout1X1View(View view, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;

        int leftOne = mScreenSpace;
        int rightOne = w - mScreenSpace;
        int topOne = mScreenSpace;
        int bottomOne = h - mScreenSpace;

        view.setVisibility(View.VISIBLE);
        view.layout(leftOne, topOne, rightOne, bottomOne);
    }

    /**
     * Same geometry as the position-based version, but slots come from list order, so the first
     * two entries fill the left and right halves. Any further entries become GONE, and a null or
     * empty list places nothing.
     */
    protected void layout1X2Space(List<View> listView, int l, int t, int r, int b) {
        if (listView != null && !listView.isEmpty()) {
            int count = listView.size();
            int w = r - l;
            int h = b - t;

            for (int i = count - 1; i >= 0; i--) {
                final View child = listView.get(i);
                int lleft, rright, ttop, bbottom;

                switch (i) {
                    case 0: {
                        lleft = l + mScreenSpace;
                        rright = w / 2 + l - mScreenSpace / 2;
                        ttop = h * 1 / 4 + t + mScreenSpace;
                        bbottom = h * 3 / 4 + t - mScreenSpace;
                        child.setVisibility(View.VISIBLE);
                        child.layout(lleft, ttop, rright, bbottom);
                    }
                    break;

                    case 1: {
                        lleft = w / 2 + l + mScreenSpace / 2;
                        rright = r - mScreenSpace;
                        ttop = h * 1 / 4 + t + mScreenSpace;
                        bbottom = h * 3 / 4 + t - mScreenSpace;
                        child.setVisibility(View.VISIBLE);
                        child.layout(lleft, ttop, rright, bbottom);
                    }
                    break;

                    default:
                        child.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Quarters the area by child position: 0 top-left, 1 top-right, 2 bottom-left and 3
     * bottom-right. Unlike the other layouts it does not set the four cells VISIBLE, so a GONE
     * child leaves its quarter empty while the others keep their places. Example: 800 x 600 with a
     * gap of 2 puts child 3 at (401, 301, 798, 598).
     */
    protected void layout2X2View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = l + mScreenSpace;
                    rright = w / 2 + l - mScreenSpace / 2;
                    ttop = t + mScreenSpace;
                    bbottom = h / 2 + t - mScreenSpace / 2;
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 2 + l + mScreenSpace / 2;
                    rright = r - mScreenSpace;
                    ttop = t + mScreenSpace;
                    bbottom = h / 2 + t - mScreenSpace / 2;
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = l + mScreenSpace;
                    rright = w / 2 + l - mScreenSpace / 2;
                    ttop = h / 2 + t + mScreenSpace / 2;
                    bbottom = b - mScreenSpace;
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w / 2 + l + mScreenSpace / 2;
                    rright = r - mScreenSpace;
                    ttop = h / 2 + t + mScreenSpace / 2;
                    bbottom = b - mScreenSpace;
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    // Children beyond the fourth become GONE.
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * One large window on the left two thirds and three stacked in the right third. Example: 900 x
     * 600 with a gap of 2 puts child 0 at (2, 2, 599, 598). The right column splits at y 200 and
     * 400 into (601, 2, 898, 199), (601, 201, 898, 399) and (601, 401, 898, 598).
     */
    protected void layoutL1_R3View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = l + mScreenSpace;
                    rright = w * 2 / 3 + l - mScreenSpace / 2;
                    ttop = t + mScreenSpace;
                    bbottom = b - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w * 2 / 3 + l + mScreenSpace / 2;
                    rright = r - mScreenSpace;
                    ttop = t + mScreenSpace;
                    bbottom = h / 3 + t - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w * 2 / 3 + l + mScreenSpace / 2;
                    rright = r - mScreenSpace;
                    ttop = h / 3 + t + mScreenSpace / 2;
                    bbottom = h * 2 / 3 + t - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 2 / 3 + l + mScreenSpace / 2;
                    rright = r - mScreenSpace;
                    ttop = h * 2 / 3 + t + mScreenSpace / 2;
                    bbottom = b - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Three small windows across the top third and one full-width window below them. Example: 900
     * x 600 with a gap of 2 puts child 0 at (2, 201, 898, 598). Children 1 to 3 share the top row,
     * split at x 300 and 600, each from y 2 to 199.
     */
    protected void layoutB1_T3View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w - mScreenSpace;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = mScreenSpace;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Twelve equal cells, four across and three down, filled row by row: child i takes column i %
     * 4 and row i / 4. Column edges are multiples of w/4 and row edges multiples of h/3, adjusted
     * by the gap rule. Example: child 6 on 800 x 600 with a gap of 2 is (401, 201, 599, 399).
     * Children beyond the twelfth become GONE.
     */
    protected void layout3X4View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    // Multiplying before dividing keeps each edge to within one pixel of the exact
                    // fraction, and the neighbouring cell uses the same expression for its side.
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 9: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 10: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 11: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Two windows over the top half, split at the centre, then eight in two rows of four over the
     * bottom half, each row a quarter of the height. Children 2 to 5 fill the row from h/2 to 3h/4
     * and children 6 to 9 the row below it, left to right.
     */
    protected void layoutT2_B2X4View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 9: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A 4 x 4 grid whose centre 2 x 2 block is one large window, child 0, with twelve cells around
     * it. Children 1 to 4 run along the top, 5 and 6 are the left and right cells of the second
     * row, 7 and 8 those of the third row, and 9 to 12 run along the bottom. Example: 800 x 800
     * with a gap of 2 puts child 0 at (201, 201, 599, 599).
     */
    protected void layoutIN1_RD12View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 9: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 10: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 11: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 12: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A large window on the left three quarters at full height, and four windows stacked in the
     * right quarter. Children 1 to 4 run from top to bottom, each a quarter of the height.
     */
    protected void layoutL1_R4View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Four windows across the top third, each a quarter of the width, and one full-width window,
     * child 0, from h/3 down to the bottom edge.
     */
    protected void layoutB1_T4View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w - mScreenSpace;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A 3 x 3 grid whose top-left 2 x 2 block is child 0. Children 1 and 2 go down the right
     * column beside it, and children 3 to 5 fill the bottom row from left to right.
     */
    protected void layoutLT1_RD5View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = mScreenSpace;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Two windows over the top two thirds, split at the centre, and four across the bottom third,
     * each a quarter of the width.
     */
    protected void layoutT2_B4View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * A 4 x 4 grid whose top-left 3 x 3 block is child 0. Children 1 to 3 go down the right
     * column, and children 4 to 7 fill the bottom row from left to right.
     */
    protected void layoutLT1_RD7View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Nine equal cells filled row by row, with child i in column i % 3 and row i / 3, and edges at
     * thirds of the width and height. Example: 900 x 600 with a gap of 2 puts child 4 at (301,
     * 201, 599, 399). Children beyond the ninth become GONE.
     */
    protected void layout3X3View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = mScreenSpace;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = mScreenSpace;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sixteen equal cells filled row by row, with child i in column i % 4 and row i / 4, and edges
     * at quarters. Example: 800 x 800 with a gap of 2 puts child 5 at (201, 201, 399, 399).
     */
    protected void layout4X4View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 4 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 9: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 10: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 11: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 3 / 4 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 12: {
                    lleft = mScreenSpace;
                    rright = w / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 13: {
                    lleft = w / 4 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 14: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 3 / 4 - mScreenSpace / 2;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 15: {
                    lleft = w * 3 / 4 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 3 / 4 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Twenty-five equal cells filled row by row, with child i in column i % 5 and row i / 5, and
     * edges at fifths. Example: 1000 x 500 with a gap of 2 puts child 12 at (401, 201, 599, 299).
     */
    protected void layout5X5View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w / 5 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 5 + mScreenSpace / 2;
                    rright = w * 2 / 5 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w * 2 / 5 + mScreenSpace / 2;
                    rright = w * 3 / 5 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w * 3 / 5 + mScreenSpace / 2;
                    rright = w * 4 / 5 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w * 4 / 5 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = mScreenSpace;
                    rright = w / 5 - mScreenSpace / 2;
                    ttop = h / 5 + mScreenSpace / 2;
                    bbottom = h * 2 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = w / 5 + mScreenSpace / 2;
                    rright = w * 2 / 5 - mScreenSpace / 2;
                    ttop = h / 5 + mScreenSpace / 2;
                    bbottom = h * 2 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w * 2 / 5 + mScreenSpace / 2;
                    rright = w * 3 / 5 - mScreenSpace / 2;
                    ttop = h / 5 + mScreenSpace / 2;
                    bbottom = h * 2 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = w * 3 / 5 + mScreenSpace / 2;
                    rright = w * 4 / 5 - mScreenSpace / 2;
                    ttop = h / 5 + mScreenSpace / 2;
                    bbottom = h * 2 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 9: {
                    lleft = w * 4 / 5 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 5 + mScreenSpace / 2;
                    bbottom = h * 2 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 10: {
                    lleft = mScreenSpace;
                    rright = w / 5 - mScreenSpace / 2;
                    ttop = h * 2 / 5 + mScreenSpace / 2;
                    bbottom = h * 3 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 11: {
                    lleft = w / 5 + mScreenSpace / 2;
                    rright = w * 2 / 5 - mScreenSpace / 2;
                    ttop = h * 2 / 5 + mScreenSpace / 2;
                    bbottom = h * 3 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 12: {
                    lleft = w * 2 / 5 + mScreenSpace / 2;
                    rright = w * 3 / 5 - mScreenSpace / 2;
                    ttop = h * 2 / 5 + mScreenSpace / 2;
                    bbottom = h * 3 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 13: {
                    lleft = w * 3 / 5 + mScreenSpace / 2;
                    rright = w * 4 / 5 - mScreenSpace / 2;
                    ttop = h * 2 / 5 + mScreenSpace / 2;
                    bbottom = h * 3 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 14: {
                    lleft = w * 4 / 5 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 2 / 5 + mScreenSpace / 2;
                    bbottom = h * 3 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 15: {
                    lleft = mScreenSpace;
                    rright = w / 5 - mScreenSpace / 2;
                    ttop = h * 3 / 5 + mScreenSpace / 2;
                    bbottom = h * 4 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 16: {
                    lleft = w / 5 + mScreenSpace / 2;
                    rright = w * 2 / 5 - mScreenSpace / 2;
                    ttop = h * 3 / 5 + mScreenSpace / 2;
                    bbottom = h * 4 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 17: {
                    lleft = w * 2 / 5 + mScreenSpace / 2;
                    rright = w * 3 / 5 - mScreenSpace / 2;
                    ttop = h * 3 / 5 + mScreenSpace / 2;
                    bbottom = h * 4 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 18: {
                    lleft = w * 3 / 5 + mScreenSpace / 2;
                    rright = w * 4 / 5 - mScreenSpace / 2;
                    ttop = h * 3 / 5 + mScreenSpace / 2;
                    bbottom = h * 4 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 19: {
                    lleft = w * 4 / 5 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 3 / 5 + mScreenSpace / 2;
                    bbottom = h * 4 / 5 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 20: {
                    lleft = mScreenSpace;
                    rright = w / 5 - mScreenSpace / 2;
                    ttop = h * 4 / 5 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 21: {
                    lleft = w / 5 + mScreenSpace / 2;
                    rright = w * 2 / 5 - mScreenSpace / 2;
                    ttop = h * 4 / 5 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 22: {
                    lleft = w * 2 / 5 + mScreenSpace / 2;
                    rright = w * 3 / 5 - mScreenSpace / 2;
                    ttop = h * 4 / 5 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 23: {
                    lleft = w * 3 / 5 + mScreenSpace / 2;
                    rright = w * 4 / 5 - mScreenSpace / 2;
                    ttop = h * 4 / 5 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 24: {
                    lleft = w * 4 / 5 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 4 / 5 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * Thirty-six equal cells filled row by row, with child i in column i % 6 and row i / 6. Edges
     * are written as the simplest fraction of sixths, such as w/3 for two sixths, and w/3 equals
     * w*2/6 in integer division, so neighbouring cells meet. Example: 1200 x 600 with a gap of 2
     * puts child 7 at (201, 101, 399, 199).
     */
    protected void layout6X6View(int l, int t, int r, int b) {
        int count = getChildCount();
        int w = r - l;
        int h = b - t;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int lleft, rright, ttop, bbottom;

            switch (i) {
                case 0: {
                    lleft = mScreenSpace;
                    rright = w / 6 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 1: {
                    lleft = w / 6 + mScreenSpace / 2;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 2: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 3: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 4: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w * 5 / 6 - mScreenSpace / 2;
                    ttop = mScreenSpace;
                    bbottom = h / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 5: {
                    lleft = w * 5 / 6 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = mScreenSpace;
                    bbottom = h / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 6: {
                    lleft = mScreenSpace;
                    rright = w / 6 - mScreenSpace / 2;
                    ttop = h / 6 + mScreenSpace / 2;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 7: {
                    lleft = w / 6 + mScreenSpace / 2;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h / 6 + mScreenSpace / 2;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 8: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 6 + mScreenSpace / 2;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 9: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h / 6 + mScreenSpace / 2;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 10: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w * 5 / 6 - mScreenSpace / 2;
                    ttop = h / 6 + mScreenSpace / 2;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 11: {
                    lleft = w * 5 / 6 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 6 + mScreenSpace / 2;
                    bbottom = h / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 12: {
                    lleft = mScreenSpace;
                    rright = w / 6 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 13: {
                    lleft = w / 6 + mScreenSpace / 2;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 14: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 15: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 16: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w * 5 / 6 - mScreenSpace / 2;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 17: {
                    lleft = w * 5 / 6 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 3 + mScreenSpace / 2;
                    bbottom = h / 2 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 18: {
                    lleft = mScreenSpace;
                    rright = w / 6 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 19: {
                    lleft = w / 6 + mScreenSpace / 2;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 20: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 21: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 22: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w * 5 / 6 - mScreenSpace / 2;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 23: {
                    lleft = w * 5 / 6 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h / 2 + mScreenSpace / 2;
                    bbottom = h * 2 / 3 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 24: {
                    lleft = mScreenSpace;
                    rright = w / 6 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h * 5 / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 25: {
                    lleft = w / 6 + mScreenSpace / 2;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h * 5 / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 26: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h * 5 / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 27: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h * 5 / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 28: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w * 5 / 6 - mScreenSpace / 2;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h * 5 / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 29: {
                    lleft = w * 5 / 6 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 2 / 3 + mScreenSpace / 2;
                    bbottom = h * 5 / 6 - mScreenSpace / 2;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 30: {
                    lleft = mScreenSpace;
                    rright = w / 6 - mScreenSpace / 2;
                    ttop = h * 5 / 6 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 31: {
                    lleft = w / 6 + mScreenSpace / 2;
                    rright = w / 3 - mScreenSpace / 2;
                    ttop = h * 5 / 6 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 32: {
                    lleft = w / 3 + mScreenSpace / 2;
                    rright = w / 2 - mScreenSpace / 2;
                    ttop = h * 5 / 6 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 33: {
                    lleft = w / 2 + mScreenSpace / 2;
                    rright = w * 2 / 3 - mScreenSpace / 2;
                    ttop = h * 5 / 6 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 34: {
                    lleft = w * 2 / 3 + mScreenSpace / 2;
                    rright = w * 5 / 6 - mScreenSpace / 2;
                    ttop = h * 5 / 6 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                case 35: {
                    lleft = w * 5 / 6 + mScreenSpace / 2;
                    rright = w - mScreenSpace;
                    ttop = h * 5 / 6 + mScreenSpace / 2;
                    bbottom = h - mScreenSpace;
                    child.setVisibility(View.VISIBLE);
                    child.layout(lleft, ttop, rright, bbottom);
                }
                break;

                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Delivers delayed TAP messages as onClickEvent calls on the handler's looper thread. The
     * listener is read when the message fires, not when it was posted, so a listener replaced or
     * cleared in between is the one that applies. Only TAP messages are posted to it here, and any
     * other code throws.
     */
    private class GestureHandler extends Handler {
        GestureHandler() {
        }

        /**
         * Uses the looper of the given handler, so messages are handled on that handler's thread
         * instead of the creating thread.
         */
        GestureHandler(Handler handler) {
            super(handler.getLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAP:
                    if (mListenerMotion != null) {
                        // Unpacks the screen ID and the child position in the order onClick packed
                        // them. The position is -1 for a tap that hit no window.
                        int screenID = msg.arg1;
                        int winID = msg.arg2;
                        mListenerMotion.onClickEvent(screenID, winID);
                    }
                    break;

                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }
}
