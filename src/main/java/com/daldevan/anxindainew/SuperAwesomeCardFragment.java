/*
 * Builds a placeholder card page: a FrameLayout holding one centred TextView, labelled with the
 * fragment's position plus one, on a card background with 8 dp margins.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

public class SuperAwesomeCardFragment extends Fragment {
	private static final String KEY_POSITION = "position";

	private int position;

	/**
	 * The position travels in the arguments Bundle, which the framework keeps when it recreates
	 * the fragment, so onCreate reads it from there rather than from a constructor.
	 */
	public static SuperAwesomeCardFragment newInstance(int position) {
		SuperAwesomeCardFragment f = new SuperAwesomeCardFragment();
		Bundle b = new Bundle();
		b.putInt(KEY_POSITION, position);
		f.setArguments(b);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		position = getArguments().getInt(KEY_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		FrameLayout fl = new FrameLayout(getActivity());
		fl.setLayoutParams(lp);

		// 8 dp is converted to pixels for the current display; at a density of 2.0 this gives 16
		// px.
		final int margin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
						.getDisplayMetrics());

		TextView v = new TextView(getActivity());

		lp.setMargins(margin, margin, margin, margin);
		v.setLayoutParams(lp);

		v.setLayoutParams(lp);
		v.setGravity(Gravity.CENTER);
		v.setBackgroundResource(R.drawable.background_card);
		// Labels are one-based, so position 0 shows "CARD 1".
		v.setText("CARD " + (position + 1));

		fl.addView(v);
		return fl;
	}

}
