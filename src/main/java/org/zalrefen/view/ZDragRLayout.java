/*
 * Lets a RelativeLayout be dragged by a finger, moving it with layout by the finger's offset. A
 * gesture is accepted only when it starts inside the view's visible local rectangle. The touch
 * point saved on ACTION_DOWN stays the reference for every move, because event coordinates are
 * local and the view shifts under the finger.
 */
package org.zalrefen.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ZDragRLayout extends RelativeLayout {
	
	private int mPreviousx = 0;  
    private int mPreviousy = 0;  
    
    public ZDragRLayout(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }
    
    /**
     * x and y are relative to this view, matching getLocalVisibleRect.
     */
    protected boolean checkIsSlectedIn(int x, int y){
    	Rect rect=new Rect();
    	getLocalVisibleRect(rect);
    	if(rect.contains(x, y))
    	   return true;
    	else
    	   return false;
    }
  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
  
        final int iAction = event.getAction();
        final int iCurrentx = (int)event.getX();
        final int iCurrenty = (int)event.getY();  
        switch(iAction) {  
            //当按下时，保存当前坐标  
        case MotionEvent.ACTION_DOWN:  
            mPreviousx = iCurrentx;  
            mPreviousy = iCurrenty;
            
            //判断手指位置是否在当前区域
            boolean isSelected = checkIsSlectedIn(iCurrentx, iCurrenty);
            // Returning false on DOWN declines the gesture, so its later events are not delivered
            // here.
            if(!isSelected) return false;
            break;  
            //按钮移动时，获取相对之前偏移了多少，并且把新的坐标保存  
        case MotionEvent.ACTION_MOVE:  
            // 根据偏移量更新  
            final int iDeltx = iCurrentx - mPreviousx;  
            final int iDelty = iCurrenty - mPreviousy;  
            // 获取当前Rect      
            final int iLeft = getLeft();  
            final int iTop = getTop();      
            if(iDeltx !=0 || iDelty != 0) {  
                layout(iLeft + iDeltx, iTop + iDelty, iLeft + iDeltx + getWidth(),iTop + iDelty + getHeight());  
            }  
            // This leaves the stored point unchanged. After the view shifts by the offset, the
            // finger's local position returns near the original: down at x 10, move to 15, shift
            // by 5, and the next event reads about 10.
            mPreviousx = iCurrentx - iDeltx;  
            mPreviousy = iCurrenty - iDelty;        
            break;  
        default:   
            break;  
        }  
        return true;  
    }
}
