/*
 * Draws a dial whose knob is dragged along a half circle and snapped to one of a fixed number of
 * evenly spaced options, reporting the chosen index to a listener. The XML constructor loads the
 * bitmaps and sets the centre and radius before init places the knob and option points, so that
 * order is required. dispatchTouchEvent turns finger moves into angle changes, recomputes
 * coordinates and redraws, and onDraw reads the shared Point state and stopPosition. The listener
 * must be set before any touch or setAtPostion call, because setNomal calls it with no null check.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 滚轮主view */
@SuppressWarnings("deprecation")
@NBSInstrumented
public class ViETurnFrameRateView extends View  implements View.OnTouchListener {

    /** 点上内容和边框的间距 */
    private static final int SPACE = 10;
    /** 转盘背景 */
    private Bitmap bitmap;
    /** 转盘触摸背景 */
    private Bitmap bitmapth;
    /** 每个设置点的角度梯度值 */
    private int mDegreeDelta;
    /** 选项内Bitmap */
    private Bitmap mOptionBitmap;
    /** 选项内Bitmap触摸状态 */
    private Bitmap mOptionBitmapth;

    /** 出现移动点之点击图片 */
    private Bitmap mPointBitmap;
    /** 可移动设置点之点击图片触摸状态 */
    private Bitmap mPointBitmapth;
    /** 文字画笔 */
    private Paint mPaintText = new Paint();
	/** 点的个数，默认传过来的参数 */
	private int mPointNum = 0;
	/** 点的滑动监听 */
	private OnTurnplateListener onTurnplateListener;
	/**
	 * Movable knob; its angle stays in 180..360 and its x,y are recomputed on radius mRadius - 30
	 * after each change.
	 */
	private Point points;
	/** 点的中心点坐标 */
	private float mPointX = 0;
	private float mPointY =0;
	/** view的白色边框角度半径 */
	private int mRadius =0;
	/** 记录上一次点的位置 */
	private int tempDegree = 0;
	/** 停止后控制点所在的位置 */	
	private int stopPosition = 0;
	/** 记录滑动点的位置 */	
    private int slidingPosition = -1;
	/**
	 * True while a finger is down; onDraw uses it to pick the pressed bitmaps.
	 */
	boolean onTouch = false;
	/**
	 * Labels drawn under the first and last options.
	 */
	private String leftText,rightText;
	float scale;
	/**
	 * One Point per option, at angle 180 + i * mDegreeDelta on radius mRadius + 10, so the options
	 * sit just outside the knob's track.
	 */
	private Point[] outPoints;
	
	private Vibrator mVibrator;
	
	/**
	 * Android vibration pattern: wait 200 ms, vibrate 30 ms, and -1 means no repeat.
	 */
	public void  vibrate(){
		long[] pattern = {200L, 30L};
         mVibrator.vibrate(pattern, -1);       
	}
					
	public ViETurnFrameRateView (Context context) {
		super(context);
	}

	/**
	 * Each custom attribute is read with no namespace as a resource id and resolved to a string,
	 * so "number", "scale", "left" and "right" must point to string resources holding an integer,
	 * a float and two labels.
	 */
	public ViETurnFrameRateView (Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setBackgroundColor(Color.TRANSPARENT);
		mPointNum = Integer.valueOf(getResources()
				.getString(attrs
						.getAttributeResourceValue(null, "number", -1)));
		scale = Float.valueOf(getResources()
		.getString(attrs
				.getAttributeResourceValue(null, "scale", 1)));
		leftText = getResources().getString(attrs.getAttributeResourceValue(null, "left", -1));
		rightText = getResources().getString(attrs.getAttributeResourceValue(null, "right", -1));
		// initBitmap must run first because init uses the mRadius and centre it sets.
		initBitmap(scale);
		init();
		mVibrator =(Vibrator)context.getSystemService(context.VIBRATOR_SERVICE); // 获取手机震动设备服务
	}
	
