/*
 * Shows a photo-source dialog with album, take-photo and back targets. Each target gets a click
 * listener that holds this object and reaches the package-visible dialog field to dismiss it. The
 * album and take-photo listeners then call the matching callback. The back target only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;

public class PhotoPickDialog {

	/**
	 * Package-visible so the click listeners can dismiss it.
	 */
	AlertDialog dialog;

	Context context;

	private LayoutInflater inflater;

	private ImageView backImage;

	private RelativeLayout rootLayout;

	public interface TakePhotoListener {

		public abstract void onTakePhoto();
	}

	public interface AlbumListener {
		public abstract void onChooseAlbum();
	}

	public PhotoPickDialog(Context context, AlbumListener albumListener,
			TakePhotoListener takePhotoListener) {
		dialog = new AlertDialog.Builder(context).create();
		// Touches outside the dialog do not close it, so the user must tap one of the three
		// targets.
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before its window content is set. An AlertDialog installs its own
		// layout when first shown, and that would replace an earlier setContentView.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alert_zipai);
		LinearLayout xiangceLinear = (LinearLayout) window
				.findViewById(R.id.xiangce_linear_zipai);
		xiangceLinear
				.setOnClickListener(new AlbumClickListener(this, albumListener));
		
		LinearLayout takeLinear = (LinearLayout) window
				.findViewById(R.id.zhaoxiang_linear_zipai);
		takeLinear.setOnClickListener(new TakePhotoClickListener(this,
				takePhotoListener));
		
		ImageView backImageView = (ImageView) window.findViewById(R.id.back_image_zipai);
		backImageView.setOnClickListener(new BackClickListener2(this));
		
	}

	/**
	 * Shows the same dialog again after a listener has dismissed it, keeping the existing views
	 * and listeners.
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * Passing false also stops the back key from cancelling the dialog.
	 */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
	}


}
