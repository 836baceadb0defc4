/*
 * One-shot layout listener: once the TextView has been laid out and its width is known, it swaps
 * the text for the hard-wrapped version built by TextWrapUtil.
 */
package unnamed;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

class TextWrapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final TextView textView;

    TextWrapLayoutListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() { // 该方法会在组件布局位置发生改变以及可视状态发生改变时被调用
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 防止重复调用
        String newText = TextWrapUtil.wrapText(textView);
        // An empty result leaves the current text in place.
        if (!TextUtils.isEmpty(newText)) {
            textView.setText(newText);
        }
    }
}
