/*
 * Handles row taps for TabAcctountFragment's login-user popup. The tapped entry supplies the name
 * field's text and, when its image URL is non-empty, the avatar to load; then the popup is
 * dismissed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

public class AccountListItemClickListener implements AdapterView.OnItemClickListener {
    final TabAcctountFragment fragment;

    public AccountListItemClickListener(TabAcctountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null or empty list the tap is ignored and the popup stays open. The position must
        // index into this same list.
        if (TabAcctountFragment.getLoginUsers(fragment) != null
                && TabAcctountFragment.getLoginUsers(fragment).size() != 0) {
            TabAcctountFragment.getNameEdit(fragment)
                    .setText(TabAcctountFragment.getLoginUsers(fragment).get(position).getUser_name());
            String imageUrl = TabAcctountFragment.getLoginUsers(fragment).get(position).getUser_img();
            if (!imageUrl.equals("")) {
                TabAcctountFragment.loadImageInto(fragment, TabAcctountFragment.getUserAvatar(fragment), imageUrl);
            }
            TabAcctountFragment.getAccountPopup(fragment).dismiss();
        }
    }
}
