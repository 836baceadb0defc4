/*
 * Back handler on the ZhouZhuan result screen that first finishes the application screen through
 * its static instance, if one is set, and then finishes the result screen itself, so neither
 * screen remains.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ApplyZhouZhuanActivity;
import com.daldevan.anxindainew.ApplyZhouZhuanResultActivity;

public class ZhouZhuanResultBackClick implements View.OnClickListener {
    final ApplyZhouZhuanResultActivity activity;

    public ZhouZhuanResultBackClick(ApplyZhouZhuanResultActivity applyZhouZhuanResultActivity) {
        activity = applyZhouZhuanResultActivity;
    }

    @Override
    public void onClick(View view) {
        if (ApplyZhouZhuanActivity.instance != null) {
            ApplyZhouZhuanActivity.instance.finish();
        }
        activity.finish();
    }
}
