/*
 * Six single-character boxes that together take a six-character password. A TextWatcher per box
 * moves focus forward when a character is typed and records filled boxes as bits in flag. A key
 * listener moves focus back on delete in an empty box. When all six bits are set, the finish
 * callback runs and the boxes are cleared 800 ms later through the main-thread handler. getPw
 * returns the joined text only while every box is filled.
 */
package com.dornemex.wireless.community.mview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dornemex.wireless.R;
import com.dornemex.wireless.community.interfaces.OnPasswordInputFinish;

/**
 * 密码输入View
 */
public class PassWordView2 extends LinearLayout {
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    private EditText editText5;
    private EditText editText6;

    private String pw = "888888";

    /**
     * Bit i-1 is set while box i holds one character; all six low bits set means every box is
     * filled.
     */
    private byte flag = 0;

    private OnPasswordInputFinish onPasswordInputFinish;
    private Handler handler;


    public PassWordView2(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the six boxes and creates the handler; the other two leave
     * the box fields null.
     */
    public PassWordView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = View.inflate(context, R.layout.passwordview2, null);
        setOrientation(LinearLayout.HORIZONTAL);
        initView(view);

        handler = new Handler(Looper.getMainLooper());
        addView(view);

    }

    public PassWordView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(View view) {
        editText1 = (EditText) view.findViewById(R.id.EditText01);
        editText2 = (EditText) view.findViewById(R.id.EditText02);
        editText3 = (EditText) view.findViewById(R.id.EditText03);
        editText4 = (EditText) view.findViewById(R.id.EditText04);
        editText5 = (EditText) view.findViewById(R.id.EditText05);
        editText6 = (EditText) view.findViewById(R.id.EditText06);

        // Tags hold the 1-based position, which the key listener reads back to find the previous
        // box.
        editText1.setTag(1);
        editText2.setTag(2);
        editText3.setTag(3);
        editText4.setTag(4);
        editText5.setTag(5);
        editText6.setTag(6);

        // Each watcher gets its box's 1-based index, used both for the flag bit and to find the
        // next box.
        editText1.addTextChangedListener(new MyTextChangeWatcher(1));
        editText2.addTextChangedListener(new MyTextChangeWatcher(2));
        editText3.addTextChangedListener(new MyTextChangeWatcher(3));
        editText4.addTextChangedListener(new MyTextChangeWatcher(4));
        editText5.addTextChangedListener(new MyTextChangeWatcher(5));
        editText6.addTextChangedListener(new MyTextChangeWatcher(6));

        // Box 1 gets no key listener, so the listener's tag - 1 always lands on boxes 1 to 5.
        editText2.setOnKeyListener(keyListener);
        editText3.setOnKeyListener(keyListener);
        editText4.setOnKeyListener(keyListener);
        editText5.setOnKeyListener(keyListener);
        editText6.setOnKeyListener(keyListener);


    }

