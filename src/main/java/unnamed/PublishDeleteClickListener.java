/*
 * Dialog button handler that removes one picked image from the publish activity's list. It then
 * rewrites the image count label and tells the image adapter to redraw.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.PublishActivity;

public class PublishDeleteClickListener implements DialogInterface.OnClickListener {
    final PublishActivity.PublishItemHolder holder;
    private final int position;

    public PublishDeleteClickListener(PublishActivity.PublishItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list index is offset by one from the clicked position, so position 0 removes element
        // 1.
        PublishActivity.getSelectedBitmaps(holder.getOuterActivity()).remove(position + 1);
        // The count shown is the adapter's count minus one. It is read after the removal but
        // before the adapter is notified.
        PublishActivity.getImageCountText(holder.getOuterActivity())
                .setText("" + (PublishActivity.getImageAdapter(holder.getOuterActivity()).getCount() - 1));
        PublishActivity.getImageAdapter(holder.getOuterActivity()).notifyDataSetChanged();
    }
}
