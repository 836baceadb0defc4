/*
 * Plays the fourth guide page's entrance animations and offers a go button. onAttach creates the
 * preference and version readers. onCreateView finds the views, attaches the button listener and
 * marks the fragment prepared. loadData then chains three steps: the drop image drops out, about
 * 50 ms later the bounce image bounces in, and about 50 ms after that the two texts slide in from
 * opposite sides. Each step starts in the previous AsyncTask's onPostExecute on the main thread,
 * so the animations overlap rather than waiting for each other.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daldevan.anxindainew.R;

import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.YinDaoLoginClickListener;

public class YinDaoFrgmentFour extends BaseNoPreFragment {
	private ImageView dropImage, bounceImage;
	private View contentView;
	/**
	 * Holds only the most recently started animation, because each step overwrites it.
	 */
	private YoYo.YoYoString animator;
	private TextView leftText, rightText;
	/**
	 * Becomes true once views and the listener exist; until then loadData returns at once.
	 */
	private boolean isPrepared;
	private ImageView goImage;
	private AppPreferences helper;
	private AppVersionReader storage;
	/**
	 * Version name read in initViews; it stays null if reading throws.
	 */
	private String storedValue;
	private Activity activity;

	public static AppPreferences getHelper(YinDaoFrgmentFour instance) {
		return instance.helper;
	}

	/**
	 * A static overload taking an instance, which returns the Activity saved in onAttach rather
	 * than calling Fragment's own no-argument getActivity().
	 */
	public static Activity getActivity(YinDaoFrgmentFour instance) {
		return instance.activity;
	}

	public static String getStoredValue(YinDaoFrgmentFour instance) {
		return instance.storedValue;
	}

	public static YinDaoFrgmentFour newInstance() {
		YinDaoFrgmentFour fragment = new YinDaoFrgmentFour();
		return fragment;
	}

	/**
	 * Runs before onCreateView, so storage exists by the time initViews reads the version name.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		helper = new AppPreferences(activity);
		this.activity = activity;
		storage = new AppVersionReader(activity);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.layout_fragment_yindao_04,
				null);
		initViews();
		setListeners();
		// Set only after initViews and setListeners, so loadData never reaches unassigned views.
		isPrepared = true;
		loadData();
		return contentView;
	}

	private void setListeners() {
		goImage.setOnClickListener(new YinDaoLoginClickListener(this));
	}

	int pageIndex=1;
	private void initViews() {
		try {
			storedValue = storage.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		goImage = (ImageView) contentView.findViewById(R.id.image_go);
		dropImage = (ImageView) contentView.findViewById(R.id.image_yindao_drop);
		bounceImage = (ImageView) contentView.findViewById(R.id.image_yindao_bounce);
		leftText = (TextView) contentView.findViewById(R.id.text_yindao_left);
		rightText = (TextView) contentView.findViewById(R.id.text_yindao_right);
	}

	/**
	 * Both isPrepared and the inherited userVisible flag must be set; otherwise nothing is
	 * animated.
	 */
	@Override
	protected void loadData() {
		if (!isPrepared || !userVisible) {
			return;
		}
		dropImage.setVisibility(View.VISIBLE);
		animator = YoYo.with(Techniques.DropOut).duration(1000).playOn(dropImage);
		new ShowImageTask().execute();
	}

	class ShowImageTask extends AsyncTask<Void, Void, String[]> {
		private ShowImageTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			bounceImage.setVisibility(View.VISIBLE);
			animator = YoYo.with(Techniques.BounceIn).duration(1200)
					.playOn(bounceImage);
			new ShowTextTask().execute();
		}
	}

	class ShowTextTask extends AsyncTask<Void, Void, String[]> {
		private ShowTextTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			leftText.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
			// Both texts start together; the second assignment replaces the first in animator.
			animator = YoYo.with(Techniques.SlideInLeft).duration(1000)
					.playOn(leftText);
			animator = YoYo.with(Techniques.SlideInRight).duration(1000)
					.playOn(rightText);
		}
	}
}
