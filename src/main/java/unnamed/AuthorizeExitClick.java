/*
 * Dialog button listener that finishes the authorization activity; the dialog and the button id it
 * receives are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.AuthorizeActivity;

public class AuthorizeExitClick implements DialogInterface.OnClickListener {
    final AuthorizeActivity activity;

    public AuthorizeExitClick(AuthorizeActivity authorizeActivity) {
        activity = authorizeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
