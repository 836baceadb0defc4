/*
 * Plays the first guide page's entrance animations once the view exists and the page is visible.
 * The drop image drops out, the bounce image bounces in about 50 ms later, and a text slides in
 * from the left about 50 ms after that. Each step starts in the previous AsyncTask's onPostExecute
 * on the main thread, so the animations overlap.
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

public class YinDaoFrgmentOne extends BaseNoPreFragment {
	private ImageView dropImage, bounceImage;
	private View contentView;
	private YoYo.YoYoString animator;
	private TextView text;
	private boolean isPrepared;

	public static YinDaoFrgmentOne newInstance() {
		YinDaoFrgmentOne fragment = new YinDaoFrgmentOne();
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.layout_fragment_yindao_01,
				null);
		dropImage = (ImageView) contentView.findViewById(R.id.image_yindao_drop);
		bounceImage = (ImageView) contentView.findViewById(R.id.image_yindao_bounce);
		text = (TextView) contentView.findViewById(R.id.text_yindao_left);
		// Set after the views are found, so loadData can safely use them.
		isPrepared = true;
		loadData();
		return contentView;
	}

	private void setListeners() {
	}

	int pageIndex = 1;

	@Override
	protected void loadData() {
		// Runs only when the view is ready and the inherited userVisible flag is set.
		if (!isPrepared || !userVisible) {
			return;
		}
		dropImage.setVisibility(View.VISIBLE);
		animator = YoYo.with(Techniques.DropOut).duration(1000)
				.playOn(dropImage);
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
			// Final step of the chain; it starts no further task.
			text.setVisibility(View.VISIBLE);
			animator = YoYo.with(Techniques.SlideInLeft).duration(1000)
					.playOn(text);
		}
	}

}
