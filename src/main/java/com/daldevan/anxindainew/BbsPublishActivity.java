/*
 * Lets a user write a forum topic: title and content fields restored from saved preferences, a
 * grid of chosen pictures drawn from the static SelectedPaths holder, and buttons to pick or shoot
 * a picture. onCreate builds the views, reads the "bbs_type" extra to pick the category and header
 * text, and registers a local broadcast receiver that clears SelectedPaths and finishes the
 * screen. A send goes from onClick through submitPost (throttle and input checks) to publishPost,
 * which calls TopicPublisher with or without the SelectedPaths bitmaps and then sends a statistics
 * hit. onActivityResult appends new picture paths, and onResume reloads the grid from them.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import unnamed.BitmapGridAdapter;
import unnamed.ImagePicker;
import unnamed.SelectedPaths;
import unnamed.IosDialog;
import unnamed.StatisticsSender;
import unnamed.FileNameUtils;
import unnamed.EmptyLog;
import unnamed.TopicPublisher;
import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;
import unnamed.PublishFinishHandler;
import unnamed.CancelPublishClickListener;
import unnamed.TitleTextWatcher2;
import unnamed.ContentTextWatcher2;
import unnamed.PhotoGridItemClickListener;
import unnamed.DiscardDraftConfirmListener;
import unnamed.PublishDialogConfirmListener;
import unnamed.PublishDialogCancelListener;
import unnamed.PublishImageHandler;
import unnamed.PublishImageLoader;
import unnamed.RemoveImageClickListener;
import unnamed.CancelClickListener4;

/**
 * 发表话题的页面
 * 
 * 
 * 
 */
