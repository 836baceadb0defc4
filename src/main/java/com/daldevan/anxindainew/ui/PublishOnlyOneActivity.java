/*
 * Runs the screen for writing a single forum post: title and body fields, an emoji pager that
 * inserts image spans into the body, and a grid of up to three attached bitmaps. onCreate wires
 * views, chooses the board type from the "bbs_type" intent extra, then builds the image grid, the
 * emoji pages, their dots and the pager in that order, since each later step reads lists the
 * earlier one filled. Tapping the submit button trims both fields and hands them, the stored user
 * id and name, a local IP and any bitmaps to PostTopicSubmitter. Title and body drafts are read
 * from AppPreferences on start and written back from static fields in onStop. Static accessors and
 * static flags let helper listener classes that receive this activity reach its private views and
 * lists.
 */
package com.daldevan.anxindainew.ui;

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
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.adapter.ViewPagerAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import unnamed.BitmapGridAdapter;
import unnamed.EmojiManager;
import unnamed.FaceAdapter;
import unnamed.FaceItem;
import unnamed.FileNameUtils;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.ImageUtils;
import unnamed.PhotoPickDialog;
import unnamed.PostTopicSubmitter;
import unnamed.PublishTitleWatcher;
import unnamed.PublishContentWatcher;
import unnamed.PublishPageChangeListener2;
import unnamed.PublishConfirmListener2;
import unnamed.PublishCancelListener2;
import unnamed.PublishDeleteItemListener;
import unnamed.PublishCancelDialogListener;

/*
 * 发帖-1
 */
