/*
 * Shows face codes in an EditText as inline icons. The text is split at each slash: text before it
 * is appended as is, then the piece starting at the slash grows one character at a time until
 * AvcFaces.getFace returns a non-negative index, which is appended as an 18 dp ImageSpan, or until
 * the piece reaches another slash, in which case that part stays plain. setIconText parses a given
 * string, reDraw reparses the current text after every key release, and insertIcon appends a
 * single icon by index.
 */
package org.zalrefen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.EditText;

import org.zalrefen.utils.AvcFaces;

public class ViEIconEditText extends EditText {
	public ViEIconEditText(Context context) {
		super(context);
	}

	public ViEIconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The whole text is rebuilt on every key release so typed codes turn into icons; the
		// cursor is put back where it was.
		int cursor = getSelectionStart();
		reDraw();
		setSelection(cursor);
		return super.onKeyUp(keyCode, event);
	}

	public void setIconText(String txt) {
		// Clears first, so null or empty input leaves the field empty.
		this.setText("");

		if (TextUtils.isEmpty(txt))
			return;

		int length = txt.length();
		int position = txt.indexOf("/");
		// Without any slash the text is appended unchanged.
		if (position < 0) {
			append(txt);
			return;
		}

		String leftStr = txt.substring(0, position);
		vflabel: while (position >= 0 && position < length) {
			append(leftStr);
			int nextChar = position + 1; // 下一个字母位置
			for (; nextChar <= length; nextChar++) {
				String next = txt.substring(position, nextChar);
				int index = AvcFaces.getFace(next);
				if (index < 0) {
					// A piece that is not a face and has reached a second slash is output as plain
					// text; only the piece /{/ keeps growing past it. For example a/xy/b, if none
					// of its pieces is a face, appends a, then /xy at the second slash, then /b
					// once the loop runs past the end.
					if (!"/{/".equals(next) && next.lastIndexOf("/") > 0) {
						// 不是表情，输出下一个斜杠之前的文字
						nextChar--;
						append(txt.substring(position, nextChar));
						break;
					}
					continue;
				}
				insertIcon(index);// 插入图标
				if (nextChar == length)
					break vflabel;
				else
					break;
			}

			// The inner loop ran past the end without a match, so the rest from the slash is
			// appended plain.
			if (nextChar >= length) {
				append(txt.substring(position));
				break vflabel;
			}

			// After plain text this finds the slash at nextChar itself, so leftStr is empty; after
			// an icon, text up to the next slash becomes leftStr, or all remaining text is
			// appended if there is none.
			int nextSplitPos = txt.indexOf("/", nextChar);
			if (nextSplitPos > 0) {
				leftStr = txt.substring(nextChar, nextSplitPos);
				position = nextSplitPos;
			} else {
				append(txt.substring(nextChar));
				break vflabel;
			}
		}
	}

	/**
	 * 插入图标
	 * 
	 * @param faceId
	 */
	public void insertIcon(int faceId) {
		// The span covers the face's code string, so getText still returns the code while the icon
		// is drawn; 18 dp becomes 36 px at density 2.0.
		String fagString = AvcFaces.getFaceStr(faceId);
		Drawable drawable = getResources()
				.getDrawable(AvcFaces.getFaceRes(faceId));
		int size = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
						.getDisplayMetrics());
		drawable.setBounds(0, 0, size, size);
		SpannableString spannac = new SpannableString(fagString);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		spannac.setSpan(span, 0, fagString.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		append(spannac);
	}

	/**
	 * 重画
	 */
	public void reDraw() {
		String txt = getText().toString();
		// Same parse as setIconText.
		this.setText(null);

		int length = txt.length();
		int position = txt.indexOf("/");
		if (position < 0) {
			append(txt);
			return;
		}

		String leftStr = txt.substring(0, position);
		vflabel: while (position >= 0 && position < length) {
			append(leftStr);
			int nextChar = position + 1; // 下一个字母位置
			for (; nextChar <= length; nextChar++) {
				String next = txt.substring(position, nextChar);
				int index = AvcFaces.getFace(next);
				if (index < 0) {
					if (!"/{/".equals(next) && next.lastIndexOf("/") > 0) {
						// 不是表情，输出下一个斜杠之前的文字
						nextChar--;
						append(txt.substring(position, nextChar));
						break;
					}
					continue;
				}
				// The span lies over the matched text itself, so the code in the field stays as
				// typed.
				SpannableString spannac = new SpannableString(next);
				// 检测到表情
				Drawable drawable = getResources().getDrawable(
						AvcFaces.getFaceRes(index));
				int size = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
								.getDisplayMetrics());
				drawable.setBounds(0, 0, size, size);
				ImageSpan span = new ImageSpan(drawable,
						ImageSpan.ALIGN_BASELINE);
				spannac.setSpan(span, 0, next.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				append(spannac);

				if (nextChar == length)
					break vflabel;
				else
					break;
			}

			if (nextChar >= length) {
				append(txt.substring(position));
				break vflabel;
			}

			int nextSplitPos = txt.indexOf("/", nextChar);
			if (nextSplitPos > 0) {
				leftStr = txt.substring(nextChar, nextSplitPos);
				position = nextSplitPos;
			} else {
				append(txt.substring(nextChar));
				break vflabel;
			}
		}
	}
}
