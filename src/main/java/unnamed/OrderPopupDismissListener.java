/*
 * Routes every dismissal of the order PopupWindow to the fragment's dismissOrderPopup, the same
 * method the order choices call before they request a new list.
 */
package unnamed;

import android.widget.PopupWindow;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class OrderPopupDismissListener implements PopupWindow.OnDismissListener {

    final TabInvestNewFragment fragment;

    public OrderPopupDismissListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.dismissOrderPopup();
    }
}
