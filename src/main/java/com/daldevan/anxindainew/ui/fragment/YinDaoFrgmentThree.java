/*
 * Plays the entrance animation of the third guide page in three timed steps: the top image drops
 * out, the bottom image bounces in, then the two texts slide in from the left and the right. Each
 * gap between steps is a 50 ms sleep inside an AsyncTask. That task's onPostExecute runs back on
 * the main thread and starts the next step, and the first task launches the second. loadData runs
 * only once prepared has been set in onCreateView and the inherited userVisible flag is true, so
 * the views it animates have already been looked up.
 */
package com.daldevan.anxindainew.ui.fragment;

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

/**
 * 引导页第三页
 */
public class YinDaoFrgmentThree extends BaseNoPreFragment {

	private View rootView;
	private YoYo.YoYoString animator;

	private ImageView topImage, bottomImage;
	private TextView titleText, subtitleText;

	/**
	 * Becomes true only after setupViews has looked up the four views, so loadData never reaches
	 * null fields.
	 */
	private boolean prepared;
	int position = 1;

	public static YinDaoFrgmentThree newInstance() {
		return new YinDaoFrgmentThree();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_fragment_yindao_03, null);
		setupViews();
		// Set before loadData so that the call just below can start the animation at once if the
		// page is already visible.
		prepared = true;
		loadData();
		return rootView;
	}

	private void setupViews() {
		topImage = (ImageView) rootView.findViewById(R.id.image_yindao_drop);
		bottomImage = (ImageView) rootView.findViewById(R.id.image_yindao_bounce);
		titleText = (TextView) rootView.findViewById(R.id.text_yindao_left);
		subtitleText = (TextView) rootView.findViewById(R.id.text_yindao_right);
	}

	@Override
	protected void loadData() {
		if (!prepared || !userVisible) {
			return;
		}

		topImage.setVisibility(View.VISIBLE);
		animator = YoYo.with(Techniques.DropOut).duration(1000).playOn(topImage);

		// The bottom image appears only after the background pause, so the drop-out animation has
		// already started by then.
		new BounceInTask().execute();
	}

	class BounceInTask extends AsyncTask<Void, Void, String[]> {
		private BounceInTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return waitBriefly(params);
		}

		@Override
		protected void onPostExecute(String... results) {
			showBottomImage(results);
		}

		protected String[] waitBriefly(Void... params) {
			try {
				// The pause runs off the main thread. An interrupt is swallowed, so the chain
				// still reaches onPostExecute with a null result.
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}

			return null;
		}

		protected void showBottomImage(String[] results) {
			// AsyncTask's own onPostExecute does nothing. The visible work is the two lines that
			// follow, plus starting the text step.
			super.onPostExecute(results);
			bottomImage.setVisibility(View.VISIBLE);
			animator = YoYo.with(Techniques.BounceIn).duration(1200).playOn(bottomImage);

			new SlideInTask().execute();
		}
	}

	class SlideInTask extends AsyncTask<Void, Void, String[]> {
		private SlideInTask() {
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return waitBriefly(params);
		}

		@Override
		protected void onPostExecute(String... results) {
			showTexts(results);
		}

		protected String[] waitBriefly(Void... params) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}

			return null;
		}

		protected void showTexts(String[] results) {
			super.onPostExecute(results);
			titleText.setVisibility(View.VISIBLE);
			subtitleText.setVisibility(View.VISIBLE);

			animator = YoYo.with(Techniques.SlideInLeft).duration(1000).playOn(titleText);
			animator = YoYo.with(Techniques.SlideInRight).duration(1000).playOn(subtitleText);
		}
	}
}
