/*
 * Lets the user choose a picture from the gallery or take one with the camera, preview it, enter a
 * description and upload it. Tapping the picture area opens PhotoPickDialog, whose callbacks reach
 * launchGalleryFor or launchCameraFor. Those start an activity for a result, and onActivityResult
 * then fills the shared bitmap and imagename fields. The confirm button requires, in order,
 * network access, a stored login flag, the static canUpload flag, a non-empty description and a
 * non-null bitmap, then passes bitmap and imagename to ImageUploader.uploadImage.
 */
package com.daldevan.anxindainew;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.ImageUtils;
import unnamed.FileNameUtils;
import unnamed.ImageUploader;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.PhotoPickDialog;
import unnamed.CustomAlertDialog;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.UploadCancelCallback;
import unnamed.UploadImgCaptureCallback;
import unnamed.UploadImgPickCallback;
import unnamed.UploadImgStartClickListener;
import unnamed.UploadLoginRedirectCallback;

public class UploadImgActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {
	private ImageView img_picture;
	private EditText edittext_title;
	private RelativeLayout shangchuantupian;
	/**
	 * Request codes tell onActivityResult which source produced the result; any other code just
	 * refreshes the preview.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PICK = 0;
	private Button view_ok;
	private TextView txt_log;
	private Bitmap bitmap;// 图片
	private String imagename;
	/**
	 * Set only on the gallery path, to the file path found through MediaStore.
	 */
	private File Mfile;

	private boolean isdenglu;

	/**
	 * Static, so it is shared by all instances; when false, the confirm button silently does
	 * nothing.
	 */
	public static boolean canUpload = true;// 标识目前是否可以进行图片上传

	/**
	 * Static accessor so other classes can read the currently chosen bitmap.
	 */
	public static Bitmap getBitmap(UploadImgActivity activity){
		return activity.bitmap;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_uploadimg);

