/*
 * A process-wide singleton collects the selector's options through its setters, and startPicker
 * turns them into extras of the MultiImageSelectorActivity intent and starts it for a result.
 * Because the options live on one shared instance they carry over between picks: reset clears the
 * chosen list, the board and the crop flag, but maxCount, multiSelect and showCamera stay as last
 * set. The result comes back to the calling activity's onActivityResult with the request code it
 * passed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorActivity;

import java.util.ArrayList;

/**
 * Opens the image selector (MultiImageSelectorActivity) with the options set on it: how many
 * images, one or several, a camera cell, the images already chosen, and the forum board a new topic
 * goes to (for the publish page the selector opens when it is done).
 */
public class ImagePicker {
	private static ImagePicker instance;

	/**
	 * By default up to 9 images can be picked, several at once, with a camera cell.
	 */
	private int maxCount = 9;
	private boolean multiSelect = true;
	private boolean showCamera = true;
	private boolean forBbs;
	private boolean crop;
	/**
	 * -1 means no board; startPicker then puts no board extra on the intent.
	 */
	private int bbsType = -1;
	/**
	 * null means nothing was chosen before; the field holds the caller's list object itself, so
	 * later changes to that list show in the next pick.
	 */
	private ArrayList<String> selectedList;

	public static synchronized ImagePicker getInstance(Context context) {
		if (instance == null) {
			instance = new ImagePicker();
		}
		return instance;
	}

	/** Forgets the images chosen last time and the board, before a new pick. */
	public void reset() {
		selectedList = null;
		forBbs = false;
		crop = false;
		bbsType = -1;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}

	public void setBbsType(int bbsType) {
		this.bbsType = bbsType;
	}

	public void setForBbs(boolean forBbs) {
		this.forBbs = forBbs;
	}

	/** Cropping is not offered by the selector; the choice is kept for the caller only. */
	public void setCrop(boolean crop) {
		this.crop = crop;
	}

	public void setSelectedList(ArrayList<String> selectedList) {
		this.selectedList = selectedList;
	}

	public void startPicker(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
				multiSelect ? MultiImageSelectorActivity.MODE_MULTI : MultiImageSelectorActivity.MODE_SINGLE);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
		intent.putExtra(MultiImageSelectorActivity.EXTRA_FROM_BBS, forBbs);
		// The board is sent as text; board 3, for example, becomes "3".
		if (bbsType >= 0) {
			intent.putExtra(MultiImageSelectorActivity.EXTRA_BBS_TYPE, String.valueOf(bbsType));
		}
		if (selectedList != null) {
			intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selectedList);
		}
		// The caller's onActivityResult must match this requestCode to pick up the chosen images.
		activity.startActivityForResult(intent, requestCode);
	}
}