public class PublishOnlyOneActivity extends BaseSwipeBackActivity implements OnClickListener,
		OnItemClickListener {
	private EditText contentEdit;
	private EditText titleEdit;
	private String titleText, contentText;
	public static String sessionKey,sessionToken;
	private LinearLayout imageContainer;

	
	private ViewPager facePager;
	private View facePanel;
	private View imagePanel;
	private List<List<FaceItem>> faceGroups;
	private List<FaceAdapter> faceAdapters;
	private ArrayList<View> pageViews;
	private ArrayList<ImageView> dotViews;
	private BitmapGridAdapter imageAdapter;
	private TextView imageCountText;
	private TextView titleView;

	/**
	 * Board type codes that match the values accepted from the "bbs_type" extra; TYPE_ACTIVITY and
	 * TYPE_EVENT share the value 10.
	 */
	public static final int TYPE_P2P = 11;
	public static final int TYPE_ACTIVITY = 10;
	public static final int TYPE_USER_HALL = 2;	
	public static final int TYPE_INVEST = 4;
	public static final int TYPE_FRIEND_CIRCLE = 6;
	public static final int TYPE_EVENT = 10;	
	/**
	 * Request codes passed to startActivityForResult so onActivityResult can tell a gallery pick
	 * from a camera capture.
	 */
	private static final int REQUEST_PICK_IMAGE = 0;
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	private FaceSelectListener faceListener;
	public static SharedPreferences prefs;
	/**
	 * Assigned at the end of onCreate; being static, it holds whichever instance of this activity
	 * was created last.
	 */
	public static LocalBroadcastManager broadcastManager;
	/**
	 * Static draft text, first loaded in initViews; saveDraft persists whatever these hold, not
	 * the current EditText contents.
	 */
	public static String draftTitle,draftContent;
	private Bitmap lastBitmap;
	private NetworkInfo networkInfo;
	private String userId;
	/**
	 * Static, so it outlives this activity instance; while true, every later submit tap only shows
	 * the "submitting in background" toast.
	 */
	public static boolean isSubmitting=false;
	private Map<String, String> extraMap;
	private AppPreferences draftStore;
	/**
	 * Set in launchCamera and read back in onActivityResult to load the captured photo from
	 * external storage.
	 */
	String photoFileName;
	/**
	 *帖子类型，默认为用户大堂
	 * */
	private int bbsType=TYPE_USER_HALL;

	/**
	 * 图片列表
	 * */ 
	private List<Bitmap> selectedImages=new ArrayList<Bitmap>();
	/**
	 * Index into faceAdapters (0 to 4), not the pager position; it starts at 0 while the pager
	 * shows item 1, because pager item 0 is an empty spacer.
	 */
	private int currentPage=0;
	public static String lastPhotoPath;
	GridView  imageGrid;
	

	/**
	 * 表情选择监听
	 * */
	public interface FaceSelectListener {
		public void onFaceSelected(FaceItem face);

		public void onDismiss();
	}

	public void setFaceListener(FaceSelectListener listener) {
		this.faceListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initFacePages reads groups 0 to 4 of this list, so it needs at least five groups.
		faceGroups = EmojiManager.getInstance().pages;

		// The layout must be set before initViews, because every findViewById there reads it.
		setContentView(R.layout.layout_activity_publish);
		initViews();

		/**
		 * 默认是用户大堂，根据传来的不同值设置不同类型
		 * */
		int type=getIntent().getIntExtra("bbs_type", -1); 
		// Unknown or missing values (default -1) keep the field's initial TYPE_USER_HALL and leave
		// the title text unchanged; 12 and 13 have no named constant and are stored as literals.
		switch (type) {
		case 2:
			bbsType=TYPE_USER_HALL;
			titleView.setText("发帖—用户大堂");
			break;
		case 4:
			bbsType=TYPE_INVEST;
			titleView.setText("发帖—示例投资");
			break;
		case 6:
			bbsType=TYPE_FRIEND_CIRCLE;
			titleView.setText("发帖—示例朋友圈");
			break;
		case 10:
			bbsType=TYPE_EVENT;
			titleView.setText("发帖—示例活动");
			break;
		case 11:
			bbsType=TYPE_P2P;
			titleView.setText("发帖—网贷交流");
			break;
		case 12:
			bbsType=12;
			titleView.setText("发帖—股市交流");
			break;
		case 13:
			bbsType=13;
			titleView.setText("发帖—示例公益");
			break;	
		}


		// Runs after initViews, which hides the unused options row and assigns the views that the
		// later setup steps need.
		initImageGrid();
		
		// A failure here, for example fewer than five emoji groups, is only logged, leaving the
		// emoji pager without pages or adapter.
		try {
			initFacePages();
			initDots();
			initViewPager();
		} catch (Exception e) {
			e.printStackTrace();
		}

		broadcastManager = LocalBroadcastManager.getInstance(this);
	}

	private void initImageGrid() {
		RelativeLayout rela_back=(RelativeLayout) findViewById(R.id.rela_back);
		rela_back.setOnClickListener(PublishOnlyOneActivity.this);
		
		imageGrid = (GridView) findViewById(R.id.mygridview);
		// A trailing null entry serves as the "add image" cell; real bitmaps are always inserted
		// before it, so the list holds images plus one slot.
		selectedImages.add(null);
		imageAdapter = new BitmapGridAdapter(this, selectedImages);
		imageGrid.setAdapter(imageAdapter);
		
		imageGrid.setOnItemClickListener(new ImageClickListener());
	}

	private void initViews() {
		RelativeLayout rela_xuanxiang=(RelativeLayout) findViewById(R.id.rela_xuanxiang);
		rela_xuanxiang.setVisibility(View.GONE);
		
		Button submitButton = (Button) findViewById(R.id.ok);
		titleEdit = (EditText) findViewById(R.id.edittext_title);
		contentEdit = (EditText) findViewById(R.id.edittext_content);

		//草稿保存的表
		draftStore = new AppPreferences(PublishOnlyOneActivity.this);
		// An empty string means no draft was stored, so the fields stay empty rather than being
		// set to "".
		draftTitle = draftStore.getString("publish_title", "");
		draftContent = draftStore.getString("publish_content", "");
		if (!draftTitle.equals("")) {
			titleEdit.setText(draftTitle);
		}

		if (!draftContent.equals("")) {
			contentEdit.setText(draftContent);
		}

		//监听器
		titleEdit.addTextChangedListener(new PublishTitleWatcher(this));
		contentEdit.addTextChangedListener(new PublishContentWatcher(this));
		facePager = (ViewPager) findViewById(R.id.vp_contains);
		imageContainer = (LinearLayout) findViewById(R.id.iv_image);
		LinearLayout facePanelSwithc = (LinearLayout) findViewById(R.id.fatie_biaoqing);
		LinearLayout imageDialogPanelSwitch = (LinearLayout) findViewById(R.id.fatie_xuantu);
		facePanel = findViewById(R.id.ll_facechoose);
		imagePanel = findViewById(R.id.image_xuanze);
		imageCountText = (TextView) findViewById(R.id.text_image);
		//文本框的监听,点击文本框时收起表情和图片面板。
		contentEdit.setOnClickListener(this);
		titleEdit.setOnClickListener(this);
		facePanelSwithc.setOnClickListener(this);
		imageDialogPanelSwitch.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		titleView=(TextView) findViewById(R.id.text_view_title);
	}

	/**
	 * Hides at most one panel per call, checking the emoji panel before the image panel, and
	 * returns true only if something was hidden.
	 */
	public boolean dismissPanels() {
		if (facePanel.getVisibility() == View.VISIBLE) {
			facePanel.setVisibility(View.GONE);
			return true;
		} else if (imagePanel.getVisibility() == View.VISIBLE) {
			imagePanel.setVisibility(View.GONE);
			return true;
		}
		return false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Handles the back bar, submit, the two panel switches, the text fields and the board-type
		// radios, all registered with this activity as listener.
		switch (v.getId()) {
		case R.id.rela_back:
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
			break;

		case R.id.ok:
			try {
				// 标题和内容都不为空才执行发帖
				titleText = titleEdit.getText().toString().trim();
				contentText = contentEdit.getText().toString().trim();
				// Both fields are trimmed first, so input made only of whitespace counts as empty
				// and nothing is sent.
				if (titleText.equals("") || contentText.equals("")) {
					new ExclamationToast(PublishOnlyOneActivity.this, Gravity.BOTTOM, true,
							"输入不能为空！").showShort();
				} else {
					// 用户ID、用户帐号、标题、内容、板块，帖子type
					AppPreferences appPreferences = new AppPreferences(PublishOnlyOneActivity.this);
					// Either value is null when no login data is stored; they are passed to the
					// submitter unchanged.
					userId=appPreferences.getString("userid",null);
					
					String userAccount = appPreferences.getString("username",null);

					//获取IP
					String ip = getWifiIp();
					// 避免发生多次提交
					if (!isSubmitting) {
						// The flag is set before the request starts, so a second tap during the
						// same submit sees true and is rejected.
						isSubmitting=true;
						
						// A size of 1 means only the null "add" slot is present, so the text-only
						// request is used; otherwise the list, placeholder included, goes to the
						// image upload.
						if(selectedImages==null || selectedImages.size()<=1){
							PostTopicSubmitter.submitPost(PublishOnlyOneActivity.this,"http://bbs.forum.example/pub/mobileBBSTopicPost.aspx", userId, userAccount, titleText, contentText, bbsType, ip);
						}else{
							PostTopicSubmitter.submitPostWithImages(PublishOnlyOneActivity.this, "http://bbs.forum.example/pub/mobileBBSTopicPost.aspx", userId, userAccount,titleText,contentText,bbsType, ip, selectedImages);
						}

					} else {
						new ExclamationToast(PublishOnlyOneActivity.this, Gravity.BOTTOM, false,
								"您有一个主题正在后台提交中,请稍后发帖...").showShort();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// The emoji and image panels are kept mutually exclusive: opening one always closes the
		// other, and tapping an open panel's switch closes it.
		case R.id.fatie_biaoqing:
			if (imagePanel.getVisibility() == View.VISIBLE) {
				imagePanel.setVisibility(View.GONE);
			}
			if(facePanel.getVisibility()==View.VISIBLE){
				facePanel.setVisibility(View.GONE);
			}else{
				facePanel.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.fatie_xuantu:
			if (facePanel.getVisibility() == View.VISIBLE) {
				facePanel.setVisibility(View.GONE);
			}
			if(imagePanel.getVisibility()==View.VISIBLE){
				imagePanel.setVisibility(View.GONE);
			}else{
				imagePanel.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.edittext_content:
			if(facePanel.getVisibility()==View.VISIBLE){
				facePanel.setVisibility(View.GONE);
			}
			if(imagePanel.getVisibility()==View.VISIBLE){
				imagePanel.setVisibility(View.GONE);
			}
			break;

		case R.id.edittext_title:
			if(facePanel.getVisibility()==View.VISIBLE){
				facePanel.setVisibility(View.GONE);
			}
			if(imagePanel.getVisibility()==View.VISIBLE){
				imagePanel.setVisibility(View.GONE);
			}
			break;
			
		// These radio cases override the board type chosen from the intent extra.
		case R.id.radio_yonghudatang:
			bbsType=TYPE_USER_HALL;
			break;

		case R.id.radio_jierujiechu:
			bbsType=TYPE_INVEST;
			break;

		case R.id.radio_jinqianzhiwai:
			bbsType=TYPE_FRIEND_CIRCLE;
			break;
			
		case R.id.radio_wangdaijiaol:
			bbsType=TYPE_P2P;
			break;	
			
		case R.id.radio_huodongzhuanqu:
			bbsType=TYPE_EVENT;
			break;	
			
		default:
			break;
		}
	}
	
	/**
	 * With Wi-Fi off, it falls back to scanning all network interfaces; with Wi-Fi on, it formats
	 * the connection's int address.
	 */
	private String getWifiIp(){
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		String ipString;
		if(!wifiManager.isWifiEnabled()){
			ipString=getNetworkIp();
		}else{
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			int ipint = wifiInfo.getIpAddress();
			
			ipString = formatIpAddress(ipint);
		}
		return ipString;
	}
	
	/**
	 * Keeps overwriting the result, so it returns the last non-loopback address found on any
	 * interface, which may be IPv6; it returns "" if none exist or enumeration throws.
	 */
	private String getNetworkIp() {
		String ipaddress="";
		try {
			Enumeration<NetworkInterface> en;
			en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements())
			{
				NetworkInterface nif = en.nextElement();
				Enumeration<InetAddress> inet = nif.getInetAddresses();
				while (inet.hasMoreElements())
				{
					InetAddress ip = inet.nextElement();
					if (!ip.isLoopbackAddress()) { 
						ipaddress=ip.getHostAddress().toString();
					}
				}
			}		
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ipaddress;
	}
	
	private String formatIpAddress(int ipAdress) {
		return (ipAdress & 0xFF) + "." + ((ipAdress >> 8) & 0xFF) + "."
				+ ((ipAdress >> 16) & 0xFF) + "." + (ipAdress >> 24 & 0xFF);
	}


	/**
	 * Builds seven pager pages: an empty spacer, five seven-column emoji grids sharing this
	 * activity as click listener, then another spacer.
	 */
	private void initFacePages() {
		pageViews = new ArrayList<View>();
		View nullView1 = new View(this);
		nullView1.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView1);

		faceAdapters = new ArrayList<FaceAdapter>();
		// Adapter i is stored at faceAdapters index i but sits at pager position i+1 because of
		// the leading spacer.
		for (int i = 0; i < 5; i++) {
			GridView view = new GridView(this);
			FaceAdapter adapter = new FaceAdapter(this, faceGroups.get(i));
			view.setAdapter(adapter);
			faceAdapters.add(adapter);
			view.setOnItemClickListener(this);
			view.setNumColumns(7);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			view.setSelector(new ColorDrawable(Color.TRANSPARENT));
			view.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);
			pageViews.add(view);

		}

		View nullView2 = new View(this);
		nullView2.setBackgroundColor(Color.TRANSPARENT);
		pageViews.add(nullView2);
	}

	/**
	 * 初始化dots
	 */
	private void initDots() {
		// Six dots are added to imageContainer; dot 0 is hidden like the leading spacer page, and
		// dot 1 starts highlighted to match pager item 1.
		dotViews = new ArrayList<ImageView>();
		for (int i = 0; i < 6; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(R.drawable.d1);
			LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.width = 8;
			params.height = 8;
			imageContainer.addView(imageView, params);
			// pageViews must already be built, so initFacePages has to run first.
			if (i == 0 || i == pageViews.size() - 1) {
				imageView.setVisibility(View.GONE);
			}
			if (i == 1) {
				imageView.setBackgroundResource(R.drawable.d2);
			}
			dotViews.add(imageView);
		}

	}

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// Starts on item 1, the first emoji grid, skipping the leading spacer.
		facePager.setAdapter(new ViewPagerAdapter(pageViews));
		facePager.setCurrentItem(1);
		currentPage = 0;
		facePager
		.setOnPageChangeListener(new PublishPageChangeListener2(PublishOnlyOneActivity.this));
	}

	/**
	 * 改变dots
	 * */
	public void updateDots(int currentScrolledPage) {
		// Starts at 1, so the hidden dot 0 is never changed; only the dot whose index equals the
		// given page gets the selected drawable.
		for (int i = 1; i < dotViews.size(); i++) {
			if (currentScrolledPage == i) {
				dotViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> adaptView, View view, int position,
			long id) {
		// The tapped position is looked up in the adapter chosen by currentPage, so currentPage
		// must match the visible grid or the wrong emoji is used.
		FaceAdapter adapter = faceAdapters.get(currentPage);
		FaceItem faceItem = (FaceItem) adapter.getItem(position);
		// Backspace: with the cursor at 0 nothing is deleted.
		if (faceItem.getImageResId() == R.drawable.face_del_icon) {
			int selection = contentEdit.getSelectionStart();
			String text = contentEdit.getText().toString();
			if (selection > 0) {
				String text2 = text.substring(selection - 1);
				// substring(selection - 1) equals "]" only when the cursor is at the end of the
				// text and the last char is "]". For "hi[smile]" with the cursor at 9, the last
				// "[" is at 2, so chars 2 to 9 go and "hi" remains.
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[");
					int end = selection;
					contentEdit.getText().delete(start, end);
					return;
				}
				// Otherwise only the char before the cursor is removed, and the method continues
				// to the name check below.
				contentEdit.getText().delete(selection - 1, selection);
			}
		}
		// Items without a name insert nothing; named items notify faceListener if set, then append
		// an image span at the end of the body, not at the cursor.
		if (!TextUtils.isEmpty(faceItem.getName())) {
			if (faceListener != null)
				faceListener.onFaceSelected(faceItem);
			SpannableString spanString = EmojiManager.getInstance()
					.spannableWithImage(PublishOnlyOneActivity.this, faceItem.getImageResId(),
							faceItem.getName());
			contentEdit.append(spanString);
		}
	}

	/**
	 * The dialog's confirm and cancel listeners receive this activity, which gives them the static
	 * entry points below.
	 */
	private void showImageSourceDialog() {
		PublishConfirmListener2 confirmListener = new PublishConfirmListener2(
				PublishOnlyOneActivity.this);
		PublishCancelListener2 cancelListener = new PublishCancelListener2(this);
		PhotoPickDialog dialog = new PhotoPickDialog(this, confirmListener,
				cancelListener);
		dialog.show();
	}

	/**
	 * 图片选择 
	 * */
	public static void pickImageFromActivity(PublishOnlyOneActivity publishOnlyOneActivity) {
		// Static routes into private methods, for callers that only hold the activity reference.
		publishOnlyOneActivity.startGalleryPick();
	}
	
	private void startGalleryPick() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}
	
	public static void takePhotoFromActivity(PublishOnlyOneActivity publishOnlyOneActivity) {
		publishOnlyOneActivity.launchCamera();
	}

	/**
	 * EXTRA_OUTPUT makes the camera write the photo to a generated name in the external storage
	 * root, so the result intent's data is not read for this request.
	 */
	private void launchCamera() {
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		photoFileName = FileNameUtils.generateFileName(2) + ".jpg";
		Uri outputFileUri = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), photoFileName));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
		startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
	}

	/**
	 * 图片选择之后的处理 
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled results change nothing, not even the count label.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = null;
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				Uri uri = data.getData();
				if(uri!=null && !uri.equals("")){
					ContentResolver resolver = getContentResolver();
					try {
						// The stream is opened twice because the bounds-only pass consumes the
						// first; the bounds are not used, and inSampleSize is fixed at 2, halving
						// each side before scaleBitmap(600, 800).
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeStream(resolver.openInputStream(uri), null,
								options);
						options.inSampleSize = 2;
						options.inJustDecodeBounds = false;
						bitmap = BitmapFactory.decodeStream(
								resolver.openInputStream(uri), null, options);
						bitmap = ImageUtils.scaleBitmap(bitmap, 600, 800);

					} catch (FileNotFoundException e) {
						e.printStackTrace();
						bitmap = null;
					}
				}else{
					bitmap=null;
				}
				

				try {
					String[] proj = { Media.DATA };
					Cursor actualImagecursor = managedQuery(uri, proj, null, null, null);

					int actual_image_column_index = actualImagecursor
					.getColumnIndexOrThrow(Media.DATA);
					actualImagecursor.moveToFirst();
					actualImagecursor
					.getString(actual_image_column_index);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case REQUEST_CAPTURE_IMAGE:
				try {
					bitmap = ImageUtils.loadScaledBitmap(photoFileName);
				} catch (Exception e) {
					e.printStackTrace();
					bitmap = null;
				}
				break;
			default:
				break;
			}

			// A failed or empty pick leaves bitmap null, so lastBitmap is cleared and the list is
			// unchanged.
			lastBitmap = bitmap;
			//加载到内存，显示图片来
			if (bitmap != null) {
				// Inserting at size - 1 keeps the null "add" slot last: [a, null] becomes [a, b,
				// null].
				selectedImages.add(selectedImages.size() - 1, bitmap);
			}
			// Shows the adapter count minus one so the trailing "add" slot is not counted.
			imageCountText.setText(""+(imageAdapter.getCount()-1));
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Drafts are persisted every time the screen stops, including after a successful submit.
		saveDraft();
	}

	public class ImageClickListener implements OnItemClickListener {

		public PublishOnlyOneActivity getOuterActivity() {
			return PublishOnlyOneActivity.this;
		}

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions 0 to 2 are allowed. With three images the list is [a, b, c, null], so the
			// "add" slot sits at position 3 and tapping it shows the "max 3 images" toast, which
			// is how the cap works.
			if(position>2){
				Toast.makeText(PublishOnlyOneActivity.this, "图片最多上传3张", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The last position is the null "add" slot and opens the source dialog; any other
			// position asks for confirmation before PublishDeleteItemListener deletes that index.
			if (position == getSelectedImages(PublishOnlyOneActivity.this).size()-1) {
				showImageSourceDialog();

			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(PublishOnlyOneActivity.this);
				builder.setTitle("提示").setMessage("确定要删除该图片吗？")
				.setPositiveButton("删除", new PublishDeleteItemListener(this,position))
				.setNegativeButton("取消", new PublishCancelDialogListener(this))
				.show();
			}
		}
	}

	/**
	 *  保存草稿
	 * */
	private void saveDraft() {
		// Writes the static draft fields under the same keys initViews reads.
		draftStore.saveString("publish_title", draftTitle);
		draftStore.saveString("publish_content", draftContent);
	}

	/**
	 * 返回键先收起表情和图片面板
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open panel and consumes the key; the activity only handles back
		// when no panel is visible.
		if (keyCode == KeyEvent.KEYCODE_BACK && dismissPanels()) {
			return true;
 		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Static accessors hand out the instance's own views and lists, not copies, so changes made by
	 * callers show up on screen.
	 */
	public static EditText getTitleEdit(PublishOnlyOneActivity publishOnlyOneActivity){
		return publishOnlyOneActivity.titleEdit;
	}
	
	public static EditText getContentEdit(PublishOnlyOneActivity publishOnlyOneActivity){
		return publishOnlyOneActivity.contentEdit;
	}
	
	public static ViewPager getFacePager(PublishOnlyOneActivity publishOnlyOneActivity){
		return publishOnlyOneActivity.facePager;
	}

	public static ArrayList  getDotViews(
			PublishOnlyOneActivity publishOnlyOneActivity) {
		return publishOnlyOneActivity.dotViews;
	}

	public static BitmapGridAdapter getImageAdapter(
			PublishOnlyOneActivity publishOnlyOneActivity) {
		
		return publishOnlyOneActivity.imageAdapter;
	}

	public static List getSelectedImages(PublishOnlyOneActivity publishOnlyOneActivity) {
		return publishOnlyOneActivity.selectedImages;
	}

	/**
	 * Sets the adapter index used by onItemClick; it must be an index into faceAdapters, 0 to 4,
	 * not a pager position.
	 */
	public static void setCurrentPage(PublishOnlyOneActivity publishOnlyOneActivity,
			 int i) {
	
		publishOnlyOneActivity.currentPage=i;
	}

	public static TextView getImageCountText(
			PublishOnlyOneActivity publishOnlyOneActivity) {
		
		return publishOnlyOneActivity.imageCountText;
	}

}
