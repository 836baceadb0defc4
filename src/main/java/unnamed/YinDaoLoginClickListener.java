/*
 * Click handler that leaves the current screen: it picks the next activity from two stored flags,
 * starts it, writes false under a key built from the fragment's stored value, then finishes the
 * hosting activity with a custom transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ui.fragment.YinDaoFrgmentFour;

public class YinDaoLoginClickListener implements android.view.View.OnClickListener
{
    final YinDaoFrgmentFour fragment;
    public YinDaoLoginClickListener(YinDaoFrgmentFour yinDaoFrgmentFour1)
    {
        fragment = yinDaoFrgmentFour1;

    }

    @Override
    public void onClick(View v)
    {
        boolean flag = YinDaoFrgmentFour.getHelper(fragment).getBoolean("isdenglu", false);
        boolean flag1 = YinDaoFrgmentFour.getHelper(fragment).getBoolean("ishandon", false);
        Intent intent = new Intent();
        // With isdenglu false the target is OneKeyLoginActivity; with isdenglu true and ishandon
        // false it is MainTabFragmentActivity; with both true it is LockPatternUnlockActivity with
        // type_lock set to "splash".
        if(flag)
        {
            if(!flag1)
            {
                intent.setClass(YinDaoFrgmentFour.getActivity(fragment), com.daldevan.anxindainew.ui.MainTabFragmentActivity.class);
            } else
            {
                intent.setClass(YinDaoFrgmentFour.getActivity(fragment), com.daldevan.anxindainew.ui.LockPatternUnlockActivity.class);
                intent.putExtra("type_lock", "splash");
            }
        } else
        {
            intent.setClass(YinDaoFrgmentFour.getActivity(fragment), com.daldevan.anxindainew.OneKeyLoginActivity.class);
        }
        YinDaoFrgmentFour.getActivity(fragment).startActivity(intent);
        // The key is "isyindao" followed by the stored value, so a stored value of 3 gives the key
        // "isyindao3", which is set to false.
        YinDaoFrgmentFour.getHelper(fragment).putBoolean((new StringBuilder("isyindao")).append(YinDaoFrgmentFour.getStoredValue(fragment)).toString(), false);
        YinDaoFrgmentFour.getActivity(fragment).finish();
        // overridePendingTransition is called right after finish() so the given in and out
        // resources apply to this activity's exit.
        YinDaoFrgmentFour.getActivity(fragment).overridePendingTransition(com.daldevan.anxindainew.R.layout.main_in, com.daldevan.anxindainew.R.layout.main_out);
    }
}