	/**@category	初始化图片资源 */
	private void initBitmap(float scale) {
		bitmap = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.rote), scale);
		bitmapth = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.rote_ontouch), scale);
		mPointBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.dian);
		mPointBitmapth = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.dian_th);
		mOptionBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.option);
		mOptionBitmapth = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.option_th);
				
		// 转盘白色半径
		mRadius = bitmap.getWidth() / 2;
		// The centre is offset 50 px from the left and top edges, leaving room for the option
		// bitmaps outside the ring.
		mPointX = mRadius + 50;
		mPointY = mRadius + 50;
	}
	
	/**
	 * Returns a copy scaled by the same factor on both axes, with filtering; scale 0.5 turns a 400
	 * px image into 200 px.
	 */
	public Bitmap small(Bitmap bmp, Float scale) { 
        int bmpWidth=bmp.getWidth();  
        int bmpHeight=bmp.getHeight();  
        //设置图片放大的比例  
        float zoom=scale;  
        Matrix matrix = new Matrix();  
        //设置缩放系数  
        matrix.postScale(zoom,zoom);  
        //新生成的图片  
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0,bmpWidth,bmpHeight, matrix, true);  
        return resizeBmp;  
    } 
	
	public void init() {
		mPaintText.setColor(Color.WHITE);// 设置颜色
		mPaintText.setStrokeWidth(2);
		mPaintText.setAntiAlias(true);
		mPaintText.setTextSize(18);
		// 初始化设置点
		initPoints();
        // 设置点位置
        computeCoordinates(points, mRadius - 30);
        // 计算各个设置点位子
        computeCoordinates(outPoints, mRadius + 10);
	}

    /** 
     * 方法说明：初始化设置点 
     */  
    private void initPoints() {  
        // Integer split of a half turn, so at least two points are needed. With 5 points the step
        // is 45, giving option angles 180, 225, 270, 315 and 360; with 7 points it is 30.
        mDegreeDelta = 180 / (mPointNum -1);  
        // 活动点角度  
        points = new Point();
        // The knob starts at 180 degrees, on the first option.
        points.angle = 180;

        outPoints = new Point[mPointNum];
        int j =180;
        for (int i = 0; i < outPoints.length; i++) {
        	Point p = new Point();
        	p.angle = j; 
        	j = j +mDegreeDelta;
        	p.flag = i;
        	outPoints[i] = p;
		}
    }  
  
    /** 获取控制点当前所在角度 */  
    private void resetPointAngle(float x, float y , Point point) {  
        // Adds the finger's angular change since the last move, then wraps the result into 0..360.
        // Angles strictly between 0 and 180 have a positive sine, so they lie below the centre on
        // screen; these are rejected.
        int degree = computeMigrationAngle(x, y);  
        point.angle += degree;  
        if (point.angle > 360)  
        	point.angle -= 360;  
        else if (point.angle < 0)  
        	point.angle += 360;  
        // 限制只能在下屏幕  
        if (point.angle> 0 && point.angle< 180) {  
            // point.x still holds the previous position here, so the side the knob came from
            // decides which end (180 or 360) it sticks to.
            if (point.x < mPointX)  
            	point.angle= 180;  
            else  
            	point.angle= 360;  
        }  
    }  
  
    /** 计算指定角度坐标 */  
    private void computeCoordinates(Point[] pot, int r) {  
		// Angles are in degrees and turn clockwise on screen because y grows downward, so 270 lies
		// straight above the centre.
		for (int i = 0; i < pot.length; i++) {
			Point point = pot[i];
			point.x = mPointX
					+ ((float) (r * Math.cos(point.angle * Math.PI / 180)));
			point.y = mPointY
					+ ((float) (r * Math.sin(point.angle * Math.PI / 180)));
		}
    }  
    private void computeCoordinates(Point point, int r) {
			point.x = mPointX
					+ ((float) (r * Math.cos(point.angle * Math.PI / 180)));
			point.y = mPointY
					+ ((float) (r * Math.sin(point.angle * Math.PI / 180)));
	}
    /** 计算移动角度差角度 */  
    private int computeMigrationAngle(float x, float y) {  
        int degree = 0;
        int n = 0;
        // acos of the horizontal offset gives 0..180, negated when the finger is above the centre,
        // so the finger angle spans -180..180.
        float line1 = (float) Math.sqrt(((x - mPointX)  
                * (x - mPointX) + (y - mPointY) * (y - mPointY)));  
        // 触摸点相对中心点的角度  
        degree = (int) (Math.acos((x - mPointX) / line1) * 180 / Math.PI);  
        if (y < mPointY)  
            degree = -degree;  
        // tempDegree 0 marks the first sample of a gesture, which returns 0 so the knob does not
        // jump to the finger. Crossing the left edge, e.g. from 179 to -179, gives -358, and the
        // wrap in resetPointAngle turns that back into a 2 degree step.
        if (tempDegree != 0)  
            n = degree - tempDegree;  
        // 暂存上次角度值  
        tempDegree = degree;  
        return n;  
    }  
    /**@category	设置事件监听器 */
    public void setOnTurnplateListener(OnTurnplateListener onTurnplateListener) {
    	this.onTurnplateListener = onTurnplateListener;
    }
  
    /** 获取停止位置 */  
    private int getStopPos(Point point) {  
        int degree = point.angle;  
        // Nearest option index: the quotient, plus one when the remainder exceeds half a step.
        // With step 45 and angle 250, 70 / 45 = 1 with remainder 25 > 22, so the index is 2; a
        // remainder of exactly 22 keeps 1.
        int pos = (degree - 180) / mDegreeDelta;  
        int n = (degree - 180) % mDegreeDelta;  
        if (n > (mDegreeDelta / 2)) {  
            pos += 1;  
        }  
        return pos;  
    }
    
    public void setAtPostion(int position) {
		this.slidingPosition = position;
    	stopPosition = position;
    	// Converts the index to an angle, e.g. index 3 with step 45 gives 315; setNomal then
    	// recomputes coordinates and notifies the listener.
    	points.angle = (stopPosition * mDegreeDelta + 180);
		setNomal(points);
	}
    
    /** 设置常规位置 */  
    public void setNomal(Point point) {  
        // Snaps the knob to the nearest option angle, reports it through both callbacks and
        // redraws; this runs on finger release and from setAtPostion.
        stopPosition = getStopPos(point);
        points.angle = (stopPosition * mDegreeDelta + 180); 
        computeCoordinates(points, mRadius - 30);  
        onTurnplateListener.onPointTouch(stopPosition);
        onTurnplateListener.onSetVideoFrame(stopPosition);
        invalidate();  
    }  
  
    /** 停止后选中的位置 */  
    public void onSlidingSelected(Point point) {
        int degree = point.angle;  
        // 判断是否偏离不超过半个梯度  
        if ((degree - 180) % mDegreeDelta <= mDegreeDelta / 2)  
        	slidingPosition = (degree - 180) / mDegreeDelta;  
        // 判断是否偏离不少于半个梯度  
        if ((degree - 180) % mDegreeDelta >= mDegreeDelta / 2)  
        	slidingPosition = (degree - 180) / mDegreeDelta + 1;
        stopPosition = slidingPosition;
    }  
    @Override  
    public boolean dispatchTouchEvent(MotionEvent event) {  
        // The base dispatch is never called, so touch listeners and onTouchEvent are skipped, and
        // returning true consumes every event of the gesture.
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
                vibrate();
                onTouch = true;  
            break;  
        case MotionEvent.ACTION_UP:  
        case MotionEvent.ACTION_CANCEL:
                onTouch = false;  
            setNomal(points);  
            // Reset so the first move of the next gesture yields no angle jump.
            tempDegree = 0;  
            break;                
        case MotionEvent.ACTION_MOVE:
            // A move counts only while the finger is within mRadius of the centre; outside that
            // circle the knob holds still.
            if ((event.getX() - mPointX) * (event.getX() - mPointX) + (event.getY() - mPointY)  
                    * (event.getY() - mPointY) <= mRadius * mRadius) {
                    onTouch = true;                    
                // 当前动点角度  
                resetPointAngle(event.getX(), event.getY() , points);  
                // 整体移动  
                computeCoordinates(points , mRadius - 30);  
                int a = getStopPos(points);  
                // During a drag only the rounded position is reported; onSetVideoFrame fires on
                // release, through setNomal.
                onTurnplateListener.onPointTouch(a);
                onSlidingSelected(points);  
                invalidate();  
            }  
            break;  
        default:
        	break;
        }  
        return true;  
    }  
    @Override  
    public void onDraw(Canvas canvas) {  
          
        mPaintText.setTextSize(16);  
  
        // Both background states are placed using the normal bitmap's size.
        if(onTouch)
			canvas.drawBitmap(bitmapth, mPointX-bitmap.getWidth()/2, mPointY-bitmap.getHeight()/2, null);  
		else
			canvas.drawBitmap(bitmap, mPointX-bitmap.getWidth()/2, mPointY-bitmap.getHeight()/2, null);
        
        if(onTouch)
        	canvas.drawBitmap(mPointBitmapth, points.x -(mPointBitmap.getWidth() / 2), points.y - (mPointBitmap.getHeight() / 2),  
        			null);  
        else
        	canvas.drawBitmap(mPointBitmap, points.x -(mPointBitmap.getWidth() / 2), points.y - (mPointBitmap.getHeight() / 2),  
        			null);  
        // The option at stopPosition is drawn with the highlighted bitmap.
        for (int i = 0; i < mPointNum; i++) {
        	if(stopPosition == i)
        		canvas.drawBitmap(mOptionBitmapth, outPoints[i].x - (mOptionBitmapth.getWidth() / 2),
        				outPoints[i].y - (mOptionBitmapth.getHeight() / 2), null);
        	else
        		canvas.drawBitmap(mOptionBitmap, outPoints[i].x - (mOptionBitmap.getWidth() / 2),
        				outPoints[i].y - (mOptionBitmap.getHeight() / 2), null);
		}
        // The left label is shifted further left by 5 px per character. Both labels use the first
        // option's y, since the options at 180 and 360 share the centre line.
        canvas.drawText(leftText,outPoints[0].x - mOptionBitmap.getWidth() / 2 - leftText.length()*5,outPoints[0].y + mOptionBitmap.getHeight() / 2 + 20f, mPaintText); 
        canvas.drawText(rightText,outPoints[mPointNum -1].x - mOptionBitmap.getWidth() / 2,outPoints[0].y + mOptionBitmap.getHeight() / 2 + 20f, mPaintText); 
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	class Point {
    	/**
    	 * angle is in whole degrees; flag holds the option's index for outPoints entries.
    	 */
    	float x = 0f;float y = 0f ; int angle = 0; int flag = 0;
    	
    }
	/** 转盘事件 接口监听器 */
	public interface OnTurnplateListener {
		void onPointTouch(int stopPosition); //触摸位置回调接口
		void onSetVideoFrame(int position); //设置帧率回调接口
	}
}
