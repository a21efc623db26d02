/*
 * Arranges a set of ViETemplateView children into one of the split-screen templates named by
 * AvcScrnMode, and turns touches on them into focus, selection and double-click callbacks on a
 * ZTouchListener. The constructor reads the mode, the gap and the cell size from XML attributes,
 * and initScreenMode creates one child per window; setLayoutMode rebuilds the children when the
 * mode changes. onLayout hands off to a per-mode routine that places each child from fractions of
 * the view's width and height, or shows a single child while full-screen is set. On ACTION_UP,
 * onTouchEvent runs onFocus before onClick, so the window index onFocus stores is the one onClick
 * reports. setTemplateScrnInfo supplies per-window text that updateLayout writes into the
 * children.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.zalrefen.listener.ZTouchListener;
import org.zalrefen.utils.AvcScrnMode;
import org.zalrefen.utils.AvcScrnTemplate;

/**
 * Each child created in initScreenMode registers this layout as its long-click listener, so a long
 * press on any window is routed through onLongClick to the layout itself.
 */
public class ViETemplateLayout extends ViewGroup implements View.OnLongClickListener{
    private final String TAG = "ViETemplateLayout";
    private final int PADDING = 4;
    /**
     * Only the starting value; the three-argument constructor replaces it with the screenMode
     * attribute before any children are built.
     */
    private AvcScrnMode mScreenMode = AvcScrnMode.Mode_1_1X1;
    /**
     * While true, onLayout shows only the child at mFullScreenWinIndex, onFocus returns at once,
     * and onClick measures double clicks with its own timer instead of asking the child.
     */
    private boolean mFullScreen = false;
    private boolean mInDialog = false;//是否被包装在dialog里
    /**
     * Child position kept visible in full-screen mode; if no child has this position,
     * layoutFullscreenView hides every child.
     */
    private int mFullScreenWinIndex = 0;
    /**
     * Passed unchanged as the first argument of the select and double-click callbacks; the layout
     * itself never reads it for anything else.
     */
    private int mScreenID = 0;
    /**
     * Position in the child list (not a view id) of the window last hit by onFocus; it starts at 0
     * and keeps its old value when a touch lands outside every child.
     */
    private int mCurWinID = 0;
    /**
     * Window count for the current mode, set by initScreenMode; updateLayout loops over this many
     * children.
     */
    private int mScreenNum = 1;
    /**
     * Gap in pixels: each layout routine keeps the full value between a window and the view's edge
     * and half of it on each side of an inner border, so neighbours end up about one gap apart.
     */
    private int mScreenSpace = 0;
    /**
     * The child currently marked selected, or null; checkFocus swaps it and initScreenMode clears
     * it because the child it pointed to has been removed.
     */
    private ViETemplateView mTempView;
    /**
     * One row per window: element 0 is the text shown under the window number and element 1 is the
     * broadcast type; see updateLayout.
     */
    private String[][] mTemplateScrnInfo;
    /**
     * Time of the previous ACTION_UP in full-screen mode, used only by onClick's double-click
     * window.
     */
    private long mLastClickTime = 0;
    private ZTouchListener mListenerMotion;

    /**
     * Preferred size of one window, read from attributes and used only by onMeasure; onLayout
     * ignores it.
     */
    private int mCellWidth;
    private int mCellHeight;

    /**
     * Copy of the most recent ACTION_DOWN seen in onInterceptTouchEvent, or null before the first
     * touch.
     */
    private MotionEvent mLastEvent;

    //根据分屏模式进行初始化
    public ViETemplateLayout(Context context) {
        this(context,null);
    }

