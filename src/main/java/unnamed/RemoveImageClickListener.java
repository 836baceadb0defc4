/*
 * Dialog button listener that removes the picture at the position it was built with from the
 * activity's picture list, then redraws the grid.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.BbsPublishActivity;

public class RemoveImageClickListener implements DialogInterface.OnClickListener {
	final BbsPublishActivity.PicItemClickListener owner;
	/**
	 * Index into the picture list, fixed when the listener is built.
	 */
	private final int position;

	public RemoveImageClickListener(BbsPublishActivity.PicItemClickListener listener, int position) {
		owner = listener;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		BbsPublishActivity.getPicList(owner.getOuterActivity()).remove(position);
		BbsPublishActivity.getPicAdapter(owner.getOuterActivity()).notifyDataSetChanged();
	} // End method onClick.
}
