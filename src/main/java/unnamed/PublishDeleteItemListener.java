/*
 * Dialog button handler that removes one picked image from the publish screen, updates the image
 * count label and tells the image adapter to redraw. All state is reached through the outer
 * activity of the holder.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 删除图片项监听器
 * 处理从选中图片列表中删除图片的操作
 */
public class PublishDeleteItemListener implements DialogInterface.OnClickListener {
    private final int position;
    final PublishOnlyOneActivity.ImageClickListener holder;

    public PublishDeleteItemListener(PublishOnlyOneActivity.ImageClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is fixed when the dialog is built; removing it shifts every later image down
        // one index.
        PublishOnlyOneActivity.getSelectedImages(holder.getOuterActivity()).remove(position);
        // The label is set to the adapter's getCount() minus one, read before notifyDataSetChanged
        // runs below.
        PublishOnlyOneActivity.getImageCountText(holder.getOuterActivity()).setText(PublishOnlyOneActivity.getImageAdapter(holder.getOuterActivity()).getCount() - 1 + "");
        PublishOnlyOneActivity.getImageAdapter(holder.getOuterActivity()).notifyDataSetChanged();
    }
}
