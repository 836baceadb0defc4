/*
 * Dialog button handler that keeps a reference to an item holder but does nothing on click.
 * Choosing this button changes no image or count state.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.PublishActivity;

public class PublishEmptyClickListener implements DialogInterface.OnClickListener {
    final PublishActivity.PublishItemHolder holder;

    public PublishEmptyClickListener(PublishActivity.PublishItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
