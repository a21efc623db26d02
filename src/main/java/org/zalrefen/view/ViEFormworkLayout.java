/*
 * Arranges a fixed number of clickable ViEFormworkView image cells in a grid and tracks which one
 * cell is selected. initScreenMode rebuilds the children from mScreenNum, mIsWideScreen and
 * mCurWinID, giving each cell its index as id and tag and reselecting the cell whose index equals
 * mCurWinID. updateLayout and setmWideScreen call it again and then request a new layout. Clicks
 * go through mListenerClick to checkFocus, which moves the selected state to the clicked cell and
 * copies its tag into mCurWinID; getmCurScrMode maps that index to an AvcScrnMode. onLayout picks
 * one grid routine from mMode, which splits this view's width and height into equal rows and
 * columns with mScreenSpace pixels at the outer edges and sets children past the last cell to
 * GONE.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import org.zalrefen.utils.AvcFormworkMode;
import org.zalrefen.utils.AvcScrnMode;

public class ViEFormworkLayout extends ViewGroup
{
    private final String					TAG			= "ViFormworkLayout";
    
    /**
     * The cell that currently shows the selected state, or null when none does; checkFocus and
     * initScreenMode keep it in step with mCurWinID.
     */
    private ViEFormworkView				mFormView;
    private boolean						mIsWideScreen	= false;
    /**
     * Index (the tag) of the selected cell, or -1 for none. It outlives initScreenMode, so a
     * rebuild reselects the cell at this index.
     */
    private int							mCurWinID		= -1;
    /**
     * Picks the grid routine in onLayout. Both constructors overwrite this default before
     * initScreenMode runs.
     */
    private AvcFormworkMode				mMode			= AvcFormworkMode.Mode_18_3X6;
    
    /**
     * How many cells initScreenMode creates.
     */
    private int							mScreenNum		= 18;
    
    /**
     * Pixel gap kept at the outer edges; between neighbouring cells each side gives up
     * mScreenSpace / 2, so 2 gives a 1 + 1 pixel gap.
     */
    private int							mScreenSpace	= 2;
    /**
     * Upper bound for each child's measured size in onMeasure. Both fields start at 0, so children
     * are measured with an AT_MOST limit of 0 unless these are changed.
     */
    private int							mCellWidth		= 0;
    private int							mCellHeight		= 0;
    
    /**
     * Field initializers, including mListenerClick, run after super(context) and before this body,
     * so initScreenMode already finds the click listener set.
     */
    public ViEFormworkLayout(Context context, AvcFormworkMode mode)
    {
        super(context);
        mMode = mode;
        mScreenNum = mMode.getScrnNum();
        initScreenMode(context);
    }

    /**
     * Inflation path: the formworkMode attribute is read as a cell count (18 when absent) and the
     * mode is derived from it, so mScreenNum comes from the attribute and not from the converted
     * mode.
     */
    public ViEFormworkLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.FormworkLayout);
        mScreenNum = typed.getInt(R.styleable.FormworkLayout_formworkMode, AvcFormworkMode.Mode_18_3X6.getScrnNum());
        // TypedArray objects are pooled by Android, so the array is handed back as soon as the
        // value has been read.
        typed.recycle();
        mMode = AvcFormworkMode.convert(mScreenNum);
        initScreenMode(context);
    }

    /**
     * Only stores the index; the selected view does not change until the next initScreenMode, for
     * example through updateLayout or setmWideScreen.
     */
    public void setmCurWinID(int winID)
    {
        mCurWinID = winID;
    }

    public int getmCurWinID()
    {
        return mCurWinID;
    }

    /**
     * Maps the selected cell index to a screen mode. Example: index 3 gives Mode_4_2X2, while
     * index 1 or 7 falls through to the initial Mode_1_1X1; -1 gives null.
     */
    public AvcScrnMode getmCurScrMode()
    {
        if (mCurWinID == -1)
        {
            return null;
        }
        AvcScrnMode mode = AvcScrnMode.Mode_1_1X1;
        switch (mCurWinID)
        {
            case 0:
                mode = AvcScrnMode.Mode_1_1X1;
                break;
            case 2:
                mode = AvcScrnMode.Mode_2_1X2_SPACE;
                break;
            case 3:
                mode = AvcScrnMode.Mode_4_2X2;
                break;
            case 4:
                mode = AvcScrnMode.Mode_4_L1_R3;
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Moves the selected state to v, or clears it when v is null. v must be a ViEFormworkView
     * whose tag is an Integer, as the cells built by initScreenMode are; otherwise the casts
     * throw.
     */
    public void checkFocus(final View v)
    {
        // Clearing returns before mCurWinID is touched, so mCurWinID keeps the last selected
        // index.
        if (v == null )
        {
            if(mFormView != null)
            {
                mFormView.setSelected(false);
                mFormView = null;
            }
            return;
        }
        
        // Cells are compared by id rather than by reference; clicking the already selected cell
        // leaves its state unchanged and only rewrites mCurWinID with the same value.
        if (mFormView == null)
        {
            mFormView = (ViEFormworkView) v;
            mFormView.setSelected(true);
        }
        else if (mFormView.getId() != v.getId())
        {
            mFormView.setSelected(false);
            mFormView = (ViEFormworkView) v;
            mFormView.setSelected(true);
        }
        // The tag holds the cell's index set in initScreenMode, so mCurWinID ends up as the
        // position of the chosen cell.
        mCurWinID = (Integer) mFormView.getTag();
    }

    public void selectLayout(int pos)
    {
        // getChildAt returns null when pos is outside 0..getChildCount() - 1. checkFocus updates
        // mFormView and mCurWinID.
        ViEFormworkView urlView = (ViEFormworkView) this.getChildAt(pos);
        checkFocus(urlView);
    }

    /**
     * Switching between the wide and normal image sets rebuilds every cell, because the image is
     * chosen only when a cell is created.
     */
    public void setmWideScreen(boolean screenWide)
    {
        mIsWideScreen = screenWide;
        updateLayout();
    }

    public boolean getmWideScreen()
    {
        return mIsWideScreen;
    }

    /**
     * Ids in child order; with cells from initScreenMode this is 0 up to mScreenNum - 1.
     */
    public List<Integer> getAllSurfaceID()
    {
        List<Integer> listID = new ArrayList<Integer>();
        final int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);
            listID.add(child.getId());
        }

        return listID;
    }

    /**
     * Linear search by id over the children; returns the first match, or null when no child has
     * that id or there are no children.
     */
    public View getSurface(int surfaceID)
    {
        View sfView = null;
        final int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            sfView = getChildAt(i);
            if (sfView.getId() == surfaceID)
            {
                break;
            }
            // Cleared after each mismatch so that a loop ending without a match returns null
            // instead of the last child.
            sfView = null;
        }

        return sfView;
    }

    public void updateSurface(int surfaceID)
    {
        View sfView = null;
        final int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            sfView = getChildAt(i);
            if (sfView.getId() != surfaceID)
                continue;

            break;
        }
    }

    /**
     * Rebuilds all cells (which keeps the selection by index through mCurWinID) and then asks for
     * a new measure and layout pass so onLayout places the new children.
     */
    public void updateLayout()
    {
        initScreenMode(getContext());
        this.requestLayout();
    }

    /**
     * Creates mScreenNum fresh cells in index order. Order matters: the old children and the old
     * mFormView are dropped first, then mFormView is set again only if mCurWinID matches one of
     * the new indices.
     */
    protected void initScreenMode(Context context)
    {
    	// Without the reset, mFormView could still point at a removed child and checkFocus would
    	// deselect a view no longer on screen.
    	this.removeAllViews();
    	mFormView = null;
    	
    	ViEFormworkView _view = null;
    	// Math.random() returns a value below 1, so the cast yields 0 and each cell's id equals
    	// its index i.
    	final int id = (int)Math.random();
    	
        for (int i = 0; i < mScreenNum; i++)
        {
        	_view = new ViEFormworkView(context);
        	_view.setId(id + i);
            _view.setTag(i);
            
            if (mIsWideScreen)
            {
            	// The i-th image is found by adding i to the first resource id of the set, so this
            	// works only while the ids of each image set run consecutively in cell order.
            	_view.setImageResource(R.drawable.img_form_wide_a + i);
            }
            else
            {
	        	_view.setImageResource(R.drawable.img_form_nor_a + i);
            }
            
            // Restores the selection after a rebuild. Example: with mCurWinID 4 the fifth cell is
            // created selected and becomes mFormView.
            if(mCurWinID == i)
            {
            	_view.setSelected(true);
            	mFormView = _view;
            }
            
            _view.setPadding(2, 2, 2, 2);
            _view.setClickable(true);
            // Each cell shares the one listener, which routes the click to checkFocus.
            _view.setOnClickListener(mListenerClick);
            
            this.addView(_view);
        }
        
    }
    
    /**
     * Children are capped at the cell size; their final bounds come from onLayout, which sets them
     * directly and does not read these measured sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);
        
        final int count = this.getChildCount();
        
        // 测量所有子类的大小
        for (int index = 0; index < count; ++index)
        {
            final View child = getChildAt(index);
            child.measure(widthSpec, heightSpec);
        }
        
        // The wanted size is one cell per child. Example: mCellWidth 100 and 18 children want
        // 1800; an EXACTLY 720 spec gives 720, AT_MOST 720 gives 720, UNSPECIFIED gives 1800.
        int widthSize = resolveSize(mCellWidth * count, widthMeasureSpec);
        int heightSize = resolveSize(mCellHeight * count, heightMeasureSpec);
        
        // 获取到测量的大小，并设置控件大小
        setMeasuredDimension(widthSize, heightSize);
    }
    
    /**
     * Positions come from the mode alone, not from mScreenNum; all routines work in this view's
     * own coordinates, using only right - left and bottom - top.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        switch (mMode)
        {
            case Mode_2_1X1:
                layoutOneByOneView(left, top, right, bottom);
                break;
            case Mode_4_2X2:
                layoutTwoByTwoView(left, top, right, bottom);
                break;
            case Mode_9_3X3:
                layoutThreeByThreeView(left, top, right, bottom);
                break;
            case Mode_12_3X4:
                layoutThreeByFourView(left, top, right, bottom);
                break;
            case Mode_16_4X4:
                layoutFourByFourView(left, top, right, bottom);
                break;
            case Mode_18_3X6:
                layoutThreeBySixView(left, top, right, bottom);
                break;
            // Any other mode places no children.
            default:
                break;
        }
    }
    
    /**
     * Two cells side by side in the middle half of the height, in this view's own coordinates.
     * Example: width 800, height 400, space 2 puts cell 0 at (2, 102, 399, 298) and cell
     * 1 at (401, 102, 798, 298). All other children are hidden.
     */
    protected void layoutOneByOneView(int left, int top, int right, int bottom)
    {
        int childNum = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        // Runs from the last child down, but each child is placed on its own, so the order does
        // not change the result.
        for (int i = childNum - 1; i >= 0; i--)
        {
            View child = this.getChildAt(i);
            switch (i)
            {
                case 0:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace,
                    		height / 4 + mScreenSpace, 
                    		(width / 2) - mScreenSpace / 2,
                    		height * 3 / 4 - mScreenSpace);
                    break;
                case 1:
                	child.setVisibility(View.VISIBLE);
                	child.layout( 
                			width / 2 + mScreenSpace / 2, 
                			height / 4 + mScreenSpace, 
                			width - mScreenSpace, 
                			height * 3 / 4 - mScreenSpace);
                    break;
                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * Cell i sits at row i / 2 and column i % 2. Example: width 800, height 600, space 2 puts cell
     * 0 at (2, 2, 399, 299) and cell 3 at (401, 301, 798, 598); children from index 4 on are GONE.
     */
    protected void layoutTwoByTwoView(int left, int top, int right, int bottom)
    {
        int childNum = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < childNum; i++)
        {
            View child = this.getChildAt(i);
            switch (i)
            {
                case 0:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, mScreenSpace, 
                                 width / 2 - mScreenSpace / 2, 
                                 height / 2 - mScreenSpace / 2);
                    break;
                case 1:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2, 
                                 mScreenSpace, 
                                 width - mScreenSpace,
                                 height / 2 - mScreenSpace / 2);
                    break;
                case 2:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, height / 2 + mScreenSpace / 2,
                                 width / 2 - mScreenSpace / 2,
                                 height - mScreenSpace);
                    break;
                case 3:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2,
                                 height / 2 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 height - mScreenSpace);
                    break;
                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * Cell i sits at row i / 3 and column i % 3. Example: width 900, height 600, space 2 puts the
     * centre cell 4 at (301, 201, 599, 399); children from index 9 on are GONE.
     */
    protected void layoutThreeByThreeView(int left, int top, int right, int bottom)
    {
        int childNum = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < childNum; i++)
        {
            View child = this.getChildAt(i);
            switch (i)
            {
                case 0:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, mScreenSpace, 
                                 width / 3 - mScreenSpace / 2, 
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 1:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 3 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 (2 * width) / 3 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 2:
                    child.setVisibility(View.VISIBLE);
                    // Inner boundaries use (2 * width) / 3 so each is rounded down once, and the
                    // last column always ends at width - mScreenSpace, so no leftover pixels from
                    // the division stay uncovered on the right.
                    child.layout((2 * width) / 3 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 width - mScreenSpace, 
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 3:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, 
                                 height / 3 + mScreenSpace / 2, 
                                 width / 3 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 4:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 3 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 (2 * width) / 3 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 5:
                    child.setVisibility(View.VISIBLE);
                    child.layout((2 * width) / 3 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 6:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 width / 3 - mScreenSpace / 2,
                                 height - mScreenSpace);
                    break;
                case 7:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 3 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 (2 * width) / 3 - mScreenSpace / 2,
                                 height - mScreenSpace);
                    break;
                case 8:
                    child.setVisibility(View.VISIBLE);
                    child.layout((2 * width) / 3 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 height - mScreenSpace);
                    break;
                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * Three rows of four: cell i sits at row i / 4 and column i % 4, using width / 4 and height /
     * 3. Example: width 800, height 600, space 2 puts cell 5 at (201, 201, 399, 399); children
     * from index 12 on are GONE.
     */
    protected void layoutThreeByFourView(int left, int top, int right, int bottom)
    {
        int childNum = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < childNum; i++)
        {
            View child = this.getChildAt(i);
            switch (i)
            {
                case 0:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, mScreenSpace, 
                                 width / 4 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 1:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 mScreenSpace,
                                 width / 2 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 2:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 3:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2,
                                 mScreenSpace,
                                 width - mScreenSpace,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 4:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, 
                                 height / 3 + mScreenSpace / 2,
                                 width / 4 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 5:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 6:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 7:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 8:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 width / 4 - mScreenSpace / 2,
                                 height - mScreenSpace);
                    break;
                case 9:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 height - mScreenSpace);
                    break;
                case 10:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2,
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 height - mScreenSpace);
                    break;
                case 11:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 height - mScreenSpace);
                    break;
                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * Four rows of four: cell i sits at row i / 4 and column i % 4. Example: width 800, height
     * 800, space 2 puts cell 10 at (401, 401, 599, 599) and cell 15 at (601, 601, 798, 798);
     * children from index 16 on are GONE.
     */
    protected void layoutFourByFourView(int left, int top, int right, int bottom)
    {
        int childNum = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < childNum; i++)
        {
            View child = this.getChildAt(i);
            switch (i)
            {
                case 0:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, mScreenSpace, 
                                 width / 4 - mScreenSpace / 2,
                                 height / 4 - mScreenSpace / 2);
                    break;
                case 1:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 mScreenSpace,
                                 width / 2 - mScreenSpace / 2,
                                 height / 4 - mScreenSpace / 2);
                    break;
                case 2:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 height / 4 - mScreenSpace / 2);
                    break;
                case 3:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 width - mScreenSpace,
                                 height / 4 - mScreenSpace / 2);
                    break;
                case 4:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace, 
                                 height / 4 + mScreenSpace / 2, 
                                 width / 4 - mScreenSpace / 2,
                                 (height) / 2 - mScreenSpace / 2);
                    break;
                case 5:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 height / 4 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 (height) / 2 - mScreenSpace / 2);
                    break;
                case 6:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2,
                                 height / 4 + mScreenSpace / 2, 
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 (height) / 2 - mScreenSpace / 2);
                    break;
                case 7:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2,
                                 height / 4 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (height) / 2 - mScreenSpace / 2);
                    break;
                case 8:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace,
                                 (height) / 2 + mScreenSpace / 2, 
                                 width / 4 - mScreenSpace / 2,
                                 (3 * height) / 4 - mScreenSpace / 2);
                    break;
                case 9:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 (height) / 2 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 (3 * height) / 4 - mScreenSpace / 2);
                    break;
                case 10:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2,
                                 (height) / 2 + mScreenSpace / 2,
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 (3 * height) / 4 - mScreenSpace / 2);
                    break;
                case 11:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2,
                                 (height) / 2 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (3 * height) / 4 - mScreenSpace / 2);
                    break;
                case 12:
                    child.setVisibility(View.VISIBLE);
                    child.layout(mScreenSpace,
                                 (3 * height) / 4 + mScreenSpace / 2, 
                                 width / 4 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 13:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 4 + mScreenSpace / 2,
                                 (3 * height) / 4 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 14:
                    child.setVisibility(View.VISIBLE);
                    child.layout(width / 2 + mScreenSpace / 2,
                                 (3 * height) / 4 + mScreenSpace / 2,
                                 (3 * width) / 4 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 15:
                    child.setVisibility(View.VISIBLE);
                    child.layout((3 * width) / 4 + mScreenSpace / 2,
                                 (3 * height) / 4 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (height) - mScreenSpace);
                    break;
                default:
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }
    
    /**
     * Three rows of six: cell i sits at row i / 6 and column i % 6. Example: width 1200, height
     * 600, space 2 puts cell 8 at (401, 201, 599, 399) and cell 17 at (1001, 401, 1198, 598).
     */
    protected void layoutThreeBySixView(int left, int top, int right, int bottom)
    {
        int childNum = this.getChildCount();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < childNum; i++)
        {
            View child = this.getChildAt(i);
            switch (i)
            {
                // Unlike the other routines, cells 0 to 17 are only positioned and their
                // visibility is left as it stands.
                case 0:
                    child.layout(mScreenSpace, mScreenSpace, 
                                 width / 6 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 1:
                    child.layout(width / 6 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 width / 3 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 2:
                    child.layout(width / 3 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 width / 2 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 3:
                    child.layout(width / 2 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 (2 * width) / 3 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 4:
                    child.layout((2 * width) / 3 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 (5 * width) / 6 - mScreenSpace / 2,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 5:
                    child.layout((5 * width) / 6 + mScreenSpace / 2, 
                                 mScreenSpace,
                                 width - mScreenSpace,
                                 height / 3 - mScreenSpace / 2);
                    break;
                case 6:
                    child.layout(mScreenSpace, 
                                 height / 3 + mScreenSpace / 2, 
                                 width / 6 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 7:
                    child.layout(width / 6 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 width / 3 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 8:
                    child.layout(width / 3 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 9:
                    child.layout(width / 2 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 (2 * width) / 3 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 10:
                    child.layout((2 * width) / 3 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2, 
                                 (5 * width) / 6 - mScreenSpace / 2,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 11:
                    child.layout((5 * width) / 6 + mScreenSpace / 2,
                                 height / 3 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (2 * height) / 3 - mScreenSpace / 2);
                    break;
                case 12:
                    child.layout(mScreenSpace,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 width / 6 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 13:
                    child.layout(width / 6 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 width / 3 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 14:
                    child.layout(width / 3 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 width / 2 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 15:
                    child.layout(width / 2 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 (2 * width) / 3 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 16:
                    child.layout((2 * width) / 3 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2, 
                                 (5 * width) / 6 - mScreenSpace / 2,
                                 (height) - mScreenSpace);
                    break;
                case 17:
                    child.layout((5 * width) / 6 + mScreenSpace / 2,
                                 (2 * height) / 3 + mScreenSpace / 2,
                                 width - mScreenSpace,
                                 (height) - mScreenSpace);
                    break;
                default:
                    // Children from index 18 on are set GONE, so only the 18 grid cells take part
                    // in drawing and touch.
                    child.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Shared click handler for every cell; it has to exist before initScreenMode attaches it,
     * which the field initializer order already ensures in both constructors.
     */
    protected OnClickListener						mListenerClick		= new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// checkFocus runs between the trace engine's enter and exit calls, so the selection
			// change falls inside that bracket; the exit call is skipped if checkFocus throws.
			NBSEventTraceEngine.onClickEventEnter(v, this);
			checkFocus(v);
			NBSEventTraceEngine.onClickEventExit();
		}

	};
}
