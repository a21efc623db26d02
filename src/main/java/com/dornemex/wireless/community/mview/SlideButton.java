/*
 * A custom view that draws a slide-to-open bar: a background bitmap, a centered caption, and a
 * thumb bitmap that follows the finger to the right. Touch events move the shared offset and post
 * a "refresh" message to myHandler, which invalidates the view. onDraw captures the size and
 * maxOffsetX on the first draw, then paints the background, text and thumb. Releasing within 25 px
 * of the end notifies the listener; releasing earlier sends the thumb back to 0. changeDoorState
 * swaps the bitmaps, caption, background and alpha by state key.
 */
package com.dornemex.wireless.community.mview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.Slide2TheEndListener;
import com.dornemex.wireless.utils.StringUtils;

/**
 * 滑动开关
 */

public class
SlideButton extends View implements View.OnTouchListener {

    private String TAG = "SlideButton";
    private Context context;

    /**
     * Keys that changeDoorState compares by value against the state it is given; callers pass
     * these fields rather than literals.
     */
    public static String openSuccess = "OPENFAILED";
    public static String openFailed = "OPENSUCCESS";
    public static String opening = "OPENING";
    public static String openBefore = "OPENBEFORE";
    private int circleColor;
    private String textContent;
    /**
     * Minimum drag in px before the thumb moves; it stays 0 when the one-argument constructor is
     * used.
     */
    private int slop = 0;
    private float startX;
    /**
     * The background bitmap drawn now; it starts as openBeforeBg and is swapped by
     * changeDoorState.
     */
    private Bitmap backgroundColor;
    private Bitmap bitmap;
    private Bitmap bitmapOpening;
    private Bitmap bitmapBeforOpen;
    private Bitmap bitmapSuccess;
    private Bitmap bitmapFailed;
    /**
     * Thumb size, taken from the before-open bitmap; every thumb state is drawn scaled to it, and
     * bitmapWidth is also the touch-down hit width.
     */
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;
    private String state = "";
    /**
     * Background alpha (0–255): 235 in the before-open state, 125 in the other three states.
     */
    private int alpha = 235;

    private Bitmap openSuccessBg;
    private Bitmap openFailedBg;
    private Bitmap openingBg;
    private Bitmap openBeforeBg;

    float r;
    public int TEXT_SIZE = 15;

    float width;
    float height;
    float centerX;
    /**
     * Offset at which the thumb counts as slid to the end, set on the first draw; for example,
     * width 300 and height 50 give r 25 and 300 - 50 - 3 = 247.
     */
    float maxOffsetX;
    /**
     * Left edge of the thumb in px; printBitmap and printCircle snap it to maxOffsetX once it is
     * within 25 of it.
     */
    float offset = 0;
    float top;
    float bottom;

    private Rect bitDesRect;
    private Rect bitSrc;
    /**
     * Held only so the print methods can draw during the current onDraw pass.
     */
    Canvas canvas;
    private Slide2TheEndListener listener;

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String value = (String) msg.obj;
            // msg.obj must be a non-null String, or the cast or switch throws; only "refresh"
            // causes a redraw.
            switch (value) {
                case "refresh":
                    invalidate();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Calls only super; initButton is not run, so no touch listener, bitmaps or slop are set.
     */
    public SlideButton(Context context) {
        super(context);
    }


    public SlideButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
        initButton(context, attrs);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.slop = ViewConfiguration.get(context).getScaledTouchSlop();
        initButton(context, attrs);
    }

    public void bindListener(Slide2TheEndListener listener) {
        this.listener = listener;
    }

    /**
     * Reads attributes by raw index into R.styleable.SlideButton; each drawable read must be a
     * BitmapDrawable and present, or the cast or getBitmap call fails. When attribute 12 is
     * absent, the text size is 20, not the field's initial 15.
     */
    private void initButton(Context context, AttributeSet attrs) {
        setOnTouchListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideButton);

        openBeforeBg = ((BitmapDrawable) typedArray.getDrawable(0)).getBitmap();
        backgroundColor = openBeforeBg;

        openingBg = ((BitmapDrawable) typedArray.getDrawable(2)).getBitmap();

        openFailedBg = ((BitmapDrawable) typedArray.getDrawable(3)).getBitmap();

        openSuccessBg = ((BitmapDrawable) typedArray.getDrawable(4)).getBitmap();

        circleColor = typedArray.getColor(5, Color.WHITE);
        textContent = typedArray.getString(6);
        bitmapBeforOpen = ((BitmapDrawable) typedArray.getDrawable(8)).getBitmap();
        bitmap = bitmapBeforOpen;
        bitmapOpening = ((BitmapDrawable) typedArray.getDrawable(9)).getBitmap();
        bitmapSuccess = ((BitmapDrawable) typedArray.getDrawable(11)).getBitmap();
        bitmapFailed = ((BitmapDrawable) typedArray.getDrawable(10)).getBitmap();
        bitmapHeight = bitmapBeforOpen.getHeight();
        bitmapWidth = bitmapBeforOpen.getWidth();

        Log.e(TAG, "高度 = " + bitmapHeight + "宽度 = " + bitmapWidth);
        TEXT_SIZE = typedArray.getInteger(12, 20);
        if (textContent == null) {
            textContent = "";
        }
        // Recycle only after every attribute has been read.
        typedArray.recycle();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                // The gesture is accepted only if it starts within the thumb's width from the left
                // edge. Returning false hands this down event to the view's own onTouchEvent.
                if (startX > bitmapWidth) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float offsetX = moveX - startX;
                // Only rightward drags beyond slop move the thumb; offset is the raw distance from
                // startX, and it is clamped later at draw time.
                if (offsetX > slop) {
                    offset = offsetX;
                    refreshUI();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 25 px of slack counts as reaching the end: with maxOffsetX 247, a release at
                // offset 223 gives 248 ≥ 247, so changeState is called.
                if (offset + 25 >= maxOffsetX) {
                    if (listener != null) {
                        listener.changeState();
                    }
                    refreshUI();
                }
                // This is exclusive with the check above, since refreshUI does not change offset.
                if (offset + 25 < maxOffsetX) {
                    // Counts offset down to 0 one px at a time, posting a refresh per step; the
                    // whole loop finishes inside this call.
                    while (offset > 0) {
                        refreshUI();
                        offset --;
                    }
                }
                break;
        }

        // Returning true keeps the later events of the accepted gesture coming to this listener.
        return true;
    }

    /**
     * Redraws by posting a message instead of invalidating directly, so the redraw happens on
     * myHandler's thread.
     */
    private void refreshUI() {
        Message message = new Message();
        message.obj = "refresh";
        myHandler.sendMessage(message);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // width == 0 marks the first draw; the size is captured once and not re-read after that.
        if (width == 0) {
            width = getWidth();
            height = getHeight();
            // Integer division: a height of 51 gives r 25.
            r = getHeight() / 2;
            maxOffsetX = getWidth() - 2 * r - 3;
        }
        // Order matters: printBackground sets top and centerX, which printTextContent uses, and
        // the thumb is drawn last, over the text.
        paint();
        Log.e("SlideButton", "onDraw()");
    }


    private void paint() {
        printBackground();
        printTextContent();
        printBitmap();
    }

    private void printTextContent() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(3);
        int size = SlideButton.Sp2Px(getContext(), TEXT_SIZE);
        paint.setTextSize(size);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the text vertically: with height 50, top 0, fm.top -20 and fm.bottom 5, the
        // baseline is (50 + 0 - 5 + 20) / 2 = 32.
        int baseline = (int) (height + top - fontMetrics.bottom - fontMetrics.top) / 2;
        // At the end position the text is held at alpha 235; otherwise it fades as the thumb moves
        // right.
        if (offset + 25 >= maxOffsetX) {
            paint.setAlpha(235);
        }
        else {
            paint.setAlpha(getTextAlpha());
        }
        // centerX comes from the background bitmap's width, not from the view's width.
        canvas.drawText(textContent, centerX, baseline, paint);
    }

    private void printBackground() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Log.e(TAG, String.valueOf(backgroundColor));
        paint.setAlpha(alpha);

        int width  = backgroundColor.getWidth();
        int height = backgroundColor.getHeight();

        Log.e("slideButton", width + "," + height);
        // Source and destination match the bitmap's own size, so the background is drawn unscaled
        // from the top-left corner.
        Rect backgr = new Rect(0, 0, backgroundColor.getWidth(), backgroundColor.getHeight());
        RectF background = new RectF(0, 0, backgroundColor.getWidth(), backgroundColor.getHeight());
        canvas.drawBitmap(backgroundColor, backgr, background, paint);
        bottom = background.bottom;
        top = background.top;
        centerX = background.centerX();
    }

    /**
     * Fades linearly from 255 at offset 0 to 0 at maxOffsetX, then adds 20 to any value at or
     * below 235. For example, half of maxOffsetX gives 255 - 127.5 → 127 → 147, and offset 0 stays
     * 255.
     */
    private int getTextAlpha() {
        float currentX = offset;
        if (currentX >= maxOffsetX) {
            currentX = maxOffsetX;
        }
        int alpha = (int) (255 - (currentX * 255 / maxOffsetX));
        if (alpha <= 235) {
            alpha = alpha + 20;
        }
        return alpha;
    }
    private void printCircle(float r) {
        Paint paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        if (offset + 25 >= maxOffsetX) {
            offset = maxOffsetX;
        }
        canvas.drawCircle(offset + r, r, r, paint);
        Log.e("SlideButton", "画圆一次");
    }

    private void printBitmap() {
        Paint paint = new Paint();
        paint.setColor(circleColor);
        paint.setAntiAlias(true);
        // Snapping here changes the shared offset, so a later ACTION_UP sees exactly maxOffsetX.
        if (offset + 25 >= maxOffsetX) {
            offset = maxOffsetX;
        }
        bitSrc = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // The thumb is drawn at x = offset, scaled to the before-open bitmap's size, whichever
        // state bitmap is current.
        RectF bitDesRectf = new RectF(offset, 0, offset + bitmapWidth, bitmapHeight);
        canvas.drawBitmap(bitmap, bitSrc, bitDesRectf, paint);
    }

    /**
     * An empty or null state is stored but changes nothing on screen. Any other non-empty state
     * that matches no key still posts a redraw. Only openBefore resets offset, so in the other
     * states the thumb stays where it was left.
     */
    public void changeDoorState(String state) {
        this.state = state;
        if (!StringUtils.isEmpty(state)) {
            if (state.equals(openFailed)) {
                bitmap = bitmapFailed;
                textContent = "开门失败";
                backgroundColor = openFailedBg;
                alpha = 125;
            } else if (state.equals(openSuccess)) {
                bitmap = bitmapSuccess;
                textContent = "开门成功";
                backgroundColor = openSuccessBg;
                alpha = 125;
            } else if (state.equals(openBefore)) {
                bitmap = bitmapBeforOpen;
                textContent = "向右滑动开门";
                backgroundColor = openBeforeBg;
                offset = 0;
                alpha = 235;
            } else if (state.equals(opening)) {
                bitmap = bitmapOpening;
                textContent = "正在开门...";
                backgroundColor = openingBg;
                alpha = 125;
            }
            refreshUI();
        }
    }

    private int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //match_parent或者固定的dp，此时用户期望的大小是精确的那个测量值
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            //wrap_content，此时用户期望的大小是不超过测量值，也就是需要在测量值和自己算的默认值中取个小的
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }
    /**
     * 把sp转换成px
     */
    public static int Sp2Px(Context context, int spValue) {
        // Converts sp to px with the display's scale and then truncates; for example, 15 sp at a
        // scale of 2 gives 30 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }
    /**
     * 根据手机分辨率从 dp 转成 px
     */
    private int dp2px(int dpValue) {
        return (int) getContext().getResources().getDisplayMetrics().density * dpValue;
    }


}
