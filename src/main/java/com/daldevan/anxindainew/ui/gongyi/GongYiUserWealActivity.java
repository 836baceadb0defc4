/*
 * Shows the signed-in user's donation record: a header with photo, name, project count and amount,
 * above a pull-to-refresh list of past donations. onCreate binds the views, attaches the header
 * and sends the first request. refresh() and taps on the no-data hint send the same request again
 * through loadData. The base class hands each reply to SetDataForBack, which parses it with Gson
 * and passes it to showResult. A failed request goes to SetErrorBack, which replaces the list with
 * a network-error hint that can be tapped to retry.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetUserWealListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.GongYiUserWealItemClickListener;
import unnamed.GongYiUserWealRefreshListener;
import unnamed.RefreshHeader;
import unnamed.UserWealListAdapter;

/**
 * 功德列表<br>
 * 
 * @ClassName GongYiUserWealActivity
 */
public class GongYiUserWealActivity extends BaseActivity implements
		View.OnClickListener {

	private ZrcListView listView;
	private LinearLayout headView;
	private ImageView userPhoto;
	private TextView noDataHint;
	private ImageView emptyImage;

	private TextView usernameView;
	private TextView projectView;
	private TextView aixinView;

	private AppPreferences prefs;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	private LoadingView loadingView;

	// 善行列表
	private List<GetUserWealListEntity.DataEntity.ListEntity> wealList;

	/**
	 * SetDataForBack only reacts to the literal "GetUserWealList", which is the same value as
	 * methodName, so the two must be kept equal.
	 */
	private final String serviceName = "CommonWeal";
	private final String methodName = "GetUserWealList";

	/**
	 * Returns the live field, not a copy. It is null until a response with errorNo 0 is shown;
	 * after that it holds whatever list that response carried, which may be null or empty.
	 */
	public static List getWealList(GongYiUserWealActivity gongYi) {
		return gongYi.wealList;
	}

	/**
	 * Sends the same request as the first load. It does not touch any visibility state itself.
	 */
	public void refresh() {
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_gongyi);

		showBackButton();
		setRightText("");
		setTitleText("我的捐款");

		initViews();
	}

	private void initViews() {
		prefs = new AppPreferences(this);

		imageLoader = ImageLoader.getInstance();
		// Avatar options: a background-colour placeholder while loading, for an empty URI and on
		// failure. RGB_565 uses two bytes per pixel instead of the four of ARGB_8888. Images are
		// cached in memory and on disk, and the displayer rounds corners with radius 200.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.back_bg)
				.showImageForEmptyUri(R.color.back_bg)
				.showImageOnFail(R.color.back_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200))
				.build();

		loadingView = (LoadingView) findViewById(R.id.gy_loading_view);
		emptyImage = (ImageView) findViewById(R.id.gy_imageview_zanwu);
		noDataHint = (TextView) findViewById(R.id.gy_textview_nodata_hint);
		// The no-data hint doubles as a retry button; its taps go through onClick.
		noDataHint.setOnClickListener(this);
		listView = (ZrcListView) findViewById(R.id.gy_list_view);
		final RefreshHeader header = new RefreshHeader(this);
		listView.setHeadable(header);
		listView.setOnRefreshStartListener(new GongYiUserWealRefreshListener(this));
		listView.setOnItemClickListener(new GongYiUserWealItemClickListener(this));

		// initHeader has to run after listView is bound, because it adds the header to it and also
		// starts the first load.
		initHeader();
	}

	private void initHeader() {
		headView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_head_userweal, null);
		userPhoto = (ImageView) headView.findViewById(R.id.userPhoto);
		usernameView = (TextView) headView.findViewById(R.id.gy_tv_username);
		projectView = (TextView) headView
				.findViewById(R.id.gy_tv_juankuanxiangmu);
		aixinView = (TextView) headView.findViewById(R.id.gy_tv_aixinrenshi);
		// The header is added before any adapter is set. Older Android ListView versions require
		// addHeaderView to come before setAdapter.
		listView.addHeaderView(headView);

		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gy_textview_nodata_hint:
			// The spinner is shown and the hint hidden before retrying, so the user sees progress
			// rather than the old message.
			loadingView.setVisibility(View.VISIBLE);
			noDataHint.setVisibility(View.GONE);
			loadData();
			break;
		default:
			break;
		}

	}

	private void loadData() {
		// Sends no request parameters; the second and fourth arguments both carry
		// "GetUserWealList".
		getDataFromWeb(null, methodName, serviceName, methodName, true);
	}

	@Override
	public void SetDataForBack(String result, String methodName) {
		super.SetDataForBack(result, methodName);
		Gson gson = new Gson();
		switch (methodName) {
			case "GetUserWealList":
				showResult(gson.fromJson(result, GetUserWealListEntity.class));
				break;
	
	
			default:
				break;
		}
	}
	

	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		// Ends the pull-to-refresh animation as failed, then replaces the list with the
		// network-error text. Tapping that text retries.
		listView.setRefreshFail();
		listView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		noDataHint.setVisibility(View.VISIBLE);
		noDataHint.setText(getResources().getString(R.string.not_net_hint));
	}

	private void showResult(GetUserWealListEntity result) {

		// The refresh indicator is closed as successful before the result is checked, so a null
		// result or a server error code also ends the refresh as a success.
		listView.setRefreshSuccess("刷新成功");

		if (result != null) {

			// errorNo 0 means success. Any other code shows the server's message in a dialog and
			// leaves all views as they were.
			if (result.getErrorNo() == 0) {
				listView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);

				wealList = result.getData().getList();
				// The header is filled only for a non-empty list. An empty or null list hides the
				// list and shows both the empty image and the hint.
				if (wealList != null && wealList.size() > 0) {

					imageLoader
							.displayImage((result.getData().getUserImg()),
									userPhoto, displayOptions, null);
					// The name comes from local preferences, not from the response; an absent key
					// shows an empty name.
					usernameView.setText(prefs.getString("username", ""));
					projectView.setText(result.getData().getMyWealCount());
					aixinView.setText(result.getData().getMyWealAmount());

					// A new adapter is built on each successful load and replaces the previous
					// one.
					UserWealListAdapter adapter = new UserWealListAdapter(this,
							wealList);
					listView.setAdapter(adapter);

					noDataHint.setVisibility(View.GONE);
					emptyImage.setVisibility(View.GONE);
				} else {
					listView.setVisibility(View.GONE);
					noDataHint.setVisibility(View.VISIBLE);
					emptyImage.setVisibility(View.VISIBLE);
				}
			} else {
				new CustomAlertDialog(this, "确定", result.getMessage()).show();
			}
		} else {
			// Gson returns null here for an empty or null reply string, which is reported as a
			// connection problem.
			Toast.makeText(this, "网络连接异常", Toast.LENGTH_SHORT).show();
		}
	}
}
