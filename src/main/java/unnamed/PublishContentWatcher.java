/*
 * Text watcher for the content field of the publish screen that copies the full field text into
 * the static draftContent after each edit. Only afterTextChanged does work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 内容文本监听器
 * 实现TextWatcher接口，在内容文本变化时更新草稿内容
 */
public class PublishContentWatcher implements TextWatcher {
    final PublishOnlyOneActivity activity;

    /**
     * 构造函数
     * @param activity Activity引用
     */
    public PublishContentWatcher(PublishOnlyOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 文本变化时不需要处理
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 文本变化前不需要处理
    }

    /**
     * The text is read from the activity's content field, not from s, and draftContent is static,
     * so every PublishOnlyOneActivity instance shares one draft value that the latest edit
     * overwrites.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 文本变化后更新草稿内容
        PublishOnlyOneActivity.draftContent = PublishOnlyOneActivity.getContentEdit(activity).getText().toString();
    }
}
