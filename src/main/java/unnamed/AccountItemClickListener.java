/*
 * Handles taps in TabAcctountOrLoginFragmentNew's login-list dropdown. The tapped entry's user
 * name goes into the name field, and its avatar is shown when an image URL is present. The popup
 * then closes. Everything is reached through the fragment's static accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final TabAcctountOrLoginFragmentNew fragment;

    public AccountItemClickListener(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or empty list does nothing, and the popup stays open. The position indexes this
        // same list with no bounds check.
        if (TabAcctountOrLoginFragmentNew.getLoginList(fragment) != null
                && TabAcctountOrLoginFragmentNew.getLoginList(fragment).size() != 0) {

            TabAcctountOrLoginFragmentNew.getNameEdit(fragment)
                    .setText(TabAcctountOrLoginFragmentNew.getLoginList(fragment).get(position).getUser_name());
            String imageUrl = TabAcctountOrLoginFragmentNew.getLoginList(fragment).get(position).getUser_img();
            if (!imageUrl.equals("")) {
                TabAcctountOrLoginFragmentNew.displayAvatar(fragment,
                        TabAcctountOrLoginFragmentNew.getUserImageView(fragment), imageUrl);
            }
            TabAcctountOrLoginFragmentNew.getAccountPopup(fragment).dismiss();
        }
    }
}
