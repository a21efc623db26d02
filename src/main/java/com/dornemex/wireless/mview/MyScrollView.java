/*
 * A ScrollView that forwards each scroll change to one optional listener, passing itself with the
 * new and old offsets so one listener can serve several views. The listener can be swapped or
 * cleared at any time through the setter.
 */
package com.dornemex.wireless.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dornemex.wireless.mvp.view.ScrollViewListener;

/**
 * A ScrollView that tells its ScrollViewListener where it scrolled.
 */
public class MyScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the view's own scroll handling is finished before the
        // listener hears of the change.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling only moves the view.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