		bindViews();
	}

	private RelativeLayout relaBack;

	private void bindViews() {
		relaBack = (RelativeLayout) findViewById(R.id.rela_back);
		relaBack.setOnClickListener(this);
		view_ok = (Button) findViewById(R.id.ok);
		shangchuantupian = (RelativeLayout) findViewById(R.id.shangchuantupian);
		view_ok.setOnClickListener(this);
		shangchuantupian.setOnClickListener(this);

		edittext_title = (EditText) findViewById(R.id.edittext_title);
		img_picture = (ImageView) findViewById(R.id.img_picture);
		txt_log = (TextView) findViewById(R.id.btnLogOut);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			this.finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		
		case R.id.ok:
			// The network check comes first; without a connection a toast is shown and the login
			// flag is never read.
			isdenglu = MyNetworkBroadcastReceiver
					.isNetworkAvailable(UploadImgActivity.this);
			if (isdenglu) {
				// A missing isdenglu preference counts as logged out and leads to the login prompt
				// dialog.
				if (new AppPreferences(UploadImgActivity.this).getBoolean(
						"isdenglu", false)) {
				
					if (canUpload == true) {										
						String str_img_title = edittext_title.getText()
								.toString();
						String str_userid = new AppPreferences(
								UploadImgActivity.this).getString("userid", "");
						
						// The description is checked before the image, so an empty title reports
						// that problem even when no picture is chosen.
						if (str_img_title.equals("")) {
							ExclamationToast toast_imgtitle = new ExclamationToast(UploadImgActivity.this, Gravity.BOTTOM, false, "图片描述不能为空");
							toast_imgtitle.showShort();
						}
						
						else if (bitmap != null) {
							try {
								// imagename is the generated camera file name or, for gallery
								// picks, the full path from MediaStore; any exception from the
								// upload is only printed.
								ImageUploader.uploadImage(this, str_userid, str_img_title, this.bitmap, imagename);
							} catch (Resources.NotFoundException e) {
								e.printStackTrace();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						else {
							ExclamationToast toast_nochoice = new ExclamationToast(
									UploadImgActivity.this,
									Gravity.BOTTOM, false, "请选择要上传的图片");
							toast_nochoice.showShort();
						}
					}
				}

				else {				
					//弹出对话框
					UploadLoginRedirectCallback uploadLoginRedirectCallback = new UploadLoginRedirectCallback(this);
					// The two callbacks get this activity so they can act on it when the dialog's
					// buttons are pressed.
					UploadCancelCallback uploadCancelCallback = new UploadCancelCallback(this);

					CustomAlertDialog confirmDialog = new CustomAlertDialog(
							this, uploadLoginRedirectCallback, uploadCancelCallback, "取消", "登录",
							"您还没有登录，请先登录！");
					confirmDialog.show();
				}
			} 
			
			else {
				ExclamationToast toast_nonet = new ExclamationToast(UploadImgActivity.this,
						Gravity.BOTTOM, false, "无网络连接，请稍后再试");
				toast_nonet.showShort();
			}
			break;
			
		case R.id.shangchuantupian:
			showImagePicker();
			break;
			
		default:
			break;
		}
	}
	
	private void showImagePicker(){
		UploadImgPickCallback uploadImgPickCallback = new UploadImgPickCallback(this);
		UploadImgCaptureCallback uploadImgCaptureCallback = new UploadImgCaptureCallback(this);
		
		PhotoPickDialog promptDialog = new PhotoPickDialog(this, uploadImgPickCallback, uploadImgCaptureCallback);
		promptDialog.show();
	}

	/**
	 * Static entry points let the dialog callbacks start the private launch methods.
	 */
	public static void launchGalleryFor(UploadImgActivity activity){
		activity.launchGallery();
	}
	
	/**
	 * 从相册中选择照片
	 */
	private void launchGallery() {
		// 先打开本地相册
		Intent getAlbum = new Intent();
		getAlbum.setAction(Intent.ACTION_PICK);
		getAlbum.setType("image/*");
		startActivityForResult(getAlbum, REQUEST_PICK);// 从相册获取图片
	}
	
	public static void launchCameraFor(UploadImgActivity activity){
		activity.launchCamera();
	}
	
	/**
	 * 通过照相获取照片
	 */
	private void launchCamera() {
		Intent intentFromCapture = new Intent();
		intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

		// A fresh name is generated per capture and kept in imagename, because onActivityResult
		// reloads the photo by that name.
		String imagename0 = FileNameUtils.generateFileName(2);
		imagename = imagename0 + ".jpg";// 生成图片名
		// The camera writes the full photo to a file in the external storage root instead of
		// returning it in the result Intent.
		intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						imagename)));
		intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);// 画质：低
		startActivityForResult(intentFromCapture, REQUEST_CAMERA);// 拍照获取图片
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Holds the decoded gallery image before rotation; it is still null if decoding fails.
		Bitmap bitMap = null;
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave bitmap and the preview unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAMERA:
				try {
					// Reads back the file named in launchCamera; on failure bitmap keeps its
					// previous value, which the preview then shows.
					this.bitmap = ImageUtils.loadScaledBitmap(imagename);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				break;
				 
			case REQUEST_PICK:
				// Dereferences data directly, so this branch assumes the gallery always returns an
				// Intent with RESULT_OK.
				Uri originalUri = data.getData();
				if (originalUri != null && !originalUri.equals("")) {
					ContentResolver resolver = getContentResolver();
					try {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// This first pass only reads the image bounds into opts and returns no
						// pixels.
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeStream(
								resolver.openInputStream(originalUri), null,
								opts);
						// A sample size of 2 halves each side, e.g. a 2000x1600 photo decodes at
						// 1000x800, before scaling to 422x532.
						opts.inSampleSize = 2;
						opts.inJustDecodeBounds = false;
						bitMap = BitmapFactory.decodeStream(
								resolver.openInputStream(originalUri), null,
								opts);
						bitMap = ImageUtils.scaleBitmap(bitMap, 422, 532);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					bitMap = null;
				}
				// 将BitmapFactory解析的图片根据旋转角度生成正向正确的图片
				try {
					// Looks up the picked image's file path in the MediaStore DATA column, needed
					// both for the EXIF rotation and as the upload file name.
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(originalUri, proj, null,
							null, null);
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor
							.getString(actual_image_column_index);
					// From here imagename holds the full path rather than a generated name.
					Mfile = new File(img_path);
					// 上传图片时使用的filepath
					imagename = img_path;
					// Turns the decoded image upright using the file's EXIF orientation.
					bitmap = ImageUtils.rotateBitmapByExif(Mfile.getPath(), bitMap);

				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, such as a null cursor or a missing DATA column, falls back to
					// the unrotated decode.
					bitmap = bitMap;
				}
				break;
			default:
				break;
			}

			
			// The preview and the change-picture label are updated after every successful result,
			// and tapping the picture reopens the flow through UploadImgStartClickListener.
			img_picture.setVisibility(View.VISIBLE);
			img_picture.setOnClickListener(new UploadImgStartClickListener(this));
			txt_log.setText("更改图片");
			img_picture.setImageBitmap(bitmap);
		}
	}

}
