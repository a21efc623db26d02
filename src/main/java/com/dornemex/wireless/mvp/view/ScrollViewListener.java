/*
 * Callback receiving a MyScrollView and four ints named x, y, oldx and oldy.
 */
package com.dornemex.wireless.mvp.view;

import com.dornemex.wireless.mview.MyScrollView;

public interface ScrollViewListener {
    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
