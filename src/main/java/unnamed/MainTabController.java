package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabAccountNewFragment;

import java.util.List;

/**
 * 主页切换功能类
 *
 */

public class MainTabController implements RadioGroup.OnCheckedChangeListener {
    /**
     * currentIndex is the fragment last shown by showFragment and sets the slide direction.
     * checkedIndex is the last tab accepted, used to restore the button when login is refused.
     */
    private int currentIndex;
    private RadioGroup radioGroup;
    private FragmentActivity activity;
    private int containerId;
    private List<Fragment> fragments;
    private TabChangeListener listener;
    private int checkedIndex;

    /**
     * Fragment i must belong to radio child i. Deep links reach indices 2 to 4, so both lists need
     * at least five entries.
     */
    public MainTabController(FragmentActivity activity,
	    List<Fragment> fragments, int containerId, RadioGroup group) {
	this.fragments = fragments;
	this.radioGroup = group;
	this.activity = activity;
	this.containerId = containerId;

	// 跳专属页面
	Intent intent = activity.getIntent();
	// The main_tab_num extra picks the start tab by host name: account goes to 2, home to 3, bbs
	// to 4 and invest to 0. An unknown value shows fragment 0 without checking any button. The H5
	// pages' app links (HuoDongActivity) name the account and invest tabs by their own hosts.
	if (intent.getStringExtra("main_tab_num") != null) {
	    String tabNum = intent.getStringExtra("main_tab_num");
	    FragmentTransaction t = activity.getSupportFragmentManager()
		    .beginTransaction();
	    switch (tabNum) {
	    case "account.appapi.anxin.com":
	    case "account.appapi.lendsite.example":
		t.add(containerId, fragments.get(2));
		t.commit();
		group.check(group.getChildAt(2).getId());
		currentIndex = checkedIndex = 2;
		break;
	    case "home.appapi.anxin.com":
		t.add(containerId, fragments.get(3));
		t.commit();
		group.check(group.getChildAt(3).getId());
		currentIndex = checkedIndex = 3;
		break;
	    case "bbs.appapi.anxin.com":
		t.add(containerId, fragments.get(4));
		t.commit();
		group.check(group.getChildAt(4).getId());
		currentIndex = checkedIndex = 4;
		break;
	    case "invest.appapi.anxin.com":
	    case "invest.appapi.lendsite.example":
		t.add(containerId, fragments.get(0));
		t.commit();
		group.check(group.getChildAt(0).getId());
		break;
	    default:
		t.add(containerId, fragments.get(0));
		t.commit();
	    }
	} else {
	    FragmentTransaction t = activity.getSupportFragmentManager()
		    .beginTransaction();
	    t.add(containerId, fragments.get(0));
	    t.commit();
	}
	// The listener is attached after the initial check(), so the constructor's selection does not
	// run onCheckedChanged.
	group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
	// The matching child's position is used as the fragment index.
	for (int i = 0; i < radioGroup.getChildCount(); i++) {
	    if (radioGroup.getChildAt(i).getId() == checkedId) {
		Fragment fragment = fragments.get(i);
		FragmentTransaction ft = obtainFragmentTransaction(i);

		getCurrentFragment().onPause();// 暂停当前tab
		// The account tab requires login. If the check fails, the previous button is re-checked,
		// which calls this method again for the old tab, and the switch stops.
		if (fragments.get(i) instanceof TabAccountNewFragment && !new LoginChecker().checkLogin(activity, "1")) {
			((RadioButton) radioGroup.getChildAt(checkedIndex)).setChecked(true);
			return;
		}
		// A fragment that is already added gets onResume called by hand, because show/hide does
		// not resume it. A new fragment is added to the container first.
		if (fragment.isAdded()) {
		    fragment.onResume();// 启动目标tab的onResume()
		} else {
		    ft.add(containerId, fragment);
		}
		showFragment(i);

		ft.commit();

		// 如果设置了切换tab额外功能功能接口
		if (listener != null) {
		    listener.onTabSelected(group, checkedId, i);
		}
		checkedIndex = i;
	    }

	}

    }

    /**
     * Shows the fragment at position and hides the other added ones, one committed transaction per
     * fragment, then records position as current. (Hiding a fragment not yet added would attach it
     * without its view, and its receivers would then act on views it never made.)
     */
    private void showFragment(int position) {
	for (int i = 0; i < fragments.size(); i++) {
	    Fragment fragment = fragments.get(i);
	    FragmentTransaction ft = obtainFragmentTransaction(position);
	    if (position == i) {
		ft.show(fragment);
	    } else if (fragment.isAdded()) {
		ft.hide(fragment);
	    }
	    ft.commit();
	}
	currentIndex = position;
    }


    private FragmentTransaction obtainFragmentTransaction(int index) {
	FragmentTransaction ft = activity.getSupportFragmentManager()
		.beginTransaction();
	// A higher index slides left, otherwise right: going from tab 1 to tab 3 uses
	// slide_left_in/out.
	if (index > currentIndex) {
		ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
	} else {
		ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
	}// 设置切换动画
	return ft;
    }

    public int getCurrentIndex() {
	return currentIndex;
    }

    public Fragment getCurrentFragment() {
	return fragments.get(currentIndex);
    }


    public TabChangeListener getListener() {
        return listener;
    }

    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 切换tab额外功能功能接口
     * 
     */
    public static class TabChangeListener {
	public void onTabSelected(RadioGroup group, int checkedId, int index) {
	};
    }

}
