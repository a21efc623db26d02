package com.dornemex.wireless.mview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs over a ViewPager: one tab a page, titled by the adapter on one line; a tap shows its page, and the page
 * shown has its tab's text coloured and an indicator line under it. Tabs that do not fit the width scroll
 * sideways; when they fit, shouldExpand spreads them over the width.
 */
public class PagerSlidingTabStripNew extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint();
    private final LinearLayout tabs;
    private ViewPager pager;
    private boolean shouldExpand;
    private int underlineHeight = 2;
    private int underlineColor = Color.LTGRAY;
    private int indicatorHeight = 3;
    private int indicatorColor = Color.BLUE;
    private int selectedTextColor = Color.BLACK;
    private int textColor = Color.GRAY;

    public PagerSlidingTabStripNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStripNew.this.pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, tabLayout());
        }
        onPageSelected(pager.getCurrentItem());
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabLayout());
        }
    }

    /**
     * Each tab as wide as its title; the viewport fills a narrower row, whose tabs then share the rest
     * of the width when they expand.
     */
    private LinearLayout.LayoutParams tabLayout() {
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, shouldExpand ? 1 : 0);
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    /** The text fades between tabs while the pages scroll; this strip colours the tab at once. */
    public void setFadeEnabled(boolean fadeEnabled) {
    }

    /** The selected tab's text grows while the pages scroll; this strip keeps one size. */
    public void setZoomMax(float zoomMax) {
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        if (pager != null) {
            onPageSelected(pager.getCurrentItem());
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? selectedTextColor : textColor);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // The selected tab slides into the middle of the strip.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(underlineColor);
        canvas.drawRect(0, getHeight() - underlineHeight, tabs.getWidth(), getHeight(), paint);
        View tab = pager == null ? null : tabs.getChildAt(pager.getCurrentItem());
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
        }
    }
}
