/*
 * Hosts the image grid fragment and keeps its own list of chosen paths, updated through the
 * Callback methods the fragment calls. The list starts from the intent's default list, or from the
 * saved bundle after recreation, and that list goes to the fragment as its starting selection.
 * Every change to the list ends in showCount, which keeps the done button's label and enabled
 * state in line with it. Single choices and camera shots press the done button at once.
 */
package com.daldevan.anxindainew.multiimageselector;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import java.io.File;
import java.util.ArrayList;

import unnamed.ImageSelectorDoneClickListener;
import unnamed.PublishFinishClickListener;

/**
 * 选择图片: a grid of the device's images (MultiImageSelectorFragment) with a done button that hands
 * the chosen paths on to the publish page (ImageSelectorDoneClickListener), and a back button.
 */
public class MultiImageSelectorActivity extends BaseSwipeBackActivity implements MultiImageSelectorFragment.Callback {

	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
	public static final String EXTRA_FROM_BBS = "from_bbs";
	public static final String EXTRA_BBS_TYPE = "bbs_type";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;

	private ArrayList<String> resultList = new ArrayList<String>();
	private Button doneButton;
	private int maxCount;

	/**
	 * Static accessors give code outside the class the activity's state; getResultList returns the
	 * live list itself, not a copy.
	 */
	public static ArrayList<String> getResultList(MultiImageSelectorActivity activity) {
		return activity.resultList;
	}

	public static String getBbsType(MultiImageSelectorActivity activity) {
		return activity.getIntent().getStringExtra(EXTRA_BBS_TYPE);
	}

	public static Context getContextForIntent(MultiImageSelectorActivity activity) {
		return activity;
	}

	public static LocalBroadcastManager getBroadcastContext(MultiImageSelectorActivity activity) {
		return LocalBroadcastManager.getInstance(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_multi_image_selector);
		// Up to 9 images when the intent sets no limit.
		maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
		ArrayList<String> defaults = savedInstanceState != null
				? savedInstanceState.getStringArrayList(EXTRA_DEFAULT_SELECTED_LIST)
				: getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
		if (defaults != null) {
			resultList.addAll(defaults);
		}
		// After recreation the fragment manager brings back the fragment it already holds, so a
		// fresh one is added only on first creation; adding it again would stack a second grid in
		// the container.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putInt(EXTRA_SELECT_COUNT, maxCount);
			args.putInt(EXTRA_SELECT_MODE, getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI));
			args.putBoolean(EXTRA_SHOW_CAMERA, getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true));
			args.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, resultList);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.multi_image_container, MultiImageSelectorFragment.newInstance(args)).commit();
		}
		findViewById(R.id.rela_back).setOnClickListener(new PublishFinishClickListener(this));
		doneButton = (Button) findViewById(R.id.multi_image_commit);
		doneButton.setOnClickListener(new ImageSelectorDoneClickListener(this));
		showCount();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList(EXTRA_DEFAULT_SELECTED_LIST, resultList);
	}

	private void showCount() {
		// For example, 2 of at most 9 chosen shows "完成(2/9)", and the button stays disabled while
		// nothing is chosen.
		doneButton.setText("完成(" + resultList.size() + "/" + maxCount + ")");
		doneButton.setEnabled(!resultList.isEmpty());
	}

	@Override
	public void onSingleImageSelected(String path) {
		resultList.add(path);
		// performClick runs the done button's click listener at once, so a single choice leaves
		// without a second tap.
		doneButton.performClick();
	}

	@Override
	public void onImageSelected(String path) {
		// The fragment may report a path the list already holds, such as a default one; the check
		// keeps each path once.
		if (!resultList.contains(path)) {
			resultList.add(path);
		}
		showCount();
	}

	@Override
	public void onImageUnselected(String path) {
		resultList.remove(path);
		showCount();
	}

	@Override
	public void onCameraShot(File imageFile) {
		if (imageFile != null) {
			resultList.add(imageFile.getAbsolutePath());
			doneButton.performClick();
		}
	}
}
