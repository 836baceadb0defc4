/*
 * Builds the forum post composer: a title and content editor restored from a saved draft, radio
 * buttons that pick a numeric topic type, an emoji panel paged through a ViewPager, and an image
 * grid fed by the gallery or the camera. The emoji and image panels toggle so that at most one is
 * open, and the back key closes an open panel before leaving. Tapping ok hands the trimmed text,
 * topic type, device IP and, when any were picked, the bitmaps to PostTopicSubmitter, guarded by
 * the static isPosting flag. Helper listener classes reach private state through the static
 * accessors, and onStop writes draftTitle and draftContent back to preferences.
 */
package com.daldevan.anxindainew;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.adapter.ViewPagerAdapter;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import unnamed.AddPicAdapter;
import unnamed.AppPreferences;
import unnamed.EmojiManager;
import unnamed.ExclamationToast;
import unnamed.FaceAdapter;
import unnamed.FaceItem;
import unnamed.FileNameUtils;
import unnamed.ImageUtils;
import unnamed.PhotoPickDialog;
import unnamed.PostTopicSubmitter;
import unnamed.PublishCancelListener;
import unnamed.PublishConfirmListener;
import unnamed.PublishDeleteClickListener;
import unnamed.PublishEmptyClickListener;
import unnamed.PublishPageChangeListener;
import unnamed.StatisticsSender;
import unnamed.TitleTextWatcher;
import unnamed.ContentTextWatcher;

/**
 * Acts as click listener for every button and radio in the layout, and as item listener for all
 * five emoji grids.
 */
