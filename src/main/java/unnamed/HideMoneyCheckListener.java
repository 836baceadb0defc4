/*
 * Toggles whether the total-profit and balance figures are masked. Checking stores true under the
 * isshowmoney preference key, swaps the checkbox background, masks both text views with the
 * fragment's transformation and records a hideFund event. Unchecking stores false, restores the
 * plain display and records showFund.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.widget.CompoundButton;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

public class HideMoneyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TabAccountNewFragment fragment;

    public HideMoneyCheckListener(TabAccountNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            TabAccountNewFragment.getPrefs(fragment).putBoolean("isshowmoney", true);
            TabAccountNewFragment.getShowMoneyCheckBox(fragment).setBackgroundResource(R.drawable.hidemoney);

            // A new inner-class instance is made for each view. The underlying text is never
            // changed, only how it is displayed.
            TabAccountNewFragment.getTotalProfitView(fragment)
                    .setTransformationMethod(fragment.new MaskingTransformationMethod());
            TabAccountNewFragment.getBalanceView(fragment)
                    .setTransformationMethod(fragment.new MaskingTransformationMethod());
            EventTracker.track(fragment.activity, "hideFund");
        } else {
            TabAccountNewFragment.getPrefs(fragment).putBoolean("isshowmoney", false);
            TabAccountNewFragment.getShowMoneyCheckBox(fragment).setBackgroundResource(R.drawable.showmoney);

            // HideReturnsTransformationMethod only replaces line-break characters, so the figures
            // appear as stored.
            TabAccountNewFragment.getTotalProfitView(fragment)
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            TabAccountNewFragment.getBalanceView(fragment)
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            EventTracker.track(fragment.activity, "showFund");
        }
    }
}
