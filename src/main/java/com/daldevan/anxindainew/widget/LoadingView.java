/*
 * Relative layout that inflates the loadingview layout into itself and tracks a loading flag, set
 * by startLoading and cleared by stopLoading. The constructor taking an int also colours the
 * relative_loading child white for 0 and black for any other value. Each constructor creates a
 * separate ImageView, exposed through the static getImageView. The view passes itself to the
 * LoadingHandler created with each instance and to each LoadingThread it starts.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;

import unnamed.LoadingHandler;
import unnamed.LoadingThread;

public class LoadingView extends RelativeLayout {

	private LayoutInflater inflater;
	private RelativeLayout contentView;
	private ImageView imageView;
	Context context;
	boolean loading = false;



	public  Handler handler = new LoadingHandler(this);

	public static ImageView getImageView(LoadingView view) {
		return view.imageView;
	}

	public LoadingView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// With attachToRoot true the layout is added as a child of this view and the call returns
		// the root, which is this view itself; the cast relies on LoadingView being a
		// RelativeLayout.
		this.contentView = (RelativeLayout) this.inflater.inflate(
				R.layout.loadingview, this, true);
		this.imageView = new ImageView(context);
	}

	public LoadingView(Context context, int backgroundtype) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contentView = (RelativeLayout) this.inflater.inflate(
				R.layout.loadingview, this, true);
		RelativeLayout framelayout = (RelativeLayout) contentView
				.findViewById(R.id.relative_loading);
		if (backgroundtype == 0)
			framelayout
					.setBackgroundColor(context.getResources().getColor(R.color.white));
		else
			framelayout
					.setBackgroundColor(context.getResources().getColor(R.color.black));
		this.imageView = new ImageView(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contentView = (RelativeLayout) this.inflater.inflate(
				R.layout.loadingview, this, true);

		this.imageView = new ImageView(context);
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;

	}

	public boolean isLoading() {
		return loading;
	}

	private void startLoadingThread() {
		// Creates and starts a fresh thread on every call.
		LoadingThread thread = new LoadingThread(this);

		thread.start();
	}
}
