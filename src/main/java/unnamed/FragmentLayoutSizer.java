/*
 * Gives the invest fragment's window layout the height left over below the banner. It waits until
 * a global layout pass has given the fragment's view a real height, which is why it listens for
 * layout rather than reading the height at once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class FragmentLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {

    final TabInvestNewFragment fragment;
    private final View rootView;

    public FragmentLayoutSizer(TabInvestNewFragment fragment, View view) {
        this.fragment = fragment;
        rootView = view;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onGlobalLayout() {
        // Unregistering first makes the resize run only once; otherwise every later layout pass
        // would repeat it, including the pass that setLayoutParams itself requests.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        fragment.counter = fragment.getView().getHeight();
        // Example: a 1600 px fragment view with a 400 px banner gives the window layout 1200 px,
        // while fragment.counter keeps the full 1600.
        int hetght = fragment.counter - TabInvestNewFragment.getBannerHeight(fragment);
        ViewGroup.LayoutParams layoutParams = TabInvestNewFragment.getWindowLayout(fragment).getLayoutParams();
        layoutParams.height = hetght;
        TabInvestNewFragment.getWindowLayout(fragment).setLayoutParams(layoutParams);
    }
}