    private OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            DEBUG(" keyCode=" + keyCode + " event=" + event);
            DEBUG("length=" + ((EditText) v).getText().length());
            // Acts only on the press of delete in an already empty box; deleting a character from
            // a filled box reaches the watcher instead.
            if ((((EditText) v).getText().toString() == null ||
                    ((EditText) v).getText().toString().isEmpty()) &&
                    keyCode == KeyEvent.KEYCODE_DEL &&
                    event.getAction() == KeyEvent.ACTION_DOWN) {
                v.clearFocus();
                EditText etPW = getEditTextFromIndex(
                        Integer.parseInt(String.valueOf(v.getTag())) - 1);
                etPW.requestFocusFromTouch();
            }
            // Returning false leaves the key event to the EditText's normal handling.
            return false;
        }
    };

    public EditText getFocurs() {
        EditText editText = getEditTextFromIndex(1);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocusFromTouch();
        return editText;
    }

    public String getPw() {
        StringBuffer sb = new StringBuffer();
        // Returns an empty string while any box lacks its flag bit, so a partial password is never
        // returned.
        if (!checkHasNull()) {
            sb.append(editText1.getText().toString())
                    .append(editText2.getText().toString())
                    .append(editText3.getText().toString())
                    .append(editText4.getText().toString())
                    .append(editText5.getText().toString())
                    .append(editText6.getText().toString());
        }
        return sb.toString();
    }

    /**
     * 设置文本状态
     *
     * @param isNull 文本框是否为空
     * @param index  当前编辑的文本框索引
     */
    private void setFlag(boolean isNull, int index) {
        byte b;
        // index is 1-based, so box 3 gives b = 1 << 2 = 0x04.
        b = (byte) (1 << (index - 1));
        if (isNull) {
            // XOR with all ones inverts b, e.g. 0x04 becomes 0xFB after the byte cast, so the AND
            // clears only this box's bit.
            b = (byte) (b ^ 0xffffffff);
            flag = (byte) (flag & b);
        } else {
            flag |= b;
        }

    }

    private boolean checkHasNull() {
        // 0x3f masks the six low bits; flag 0x3f (all filled) gives false, while 0x3b (box 3
        // empty) gives true.
        if ((flag & 0x3f) == 0x3f)
            return false;
        else
            return true;
    }

    /**
     * Sets bits 0 to 5 one by one and prints b and flag after each, so flag ends with its six low
     * bits set.
     */
    private void test() {
        for (int i = 0; i < 6; i++) {
            byte b;
            b = (byte) (1 << i);
            DEBUG("--b--");
            printByte(b);
            flag = (byte) (flag | b);
            DEBUG("--flag--");
            printByte(flag);
        }
    }

    /**
     * Each mask has a single zero bit, so each AND clears one bit of flag before printing it.
     */
    private void testClear() {

        byte b;

        b = (byte) 0xfb;
        DEBUG("--b--");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag-2-");
        printByte(flag);

        b = (byte) 0xef;
        DEBUG("--b--");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag-4-");
        printByte(flag);

        b = (byte) 0xf7;
        DEBUG("--b--");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag-3-");
        printByte(flag);

        b = (byte) 0xfe;
        DEBUG("--b-0-");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag--");
        printByte(flag);

        b = (byte) 0xdf;
        DEBUG("--b-5-");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag--");
        printByte(flag);


        b = (byte) 0xfb;
        DEBUG("--b--");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag-2-");
        printByte(flag);

        b = (byte) 0xfd;
        DEBUG("--b-1-");
        printByte(b);
        flag = (byte) (flag & b);
        DEBUG("--flag--");
        printByte(flag);
    }

    /**
     * Prints the eight bits, most significant first, e.g. 0x3f prints 00111111.
     */
    public static void printByte(byte b) {
        for (int i = 7; i >= 0; i--) {
            System.out.print((b >> i) & 1);
        }
        System.out.println();
    }

    /**
     * Maps a 1-based position to its box; any index outside 1 to 6 returns null.
     */
    private EditText getEditTextFromIndex(int index) {
        EditText editText = null;
        switch (index) {
            case 1:
                editText = this.editText1;
                break;
            case 2:
                editText = this.editText2;
                break;
            case 3:
                editText = this.editText3;
                break;
            case 4:
                editText = this.editText4;
                break;
            case 5:
                editText = this.editText5;
                break;
            case 6:
                editText = this.editText6;
                break;
        }
        return editText;
    }

    class MyTextChangeWatcher implements TextWatcher {

        private int index;

        public MyTextChangeWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            DEBUG("afterTextChanged --length=" + s.length());
            // Exactly one character counts as filled; an empty or longer text clears the bit in
            // the else branch.
            if (s != null && s.length() == 1) {
                // The last box keeps focus since there is no box 7.
                if (index < 6) {
                    getEditTextFromIndex(index).clearFocus();
                    getEditTextFromIndex(index + 1).requestFocusFromTouch();
                }
                setFlag(false, index);
                // Fires as soon as the sixth bit is set, whichever box was filled last.
                if (!checkHasNull()) {
                    if (onPasswordInputFinish != null) onPasswordInputFinish.inputFinish();
                    if (handler == null) handler = new Handler(Looper.getMainLooper());
                    // The callback runs first, and clearing follows 800 ms later on the main
                    // thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearEditText();
                        }
                    },800);
                }
            } else {
                setFlag(true, index);
            }
        }
    }

    /**
     * 清除editText的内容
     */
    public void clearEditText() {
        // Each setText("") runs that box's watcher with empty text, clearing its flag bit, before
        // focus returns to box 1.
        for (int i = 1; i < 7; i++) {
            getEditTextFromIndex(i).setText("");
        }
        getEditTextFromIndex(1).requestFocusFromTouch();
    }


    /**
     * 设置监听接口
     *
     * @param onPasswordInputFinish
     */
    public void setOnPasswordInputFinish(OnPasswordInputFinish onPasswordInputFinish) {
        this.onPasswordInputFinish = onPasswordInputFinish;
    }


    /**
     * Logs at info level with the class name as tag.
     */
    private void DEBUG(String msgString) {
        Log.i(getClass().getName(), msgString);
    }
}
