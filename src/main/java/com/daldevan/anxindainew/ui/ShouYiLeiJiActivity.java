/*
 * Shows accumulated interest. On start, and again through refreshData, it shows a loading view and
 * requests month-by-month interest data through the inherited getDataFromWeb. The overridden
 * callbacks then handle the outcome. With success code 0 and a non-empty list, a month fragment
 * and a year fragment are put into their frames. An empty result or a nonzero code shows the
 * no-data image, and a failed request shows tappable retry text.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ShouYiLeiJiEntity;
import com.daldevan.anxindainew.ui.fragment.ShouYiLeiJiMonthFragment;
import com.daldevan.anxindainew.ui.fragment.ShouYiLeiJiYearFragment;
import com.daldevan.anxindainew.widget.LoadingView;

import java.util.List;

import unnamed.NoDataImageClickListener;
import unnamed.AppPreferences;

public class ShouYiLeiJiActivity extends BaseOnClickFragmentActivity {

	private LoadingView loadingView;
	private TextView tvNoData;
    private ImageView imgNoData;
    
    private AppPreferences appPreferences;
    
    /**
     * Static accessors let listeners holding the activity, such as NoDataImageClickListener,
     * toggle these views.
     */
    public static LoadingView getLoadingView(ShouYiLeiJiActivity activity){
		return activity.loadingView;
	}
	
	public static TextView getNoDataText(ShouYiLeiJiActivity activity) {
		return activity.tvNoData;
	}
	
	public static ImageView getNoDataImage(ShouYiLeiJiActivity activity) {
		return activity.imgNoData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouyileiji);
		hideMenu();
		showBackButton();
		setTitleText("收益累计");
		
		initViews();
	}
	
	private void initViews(){
		appPreferences = new AppPreferences(this);
		
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		tvNoData = (TextView)findViewById(R.id.tv_nodata);
		imgNoData = (ImageView) findViewById(R.id.img_nodata);

		tvNoData.setOnClickListener(new NoDataImageClickListener(this));
		imgNoData.setOnClickListener(new NoDataImageClickListener(this));
		
		loadInterestData();
	}
	
	public static void refreshData(ShouYiLeiJiActivity activity){
		activity.loadInterestData();
	}
	
	private void loadInterestData(){
		getDataFromWeb(null, null, "UserCenter2016",
				"GetInterestByMonth", true);
	}
	
	@Override
	public void SetDataForBack(String sTCode, String entityStr) {
		super.SetDataForBack(sTCode, entityStr);
		try {
			// The loading view is hidden first, so it stays hidden even if parsing later throws
			// into the catch below.
			loadingView.setVisibility(View.GONE);
			// The first argument, not entityStr, is parsed as the JSON body.
			ShouYiLeiJiEntity entity = parseResponse(sTCode);
			if (entity.getErrorNo() == 0) {
				ShouYiLeiJiEntity.Data data = entity.getData();
				// The null check on data comes first so getList is never called on null; null
				// data, a null list or an empty list all lead to the no-data image.
				List<ShouYiLeiJiEntity.DetailData> list = data == null ? null : data.getList();
				if(data==null||list==null||list.size()==0){
					imgNoData.setVisibility(View.VISIBLE);
				}else{
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager
							.beginTransaction();
					// replace rather than add means a refresh swaps out any fragment already in
					// the frame instead of stacking a second one. The fragments receive no data
					// from this response.
					ShouYiLeiJiMonthFragment monthFragment = ShouYiLeiJiMonthFragment
							.newInstance();
					transaction.replace(R.id.frame_month, monthFragment);
					transaction.commit();
					
					FragmentManager fragmentManager02 = getSupportFragmentManager();
					FragmentTransaction transaction02 = fragmentManager02
							.beginTransaction();
					ShouYiLeiJiYearFragment ifragment = ShouYiLeiJiYearFragment
							.newInstance();
					transaction02.replace(
							R.id.frame_year, ifragment);
					transaction02.commit();
				}
			}else{
				imgNoData.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetErrorBack(String sTCode) {
		super.SetErrorBack(sTCode);
		loadingView.setVisibility(View.GONE);
		tvNoData.setVisibility(View.VISIBLE);
		// The retry text becomes visible here; tapping it or the image triggers
		// NoDataImageClickListener.
		tvNoData.setText("网络不给力，请点击刷新");
	}

	public ShouYiLeiJiEntity parseResponse(String result) {
		return new Gson().fromJson(result, ShouYiLeiJiEntity.class);
	}
}
