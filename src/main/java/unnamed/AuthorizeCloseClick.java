/*
 * Finishes the authorization activity when the attached view is clicked, with no transition
 * override and no result set.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.AuthorizeActivity;

public class AuthorizeCloseClick implements View.OnClickListener {
    final AuthorizeActivity activity;

    public AuthorizeCloseClick(AuthorizeActivity authorizeActivity) {
        activity = authorizeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