public class PublishActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	
	public static String uploadUrl;
	public static String defaultTopicName;
	public static String defaultTopicTag;
	
	public static SharedPreferences preferences;
	
	private  AddPicAdapter imageAdapter;
	GridView imageGrid;
	/**
	 * Request codes are matched in onActivityResult to choose how the returned image is loaded.
	 */
	private static final int REQUEST_GALLERY = 0;// 相册
	private static final int REQUEST_CAMERA = 1;// 拍照
	/**
	 * Set by openCamera before the capture intent is launched and read in onActivityResult, so it
	 * must still hold the name when the camera returns.
	 */
	String cameraFileName;
	private TextView imageCountText;// 选择图片上的显示张数
	private EditText titleEdit;
	private EditText contentEdit;
	private String titleText;
	private String contentText;
	/**
	 * Defaults to 2, the same value as TOPIC_USER_DATING; radio taps in onClick overwrite it, and
	 * only the ok branch reads it.
	 */
	private int topicType = 2;// 发帖类型
	private String userId;
	/**
	 * Static, so one in-progress flag is shared by every instance of this activity.
	 */
	public static boolean isPosting = false;// 是否在提交发帖
	private Map<String, String> paramsMap;
	public static final int TOPIC_USER_DATING = 2;
	public static final int TOPIC_INTRODUCTION = 4;
	public static final int TOPIC_PART_TIME = 6;
	public static final int TOPIC_ACTIVITY = 10;
	public static final int TOPIC_WAITING = 11;
	public static final int TOPIC_ACTIVITY_ALT = 10;
	public static final int TOPIC_STORY = 12;
	public static final int TOPIC_CHARITY = 13;
	// 草稿数据
	public static String draftTitle;
	/**
	 * Loaded from preferences in initInputViews and written back by saveDraft in onStop; whatever
	 * these static fields hold at onStop is what gets saved.
	 */
	public static String draftContent;
	private NetworkInfo networkInfo;
	private AppPreferences prefsHelper;
	private List<List<FaceItem>> emojiPageData;
	private ViewPager emojiPager;
	private LinearLayout dotContainer;
	private List<FaceAdapter> emojiAdapters;
	private ArrayList<View> emojiPageViews;
	private ArrayList<ImageView> imageViews;
	/**
	 * Index into emojiAdapters, not the pager position: the pager has a blank page at 0, so pager
	 * item 1 pairs with adapter 0.
	 */
	private int currentEmojiPage = 0;
	private OnEmojiSelectListener emojiListener;
	private View emojiPanel;// 表情底下的View
	private View imagePickerPanel;// 选择图片底下的View
	/**
	 * Starts with a null placeholder added in initImageGrid, so its size is one more than the
	 * number of picked images; the grid adapter is built over this same list.
	 */
	private List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();// 点击选择图片时候返回的bitmap
	private Bitmap lastBitmap;

	/**
	 * These static accessors expose private views and state to the listener and watcher classes
	 * that are constructed with this activity.
	 */
	public static EditText getTitleEdit(PublishActivity activity) {
		return activity.titleEdit;
	}

	public static EditText getContentEdit(PublishActivity activity) {
		return activity.contentEdit;
	}

	public static ViewPager getEmojiPager(PublishActivity activity) {
		return activity.emojiPager;
	}

	public static ArrayList<ImageView> getDotViews(PublishActivity activity) {
		return activity.imageViews;
	}

	public static AddPicAdapter getImageAdapter(PublishActivity activity) {
		return activity.imageAdapter;
	}

	public static List<Bitmap> getSelectedBitmaps(PublishActivity activity) {
		return activity.selectedBitmaps;
	}

	public static void setCurrentEmojiPage(PublishActivity activity, int page) {
		activity.currentEmojiPage = page;
	}

	public static TextView getImageCountText(PublishActivity activity) {
		return activity.imageCountText;
	}

	/**
	 * onItemClick calls onEmojiSelected on the registered listener before inserting the emoji into
	 * the content.
	 */
	public interface OnEmojiSelectListener {

		public void onEmojiSelected(FaceItem emojiItem);

		public void onPanelHidden();
	}

	public void setEmojiListener(OnEmojiSelectListener listener) {
		this.emojiListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before any emoji view is built; initEmojiPages indexes pages 0 to 4 of this list.
		emojiPageData = EmojiManager.getInstance().pages;
		setContentView(R.layout.layout_activity_publish);
		getDeviceIp();
		initInputViews();
		initImageGrid();
		// A failure here, for example fewer than five emoji pages, is printed and leaves the emoji
		// panel unbuilt rather than stopping the activity from opening.
		try {
			initEmojiPages();
			initDots();
			initPager();
		} catch (Exception e) {
			e.printStackTrace();// 不应该抛出异常
		}
	}

	private void initImageGrid() {
		((RelativeLayout) findViewById(R.id.rela_back))
				.setOnClickListener(this);
		imageGrid = (GridView) findViewById(R.id.mygridview);
		// This null entry is the placeholder that the size checks in onClick and PublishItemHolder
		// count on.
		selectedBitmaps.add(null);
		imageAdapter = new AddPicAdapter(this, selectedBitmaps);
		imageGrid.setAdapter(imageAdapter);
		// Grid taps go to PublishItemHolder, which decides between adding and deleting by
		// position.
		imageGrid.setOnItemClickListener(new PublishItemHolder());

	}

	private void initInputViews() {
		Button bt = (Button) findViewById(R.id.ok);
		RadioButton yonghudatang = (RadioButton) findViewById(R.id.radio_yonghudatang);
		RadioButton jierujiechu = (RadioButton) findViewById(R.id.radio_jierujiechu);
		RadioButton jinqianzhiwai = (RadioButton) findViewById(R.id.radio_jinqianzhiwai);
		RadioButton wangdaijiaol = (RadioButton) findViewById(R.id.radio_wangdaijiaol);
		RadioButton huodongzhuanqu = (RadioButton) findViewById(R.id.radio_huodongzhuanqu);
		RadioButton gushijiaoliu = (RadioButton) findViewById(R.id.radio_gushijiaoliu);
		RadioButton anxingongyi = (RadioButton) findViewById(R.id.radio_anxingongyi);
		titleEdit = (EditText) findViewById(R.id.edittext_title);
		contentEdit = (EditText) findViewById(R.id.edittext_content);

		prefsHelper = new AppPreferences(this);
		// An empty string means no draft, and the editors are left untouched.
		draftTitle = prefsHelper.getString("publish_title", "");
		draftContent = prefsHelper.getString("publish_content", "");
		if (!draftTitle.equals("")) {
			titleEdit.setText(draftTitle);
		}
		if (!draftContent.equals("")) {
			contentEdit.setText(draftContent);
		}
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
		emojiPager = (ViewPager) findViewById(R.id.vp_contains);
		dotContainer = (LinearLayout) findViewById(R.id.iv_image);

		LinearLayout fatiebiaoqing = (LinearLayout) findViewById(R.id.fatie_biaoqing);
		LinearLayout fatiexuantu = (LinearLayout) findViewById(R.id.fatie_xuantu);
		emojiPanel = findViewById(R.id.ll_facechoose);
		imagePickerPanel = findViewById(R.id.image_xuanze);
		imageCountText = (TextView) findViewById(R.id.text_image);

		contentEdit.setOnClickListener(this);
		titleEdit.setOnClickListener(this);
		fatiebiaoqing.setOnClickListener(this);
		fatiexuantu.setOnClickListener(this);
		bt.setOnClickListener(this);
		yonghudatang.setOnClickListener(this);
		wangdaijiaol.setOnClickListener(this);
		jierujiechu.setOnClickListener(this);
		jinqianzhiwai.setOnClickListener(this);
		huodongzhuanqu.setOnClickListener(this);
		gushijiaoliu.setOnClickListener(this);
		anxingongyi.setOnClickListener(this);

	}

	/**
	 * Hides at most one panel per call, preferring the emoji panel, and reports whether anything
	 * was hidden; onKeyDown uses the return value to consume the back key.
	 */
	public boolean hidePanels() {
		boolean hidden = true;
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
		} else if (imagePickerPanel.getVisibility() == View.VISIBLE) {
			imagePickerPanel.setVisibility(View.GONE);
		} else {
			hidden = false;
		}
		return hidden;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rela_back:
			this.finish();
			this.overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;
		// Opening one panel first hides the other, so through this handler the emoji and image
		// panels are never both visible.
		case R.id.fatie_biaoqing:// 点击表情
			if (imagePickerPanel.getVisibility() == View.VISIBLE) {
				imagePickerPanel.setVisibility(View.GONE);
			}
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			} else {
				emojiPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.fatie_xuantu:// 点击选图
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}
			if (imagePickerPanel.getVisibility() == View.VISIBLE) {
				imagePickerPanel.setVisibility(View.GONE);
			} else {
				imagePickerPanel.setVisibility(View.VISIBLE);
			}
			break;
		// Tapping either editor closes both panels.
		case R.id.edittext_content:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}
			if (imagePickerPanel.getVisibility() == View.VISIBLE) {
				imagePickerPanel.setVisibility(View.GONE);
			}
			break;
		case R.id.ok:// 发帖
			try {
				titleText = titleEdit.getText().toString().trim();
				contentText = contentEdit.getText().toString().trim();
				// Both title and content must be non-empty after trimming; otherwise only the
				// empty-input toast is shown.
				if (!titleText.equals("") && !contentText.equals("")) {
					AppPreferences prefsHelper = new AppPreferences(this);
					userId = prefsHelper.getString("userid", null);
					String userName=prefsHelper.getString("username", null);
					String deviceIp = getDeviceIp();
					// isPosting is set here but never cleared in this class, so after one post
					// starts, later taps only show the in-progress toast until other code resets
					// it.
					if (!isPosting ) {
						isPosting = true;
						// A size above 1 means at least one picture besides the null placeholder;
						// for example, [null, bmp] has size 2 and takes the image upload path.
						if (selectedBitmaps != null && selectedBitmaps.size() > 1) {
							PostTopicSubmitter.submitPostWithImages(
									PublishActivity.this, "http://bbs.forum.example/pub/mobileBBSTopicPost.aspx", userId,userName,
									titleText, contentText, topicType,
									deviceIp, selectedBitmaps);
						} else {
							PostTopicSubmitter.submitPost(PublishActivity.this,
									"http://bbs.forum.example/pub/mobileBBSTopicPost.aspx", userId, userName,titleText,
									contentText, topicType, deviceIp);
						}
						// 统计数据上传
						String userid0 = new AppPreferences(this).getString("userid",
								null);
						// A tracking hit for posting.aspx with the stored user id and title is
						// sent right after the post is handed off.
						StatisticsSender statisticsSender = new StatisticsSender(
								PublishActivity.this);
						statisticsSender.sendStatistics(statisticsSender
								.buildTrackUrl("posting.aspx"), userid0,
								titleText);

					} else {
						new ExclamationToast(this, Gravity.BOTTOM, false,
								"您有一个主题正在后台提交中,请稍后发帖...").showShort();
					}

				} else {
					new ExclamationToast(this, Gravity.BOTTOM, true, "输入不能为空！")
							.showShort();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.edittext_title:
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
			}
			if (imagePickerPanel.getVisibility() == View.VISIBLE) {
				imagePickerPanel.setVisibility(View.GONE);
			}
			break;
		// Each radio maps to one TOPIC_ constant; the value is only read when ok is tapped.
		case R.id.radio_yonghudatang:
			topicType = TOPIC_USER_DATING;
			break;
		case R.id.radio_jierujiechu:
			topicType = TOPIC_INTRODUCTION;
			break;
		case R.id.radio_jinqianzhiwai:
			topicType = TOPIC_PART_TIME;
			break;
		case R.id.radio_wangdaijiaol:
			topicType = TOPIC_WAITING;
			break;
		case R.id.radio_huodongzhuanqu:
			topicType = TOPIC_ACTIVITY;
			break;
		case R.id.radio_gushijiaoliu:
			topicType = TOPIC_STORY;
			break;
		case R.id.radio_anxingongyi:
			topicType = TOPIC_CHARITY;
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the Wi-Fi connection address when Wi-Fi is enabled; otherwise it scans the network
	 * interfaces.
	 */
	private String getDeviceIp() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String ip;
		if (!(wifiManager.isWifiEnabled())) {
			ip = getIpFromInterfaces();
		} else {
			ip = formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
		}
		return ip;
	}

	/**
	 * Returns the last non-loopback address found across all interfaces, which may be IPv6, or the
	 * empty string when there is none or the interfaces cannot be listed.
	 */
	private String getIpFromInterfaces() {
		String ip = "";
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				Enumeration<InetAddress> ips = networkInterface
						.getInetAddresses();
				while (ips.hasMoreElements()) {
					InetAddress ipAddr = ips.nextElement();

					if (!ipAddr.isLoopbackAddress()) {
						ip = ipAddr.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * The Wi-Fi address int holds the first octet in its lowest byte, so bytes are read from low
	 * to high: 0x0100A8C0 gives 192.168.0.1.
	 */
	private String formatIpAddress(int ipAddress) {

		return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
				+ ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
	}

	/**
	 * Builds seven pager pages: a blank view, five emoji grids over emojiPageData pages 0 to 4,
	 * then another blank view. Every grid shares this activity as item listener, so onItemClick
	 * relies on currentEmojiPage to find the tapped grid's adapter.
	 */
	private void initEmojiPages() {
		emojiPageViews = new ArrayList<View>();
		View view;
		view = new View(this);
		view.setBackgroundColor(Color.TRANSPARENT);
		emojiPageViews.add(view);

		emojiAdapters = new ArrayList<FaceAdapter>();
		// five emoji pages between two blank edge pages
		for (int pageIndex = 0; pageIndex < 5; pageIndex++) {
			GridView faceGrid = new GridView(this);

			FaceAdapter faceAdapter = new FaceAdapter(this,
					emojiPageData.get(pageIndex));
			faceGrid.setAdapter(faceAdapter);
			emojiAdapters.add(faceAdapter);

			faceGrid.setOnItemClickListener(this);

			// Seven stretched columns; the transparent selector and cache hint stop a highlight or
			// background from being drawn on tap or scroll.
			faceGrid.setNumColumns(7);
			faceGrid.setBackgroundColor(Color.TRANSPARENT);
			faceGrid.setHorizontalSpacing(1);
			faceGrid.setVerticalSpacing(1);
			faceGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			faceGrid.setCacheColorHint(Color.TRANSPARENT);
			faceGrid.setPadding(5, 0, 5, 0);
			faceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
			faceGrid.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			faceGrid.setGravity(Gravity.CENTER);
			emojiPageViews.add(faceGrid);
		}

		view = new View(this);
		view.setBackgroundColor(Color.TRANSPARENT);
		emojiPageViews.add(view);
	}

	/**
	 * Adds six 8-pixel dots to dotContainer. It reads emojiPageViews, so it must run after
	 * initEmojiPages. Dot 0 is hidden to match the leading blank page, and dot 1 starts
	 * highlighted because initPager opens on item 1.
	 */
	private void initDots() {
		int i, len = 6;
		ImageView dot;
		LinearLayout.LayoutParams lp;
		imageViews = new ArrayList<ImageView>();
		for (i = 0; i < len; i++) {
			dot = new ImageView(this);
			dot.setBackgroundResource(R.drawable.d1);
			lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			lp.leftMargin = 10;
			lp.rightMargin = 10;
			lp.width = 8;
			lp.height = 8;
			dotContainer.addView(dot, lp);
			if (i == 0 || i == emojiPageViews.size() - 1) {
				dot.setVisibility(View.GONE);
			}
			if (i == 1) {
				dot.setBackgroundResource(R.drawable.d2);
			}
			imageViews.add(dot);
		}
	}

	/**
	 * Opens on item 1, the first emoji grid, skipping the leading blank page; currentEmojiPage 0
	 * is the matching adapter index.
	 */
	private void initPager() {
		emojiPager.setAdapter(new ViewPagerAdapter(emojiPageViews));
		emojiPager.setCurrentItem(1);
		currentEmojiPage = 0;
		emojiPager.setOnPageChangeListener(new PublishPageChangeListener(this));
	}

	/**
	 * Starts at 1 so that hidden dot 0 is left alone; the dot at index gets d2 and the rest get
	 * d1, and an index with no dot leaves them all d1.
	 */
	public void highlightPageDot(int index) {
		for (int i = 1; i < imageViews.size(); i++) {
			if (index == i) {
				imageViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				imageViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FaceAdapter faceAdapter = emojiAdapters.get(currentEmojiPage);
		FaceItem emojiItem = (FaceItem) faceAdapter.getItem(position);

		// The delete icon removes text before the cursor. substring(selection - 1) runs to the end
		// of the text, so it equals "]" only when the cursor sits at the end right after a ']';
		// everything from the last '[' is then removed. For "hi[smile]" with the cursor at 9,
		// start is 2 and "hi" remains.
		if (emojiItem.getImageResId() == R.drawable.face_del_icon) {
			int selection = contentEdit.getSelectionStart();
			String text = contentEdit.getText().toString();
			if (selection > 0) {
				String text2 = text.substring(selection - 1);
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[");
					contentEdit.getText().delete(start, selection);
					return;
				}
				// Otherwise one character before the cursor is deleted; at cursor 0 nothing is
				// removed.
				contentEdit.getText().delete(selection - 1, selection);
			}
		}
		// Items with a name are emoji: the listener is told first, then an image span is appended
		// at the end of the content rather than at the cursor.
		if (!TextUtils.isEmpty(emojiItem.getName())) {
			if (emojiListener != null) {
				emojiListener.onEmojiSelected(emojiItem);
			}
			SpannableString spannable = EmojiManager.getInstance()
					.spannableWithImage(this, emojiItem.getImageResId(),
							emojiItem.getName());
			contentEdit.append(spannable);
		}
	}

	/**
	 * The static openGalleryFor and openCameraFor below give this dialog's listener classes a way
	 * to start either request.
	 */
	private void showPhotoChoice() {
		PublishConfirmListener confirmListener = new PublishConfirmListener(this);
		PublishCancelListener cancelListener = new PublishCancelListener(this);
		new PhotoPickDialog(this, confirmListener, cancelListener).show();
	}

	public static void openGalleryFor(PublishActivity activity) {
		activity.openGallery();
	}

	// 从相册选择图片
	private void openGallery() {
		Intent intentFromGallery = new Intent();
		intentFromGallery.setType("image/*");
		intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intentFromGallery, REQUEST_GALLERY);
	}

	public static void openCameraFor(PublishActivity activity) {
		activity.openCamera();

	}

	// 打开相机拍摄图片
	private void openCamera() {
		Intent intentFromCapture = new Intent();

		intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// 生成拍摄后的照片的存储命名
		cameraFileName = FileNameUtils.generateFileName(2)
				+ ".jpg";
		intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri
				.fromFile(new File(Environment.getExternalStorageDirectory(),
						cameraFileName)));
		intentFromCapture
				.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intentFromCapture, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap resizedBitmap = null;
		// Cancelled picks add nothing; any OK result appends exactly one entry.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_GALLERY:
				Uri uri = data.getData();

				if (uri == null || uri.equals("")) {
					resizedBitmap = null;
				} else {

					ContentResolver resolver = getContentResolver();
					try {

						BitmapFactory.Options options = new BitmapFactory.Options();
						// 就该参数而言，是加载bitmap的边界,而不是其实际尺寸,要加载真实的尺寸,就使用空(null).
						options.inJustDecodeBounds = true;
						// This first pass only reads the bounds and consumes the stream, so the
						// real decode opens a new one.
						BitmapFactory.decodeStream(
								resolver.openInputStream(uri), null, options);

						// A sample size of 2 halves each side, for example 2000x1500 becomes
						// 1000x750, before ImageUtils.scaleBitmap is given 600 and 800.
						options.inSampleSize = 2;

						options.inJustDecodeBounds = false;
						Bitmap colorB = BitmapFactory.decodeStream(
								resolver.openInputStream(uri), null, options);
						resizedBitmap = ImageUtils.scaleBitmap(colorB, 600, 800);
					} catch (FileNotFoundException e) {

						// If the file cannot be opened, resizedBitmap stays null.
						e.printStackTrace();
					}

				}
				try {

					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null,
							null, null);
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					actualimagecursor
							.getString(actual_image_column_index);

				} catch (Exception e1) {
					e1.printStackTrace();
				}

				break;
			case REQUEST_CAMERA:

					try {
						
						resizedBitmap = ImageUtils.loadScaledBitmap(cameraFileName);
						
					} catch (Exception e) {
						
						e.printStackTrace();
					}

				break;
			default:
				break;
			}

			// The result is appended whether or not a bitmap was loaded. The count text is the
			// adapter count minus one, so a count of 3 shows "2".
			lastBitmap = resizedBitmap;
			selectedBitmaps.add(resizedBitmap);

			imageCountText.setText("" + (imageAdapter.getCount() - 1));
			imageAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Grid tap handler: positions above 2 only show the three-image limit toast, the position
	 * equal to selectedBitmaps.size() - 1 opens the photo choice, and any other position asks
	 * before deleting that entry through PublishDeleteClickListener, which receives this holder
	 * and the position.
	 */
	public class PublishItemHolder implements AdapterView.OnItemClickListener {

		PublishItemHolder() {
		}

		/**
		 * Lets the dialog listeners built with this holder reach the activity.
		 */
		public PublishActivity getOuterActivity() {
			return PublishActivity.this;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (position > 2) {
				Toast.makeText(PublishActivity.this, "图片最多上传3   张",
						Toast.LENGTH_SHORT).show();
			} else {
				if (position == selectedBitmaps.size() - 1) {
					showPhotoChoice();
				} else {
					new AlertDialog.Builder(PublishActivity.this)
							.setTitle("提示")
							.setMessage("确定要删除该图片吗？")
							.setPositiveButton("删除",
									new PublishDeleteClickListener(this,position))
							.setNegativeButton("取消", new PublishEmptyClickListener(this))
							.show();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed when hidePanels closed a panel; only a press with no panel open reaches
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && hidePanels()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// prefsHelper is created in initInputViews, so this depends on onCreate having run.
		saveDraft();
	}

	/**
	 * 保存数据
	 */
	private void saveDraft() {
		// The keys match the ones read in initInputViews, so the next launch restores these
		// values.
		prefsHelper.saveString("publish_title", draftTitle);
		prefsHelper.saveString("publish_content", draftContent);
	}

}
