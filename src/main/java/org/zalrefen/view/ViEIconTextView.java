/*
 * Shows face codes in a TextView as icons, using the same slash-by-slash parse as
 * ViEIconEditText.setIconText. Each matched code is replaced by an HTML img tag whose source is
 * the face's drawable resource id, and imageGetter turns that id back into an 18 dp drawable.
 */
package org.zalrefen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import org.zalrefen.utils.AvcFaces;

public class ViEIconTextView extends TextView {
	/**
	 * Sources come from the img tags built in setIconText, which hold a decimal resource id; a
	 * null drawable is returned without bounds.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			int id = Integer.parseInt(source);
			Drawable d = getResources().getDrawable(id);
			if (d != null) {
				int size = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
								.getDisplayMetrics());
				d.setBounds(0, 0, size, size);
			}
			return d;
		}
	};

	public ViEIconTextView(Context context) {
		super(context);
	}

	public ViEIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViEIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setIconText(String txt) {

		this.setText("");

		if (TextUtils.isEmpty(txt))
			return;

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

				// Html.fromHtml puts an object replacement character under an ImageSpan in place
				// of the img tag, so unlike the edit text the code itself is not kept in the text.
				Spanned cs = Html.fromHtml("<img src='"
						+ AvcFaces.getFaceRes(index) + "'/>", imageGetter, null);

				append(cs);

				if (nextChar == length)
					break vflabel;
				else
					break;
			}

			// No match before the end: the rest from the slash stays plain.
			if(nextChar >= length) {
				append(txt.substring(position));
				break vflabel;
			}

			int nextSplitPos = txt.indexOf("/", nextChar);
			if(nextSplitPos > 0) {
				leftStr = txt.substring(nextChar, nextSplitPos);
				position = nextSplitPos;
			} else {
				append(txt.substring(nextChar));
				break vflabel;
			}
		}
	}
}
