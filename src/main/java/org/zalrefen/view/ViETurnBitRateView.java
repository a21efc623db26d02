/*
 * Draws a ring-shaped selector and turns finger drags around its centre into a chosen option
 * index, reported to an OnTurnplateListener. The two-argument constructor loads and scales the
 * bitmaps, fixes the centre and radius, and places evenly spaced option points over a 270-degree
 * sweep that starts at 135 degrees. While a finger moves inside the ring, dispatchTouchEvent
 * rotates a single knob point by the change in touch angle and reports the nearest index. On
 * release, setNomal snaps the knob onto that option and reports it again as the final size choice.
 * onDraw paints the ring, the knob, the options and fixed labels on every invalidate.
 */
package org.zalrefen.view;

import com.fenvifen.avconsdk.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 环形控制视图
 */
@NBSInstrumented
public class ViETurnBitRateView extends View implements View.OnTouchListener {

	/** 默认是否是处于触摸中 */
	private boolean onTouch = false;

	/** 圆球 */
	private Bitmap bitmap;

	/** 圆球按下 */
	private Bitmap bitmapth;
	/** 逻辑点的图片 */
	private Bitmap mPointBitmap;
    /**逻辑点按下的图片*/
	private Bitmap mPointBitmapth;

	/** 可选点的图片 */
	private Bitmap mOptionBitmap;

	/** 可选点按下的图片 */
	private Bitmap mOptionBitmapth;

	/**
	 * Shared by tick lines, labels and the three outline arcs; onDraw switches its style to STROKE
	 * for the arcs and back to FILL at the end.
	 */
	private Paint mPaintText = new Paint();

	/** 可选点与逻辑点的间距 */
	private static final int SPACE = 15;

	/**
	 * The movable knob, kept on a circle of radius mRadius - 45 around the centre.
	 */
	private  Point points;
	/**
	 * One entry per option, placed on a circle of radius mRadius + SPACE.
	 */
	private Point[] outPoints;
	private int mPointNum = 0;
	/**
	 * The ring centre, mRadius + 75 on both axes, which leaves a 75-pixel margin for the labels
	 * outside the ring.
	 */
	private float mPointX = 0;
	private float mPointY = 0;
	/** 扇形的半径 */
	private int mRadius = 0;
	/**
	 * Degrees between neighbouring options, from initPoints; with 16 options it is 270 / 15 = 18.
	 */
	private int mDegreeDelta;

	/**
	 * Touch angle of the previous move sample; 0 means no sample yet, so the next call to
	 * computeMigrationAngle returns no rotation.
	 */
	private	int tempDegree = 0;

	private OnTurnplateListener onTurnplateListener;

	/** 最终停留的位置 */
	private int stopPosition = 0;
	
	/**
	 * Index found while dragging; onSlidingSelected copies it into stopPosition so the option
	 * under the knob is highlighted.
	 */
	private	int slidingPosition = -1;

	float scale;

	private Vibrator mVibrator;

	/**
	 * Sets up nothing beyond the base View; the bitmaps, points and vibrator are created only by
	 * the two-argument constructor.
	 */
	public ViETurnBitRateView(Context context) {
		super(context);
	}

	public ViETurnBitRateView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setBackgroundResource(android.R.color.transparent);

		// 可选点的数量，取attrs文件中的值
		mPointNum = Integer.valueOf(getResources().getString(attrs.getAttributeResourceValue(null, "number", -1)));
		// Both "number" and "scale" are read as resource ids with no namespace, and the string
		// resources they name are parsed. The option count must be at least 2, because initPoints
		// divides by mPointNum - 1.
		scale = Float.valueOf(getResources().getString(attrs.getAttributeResourceValue(null, "scale", 1)));
		// Bitmaps come first because init needs mRadius, which is taken from the scaled ring
		// bitmap.
		initBitmap(scale);
		init();

		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void vibrate()
	{
		long[] pattern = {200,30};
		// Android pattern semantics: wait 200 ms, vibrate 30 ms, and repeat index -1 means play
		// once.
		mVibrator.vibrate(pattern, -1);
	}
	