public class BbsPublishActivity extends BaseOnClickFragmentActivity implements
		View.OnClickListener {
	/**
	 * Static, so they outlive this activity; initViews fills them from the "publish_title" and
	 * "publish_content" preferences.
	 */
	public static String publishTitle;
	public static String publishContent;
	public static LocalBroadcastManager broadcastManager;
	/**
	 * The static accessors take the activity as a parameter so code outside the class can reach
	 * its private fields.
	 */
	public static EditText getTitleEdit(BbsPublishActivity activity) {
		return activity.titleEdit;
	}

	public static EditText getContentEdit(BbsPublishActivity activity) {
		return activity.contentEdit;
	}

	public static List getPicList(BbsPublishActivity activity) {
		return activity.picList;
	}

	private String title;
	private String content;

	private String userId;

	public static AppPreferences getPrefs(BbsPublishActivity activity) {
		return activity.prefs;
	}

	private AppPreferences prefs;

	private EditText titleEdit;
	private EditText contentEdit;

	/**
	 * Backs picAdapter in gridPics; the pick-picture and camera buttons read its size to enforce
	 * their limit.
	 */
	private List<Bitmap> picList = new ArrayList<Bitmap>();

	private GridView gridPics;
	private ImageView picImage;
	private ImageView cameraImage;
	private static final int REQUEST_PICK = 0;
	private static final int REQUEST_CAMERA = 1;
	private String photoFileName;

	private LinearLayout classLayout;
	public static boolean sending = false;

	// 话题主题的ID
	private int bbsCategory = 2;

	/**
	 * Raw "bbs_type" extra, -1 when absent; applyBbsType maps it to bbsCategory and openPicker
	 * passes it to the ImagePicker.
	 */
	private int bbsType;

	public static BitmapGridAdapter getPicAdapter(BbsPublishActivity activity) {
		return activity.picAdapter;
	}

	private BitmapGridAdapter picAdapter;

	/**
	 * Shows SelectedPaths.bitmaps in gridImages; it is reloaded on every onResume.
	 */
	private ImageGridAdapter imageAdapter;
	private ArrayList<String> selectedImages;
	private GridView gridImages;

	private static final int REQUEST_CODE_CHOOSE = 2;
	private View pickerLayout;

	/**
	 * checkExit sends message 1 to this handler when there is nothing to discard.
	 */
	public Handler handler = new PublishFinishHandler(this);
	private Context context = this;
	private BroadcastReceiver receiver;

	// 上次提交(发表按钮)时间
	private long lastClickTime = 0;
	/**
	 * Static result text; publishPost compares it with the success text to decide whether to run
	 * the duplicate-title and duplicate-content checks.
	 */
	public static String postResult = null;

	/**
	 * Draws one cell per SelectedPaths.bitmaps entry plus a trailing add-picture cell, and hides
	 * that trailing cell once nine pictures are present.
	 */
	public class ImageGridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private boolean selectMode;
		private int position = -1;
		public Handler handler = new PublishImageHandler(
				ImageGridAdapter.this);

		public ImageGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean getSelectMode() {
			return selectMode;
		}

		public void setSelectMode(boolean selectMode) {
			this.selectMode = selectMode;
		}

		public void reload() {
			loadBitmaps();
		}

		@Override
		public int getCount() {
			// The extra cell is the add-picture button: with 3 bitmaps there are 4 cells and index
			// 3 is the button.
			return (SelectedPaths.bitmaps.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the holder stored in the view tag so recycled cells skip findViewById.
			ImageViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ImageViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageViewHolder) convertView.getTag();
			}
			// A recycled cell may have been hidden by the nine-picture case, so visibility is
			// reset before each bind.
			holder.image.setVisibility(View.VISIBLE);

			if (position == SelectedPaths.bitmaps.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_addpic_unfocused));
				// Here position equals the bitmap count, so 9 means nine pictures are already
				// chosen and the add cell disappears.
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(SelectedPaths.bitmaps.get(position));
			}

			return convertView;
		}

		public class ImageViewHolder {
			public ImageView image;
		}

		/**
		 * 加载图片
		 */
		public void loadBitmaps() {

			EmptyLog.logMessage("Bimp.mMax:" + SelectedPaths.index);
			EmptyLog.logMessage("Bimp.mDrr.size:"
					+ SelectedPaths.paths.size());
			for (String dir : SelectedPaths.paths) {
				EmptyLog.logMessage("Bimp.mdir:" + dir);

			}
			// The loading work in PublishImageLoader runs on a new thread, not the caller's.
			new Thread(new PublishImageLoader(
					ImageGridAdapter.this)).start();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_bbs_publish);

		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		broadcastManager = LocalBroadcastManager.getInstance(this);

		prefs = new AppPreferences(this);
		showBackButton();
		initViews();

		// Must follow initViews: case 14 makes classLayout visible, and classLayout is only
		// assigned there.
		applyBbsType();
		setSwipeBackEnable(false);// 不能侧滑点击返回键按钮返回

		// 当发表完成后，自动销毁此activity
		IntentFilter intentFilter = new IntentFilter();
		// Must match the action string that the publish-finished broadcast is sent with.
		intentFilter
				.addAction("com.daldevan.anxindainew.bbslistview.bbspublish.finish");
		receiver = new FinishReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(receiver, intentFilter);
	}

	/**
	 * 显示返回按钮，点击返回时的处理
	 */
	@Override
	public void showBackButton() {
		RelativeLayout help = (RelativeLayout) findViewById(R.id.rela_back);
		help.setVisibility(View.VISIBLE);

		help.setOnClickListener(new CancelPublishClickListener(this));
	}

	/**
	 * 广播接收者，收到发表完成的广播时，销毁此活动
	 * 
	 * 
	 * 
	 */
	class FinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent
					.getAction()
					.equals("com.daldevan.anxindainew.bbslistview.bbspublish.finish")) {
				// SelectedPaths is static and outlives this activity, so it is emptied here to let
				// the next publish screen start without old pictures.
				SelectedPaths.paths.clear();
				SelectedPaths.index = 0;
				SelectedPaths.bitmaps.clear();
				finish();
			}
		}

	}

	/**
	 * 从Intent中应用话题类型
	 */
	private void applyBbsType() {
		// Any value not listed, including the missing-extra -1, keeps bbsCategory at its default
		// of 2 and leaves the header text unchanged.
		bbsType = getIntent().getIntExtra("bbs_type", -1);
		switch (bbsType) {
		case 2:
			bbsCategory = 2;
			setTitleText("用户大堂");
			break;
		case 4:
			bbsCategory = 4;
			setTitleText("安心投资");
			break;
		case 6:
			bbsCategory = 6;
			setTitleText("安心朋友圈");
			break;
		case 10:
			bbsCategory = 10;
			setTitleText("安心活动");
			break;
		case 11:
			bbsCategory = 11;
			setTitleText("网贷交流");
			break;
		case 12:
			bbsCategory = 12;
			setTitleText("股市交流");
			break;
		case 13:
			bbsCategory = 13;
			setTitleText("安心公益");
			break;
		case 14:
			bbsCategory = 14;
			classLayout.setVisibility(View.VISIBLE);
			setTitleText("安卓讨论区");
			break;
		}

	}

	/**
	 * Looks up the buttons and routes their clicks to onClick, restores the draft text, then sets
	 * up both image grids.
	 */
	private void initViews() {
		Button publish = (Button) findViewById(R.id.publish);
		LinearLayout pic = (LinearLayout) findViewById(R.id.fatie_pic);
		LinearLayout camera = (LinearLayout) findViewById(R.id.fatie_camera);
		classLayout = (LinearLayout) findViewById(R.id.fatie_class);
		LinearLayout bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

		publish.setOnClickListener(this);
		pic.setOnClickListener(this);
		camera.setOnClickListener(this);
		classLayout.setOnClickListener(this);
		bottomBar.setOnClickListener(this);

		picImage = (ImageView) findViewById(R.id.img_pic);
		cameraImage = (ImageView) findViewById(R.id.img_camera);
		titleEdit = (EditText) findViewById(R.id.edittext_title);
		contentEdit = (EditText) findViewById(R.id.edittext_content);

		// First fills the fields from the "editText_title" and "editText_content" drafts;
		// non-empty "publish_title" or "publish_content" values then replace them.
		titleEdit.setText(prefs.getString("editText_title", ""));
		contentEdit.setText(prefs.getString("editText_content", ""));

		pickerLayout = findViewById(R.id.image_xuanze);

		gridPics = (GridView) findViewById(R.id.mygridview);
		// 初始化适配器
		picAdapter = new BitmapGridAdapter(this, picList);
		gridPics.setAdapter(picAdapter);
		// 注册点击事件
		gridPics.setOnItemClickListener(new PicItemClickListener());
		
			publishTitle = prefs.getString("publish_title", "");
			publishContent = prefs.getString("publish_content", "");
			if (!publishTitle.equals("")) {
				titleEdit.setText(publishTitle);
			}
			if (!publishContent.equals("")) {
				contentEdit.setText(publishContent);
			}
		

		// Added after the setText calls above, so restoring saved text does not fire these
		// watchers.
		titleEdit.addTextChangedListener(new TitleTextWatcher2(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher2(this));

		gridImages = (GridView) findViewById(R.id.gv_gridview);
		gridImages.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this);
		gridImages.setAdapter(imageAdapter);
		gridImages.setOnItemClickListener(new PhotoGridItemClickListener(this));
	}

	@Override
	public void onResume() {
		// Reloads before super so that pictures added in onActivityResult, which runs just before
		// onResume, show up.
		imageAdapter.reload();// 刷新图片
		super.onResume();
	}

	public static void checkExitStatic(BbsPublishActivity activity) {
		activity.checkExit();
	}

	/**
	 * With both fields empty and no bitmaps the page closes through the handler; otherwise a
	 * dialog asks to confirm discarding the draft.
	 */
	private void checkExit() {
		if (TextUtils.isEmpty(contentEdit.getText())
				&& TextUtils.isEmpty(titleEdit.getText())
				&& SelectedPaths.bitmaps.size() <= 0) {
			handler.sendEmptyMessage(1);
		} else {
			IosDialog.show(this, "提示", "确认要舍弃内容并退出当前页面吗？",
					new DiscardDraftConfirmListener(this));

		}
	}

	public static void openPickerStatic(BbsPublishActivity activity) {
		activity.openPicker();
	}

	/**
	 * Lets the picker add only as many as keep the total at nine: with 4 paths already chosen, the
	 * max count is 5.
	 */
	private void openPicker() {
		ImagePicker imagePicker = ImagePicker.getInstance(context);
		// 多选或者单选
		imagePicker.setMultiSelect(true);
		if(SelectedPaths.paths == null)
		{
			imagePicker.setMaxCount(9);
		}
		else
		{
			imagePicker.setMaxCount(9 - SelectedPaths.paths.size());//设置要加入的图片数量
		}
		imagePicker.reset();
		imagePicker.setBbsType(bbsType);
		imagePicker.setCrop(false);

		// 设置已经选择过的图片
		imagePicker.setSelectedList(selectedImages);

		imagePicker.startPicker((Activity) context, REQUEST_CODE_CHOOSE);
	}

	public static Context getContext(BbsPublishActivity activity) {
		return activity.context;
	}

	/**
	 * Tapping a picture in gridPics asks for confirmation before RemoveImageClickListener removes
	 * the one at the tapped position.
	 */
	public class PicItemClickListener implements AdapterView.OnItemClickListener {
		public BbsPublishActivity getOuterActivity() {
			return BbsPublishActivity.this;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			new AlertDialog.Builder(BbsPublishActivity.this)
					.setTitle("提示")
					.setMessage("确定要删除该图片吗？")
					.setPositiveButton("删除",
							new RemoveImageClickListener(PicItemClickListener.this,
									position))
					.setNegativeButton("取消", new CancelClickListener4(PicItemClickListener.this))
					.show();
			EmptyLog.logMessage("图片---" + picList.size());
			// 如果图片没有，还原原始图片
			if (BbsPublishActivity.getPicList(BbsPublishActivity.this).size() <= 1) {
				picImage.setImageResource(R.drawable.bbs_publish_pic);
				cameraImage.setImageResource(R.drawable.bbs_publish_camera);

			}
		}
	}

	public static ImageGridAdapter getImageAdapter(BbsPublishActivity activity) {
		return activity.imageAdapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish:
			// Allows one send per 5 seconds: lastClickTime starts at 0 so the first tap passes; a
			// tap at 10000 ms then at 13000 ms gives 3000, which is not over 5000, so the second
			// only shows a toast.
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastClickTime > 5000) { // 执行事件
				lastClickTime = currentTime;
				submitPost();
				EventTracker.track(context, "doneArticle");
			} else { // 否则不执行
				ExclamationToast t = new ExclamationToast(this,
						Gravity.BOTTOM, true, "请稍候!");
				t.showShort();
			}
			break;
		case R.id.fatie_pic:
			// Blocks when picList already holds three or more bitmaps.
			if (picList.size() != 0 && picList.size() > 2) {
				ExclamationToast t = new ExclamationToast(this,
						Gravity.BOTTOM, true, "最多可上传三张图片！");
				t.showShort();
			} else {
				pickImage();
			}
			break;
		case R.id.fatie_camera:
			if (picList.size() != 0 && picList.size() > 2) {
				ExclamationToast t = new ExclamationToast(this,
						Gravity.BOTTOM, true, "最多可上传三张图片！");
				t.showShort();
			} else {
				takePhoto();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Trims both fields, then checks in order: either empty shows a toast; a title under 6
	 * characters shows a toast (e.g. "Hello" has 5); content under 10 characters opens a confirm
	 * dialog; anything else publishes at once. Exceptions are printed and swallowed.
	 */
	private void submitPost() {
		try {

			title = titleEdit.getText().toString().trim();
			content = contentEdit.getText().toString().trim();

			if (title.equals("") || content.equals("")) {

				ExclamationToast toast = new ExclamationToast(this,
						Gravity.BOTTOM, true, "输入不能为空！");
				toast.showShort();
			}

			else if (title.length() < 6) {

				ExclamationToast toast = new ExclamationToast(this,
						Gravity.BOTTOM, true, "标题不能少于6个字，请重新输入！");
				toast.showShort();
			} else if (content.length() < 10) {
				PublishDialogConfirmListener confirmListener = new PublishDialogConfirmListener(this);
				PublishDialogCancelListener cancelListener = new PublishDialogCancelListener(
						this);
				CustomAlertDialog dialog = new CustomAlertDialog(this, confirmListener,
						cancelListener, "否", "是", "内容少于10个字无法获得金币奖励",
						"是否发送？");
				dialog.show();
			} else {
				publishPost();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发表话题
	 */
	public void publishPost() {
		// When postResult is not the success text the topic is sent straight away. Otherwise it is
		// compared with the last sent "PostTitle" and "PostContent": a repeated title or repeated
		// content only shows a toast, and if either saved value is null nothing is sent. After
		// each send the new title and content are saved for the next comparison.
		try {
			AppPreferences prefs = new AppPreferences(this);

			userId = prefs.getString("userid",null);
			String userName = prefs.getString("username", null);
			String ip = getLocalIp();
			

			String posttitle1 = prefs.getString("PostTitle", null);
			String postcontent1 = prefs.getString("PostContent", null);
			EmptyLog.logMessage("标题----" + posttitle1);
			EmptyLog.logMessage("内容----" + postcontent1);
			EmptyLog.logMessage("text_result--" + postResult);
			if (postResult == null || !postResult.equals("发表成功")) {
				// The image variant is used whenever at least one bitmap is selected.
				if (SelectedPaths.bitmaps != null && SelectedPaths.bitmaps.size() > 0) {
					TopicPublisher.publishTopicWithImages(this, "http://bbs.example/pub/mobileBBSTopicPost.aspx", userId, userName, title, content,
							bbsCategory, ip, SelectedPaths.bitmaps);
				
					prefs.saveString("PostTitle", title);
					prefs.saveString("PostContent", content);
				} else {
					TopicPublisher.publishTopic(this, "http://bbs.example/pub/mobileBBSTopicPost.aspx", userId, userName, title, content,
							bbsCategory, ip);
				
					prefs.saveString("PostTitle", title);
					prefs.saveString("PostContent", content);
				}
			}
			else if (posttitle1 != null && postcontent1 != null) {
				
				if (posttitle1.equals(title)) {
				
					ExclamationToast t = new ExclamationToast(this,
							Gravity.BOTTOM, false, "发帖标题不能重复！");
					t.showShort();
				} else if (postcontent1.equals(content)) {
					
					ExclamationToast t = new ExclamationToast(this,
							Gravity.BOTTOM, false, "发帖内容不能重复！");
					t.showShort();
				
				} else {
					if (SelectedPaths.bitmaps != null&& SelectedPaths.bitmaps.size() > 0) {
						TopicPublisher.publishTopicWithImages(this, "http://bbs.example/pub/mobileBBSTopicPost.aspx", userId, userName, title,
								content, bbsCategory, ip, SelectedPaths.bitmaps);
				
						prefs.saveString("PostTitle", title);
						prefs.saveString("PostContent", content);
					} else {
						TopicPublisher.publishTopic(this, "http://bbs.example/pub/mobileBBSTopicPost.aspx", userId, userName, title,
								content, bbsCategory, ip);
					
						prefs.saveString("PostTitle", title);
						prefs.saveString("PostContent", content);
					}

				}
			}

			// Reached on every path that does not throw, so the statistics hit is sent even when
			// the duplicate checks stopped the post.
			String trackUserId = new AppPreferences(this).getString("userid",null);
			
			StatisticsSender sender = new StatisticsSender(this);
			String posting = sender.buildTrackUrl("posting.aspx");
			sender.sendStatistics(posting, trackUserId, title);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 获取本地ip地址
	 * 
	 * @return
	 */
	private String getLocalIp() {
		// With Wi-Fi enabled the address comes from WifiInfo; with it disabled, from scanning the
		// network interfaces.
		String ip = "";
		WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

		if (!wifiManager.isWifiEnabled()) {
			// Set host IP by reading network interfaces
			ip = getLocalIpFromInterfaces();

		} else {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ip = formatIp(wifiInfo.getIpAddress());
		}

		return ip;
	}

	/**
	 * Walks every address of every interface and keeps the last non-loopback one seen; returns ""
	 * when there is none or when listing the interfaces throws SocketException.
	 */
	private String getLocalIpFromInterfaces() {
		String ip = "";

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr
							.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ip = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {

			ex.printStackTrace();
		}

		return ip;
	}

	private String formatIp(int ip) {
		return (new StringBuilder()).append(ip & 0xff).append(".")
				.append((ip >> 8) & 0xff).append(".")
				.append((ip >> 16) & 0xff).append(".").append(ip >> 24 & 0xff)
				.toString();
	}

	/**
	 * 选择图片
	 */
	private void pickImage() {
		// The result arrives in onActivityResult under REQUEST_PICK.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK);
	}

	// 拍摄
	private void takePhoto() {
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// Kept in a field because the camera returns no path; onActivityResult rebuilds the same
		// file path from it.
		photoFileName = FileNameUtils.generateFileName(2) + ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						photoFileName)));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picture picked or taken here joins the paths the image selector hands over; onResume,
		// which follows, loads it into the grid that goes with the post.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			SelectedPaths.paths.add(new File(Environment.getExternalStorageDirectory(), photoFileName).getPath());
		} else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
			// Resolves the returned content URI to a file path through the DATA column; only the
			// first row is used and the cursor is closed afterwards.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					SelectedPaths.paths.add(cursor.getString(0));
				}
				cursor.close();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Balances the registration made in onCreate.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here so it never closes the page directly; checkExit decides.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			checkExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true only when it actually hid pickerLayout.
	 */
	public boolean dismissPicker() {
		if (pickerLayout.getVisibility() == View.VISIBLE) {
			pickerLayout.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
