/*
 * Collects four photos and the user's ID-card number, checks the number, then uploads the photos
 * one at a time. Tapping any of four camera icons or their surrounding layouts records the slot in
 * cameraIndex and opens a pick-or-shoot dialog. The chosen gallery image or camera shot comes back
 * in onActivityResult, where it is shown in that slot's large image view and stored as Base64 in
 * the matching imageData field. The next button proceeds only when the typed number matches the
 * stored "idcard" preference and all four slots are filled. The server's check reply then arrives
 * in SetDataForBack, which opens the progress dialog and starts the upload with image 1.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.CheakIdCardEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.BankCardImageUploadCallback;
import unnamed.BankCardInputWatcher2;
import unnamed.BankCardNetworkErrorCallback;
import unnamed.ChangeBankCardsDialogCancelListener;
import unnamed.ChangeBankCardsDialogConfirmListener;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.FileNameUtils;
import unnamed.ImageUtils;
import unnamed.LoadingDialog;
import unnamed.PhotoPickDialog;

public class ChangeBankCardsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView cameraImage1;
	private ImageView cameraImage2;
	private ImageView cameraImage3;
	private ImageView cameraImage4;
	private ImageView bigImage1;
	private ImageView bigImage2;
	private ImageView bigImage3;
	private ImageView bigImage4;
	private RelativeLayout cameraLayout1;
	private RelativeLayout cameraLayout2;
	private RelativeLayout cameraLayout3;
	private RelativeLayout cameraLayout4;
	private LoadingDialog progressDialog;
	/**
	 * Request codes that let onActivityResult tell a gallery pick (0) from a camera shot (1).
	 */
	private static final int REQUEST_PICK_IMAGE = 0;
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	private static final String CAMERA_ONE = "the_camera_one";
	private static final String CAMERA_TWO = "the_camera_two";
	private static final String CAMERA_THREE = "the_camera_three";
	private static final String CAMERA_FOUR = "the_camera_four";
	/**
	 * Name of the file the camera is told to write to; it is kept in a field because
	 * onActivityResult needs the same name to load the shot after the camera returns.
	 */
	private String photoFileName;
	public static final String TEMP_PHOTO_FILE = "temp_photo.jpg";
	/**
	 * Slot (1 to 4) that the next image result is routed to; onClick sets it before the dialog
	 * opens, and any other value, such as the initial 0, makes onActivityResult drop the image.
	 */
	private int cameraIndex;
	private Button nextButton;
	private TextView nameText;
	private EditText cardNumberInput;
	private AppPreferences prefsHelper;
	private ArrayList<String> imageList = new ArrayList<>();
	private String idCard="";
	/**
	 * Base64 text of each slot's image; an empty string means the slot has no image yet, which the
	 * next-button check relies on and which uploadImage sends as is.
	 */
	private String imageData1="";
	private String imageData2="";
	private String imageData3="";
	private String imageData4="";
	/**
	 * Module and action sent with the ID-card check request in submitIdCard.
	 */
	private String moduleName="UserCenter";
	private String actionName="CheckIdCard";

	/**
	 * The static pass-throughs below give classes outside the activity, which are handed this
	 * instance, access to its private fields and methods.
	 */
	public static void launchActivity(ChangeBankCardsActivity activity, Class c, Bundle bundle) {
		activity.openActivityWithExtras(c, bundle);
	}

	public static Button getNextButton(ChangeBankCardsActivity activity) {
		return activity.nextButton;
	}

	public static EditText getCardNumberInput(ChangeBankCardsActivity activity) {
		return activity.cardNumberInput;
	}

	public static ArrayList getImageList(ChangeBankCardsActivity activity) {
		return activity.imageList;
	}

	public static void setIdCard(ChangeBankCardsActivity activity, String value) {
		activity.idCard = value;
	}

	public static String getIdCard(ChangeBankCardsActivity activity) {
		return activity.idCard;
	}

	public static void openGallery(ChangeBankCardsActivity activity) {
		activity.pickImage();
	}

	public static void openCamera(ChangeBankCardsActivity activity) {
		activity.captureImage();
	}

	public static void closeProgress(ChangeBankCardsActivity activity) {
		activity.dismissProgress();
	}

	/**
	 * Lets code outside the activity run uploadImage for a given slot; uploadImage itself sends
	 * only one image per call.
	 */
	public static void uploadImageAt(ChangeBankCardsActivity activity, int index) {
		activity.uploadImage(index);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_change_bankcard);
		prefsHelper = new AppPreferences(this);
		setTitleText("更换银行卡");
		showBackButton();
		hideMenu();
		initViews();
	}
	/**
	 * Binds the views and routes every camera icon, camera layout and the next button to onClick;
	 * the name field is filled from the stored "realname" preference, or left empty if none is
	 * stored.
	 */
	private void initViews() {
		cameraImage1=(ImageView)findViewById(R.id.the_camera);
		cameraImage2=(ImageView)findViewById(R.id.the_camera2);
		cameraImage3=(ImageView)findViewById(R.id.the_camera3);
		cameraImage4=(ImageView)findViewById(R.id.the_camera4);
		bigImage1=(ImageView)findViewById(R.id.the_camera_big_1);
		bigImage2=(ImageView)findViewById(R.id.the_camera_big_2);
		bigImage3=(ImageView)findViewById(R.id.the_camera_big_3);
		bigImage4=(ImageView)findViewById(R.id.the_camera_big_4);
		cameraLayout1=(RelativeLayout)findViewById(R.id.relative_camera1);
		cameraLayout2=(RelativeLayout)findViewById(R.id.relative_camera2);
		cameraLayout3=(RelativeLayout)findViewById(R.id.relative_camera3);
		cameraLayout4=(RelativeLayout)findViewById(R.id.relative_camera4);
		nextButton=(Button)findViewById(R.id.bt_nexts);
		nameText=(TextView)findViewById(R.id.tv_name);
		cardNumberInput=(EditText)findViewById(R.id.edt_realcardnum);
		cameraImage1.setOnClickListener(this);
		cameraImage2.setOnClickListener(this);
		cameraImage3.setOnClickListener(this);
		cameraImage4.setOnClickListener(this);
		cameraLayout1.setOnClickListener(this);
		cameraLayout2.setOnClickListener(this);
		cameraLayout3.setOnClickListener(this);
		cameraLayout4.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		nameText.setText(prefsHelper.getString("realname", ""));
		cardNumberInput.addTextChangedListener(new BankCardInputWatcher2(this));
	}
	
	/**
	 * Shows the photo dialog; cameraIndex must already be set by onClick, because whatever result
	 * comes back later is routed by that field.
	 */
	private void showPhotoChoiceDialog() {
		ChangeBankCardsDialogConfirmListener okListener=new ChangeBankCardsDialogConfirmListener(this);
		ChangeBankCardsDialogCancelListener cancelListener=new ChangeBankCardsDialogCancelListener(this);
		PhotoPickDialog dialog=new PhotoPickDialog(this, okListener, cancelListener);
		dialog.show();
	}
	
	/**
	 * Asks any app that can return an image to pick one; the result comes back with
	 * REQUEST_PICK_IMAGE.
	 */
	private void pickImage() {

		Intent intent = new Intent();

		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);

	}

	private void captureImage() {

		Intent intent = new Intent();
		// 指定开启系统相机的Action
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// 拼凑文件名
		photoFileName = FileNameUtils.generateFileName(2) + ".jpg";
		// The camera writes the full-size shot to this file in the root of external storage rather
		// than returning it in the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoFileName)));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Bitmap bit = null;

		// A cancelled or failed pick leaves the slot and its imageData untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				Uri uri = data.getData();
				if (uri != null && !uri.equals(""))
				{
					ContentResolver cr = getContentResolver();
					try
					{
						// The first decode only reads the image size into options and returns no
						// bitmap, so the stream is opened a second time for the real decode.
						BitmapFactory.Options options = new BitmapFactory.Options();  
			            // 首先不加载图片,仅获取图片尺寸 
			            options.inJustDecodeBounds = true;  
			            // 此时仅会将图片信息会保存至options对象内,decode方法不会返回bitmap对象  
			            BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);
				        // 设置压缩比例  
				        options.inSampleSize = 2;  
				        // With inSampleSize 2 the bitmap is decoded at half width and half height
				        // before being passed to scaleBitmap with 600 and 800; for example, a
				        // 3000×4000 photo becomes 1500×2000.
				        options.inJustDecodeBounds = false;  
				        bit = BitmapFactory.decodeStream(cr.openInputStream(uri), null, options);  
						bit = ImageUtils.scaleBitmap(bit, 600, 800);
					}
					catch(FileNotFoundException e)
					{
						// When the content cannot be opened, bit stays null and the slot switch
						// below still runs with that null.
						e.printStackTrace();
					}
				}
				else
				{
					bit = null;
				}
				try
				{
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = managedQuery(uri, filePathColumn, null,
							null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					cursor.getString(column_index);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			case REQUEST_CAPTURE_IMAGE:
				try
				{
					// Loads the shot by the file name chosen in captureImage.
					bit =  ImageUtils.loadScaledBitmap(photoFileName);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				break;
			}
			// The same bitmap both fills the slot's large preview and, as Base64, becomes that
			// slot's upload payload.
			switch(cameraIndex){
			case 1:
				bigImage1.setImageBitmap(bit);
				imageData1=ImageUtils.bitmapToBase64(bit);
				break;
			case 2:
				bigImage2.setImageBitmap(bit);
				imageData2=ImageUtils.bitmapToBase64(bit);
				break;
			case 3:
				bigImage3.setImageBitmap(bit);
				imageData3=ImageUtils.bitmapToBase64(bit);
				break;
			case 4:
				bigImage4.setImageBitmap(bit);
				imageData4=ImageUtils.bitmapToBase64(bit);
				break;
			}
		}
	}

	/**
	 * 显示加载框
	 */
	private void showProgress(String content)
	{
		// The message is set only when a new dialog is built; calling again while a dialog exists
		// keeps its old text.
		if (progressDialog == null)
		{
			progressDialog = LoadingDialog.create(this);
			progressDialog.setMessage(content);
		}
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 关闭加载框
	 */
	private void dismissProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			// Clearing the reference makes the next showProgress build a new dialog with its own
			// message.
			progressDialog = null;
		}
	}

	/**
	 * Sends the typed number with an empty key to the module and action held in moduleName and
	 * actionName; the reply comes back through SetDataForBack.
	 */
	private void submitIdCard()
	{
		RequestParams params = new RequestParams();
		params.put("idCard", cardNumberInput.getText().toString());
		getDataFromWeb(params, "", moduleName, actionName, true);
	}
	
	@Override
	public void SetDataForBack(String result, String keyStr)
	{
		super.SetDataForBack(result, keyStr);

		// The key is not checked, so every reply passed to this method is read as the ID-card
		// check result.
		CheakIdCardEntity idResult = parseIdCardResult(result);

		// 身份证号码核对成功，进入上传图片的步骤
		if (idResult.getErrorNo() == 0)
		{
			// The progress dialog opens before image 1 is sent, so that uploadImage has a dialog
			// whose message it can update.
			showProgress("正在上传第1张图片，请稍后...");
			uploadImage(1);
		}
		else
		{
			CustomAlertDialog dialog = new CustomAlertDialog(this, "确定", "您填写的身份证和已绑定的不一致");
			dialog.show();
		}
	}
	
	/**
	 * 上传图片
	 */
	private void uploadImage(int index)
	{
		// Only the message changes here, so the dialog must already have been opened by
		// showProgress or no progress is shown; for example, index 3 gives the text for the third
		// image.
		if(progressDialog!=null){
		progressDialog.setMessage("正在上传第" + index + "张图片，请稍后...");
		}
		RequestParams params = new RequestParams();
		// Each request carries the stored user id and password and exactly one slot's Base64
		// image; an index outside 1 to 4 sends no imageData at all.
		params.put("cmd", "UploadBankImg");
		params.put("action", "NoToken");
		params.put("pl", "2");
		params.put("uid", prefsHelper.getString("userid", ""));
		params.put("pwd", prefsHelper.getString("userpwd", ""));
		switch (index)
		{
		case 1:
			params.put("imageData", imageData1);
			break;
		case 2:
			params.put("imageData", imageData2);
			break;
		case 3:
			params.put("imageData", imageData3);
			break;
		case 4:
			params.put("imageData", imageData4);
			break;
		}
		// The success callback receives the index of the image just sent, and failures go to the
		// separate network-error callback.
		new ApiRequest("https://pub.api.example/Api.aspx", this, params).execute(new BankCardImageUploadCallback(this, index),
				new BankCardNetworkErrorCallback(this));
	}
	
	@Override
	public void onClick(View v)
	{
		// Each camera icon and its surrounding layout set the same slot, so tapping either one
		// opens the dialog for that slot.
		switch (v.getId())
		{
		case R.id.the_camera:
			cameraIndex=1;
			showPhotoChoiceDialog();
			break;
		case R.id.relative_camera1:
			cameraIndex=1;
			showPhotoChoiceDialog();
			break;
		case R.id.the_camera2:
			cameraIndex=2;
			showPhotoChoiceDialog();
			break;
		case R.id.relative_camera2:
			cameraIndex=2;
			showPhotoChoiceDialog();
			break;
		case R.id.the_camera3:
			cameraIndex=3;
			showPhotoChoiceDialog();
			break;
		case R.id.relative_camera3:
			cameraIndex=3;
			showPhotoChoiceDialog();
			break;
		case R.id.the_camera4:
			cameraIndex=4;
			showPhotoChoiceDialog();
			break;
		case R.id.relative_camera4:
			cameraIndex=4;
			showPhotoChoiceDialog();
			break;
		case R.id.bt_nexts:
			// The typed number is kept in idCard and must match the stored "idcard" preference
			// exactly; for example, an extra trailing space fails with the check-ID message. Only
			// after that match are a non-empty number and all four images required before the
			// server check.
			idCard=cardNumberInput.getText().toString();
			if(idCard.equals(prefsHelper.getString("idcard", ""))){
				if(!idCard.equals("")&&!imageData1.equals("")&&!imageData2.equals("")&&!imageData3.equals("")&&!imageData4.equals("")){
					submitIdCard();
				}else{
					new ExclamationToast(this, Gravity.BOTTOM, true, "尚有未选择的选项！").showShort();
				}
			}else{
				new ExclamationToast(this, Gravity.BOTTOM, true, "请核对身份证").showShort();
			}
			break;
		}
	}
	
	/**
	 * Gson maps the reply JSON onto CheakIdCardEntity; SetDataForBack reads only its errorNo,
	 * where 0 means the number matched.
	 */
	protected CheakIdCardEntity parseIdCardResult(String json)
	{
		Gson gson = new Gson();
		CheakIdCardEntity entity = gson.fromJson(json, CheakIdCardEntity.class);
		return entity;
	}

}