    public ViETemplateLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ViETemplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the layout's own styleable; attributes missing from XML fall back to the defaults
        // given below.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ViETemplateLayout,defStyleAttr, 0);
        // The mode is stored in XML as the enum's ordinal, so the default passes the ordinal of
        // the one-window mode and convert turns the int back into an AvcScrnMode.
        int mode = a.getInt(R.styleable.ViETemplateLayout_screenMode, AvcScrnMode.Mode_1_1X1.ordinal());
        mScreenMode = AvcScrnMode.convert(mode);
        // Missing gap and cell sizes default to 1 pixel, so a layout with no attributes still gets
        // a 1-pixel margin and non-zero measure hints.
        mScreenSpace = a.getDimensionPixelSize(R.styleable.ViETemplateLayout_padding,1);
        mCellWidth= a.getDimensionPixelSize(R.styleable.ViETemplateLayout_cellWidth,1);
        mCellHeight = a.getDimensionPixelSize(R.styleable.ViETemplateLayout_cellHeight,1);
        // The TypedArray must be recycled before it is dropped; every value needed later has
        // already been copied into fields.
        a.recycle();
        // Children are built here, so the layout already holds one window per template slot before
        // its first measure pass.
        initScreenMode(context);
    }

    /**
     * May be null; every place that fires a callback checks for null first, so touches still
     * update focus without a listener.
     */
    public void setOnMotionEvent(ZTouchListener listener){
        this.mListenerMotion = listener;
    }

    public void setmScreenID(int mScreenID){
        this.mScreenID = mScreenID;
    }

    public int getmScreenID(){return this.mScreenID;}

    /**
     * Returns a child position, not a view id; use getChildAt with it, or getSurface with an id
     * from getAllSurfaceID.
     */
    public int getmCurWinID(){
        return this.mCurWinID;
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onLongClick(View view) {
        // performLongClick on the layout calls whatever long-click listener was set on the layout,
        // so one listener covers all windows; returning true marks the child's long press as
        // handled.
        super.performLongClick();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only DOWN is kept; MotionEvent.obtain makes a copy because the framework reuses the
        // dispatched event object once dispatch ends.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mLastEvent = MotionEvent.obtain(event);
        }
        // Interception is left to the default behaviour, so this override only records the DOWN
        // and then lets children receive the touch.
        return super.onInterceptTouchEvent(event);
    }

    //action_up
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Focus and click are handled only on ACTION_UP, so one press-and-release counts once no
        // matter how many MOVE events come between.
        if(event.getAction() == MotionEvent.ACTION_UP){
            // Outside a dialog the raw (screen) coordinates are used; inside a dialog the
            // coordinates relative to this view are used instead; both are then compared with each
            // child's getGlobalVisibleRect.
            if(!mInDialog){
                // onFocus must run first: it stores the touched window in mCurWinID, which onClick
                // then passes to onDoubleClickEvent.
                onFocus((int)event.getRawX(),(int)event.getRawY());
                onClick((int)event.getRawX(),(int)event.getRawY());
            }else{
                onFocus((int)event.getX(),(int)event.getY());
                onClick((int)event.getX(),(int)event.getY());
            }
        }
        // Every event, DOWN and MOVE included, is forwarded after the focus and click handling
        // above, so the listener sees the updated mCurWinID on ACTION_UP.
        if(null != mListenerMotion){
            mListenerMotion.onMotionEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the copy made on the latest ACTION_DOWN, or null if no touch has been intercepted
     * yet.
     */
    public MotionEvent getLastMotionEvent() {
        return mLastEvent;
    }

    /**
     * 选择屏幕的接口
     * **/
    public boolean onSelect(int x,int y){
        // Lets a caller hit-test any point against the windows; children are scanned from last to
        // first so that a window added later, such as the inset window in picture-in-picture mode,
        // wins over the one under it.
        int childCount = getChildCount();
        for(int i = childCount - 1;i>=0;i--){
            View child = getChildAt(i);
            Rect rect =new Rect();
            // The hit test uses the child's visible rectangle in global coordinates, so callers
            // must pass coordinates in that same space.
            child.getGlobalVisibleRect(rect);
            // Edges count as inside on all four sides; with a gap above zero, neighbouring
            // rectangles do not share an edge, so a point matches at most one tiled window.
            if(x>=rect.left&&x<=rect.right&&y>=rect.top&&y<=rect.bottom){
                if(null != mListenerMotion){
                    // Reports the child's position i, not its view id, together with the stored
                    // screen id.
                    mListenerMotion.onSelectEvent(mScreenID,i);
                }
                // Returns true after the first hit; windows under it are not tested and
                // onRemoveEvent is not fired.
                return true;
            }
        }
        //如果点在空白区域，那相当于remove操作
        if(null != mListenerMotion){
            mListenerMotion.onRemoveEvent();
        }
        // False means no window contained the point and, if a listener is set, onRemoveEvent has
        // already been sent.
        return false;
    }

    /**
     * 检查焦点
     * **/
    public void checkFocus(View view){
        // A null view clears the selection: the old window is unselected and no window is marked
        // afterwards.
        if(null == view){
            if(null != mTempView){
                mTempView.setSelected(false);
                mTempView = null;
            }
            return;
        }
        // Any non-null view is cast to ViETemplateView, so only children of this layout should be
        // passed in.
        if(null == mTempView){
            mTempView = (ViETemplateView)view;
            mTempView.setSelected(true);
        }else if(mTempView.getId()!=view.getId()){
            mTempView.setSelected(false);
            mTempView = (ViETemplateView)view;
            mTempView.setSelected(true);
        }
    }

    /**
     * 分屏点击
     */
    public void onClick(int x,int y){
        // Runs on ACTION_UP after onFocus; x and y are in the same coordinate space that
        // onTouchEvent chose.
        int childCount = getChildCount();
        View child;
        // One timestamp is taken up front so the full-screen check and the child's check both see
        // the same moment.
        long time = System.currentTimeMillis();
        if(mFullScreen){

            // Full-screen double click: two ups count when their gap is strictly between 150 and
            // 800 ms; e.g. ups at 1000 and 1400 ms give 400 and fire, while 1000 and 1100 (100) or
            // 1000 and 1900 (900) do not.
            if(time-mLastClickTime>150
                    &&time-mLastClickTime<800
                    &&null != mListenerMotion){
                // Reports mCurWinID, which onFocus does not change in full-screen mode, so it
                // still holds the window focused before full-screen started.
                mListenerMotion.onDoubleClickEvent(mScreenID,mCurWinID);
            }
            // Updated on every up, whether or not the event fired, so each up is measured against
            // the one before it; ups at 0, 400 and 700 ms fire twice (400, then 300).
            mLastClickTime = time;
            return;
        }else{
            // Tiled mode: the topmost window under the point decides whether the tap completes a
            // double click, using the same last-to-first scan as onFocus.
            for( int i = childCount - 1; i >= 0; i -- ) {
                child = getChildAt( i );
                Rect rect = new Rect();
                child.getGlobalVisibleRect( rect );
                if ( x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom ) {
                    // The child decides from the timestamp whether this up completes a double
                    // click; the callback carries mCurWinID, which onFocus set to this same child
                    // just before.
                    if(((ViETemplateView)child).checkDoubleClick(time)&&null != mListenerMotion){
                        mListenerMotion.onDoubleClickEvent(mScreenID,mCurWinID);
                    }
                    // Stops at the first window hit; a tap in a gap hits nothing and fires no
                    // callback.
                    return;
                }
            }
        }
    }

    /**
     * 找当前焦点
     * */
    public void onFocus(int x,int y){
        // Finds the window under the point, stores its position in mCurWinID and moves the
        // selected state to it through checkFocus.
        int childCount = getChildCount();
        View child = null;

        // In full-screen mode the selection and mCurWinID are left as they were, so leaving
        // full-screen restores the earlier focus.
        if(mFullScreen){
            return;
        }else{
            // Last-to-first scan so an overlapping window added later, such as the inset window in
            // picture-in-picture, is found before the one beneath it.
            for( int i = childCount - 1; i >= 0; i -- ) {
                child = getChildAt( i );
                Rect rect = new Rect();
                child.getGlobalVisibleRect( rect );
                if ( x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom ) {
                    // Breaking here leaves child pointing at the hit window for checkFocus.
                    mCurWinID = i;
                    break;
                }
                // Reset after each miss so that, if the loop ends without a hit, child is null and
                // checkFocus clears the selection; mCurWinID keeps its old value.
                child = null;
            }
            checkFocus(child);
        }
    }

    /**
     * 选择某一个窗口
     */
    public void selectLayout(int index){
        ((ViETemplateView)getChildAt(index)).setSelected(true);
    }

    /**
     * 动态修改分屏模式
     */
    public void setLayoutMode(AvcScrnMode mode){
        // Rebuilding only on a real change keeps the current children, their labels and the
        // selection when the same mode is set again.
        if(mScreenMode!=mode){
            mScreenMode = mode;
            // initScreenMode replaces every child with a new one showing only its number, so the
            // per-window text appears again only after setTemplateScrnInfo or updateLayout runs.
            initScreenMode(getContext());
            // The new children have not been placed yet; requestLayout schedules the measure and
            // onLayout pass that positions them.
            requestLayout();
        }
    }

    public void setFullScreen(boolean flag,int cur){
        // Only stores the flag; nothing is hidden or shown until the layout pass that
        // requestLayout schedules runs layoutFullscreenView or the mode's routine.
        mFullScreen = flag;
        // Child position, not view id; a value outside the child range hides every window while
        // full-screen is on.
        mFullScreenWinIndex = cur;
        requestLayout();
    }

    public void setmInDialog(boolean flag){
        // Chooses which touch coordinates onTouchEvent passes to onFocus and onClick; see there.
        mInDialog = flag;
    }

    /**
     * 设置当前分屏中的通道信息
     * */
    public void setTemplateScrnInfo(String[][] info){
        // Keeps the array reference itself, so changes the caller makes later show up only on the
        // next updateLayout call.
        this.mTemplateScrnInfo = info;
        updateLayout();
    }

    public void updateLayout(){
        // With no info set, nothing is touched and every window keeps its current text.
        if(mTemplateScrnInfo != null){
            int infoNum = mTemplateScrnInfo.length;
            // Walks the windows of the current mode; rows beyond mScreenNum are ignored and
            // windows beyond the row count keep their present text, e.g. 2 rows in a four-window
            // mode update only windows 0 and 1.
            for(int i = 0;i<mScreenNum;i++){
                // The cast relies on every child being a ViETemplateView and on there being
                // mScreenNum children, which initScreenMode sets up together.
                ViETemplateView child =(ViETemplateView)getChildAt(i);
                if(i<infoNum){
                    // A non-null name means the row must also have an element 1 for the broadcast
                    // type; when the name is null, element 1 is never read.
                    if(null!=mTemplateScrnInfo[i][0]){
                        child.setBroadcastType(mTemplateScrnInfo[i][1]);
                        // Builds the label from the string resource, the 1-based window number, a
                        // line break and the name, e.g. window index 2 with name A gives the
                        // resource text, then 3, a newline and A.
                        StringBuffer str = new StringBuffer();
                        str.append(getContext().getString(R.string.str_HD));
                        str.append(i+1).append("\n");
                        str.append(mTemplateScrnInfo[i][0]);
                        child.setText(str.toString());
                    }else{
                        // A null name resets the window to no broadcast type and the plain number
                        // label initScreenMode gives it.
                        child.setBroadcastType(null);
                        child.setText(getContext().getString(R.string.str_HD)+(i+1));
                    }
                }
            }
        }
    }
    /**
     * 获取所有surfaceView的id
     * */
    public List<Integer> getAllSurfaceID(){
        // Ids are listed in child order, so the list's positions match the positions used by
        // mCurWinID and the listener callbacks.
        ArrayList<Integer> listID = new ArrayList<>();
        int nCount = getChildCount();
        for(int i = 0;i<nCount;i++){
            listID.add(getChildAt(i).getId());
        }
        return listID;
    }

    /**
     * Returns the first child whose id matches, or null when none does; the lookup is a linear
     * scan of the children.
     */
    public View getSurface(int surfaceID){
        int nCount = getChildCount();
        View child;
        for(int i = 0;i<nCount;i++){
            child = getChildAt(i);
            if(child.getId() == surfaceID){
                return child;
            }
        }
        return null;
    }

    public void updateSurface(int surfaceID){
        int nCount = getChildCount();
        for(int i = 0;i<nCount;i++){
            View view = getChildAt(i);
            if(view.getId() == surfaceID){
            }
        }
    }

    /**
     * 分屏模式初始化
     */
    protected void initScreenMode(Context context){
        // Discards the old windows before creating the new set, so child count always equals the
        // new mScreenNum when this returns.
        removeAllViews();
        // The old selected window was just removed, so the reference is dropped and the next
        // onFocus starts with no selection.
        mTempView = null;
        // AvcScrnTemplate gives the number of windows for the mode; each layout routine sets up at
        // most that many slots and hides any extra child.
        mScreenNum =  AvcScrnTemplate.getWinNumFormMode(mScreenMode);
        // Window ids are assigned as consecutive values starting from baseID, so every window gets
        // a distinct id, which checkFocus and getSurface rely on.
        int baseID = (int)Math.random();
        for(int i = 0;i<mScreenNum;i++){
            ViETemplateView textView = new ViETemplateView(context);
            textView.setId(baseID+i);
            // Windows are labelled with the string resource followed by a 1-based number, matching
            // the labels updateLayout writes.
            textView.setText(context.getString(R.string.str_HD)+(i+1));
            textView.setTextSize(18);
            // Clickable lets each window take part in the touch sequence, so the layout's
            // onTouchEvent receives the events that reach it.
            textView.setClickable(true);
            // Routes each window's long press to onLongClick, which re-issues it as the layout's
            // own long click.
            textView.setOnLongClickListener(this);
            addView(textView);
        }
    }

    /**
     * 尺寸设定
     * **/
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each window is told it may be at most one cell in size; the rectangles handed to it
        // later in onLayout can still differ from this measure.
        int widthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);
        int count = getChildCount();
        for (int index = 0; index < count; ++ index) {
            View child = getChildAt(index);
            child.measure(widthSpec, heightSpec);
        }
        // The wanted size is one cell per child along each axis, then adjusted to the parent's
        // spec by resolveSize; e.g. cell width 100 with 4 children asks for 400, capped at 300
        // under an AT_MOST 300 spec and replaced by the given size under EXACTLY.
        int measureWidth = resolveSize(mCellWidth * count, widthMeasureSpec);
        int measureHeight = resolveSize(mCellHeight * count, heightMeasureSpec);
        // The measured size only sets this view's own bounds; the child rectangles come from
        // onLayout using the final width and height.
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Full-screen takes priority over the template, so the mode is kept and comes back
        // unchanged when full-screen is turned off.
        if(mFullScreen){
            layoutFullscreenView(l,t,r,b);
        }else{
            // Each mode has its own routine; all of them receive the same bounds and work only
            // from the width and height these give.
            switch (mScreenMode){
                case Mode_1_1X1:
                    layout1X1View(l,t,r,b);
                    break;
                case Mode_2_P_P:
                    layoutP_PView(l,t,r,b);
                    break;
                case Mode_2_1X2_SPACE:
                    layout1X2SpaceView(l,t,r,b);
                    break;
                case Mode_2_1X2_FULL:
                    layout1X2FullView(l,t,r,b);
                    break;
                case Mode_4_2X2:
                    layout2X2View(l,t,r,b);
                    break;
                case Mode_4_L1_R3:
                    layoutL1_R3View(l,t,r,b);
                    break;
                case Mode_4_B1_T3:
                    layoutB1_T3View(l,t,r,b);
                    break;
                case Mode_12_3X4:
                    layout3X4View(l,t,r,b);
                    break;
                case Mode_10_T2_B2X4:
                    layoutT2_B2X4View(l,t,r,b);
                    break;
                case Mode_13_IN1_RD12:
                    layoutIN1_RD12View(l,t,r,b);
                    break;
                case Mode_5_L1_R4:
                    layoutL1_R4View(l,t,r,b);
                    break;
                case Mode_5_B1_T4:
                    layoutB1_T4View(l,t,r,b);
                    break;
                case Mode_6_LT1_RD5:
                    layoutLT1_RD5View(l,t,r,b);
                    break;
                case Mode_6_T2_B4:
                    layoutT2_B4View(l,t,r,b);
                    break;
                case Mode_8_LT1_RD7:
                    layoutLT1_RD7View(l,t,r,b);
                    break;
                case Mode_9_3X3:
                    layout3X3View(l,t,r,b);
                    break;
                case Mode_16_4X4:
                    layout4X4View(l,t,r,b);
                    break;
                case Mode_25_5X5:
                    layout5X5View(l,t,r,b);
                    break;
                case Mode_36_6X6:
                    layout6X6View(l,t,r,b);
                    break;
                // Any mode without its own routine is shown as the single-window layout.
                default:
                    layout1X1View(l,t,r,b);
                    break;
            }
        }
    }

 /**
  * 全屏view布局（即只切了一屏）
  * **/
 protected void layoutFullscreenView(int l,int t,int r,int b){

     // Gives the whole view, minus the gap on all four sides, to one chosen window and hides the
     // rest.
     int childCount = getChildCount();
     View child;
     // Only the size is taken from the bounds; child.layout expects coordinates relative to this
     // view, so placement starts at 0,0 plus the gap rather than at l,t.
     int width =  r-l;
     int height = b-t;
     int left = mScreenSpace;
     int top =mScreenSpace;
     int right = width - mScreenSpace;
     int bottom= height - mScreenSpace;

     for(int i = 0;i<childCount;i++){
         child = getChildAt(i);
         // Windows keep their positions in the child list, so the index given to setFullScreen
         // picks the same window the listener callbacks numbered.
         if(i == mFullScreenWinIndex){
             child.setVisibility(VISIBLE);
             child.layout(left,top,right,bottom);
         }else{
             // Hidden windows are given no new rectangle; each tiled routine sets VISIBLE again on
             // every window it places.
             child.setVisibility(GONE);
         }
     }
 }

    /**
     * 1X1 布局
     * ****/
    protected void layout1X1View(int l,int t,int r,int b){
        // Single-window layout: child 0 fills the view inset by the gap on each side and every
        // other child is hidden.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = mScreenSpace;
        int top =mScreenSpace;
        int right = width - mScreenSpace;
        int bottom= height - mScreenSpace;

        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            // Every routine sets visibility in each case because full-screen mode may have hidden
            // windows; without the explicit VISIBLE they would stay gone after leaving
            // full-screen.
            switch (i){
                case 0:
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
    /**
     * 小画中画布局
     * ***/
    protected void layoutP_PView(int l,int t,int r,int b){
        // Picture-in-picture: child 0 fills the view and child 1 sits in the bottom-right third on
        // top of it, since it comes later in the drawing order.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width - mScreenSpace;
                    bottom = height -mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    // Left and top start one-third from the bottom-right corner plus half a gap;
                    // e.g. width 900, height 600, gap 4 gives left 602, top 402, right 892, bottom
                    // 592. Dividing before multiplying (width/3*2) may round down an extra pixel
                    // or so compared with width*2/3.
                    left = width/3*2+mScreenSpace/2;
                    top = height/3*2+mScreenSpace/2;
                    // Right and bottom are inset by two gaps, so the inset window keeps a visible
                    // margin inside child 0's own gap.
                    right = width - mScreenSpace*2;
                    bottom = height - mScreenSpace*2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    // Windows beyond the two slots of this mode are hidden.
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
    /**
     * 1*2 间隔切rect
     * **/
    protected void layout1X2SpaceView(int l,int t,int r,int b){
        // Two side-by-side halves that take only the middle half of the height, leaving empty
        // bands above and below.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    // Top and bottom sit a full gap inside the quarter lines; e.g. height 800 and
                    // gap 4 give top 204 and bottom 596.
                    top = height/4+mScreenSpace;
                    // The vertical split is at width/2 with half a gap on each side; e.g. width
                    // 1000, gap 4 puts child 0's right at 498 and child 1's left at 502.
                    right = width/2-mScreenSpace/2;
                    bottom = height*3/4-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/2+mScreenSpace/2;
                    top = height/4+mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height*3/4-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 1*2 均分两屏矩形
     * ***/
    protected void layout1X2FullView(int l ,int t ,int r ,int b ){
        // Two side-by-side halves, each using the full height minus the gap.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // With an odd gap the halves are rounded down, e.g. gap 5 gives 2 on each side
                    // of the split, so windows are 4 pixels apart rather than 5.
                    right = width/2-mScreenSpace/2;
                    bottom = height - mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height - mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
    /**
     * 四屏布局
     * **/
    protected void layout2X2View(int l,int t,int r,int b){
        // Two-by-two grid in reading order: child 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // Inner borders sit at width/2 and height/2 with half a gap on either side;
                    // e.g. 1000 by 800, gap 4 gives child 0 the box 4,4 to 498,398.
                    right = width/2-mScreenSpace/2;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = mScreenSpace;
                    // The lower row starts half a gap below the horizontal centre line, matching
                    // the upper row's bottom half a gap above it.
                    top = height/2+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width/2+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 四屏,左一右三
     * **/
    protected void layoutL1_R3View(int l,int t,int r,int b){
        // One large window on the left two-thirds and three stacked windows in the right third,
        // top to bottom for children 1 to 3.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // Multiplying before dividing keeps the split accurate; e.g. width 1001 gives
                    // 1001*2/3 = 667, where 1001/3*2 would give 666.
                    right = width*2/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width*2/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    // The right column is cut at height/3 and height*2/3 into three equal rows,
                    // each with half a gap at its inner borders.
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width*2/3+mScreenSpace/2;
                    top = height/3 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*2/3+mScreenSpace/2;
                    top = height*2/3 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height - mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 四屏，下一上三
     * **/
    protected void layoutB1_T3View(int l,int t,int r,int b){
        // One large window over the bottom two-thirds with three windows across the top third,
        // left to right for children 1 to 3.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    // The large window starts half a gap below the one-third line and spans the
                    // full width, so it sits under all three top windows.
                    top = height/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height - mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // The top row is split at width/3 and width*2/3 into three equal columns.
                    right = width/3-mScreenSpace/2;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*2/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
    /**
     * 12 3*4布局
     * ***/
    protected void layout3X4View(int l,int t,int r,int b){
        // Twelve windows in 3 rows of 4 columns, row-major: child i goes to row i/4 and column
        // i%4, e.g. child 6 is row 1, column 2.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // Columns end at width/4, width/2 and width*3/4; rows end at height/3 and
                    // height*2/3.
                    right = width/4-mScreenSpace/2;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width/2-mScreenSpace/2;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*3/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = mScreenSpace;
                    // The second row starts half a gap below the one-third line; the same pattern
                    // repeats at two-thirds for children 8 to 11.
                    top = height/3+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width/4+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = width/2+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width*3/4+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = mScreenSpace;
                    top = height*2/3 + mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 9:
                    left = width/4+mScreenSpace/2;
                    top = height*2/3 + mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 10:
                    left = width/2+mScreenSpace/2;
                    top = height*2/3 + mScreenSpace/2;
                    right = width*3/4 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 11:
                    left = width*3/4+mScreenSpace/2;
                    top = height*2/3 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
    /**
     * 10屏 上二下4布局
     * ****/
    protected void layoutT2_B2X4View(int l,int t,int r,int b){
        // Ten windows: two halves across the top half, then two rows of four quarter-width windows
        // filling the bottom half.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/2-mScreenSpace/2;
                    // The top pair ends half a gap above the horizontal centre, matching the lower
                    // block's start half a gap below it.
                    bottom = height/2 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = mScreenSpace;
                    top = height/2+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    // The bottom half is split at height*3/4 into two rows; children 2 to 5 form
                    // the upper one and 6 to 9 the lower one.
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width/4+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width/2+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width*3/4 - mScreenSpace/2;
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width*3/4+mScreenSpace/2;
                    top = height/2 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = mScreenSpace;
                    top = height*3/4+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = width/2+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 9:
                    left = width*3/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 13 中一 4*4布局
     * ***/
    protected void layoutIN1_RD12View(int l,int t,int r,int b){
        // Thirteen windows on a 4-by-4 grid: child 0 covers the central 2-by-2 block and children
        // 1 to 12 fill the ring of twelve cells around it.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    // The centre window runs from the quarter lines to the three-quarter lines on
                    // both axes, with half a gap inside each line.
                    left = width/4+mScreenSpace/2;
                    top = height/4+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    // Children 1 to 4 fill the top row from left to right.
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/4-mScreenSpace/2;
                    bottom = height/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width/2-mScreenSpace/2;
                    bottom = height/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width*3/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    // Children 5 to 8 fill rows 1 and 2 at the far left and far right, alternating
                    // left then right, beside the centre window.
                    left = mScreenSpace;
                    top = height/4+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = width*3/4+mScreenSpace/2;
                    top = height/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = mScreenSpace;
                    top = height/2+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = width*3/4+mScreenSpace/2;
                    top = height/2 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 9:
                    // Children 9 to 12 fill the bottom row from left to right.
                    left = mScreenSpace;
                    top = height*3/4+mScreenSpace/2;
                    right = width/4  - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 10:
                    left = width/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 11:
                    left = width/2+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 12:
                    left = width*3/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 5屏 左一右4屏
     * ***/
    protected void layoutL1_R4View(int l,int t,int r,int b){

        // Five windows: child 0 takes the left three-quarters at full height and children 1 to 4
        // stack in the right quarter.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // The big window ends half a gap before width*3/4, where the right column
                    // starts half a gap after it.
                    right = width*3/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width*3/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    // The right column is cut into four equal rows at the quarter, half and
                    // three-quarter lines.
                    bottom = height/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width*3/4+mScreenSpace/2;
                    top = height/4 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*3/4+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width*3/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 5屏 下一上4
     * **/
    protected void layoutB1_T4View(int l,int t,int r,int b){
        // Five windows: child 0 spans the bottom two-thirds and children 1 to 4 sit across the top
        // third in four equal columns.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    // The large window starts half a gap below the one-third line and uses the
                    // full width.
                    top = height/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height - mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/4-mScreenSpace/2;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width/2-mScreenSpace/2;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width*3/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 6屏 左上一，右下5
     * **/
    protected void layoutLT1_RD5View(int l,int t,int r,int b){
        // Six windows on a 3-by-3 grid: child 0 covers the top-left 2-by-2 block, children 1 and 2
        // fill the right column beside it, and 3 to 5 fill the bottom row.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // The big window ends half a gap before the two-thirds lines on both axes,
                    // where the smaller windows begin.
                    right = width*2/3-mScreenSpace/2;
                    bottom = height*2/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width*2/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width*2/3+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*2/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = mScreenSpace;
                    // The bottom row is split at width/3 and width*2/3, so its three windows line
                    // up with the right column's width.
                    top = height*2/3+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width/3+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width*2/3+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 6屏 上2下4
     * ****/
    protected void layoutT2_B4View(int l,int t,int r,int b){
        // Six windows: two halves share the top two-thirds, and four quarter-width windows share
        // the bottom third.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/2-mScreenSpace/2;
                    // The top pair ends half a gap above the two-thirds line where the bottom row
                    // begins.
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height*2/3 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = mScreenSpace;
                    top = height*2/3+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width/4+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width/2+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width*3/4+mScreenSpace/2;
                    top = height*2/3 + mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
    /**
     * 8屏 左上一，右下7
     * **/
    protected void layoutLT1_RD7View(int l,int t,int r,int b){
        // Eight windows on a 4-by-4 grid: child 0 covers the top-left 3-by-3 block, children 1 to
        // 3 fill the right column above the bottom row, and 4 to 7 fill the bottom row.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // The big window ends half a gap before the three-quarter lines on both axes.
                    right = width*3/4-mScreenSpace/2;
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width*3/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width*3/4+mScreenSpace/2;
                    top = height/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height/2-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*3/4+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*3/4-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = mScreenSpace;
                    // The bottom row starts half a gap below height*3/4 and is split into four
                    // quarter-width windows.
                    top = height*3/4+mScreenSpace/2;
                    right = width/4 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = width/2+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width*3/4 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width*3/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 9窗口，3*3布局
     * **/
    protected void layout3X3View(int l,int t,int r,int b){
        // Nine windows in a 3-by-3 grid, row-major: child i goes to row i/3 and column i%3, with
        // borders at the one-third and two-thirds lines.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    // E.g. width 900 and gap 4 give the first column 4 to 298, the second 302 to
                    // 598 and the third 602 to 896.
                    right = width/3-mScreenSpace/2;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width*2/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = mScreenSpace;
                    top = height/3+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height*2/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width/3+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height*2/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width*2/3+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*2/3-mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = mScreenSpace;
                    top = height*2/3+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width/3+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = width*2/3+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 16屏 4X4
     * ****/
    protected void layout4X4View(int l,int t,int r,int b){
        // Sixteen windows in a 4-by-4 grid, row-major: child i goes to row i/4 and column i%4,
        // with borders at the quarter, half and three-quarter lines.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/4-mScreenSpace/2;
                    bottom = height/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width/2 - mScreenSpace/2;
                    bottom = height/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*3/4+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = mScreenSpace;
                    // Each new row starts half a gap after the line the row above ended half a gap
                    // before.
                    top = height/4+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height/2 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width/4+mScreenSpace/2;
                    top = height/4+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height/2 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = width/2+mScreenSpace/2;
                    top = height/4+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height/2 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width*3/4+mScreenSpace/2;
                    top = height/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height/2 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = mScreenSpace;
                    top = height/2+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 9:
                    left = width/4+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 10:
                    left = width/2+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 11:
                    left = width*3/4+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*3/4 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 12:
                    left = mScreenSpace;
                    top = height*3/4+mScreenSpace/2;
                    right = width/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 13:
                    left = width/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 14:
                    left = width/2+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width*3/4-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 15:
                    left = width*3/4+mScreenSpace/2;
                    top = height*3/4+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 25窗口，5X5
     * ***/
    protected void layout5X5View(int l,int t,int r,int b){
        // Twenty-five windows in a 5-by-5 grid, row-major: child i goes to row i/5 and column i%5,
        // with borders at each fifth of the width and height.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/5 - mScreenSpace/2;
                    bottom = height/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/5 + mScreenSpace/2;
                    top = mScreenSpace;
                    // Borders are computed as width*k/5 so each is rounded once; e.g. width 1000
                    // gives 200, 400, 600 and 800.
                    right = width*2/5 - mScreenSpace/2;
                    bottom = height/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width*2/5+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*3/5 - mScreenSpace/2;
                    bottom = height/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width*3/5+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*4/5 - mScreenSpace/2;
                    bottom = height/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width*4/5+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = mScreenSpace;
                    top = height/5+mScreenSpace/2;
                    right = width/5 - mScreenSpace/2;
                    bottom = height*2/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = width/5+mScreenSpace/2;
                    top = height/5+mScreenSpace/2;
                    right = width*2/5 - mScreenSpace/2;
                    bottom = height*2/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width*2/5+mScreenSpace/2;
                    top = height/5+mScreenSpace/2;
                    right = width*3/5 - mScreenSpace/2;
                    bottom = height*2/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = width*3/5+mScreenSpace/2;
                    top = height/5+mScreenSpace/2;
                    right = width*4/5 - mScreenSpace/2;
                    bottom = height*2/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 9:
                    left = width*4/5+mScreenSpace/2;
                    top = height/5+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*2/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 10:
                    left = mScreenSpace;
                    top = height*2/5+mScreenSpace/2;
                    right = width/5 - mScreenSpace/2;
                    bottom = height*3/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 11:
                    left = width/5+mScreenSpace/2;
                    top = height*2/5+mScreenSpace/2;
                    right = width*2/5 - mScreenSpace/2;
                    bottom = height*3/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 12:
                    left = width*2/5+mScreenSpace/2;
                    top = height*2/5+mScreenSpace/2;
                    right = width*3/5 - mScreenSpace/2;
                    bottom = height*3/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 13:
                    left = width*3/5+mScreenSpace/2;
                    top = height*2/5+mScreenSpace/2;
                    right = width*4/5 - mScreenSpace/2;
                    bottom = height*3/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 14:
                    left = width*4/5+mScreenSpace/2;
                    top = height*2/5+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*3/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 15:
                    left = mScreenSpace;
                    top = height*3/5+mScreenSpace/2;
                    right = width/5 - mScreenSpace/2;
                    bottom = height*4/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 16:
                    left = width/5+mScreenSpace/2;
                    top = height*3/5+mScreenSpace/2;
                    right = width*2/5 - mScreenSpace/2;
                    bottom = height*4/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 17:
                    left = width*2/5+mScreenSpace/2;
                    top = height*3/5+mScreenSpace/2;
                    right = width*3/5 - mScreenSpace/2;
                    bottom = height*4/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 18:
                    left = width*3/5+mScreenSpace/2;
                    top = height*3/5+mScreenSpace/2;
                    right = width*4/5 - mScreenSpace/2;
                    bottom = height*4/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 19:
                    left = width*4/5+mScreenSpace/2;
                    top = height*3/5+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*4/5 - mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 20:
                    left = mScreenSpace;
                    top = height*4/5+mScreenSpace/2;
                    right = width/5 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 21:
                    left = width/5+mScreenSpace/2;
                    top = height*4/5+mScreenSpace/2;
                    right = width*2/5 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 22:
                    left = width*2/5+mScreenSpace/2;
                    top = height*4/5+mScreenSpace/2;
                    right = width*3/5 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 23:
                    left = width*3/5+mScreenSpace/2;
                    top = height*4/5+mScreenSpace/2;
                    right = width*4/5 - mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 24:
                    left = width*4/5+mScreenSpace/2;
                    top = height*4/5+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    child.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * 36窗口，6*6矩阵
     * ***/
    protected void layout6X6View(int l,int t,int r,int b){
        // Thirty-six windows in a 6-by-6 grid, row-major: child i goes to row i/6 and column i%6.
        int childCount = getChildCount();
        View child;
        int width =  r-l;
        int height = b-t;
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        for(int i = 0;i<childCount;i++){
            child = getChildAt(i);
            switch (i){
                case 0:
                    left = mScreenSpace;
                    top = mScreenSpace;
                    right = width/6-mScreenSpace/2;
                    bottom = height/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 1:
                    left = width/6+mScreenSpace/2;
                    top = mScreenSpace;
                    // Sixth lines are written in lowest terms, so width/3, width/2 and width*2/3
                    // stand for two, three and four sixths; e.g. width 1200 gives 200, 400, 600,
                    // 800 and 1000.
                    right = width/3-mScreenSpace/2;
                    bottom = height/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 2:
                    left = width/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width/2-mScreenSpace/2;
                    bottom = height/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 3:
                    left = width/2+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 4:
                    left = width*2/3+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width*5/6-mScreenSpace/2;
                    bottom = height/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 5:
                    left = width*5/6+mScreenSpace/2;
                    top = mScreenSpace;
                    right = width-mScreenSpace;
                    bottom = height/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 6:
                    left = mScreenSpace;
                    top = height/6+mScreenSpace/2;
                    right = width/6-mScreenSpace/2;
                    bottom = height/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 7:
                    left = width/6+mScreenSpace/2;
                    top = height/6+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 8:
                    left = width/3+mScreenSpace/2;
                    top = height/6+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 9:
                    left = width/2+mScreenSpace/2;
                    top = height/6+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 10:
                    left = width*2/3+mScreenSpace/2;
                    top = height/6+mScreenSpace/2;
                    right = width*5/6-mScreenSpace/2;
                    bottom = height/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 11:
                    left = width*5/6+mScreenSpace/2;
                    top = height/6+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 12:
                    left = mScreenSpace;
                    top = height/3+mScreenSpace/2;
                    right = width/6-mScreenSpace/2;
                    bottom = height/2 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 13:
                    left = width/6+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height/2 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 14:
                    left = width/3+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height/2 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 15:
                    left = width/2+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height/2 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 16:
                    left = width*2/3+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width*5/6-mScreenSpace/2;
                    bottom = height/2 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 17:
                    left = width*5/6+mScreenSpace/2;
                    top = height/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height/2 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 18:
                    left = mScreenSpace;
                    top = height/2+mScreenSpace/2;
                    right = width/6-mScreenSpace/2;
                    bottom = height*2/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 19:
                    left = width/6+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height*2/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 20:
                    left = width/3+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height*2/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 21:
                    left = width/2+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height*2/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 22:
                    left = width*2/3+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width*5/6-mScreenSpace/2;
                    bottom = height*2/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 23:
                    left = width*5/6+mScreenSpace/2;
                    top = height/2+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*2/3 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 24:
                    left = mScreenSpace;
                    top = height*2/3+mScreenSpace/2;
                    right = width/6-mScreenSpace/2;
                    bottom = height*5/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 25:
                    left = width/6+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height*5/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 26:
                    left = width/3+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height*5/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 27:
                    left = width/2+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height*5/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 28:
                    left = width*2/3+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width*5/6-mScreenSpace/2;
                    bottom = height*5/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 29:
                    left = width*5/6+mScreenSpace/2;
                    top = height*2/3+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height*5/6 -mScreenSpace/2;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 30:
                    left = mScreenSpace;
                    top = height*5/6+mScreenSpace/2;
                    right = width/6-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 31:
                    left = width/6+mScreenSpace/2;
                    top = height*5/6+mScreenSpace/2;
                    right = width/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 32:
                    left = width/3+mScreenSpace/2;
                    top = height*5/6+mScreenSpace/2;
                    right = width/2-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 33:
                    left = width/2+mScreenSpace/2;
                    top = height*5/6+mScreenSpace/2;
                    right = width*2/3-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 34:
                    left = width*2/3+mScreenSpace/2;
                    top = height*5/6+mScreenSpace/2;
                    right = width*5/6-mScreenSpace/2;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                case 35:
                    left = width*5/6+mScreenSpace/2;
                    top = height*5/6+mScreenSpace/2;
                    right = width-mScreenSpace;
                    bottom = height-mScreenSpace;
                    child.setVisibility(VISIBLE);
                    child.layout(left,top,right,bottom);
                    break;
                default:
                    // Only the first 36 children get a cell; any further child is hidden.
                    child.setVisibility(GONE);
                    break;
            }
        }
    }
}
