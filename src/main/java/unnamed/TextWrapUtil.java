/*
 * Adds explicit line breaks to a TextView's text so that each line fits the view's inner width, as
 * measured with the view's own Paint. wrapTextOnLayout waits for layout before calling wrapText,
 * so that getWidth returns the real width.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextWrapUtil {

	public static void wrapTextOnLayout(TextView view) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new TextWrapLayoutListener(view));
	}

	static String wrapText(TextView textView) {
		String text = textView.getText().toString();
		Paint paint = textView.getPaint();
		// Horizontal padding is excluded; before layout getWidth is 0, which would put every
		// character on its own line.
		float width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		String[] paragraphs = text.replaceAll("\r", "").split("\n");
		StringBuilder sb = new StringBuilder();
		for (String paragraph : paragraphs) {
			if (paint.measureText(paragraph) <= width) { // 若该行宽度小于textView宽度，不需要截断
				sb.append(paragraph);
			} else {
				float lineWidth = 0;
				int i = 0;
				while (i != paragraph.length()) {
					char ch = paragraph.charAt(i);
					float charWidth = paint.measureText(String.valueOf(ch));
					lineWidth += charWidth;
					// the first character of a line is always kept, even if it is wider than the view
					if (lineWidth <= width || lineWidth == charWidth) {
						sb.append(ch);
					} else {
						sb.append("\n");
						lineWidth = 0;
						// Stepping i back and then forward again retries the same character on the
						// new line, where it is always kept.
						--i;
					}
					i++;
				}
			}
			sb.append("\n");
		}
		// Every paragraph was given a trailing newline; the last one is removed unless the
		// original text ended with one, e.g. "ab" stays "ab" rather than "ab\n".
		if (!text.endsWith("\n")) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}
}
