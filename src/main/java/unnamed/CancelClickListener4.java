/*
 * Dialog button listener that keeps its picture-item listener; a click runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.BbsPublishActivity;

public class CancelClickListener4 implements DialogInterface.OnClickListener {
	final BbsPublishActivity.PicItemClickListener owner;

	public CancelClickListener4(BbsPublishActivity.PicItemClickListener d) {
		owner = d;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