	private void initBitmap(float scale) {
		bitmap = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.rote), scale);
		bitmapth = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.rote_ontouch), scale);
		mPointBitmap = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.dian), scale);
		mPointBitmapth = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.dian_th), scale);
		mOptionBitmap = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.option), scale);
		mOptionBitmapth = small(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.option_th), scale);

		mRadius = bitmap.getWidth() / 2;
		mPointX = (float) (mRadius + 75);
		mPointY = (float) (mRadius + 75);
	}

	public Bitmap small(Bitmap bmp,Float scale) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		Matrix matrix = new Matrix();

		matrix.postScale(scale, scale); //长和宽放大缩小的比例

		// The matrix scales both axes by the same factor, and filtering is turned on for smoother
		// resizing.
		Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);

		return resizeBmp;
	}

	public void init() {
		mPaintText.setColor(Color.WHITE);
		mPaintText.setStrokeWidth(2);
		mPaintText.setAntiAlias(true);
		mPaintText.setTextSize(16);
		initPoints();

		computeCoordinates(points, mRadius - 45);

		computeCoordinates(outPoints, mRadius + SPACE);
	}

	private void initPoints() {

		// Integer division, so any remainder of the 270 degrees is dropped and the last option can
		// fall short of 405 degrees.
		mDegreeDelta = 270 / (mPointNum - 1);

		points = new Point();
		points.angle = 135;

		outPoints = new Point[mPointNum];

		// Angles grow clockwise on screen because y points down; they are not wrapped, so later
		// options can exceed 360 (135 + 15 * 18 = 405).
		int angle = 135;
		for (int i = 0; i < mPointNum; i++) {
			Point point = new Point();

			point.angle = angle;
			angle += mDegreeDelta;
			point.flag = i;

			outPoints[i] = point;

		} // for
	}

	/**
	 *  @Title: resetPointAngle 
	 *  @Description: 修改对象角度，用于后续的绘画
	 *  @param x
	 *  @param y
	 *  @param p
	 *  @return void
	 */
	private void resetPointAngle(float x, float y, Point p) {
		// Adds the rotation since the last sample, then brings the angle back into 0..360.
		int angle = computeMigrationAngle(x, y);
		p.angle += angle;
		if (p.angle > 360)
			p.angle -= 360;
		else if (p.angle < 0)
			p.angle += 360;

			// The gap between 45 and 135 degrees lies outside the sweep. p.x still holds the
			// position from before this move, so the knob sticks to the end it came from: 135 when
			// it was left of the centre, otherwise 45.
			if (p.angle > 45 && p.angle < 135)
			{
				if (p.x < mPointX) p.angle = 135;
				else p.angle = 45;
			}

	}

	/**
	 *  @Title: computeCoordinates 
	 *  @Description: 计算画录像控制逻辑点,即后续绘画时，图片中心逻辑位置点
	 *  @param pot  对象列表
	 *  @param r    对象中心与控件中心的距离	
	 */
	private void computeCoordinates(Point[] pot, int r) {
		for (int i = 0; i < mPointNum; i++) {
			Point point = pot[i];

			point.x = mPointX + (float) (r * Math.cos(point.angle * Math.PI / 180));
			point.y = mPointY + (float) (r * Math.sin(point.angle * Math.PI / 180));
		}
	}

	/**
	 *  @Title: computeCoordinates 
	 *  @Description: 计算画录像控制逻辑点,即后续绘画时，图片中心逻辑位置点
	 *  @param point  对象
	 *  @param r    对象中心与控件中心的距离	
	 */
	private void computeCoordinates(Point point, int r) {
		point.x = mPointX + (float) (r * Math.cos(point.angle * Math.PI / 180));
		point.y = mPointY + (float) (r * Math.sin(point.angle * Math.PI / 180));
	}

	private int computeMigrationAngle(float x, float y) {
		int ret = 0;

		// Gets the touch angle from the arccosine of dx over the distance (0..180), then negates
		// it above the centre to give -180..180.
		float pointDistance = (float) Math.sqrt((x - mPointX) * (x - mPointX) + (y - mPointY) * (y - mPointY));
		int degrees = (int) (Math.acos((x - mPointX) / pointDistance) * 180 / Math.PI);

		if (y < mPointY) degrees = -degrees;

		// Crossing the left side jumps by about 360; for example 179 followed by -179 gives -358,
		// and resetPointAngle's wrap turns that into +2 degrees.
		if (tempDegree != 0) ret = degrees - tempDegree;
		tempDegree = degrees;

		return ret;
	}
	
	public void setOnTurnplateListener(OnTurnplateListener onTurnplateListener) {
		this.onTurnplateListener = onTurnplateListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Vibrates on every press, wherever it lands; knob movement happens only on
			// ACTION_MOVE.
			vibrate();
			onTouch = true;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			onTouch = false;

			// Snaps the knob onto the nearest option and reports it as the final choice.
			setNomal(points);

			this.invalidate();
			
			// Clears the angle history so the next gesture doesn't rotate by the gap between
			// gestures.
			tempDegree = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			
			// Moves count only inside the circle of radius mRadius, compared squared to avoid a
			// square root.
			if ((event.getX() - mPointX) * (event.getX() - mPointX) + (event.getY() - mPointY) * (event.getY() - mPointY) <= mRadius* mRadius) {
				onTouch = true;
				
				resetPointAngle(event.getX(), event.getY(), points);

				computeCoordinates(points, mRadius - 45);

				int whitch = getStopPos(points);

				// Called on every accepted move, so the listener sees the index change live during
				// the drag.
				onTurnplateListener.onPointTouch(whitch);
				
				onSlidingSelected(points);
				
				this.invalidate();
			}

			break;
		default:
			break;
		}
		return true;// 注意这里消费掉该事件，不让子控件往下传递
	}

	/**
	 * Rounds to the nearest option, and an exact half goes down (strict >). With delta 18, an
	 * angle of 20 unwraps to 245: 245 / 18 = 13 and the remainder 11 > 9, so the index is 14.
	 */
	private int getStopPos(Point p) {
		int ret = 0;
		if (p.angle >= 135) {
			int t = (p.angle - 135) / mDegreeDelta;
			ret = t + ((p.angle - 135) % mDegreeDelta > mDegreeDelta / 2 ? 1 : 0);
		} else {
			// Angles under 135 are the wrapped part of the sweep past 360. The angle is unwrapped
			// by adding 360 before measuring from 135, and rounds as above.
			ret = (p.angle + 360 - 135) / mDegreeDelta + ((p.angle + 360 - 135) % mDegreeDelta > mDegreeDelta / 2 ? 1 : 0);
		}
		return ret;
	}

	public void setNomal(Point point) {

		stopPosition = getStopPos(point);

    	 // Places the knob exactly on the option's angle, which may exceed 360; cos and sin accept
    	 // that.
    	 points.angle = 135 + stopPosition*mDegreeDelta; 
    	 computeCoordinates(points, mRadius - 45);

    	 this.invalidate(); 
 		 onTurnplateListener.onPointTouch(stopPosition);
		 // onSetVideoSize is only reached from here, so it fires on release or through
		 // setAtPostion, never during a drag.
		 onTurnplateListener.onSetVideoSize(stopPosition);
	}

	public void onSlidingSelected(Point p)
	{
		// Unlike getStopPos, an exact half rounds up here, because the second test also matches
		// and overwrites the first.
		if (p.angle >= 135) {
			if ((p.angle - 135)% mDegreeDelta <= mDegreeDelta / 2 ) slidingPosition = (p.angle - 135)/ mDegreeDelta;
			if ((p.angle - 135)% mDegreeDelta >= mDegreeDelta / 2 ) slidingPosition = (p.angle - 135)/ mDegreeDelta + 1;
		} else {
			// For wrapped angles, one of the two tests below always holds, so this first value is
			// always replaced.
			slidingPosition = p.angle / mDegreeDelta + 12;
			if (p.angle % mDegreeDelta <= mDegreeDelta / 2 ) slidingPosition =  p.angle / mDegreeDelta + 12;
			if (p.angle % mDegreeDelta >= mDegreeDelta / 2 ) slidingPosition =  p.angle / mDegreeDelta + 13;
		}

		stopPosition = slidingPosition;
	}
	
	/**
	 * The index is not range-checked; setNomal derives it again from the angle it sets and
	 * notifies the listener.
	 */
	public void setAtPostion(int index)
	{
		stopPosition = index;

    	 points.angle = 135 + stopPosition*mDegreeDelta; 
    	 
    	 setNomal(points);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		mPaintText.setTextSize(16);
		float px4 = 0.0f, py4 = 0.0f, x4 = 0.0f, y4 = 0.0f;
		float px5 = 0.0f, py5 = 0.0f, x5 = 0.0f, y5 = 0.0f;
		float px9 = 0.0f, py9 = 0.0f, x9 = 0.0f, y9 = 0.0f;
		float px10 = 0.0f, py10 = 0.0f, x10 = 0.0f, y10 = 0.0f;
		float px14 = 0.0f, py14 = 0.0f, x14 = 0.0f, y14 = 0.0f;

		Path path_352x288 = new Path();
		Path path_640x480 = new Path();
		Path path_1280x720 = new Path();

		RectF recrf = null;
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(30);
		// Transparent, so the resolution arcs below draw nothing themselves and serve only as
		// paths for drawTextOnPath.
		mPaint.setColor(this.getResources().getColor(android.R.color.transparent));

		double cr = 0.0;
		/** 拉动棒 */
		if (onTouch) canvas.drawBitmap(bitmapth, mPointX - bitmap.getWidth() / 2, mPointY - bitmap.getHeight() / 2, null);
		else canvas.drawBitmap(bitmap, mPointX - bitmap.getWidth() / 2, mPointY - bitmap.getHeight() / 2, null);
		
		/** 静态逻辑点 */
		if (onTouch) canvas.drawBitmap(mPointBitmapth, points.x - mPointBitmap.getWidth() / 2, points.y - mPointBitmap.getHeight() / 2, null);
		else canvas.drawBitmap(mPointBitmap, points.x - mPointBitmap.getWidth() / 2, points.y - mPointBitmap.getHeight() / 2, null);

		for (int i = 0; i < mPointNum; i++) {

			if (i == 0) {
				float px0 = outPoints[i].x - mPointBitmap.getWidth() / 3;
				float py0 = outPoints[i].y + mPointBitmap.getHeight() / 3;

				// Pushes the offset point out by (mRadius + 10) / mRadius along its ray from the
				// centre; with mRadius 100 and px0 115 left of centre, x0 lands 126.5 left.
				float x0 = mPointX - ((mRadius + 10) * (mPointX - px0) / mRadius);

				float y0 = mPointY - ((mRadius + 10) * (mPointY - py0) / mRadius);

				double ctemp = (mPointX - x0) * (mPointX - x0) + (y0 - mPointY) * (y0 - mPointY);
				cr = (float) Math.sqrt(ctemp);

				// cr, the distance to the end of the first tick, sets the outline arcs; the text
				// arcs sit at 21/20 of it so labels clear the outline.
				recrf = new RectF((float) (mPointX - (21 * cr / 20)), (float) (mPointY - (21 * cr / 20)), (float) (mPointX + (21 * cr / 20)), (float) (mPointY + (21 * cr / 20)));

				canvas.drawLine(px0, py0, x0, y0, mPaintText);
			}

			if (i == 3) {
				// Starts halfway between options 1 and 2 and spans 2.5 option steps; recrf exists
				// only because index 0 came first in this loop.
				path_352x288.addArc(recrf, (float) (1.5 * mDegreeDelta + 135), (float) (2.5 * mDegreeDelta));
				canvas.drawPath(path_352x288, mPaint);
				canvas.drawTextOnPath("352 * 288", path_352x288, 0, 0, mPaintText);
			}

			if (i == 4) {
				// 为4代表outPoints中的第四个数， 4对应512k
				px4 = outPoints[i].x - mPointBitmap.getWidth() / 2 + 6;
				py4 = outPoints[i].y - mPointBitmap.getHeight() / 2 + 10;

				x4 = mPointX - ((mRadius + 15) * (mPointX - px4) / mRadius);

				y4 = mPointY - ((mPointY - py4) / mRadius) * (mRadius + 15);
				canvas.drawLine(px4, py4, x4, y4, mPaintText);
			}

			if (i == 5) {
				px5 = outPoints[i].x - mPointBitmap.getWidth() / 3;
				py5 = outPoints[i].y - mPointBitmap.getHeight() / 3;

				x5 = mPointX - ((mRadius + 10) * (mPointX - px5) / mRadius);

				y5 = mPointY - ((mPointY - py5) / mRadius) * (mRadius + 10);
				canvas.drawLine(px5, py5, x5, y5, mPaintText);

				// Uses x4 and y4 from the previous iteration, so "512k" sits beside the index-4
				// tick.
				canvas.drawText("512k", x4, y4 - mPointBitmap.getHeight() / 3, mPaintText);
			}

			if (i == 7) {
				path_640x480.addArc(recrf, (float) (6.5 * mDegreeDelta + 135), (float) (2.5 * mDegreeDelta));
				canvas.drawPath(path_640x480, mPaint);
				canvas.drawTextOnPath("640 * 480", path_640x480, 0, 0, mPaintText);
			}

			if (i == 9) {
				px9 = outPoints[i].x + mPointBitmap.getWidth() / 4;
				py9 = outPoints[i].y - mPointBitmap.getHeight() / 3;

				x9 = mPointX + (mRadius + 10) * (px9 - mPointX) / mRadius;

				y9 = (mPointY - (mPointY - py9) / mRadius * (mRadius + 10)) - 1;
				canvas.drawLine(px9, py9, x9, y9, mPaintText);
			}

			if (i == 10) {
				px10 = outPoints[i].x + mPointBitmap.getWidth() / 4;
				py10 = outPoints[i].y - mPointBitmap.getHeight() / 3;

				x10 = mPointX + (mRadius + 10) * (px10 - mPointX) / mRadius + 2;

				y10 = (mPointY - (mPointY - py10) / mRadius * (mRadius + 10)) - 2;
				canvas.drawLine(px10, py10, x10, y10, mPaintText);

				// Anchored from x9 of the previous iteration and y10 of this one.
				canvas.drawText("1m", x9 + mPointBitmap.getWidth() / 4, y10 - mPointBitmap.getHeight() / 4, mPaintText);

			}

			if (i == 13) {
				path_1280x720.addArc(recrf, (float) (11.5 * mDegreeDelta + 135), (float) (2.5 * mDegreeDelta));
				canvas.drawPath(path_1280x720, mPaint);
				canvas.drawTextOnPath("1280 * 720", path_1280x720, 0, 0, mPaintText);
			}

			if (i == 14) {
				px14 = outPoints[i].x + mPointBitmap.getWidth() / 4;
				py14 = outPoints[i].y + mPointBitmap.getHeight() / 3;

				x14 = mPointX + (mRadius + 10) * (px14 - mPointX) / mRadius + 2;

				y14 = mPointY - (mPointY - py14) / mRadius * (mRadius + 10);
				canvas.drawLine(px14, py14, x14, y14, mPaintText);
			}

			/** 静态可选点 */
			if (stopPosition == i) canvas.drawBitmap(mOptionBitmapth, outPoints[i].x - mPointBitmap.getWidth() / 2, outPoints[i].y - mPointBitmap.getHeight() / 2, null);
			else canvas.drawBitmap(mOptionBitmap, outPoints[i].x - mPointBitmap.getWidth() / 2, outPoints[i].y - mPointBitmap.getHeight() / 2, null);

			if (i == mPointNum - 1) {
				// Both labels use option 0's y; angles 135 and 405 share the same sine, so the
				// ring's two ends sit level.
				canvas.drawText("64k", outPoints[0].x, outPoints[0].y + mOptionBitmap.getHeight() * 3 / 2, mPaintText);
				canvas.drawText("2m", outPoints[mPointNum - 1].x - mOptionBitmap.getWidth(), outPoints[0].y + mOptionBitmap.getHeight() * 3 / 2, mPaintText);
			}
		}

		mPaintText.setStyle(Paint.Style.STROKE);

		RectF rectf = new RectF((float) (mPointX - cr), (float) (mPointY - cr), (float) (mPointX + cr), (float) (mPointY + cr));

		// 第一段弧
		int arctmp = (int) (Math.asin((mPointY - y4) / cr) * (180 / Math.PI)) + 46;
		canvas.drawArc(rectf, 135, arctmp, false, mPaintText);

		// 第2段弧
		int arctmpx1 = (int) (Math.asin((mPointX - x5) / cr) * (180 / Math.PI));
		int arctmpx2 = (int) (Math.asin((x9 - mPointX) / cr) * (180 / Math.PI));
		// Centred on 270 (straight up), from the index-5 tick to the index-9 tick, plus one
		// degree.
		canvas.drawArc(rectf, 270 - arctmpx1, arctmpx1 + arctmpx2 + 1, false, mPaintText);

		// 第3段弧
		int arctmpy1 = (int) (Math.asin((mPointY - y10) / cr) * (180 / Math.PI));
		int arctmpy2 = (int) (Math.asin((y14 - mPointY) / cr) * (180 / Math.PI));
		// Runs from the index-10 tick above 0 degrees to the index-14 tick below it.
		canvas.drawArc(rectf, 360 - arctmpy1, arctmpy1 + arctmpy2, false, mPaintText);

		mPaintText.setStyle(Paint.Style.FILL);
	}
	
	/**
	 * Angle is in whole degrees, clockwise from the positive x axis; x and y are recomputed from
	 * it by computeCoordinates.
	 */
	class Point {
		/** 逻辑中点位置的x坐标 */
		float x;
		/** 逻辑中点位置的y坐标 */
		float y;
		/** 点的编号 */
		int flag;
        /*角度*/
		int angle;
	}

	/**
	 * 型盘控制监听器
	 */
	public interface OnTurnplateListener {
		/**
		 * Receives the nearest option index during drags and again after snapping.
		 */
		public void onPointTouch(int index);
		public void onSetVideoSize(int index);
	}
}
