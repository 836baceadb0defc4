/*
 * Builds a custom toast from the toast layout with a main line, an optional sub line and an
 * optional image. The constructor fills the view once. Each show method then wraps that same view
 * in a new Toast.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.R;

public class ExclamationToast {
	private int gravity;

	private View contentView;

	Context context;

	/**
	 * A null subText hides the second text view. Any other value, the empty string included, shows
	 * it.
	 */
	public ExclamationToast(Context context, int gravity, boolean isImg,
			String text, String subText) {
		this.context = context;
		this.gravity = gravity;

		contentView = LayoutInflater.from(context).inflate(R.layout.toast, null);

		TextView textView = (TextView) contentView
				.findViewById(R.id.textview01);
		TextView subTextView = (TextView) contentView
				.findViewById(R.id.textview02);
		ImageView imageView = (ImageView) contentView
				.findViewById(R.id.gantanhao_img);
		textView.setText(text);
		if (null == subText) {
			subTextView.setVisibility(View.GONE);
		} else {
			subTextView.setVisibility(View.VISIBLE);
			subTextView.setText(subText);
		}
		if (!isImg) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This constructor does not touch the second text view, so that view keeps whatever visibility
	 * and text the layout gives it.
	 */
	public ExclamationToast(Context context, int gravity, boolean isImg, String text) {
		this.context = context;
		this.gravity = gravity;

		contentView = LayoutInflater.from(context).inflate(R.layout.toast, null);

		ImageView imageView = (ImageView) contentView.findViewById(R.id.gantanhao_img);
		
		if (!isImg) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
		}
		((TextView) contentView.findViewById(R.id.textview01)).setText(text);
	}

	public void showShort() {
		// The application context is used so the toast does not hold on to an activity context.
		Toast toast = new Toast(context.getApplicationContext());
		// The offsets of 12 and 130 pixels are applied relative to the chosen gravity.
		toast.setGravity(gravity, 12, 130);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(contentView);

		toast.show();
	}

	public void showLong() {
		Toast toast = new Toast(context.getApplicationContext());
		toast.setGravity(gravity, 12, 130);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(contentView);

		toast.show();
	}

	/**
	 * show, showToast and showMessage all behave exactly like showShort.
	 */
	public void show() {
		showShort();
	}

	public void showToast() {
		showShort();
	}

	public void showMessage() {
		showShort();
	}
}
