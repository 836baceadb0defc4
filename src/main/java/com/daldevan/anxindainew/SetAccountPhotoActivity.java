/*
 * Lets the user replace their account avatar with a gallery image or a camera photo, then crops
 * it. Both sources go through one temp file: the camera writes to it through the capture intent,
 * and a picked image is copied into it from the content resolver. onActivityResult chains the
 * steps by request code, so a capture or a pick leads to startCrop. A finished crop stores the
 * returned path under a per-user preference key, redraws the rounded avatar and sends a local
 * broadcast. A result other than OK stops the chain at that step.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.cropper.CropImage;
import com.daldevan.anxindainew.cropper.InternalStorageContentProvider;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class SetAccountPhotoActivity extends BaseOnClickFragmentActivity
		implements View.OnClickListener {
	/**
	 * The request codes tell onActivityResult which started activity has returned, so it can pick
	 * the next step.
	 */
	public static final int REQUEST_PICK_IMAGE = 1;
	public static final int REQUEST_CAPTURE_IMAGE = 2;
	public static final int REQUEST_CROP_IMAGE = 3;
	public static final String tempPhotoFileName = "temp_photo.jpg";
	private RelativeLayout pictureLayout;
	private RelativeLayout cameraLayout;
	/**
	 * Shared by camera output, picked-image copy and crop input, and chosen once in onCreate.
	 */
	private File tempPhotoFile;
	private ImageView headImageView;
	private AppPreferences preferenceStore;
	private LocalBroadcastManager broadcastManager;
	private String imagePath;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_account_head);
		preferenceStore = new AppPreferences(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		this.setTitleText("设置头像");
		this.hideMenu();
		this.showBackButton();

		// External storage is used when it is mounted; otherwise the file goes in the app's
		// private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
					tempPhotoFileName);
		} else {
			tempPhotoFile = new File(getFilesDir(), tempPhotoFileName);
		}
		// With the empty-string default, initViews draws no avatar until a path has been stored.
		imagePath = preferenceStore.getString("user_img_path", "");
		initViews();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initViews() {
		headImageView = (ImageView) findViewById(R.id.imageview_bbs_photo);
		// 显示头像
		if (!TextUtils.isEmpty(imagePath)) {
			displayHeadImage(headImageView, imagePath);
		}
		pictureLayout = (RelativeLayout) findViewById(R.id.rela_picture);
		cameraLayout = (RelativeLayout) findViewById(R.id.rela_photo);
		headImageView.setOnClickListener(this);
		pictureLayout.setOnClickListener(this);
		cameraLayout.setOnClickListener(this);
	}

	private void displayHeadImage(ImageView imageView, String url) {
		// The options are rebuilt on each call. The placeholder colour covers loading, an empty
		// URI and failure, and RoundedBitmapDisplayer rounds the image with a radius of 200.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200)).build();

		imageLoader.displayImage(url, imageView, displayOptions, null);
	}

	private void startCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState(); // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(tempPhotoFile);
			} else {
				// When storage is not mounted, the camera gets the provider's content URI instead
				// of a file URI.
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			// If no app handles the capture intent, the exception is swallowed, so no result
			// arrives and nothing changes.
			startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		} catch (ActivityNotFoundException e) {
			// no camera app available; ignore
		}
	}

	private void startPickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	private void startCrop() {
		Intent cropIntent = new Intent(this, CropImage.class);
		// The cropper gets the temp file's path under "image_path", the same key read back from
		// the crop result.
		cropIntent.putExtra("image_path", tempPhotoFile.getPath());
		cropIntent.putExtra("scale", true);
		cropIntent.putExtra("aspectX", 3);
		cropIntent.putExtra("aspectY", 2);
		startActivityForResult(cropIntent, REQUEST_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed child activities end here, without chaining to the next step or
		// reaching the super call.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CAPTURE_IMAGE:
			startCrop();
			break;
		case REQUEST_PICK_IMAGE:
			// 选择照片
			try {
				// The picked content URI is copied into the temp file so the cropper can work from
				// a file path. Any exception, including one from absent result data, skips the
				// crop.
				InputStream inputStream = getContentResolver()
						.openInputStream(data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						tempPhotoFile);
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCrop();
			} catch (Exception e) {
				break;
			}
			break;
		case REQUEST_CROP_IMAGE:
			String path = data.getStringExtra("image_path");
			new ExclamationToast(this, Gravity.BOTTOM, false, "更改头像成功！").showShort();

			AppPreferences preferenceStore = new AppPreferences(
					SetAccountPhotoActivity.this);
			String uName = preferenceStore.getString("username", "");
			// The key is the stored username joined to "user_img", so username "amy" gives the key
			// "amyuser_img".
			preferenceStore.saveString(uName + "user_img", path);
			headImageView = (ImageView) findViewById(R.id.imageview_bbs_photo);
			displayHeadImage(headImageView, path);
			// 发送广播
			Intent broadcastIntent = new Intent();
			// Only receivers registered for this action through LocalBroadcastManager in this
			// process get it.
			broadcastIntent.setAction("com.daldevan.anxindainew.zhanghu.login");
			// 发送普通广播
			broadcastManager.sendBroadcast(broadcastIntent);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		// Reads 1024-byte chunks until read returns -1 and writes only bytesRead bytes, so a short
		// last chunk is copied exactly. Neither stream is closed here; the caller does that.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	public void onClick(View view) {
		// The avatar image and the picture row both open the gallery, and the camera row opens the
		// camera. Each click logs its event after the intent is started.
		switch (view.getId()) {
		case R.id.imageview_bbs_photo:
			startPickImage();
			EventTracker.trackEvent(SetAccountPhotoActivity.this, "accountSelectPhoto");
			break;
		case R.id.rela_picture:
			startPickImage();
			EventTracker.trackEvent(SetAccountPhotoActivity.this, "accountSelectPhoto");
			break;
		case R.id.rela_photo:
			startCamera();
			EventTracker.trackEvent(SetAccountPhotoActivity.this, "accountCamera");
			break;
		}

	}

}
