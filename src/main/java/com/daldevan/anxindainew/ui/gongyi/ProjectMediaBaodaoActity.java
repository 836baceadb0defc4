/*
 * Lists the media reports for a charity project, identified by the "mMediaId" extra and fetched
 * from the CommonWeal service's GetNews method. onCreate binds views, reads the id, raises a
 * loading dialog and sends the request. SetDataForBack dismisses the dialog, keeps the parsed
 * entity, and either fills the list or shows the empty image. SetErrorBack replaces the list with
 * a network-error hint. Static accessors expose the list, entity, filter key and empty-state views
 * to other classes.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ProjectMediaReportsEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.LoadingDialog;
import unnamed.MediaReportItemClickListener;
import unnamed.ProjectMediaTabClickListener;
import unnamed.ProjectMediaTabResetListener;
import unnamed.PublicWelfareMediaAdapter;

/**
 * 媒体报道<br> 
 * 
 * @ClassName ProjectMediaBaodaoActity
 */
public class ProjectMediaBaodaoActity extends BaseOnClickFragmentActivity {

	//活动id
	private int mediaId;
	private LoadingDialog loadingDialog;	
    private ListView listView;
    private TextView titleView;
    private TextView emptyTitleView;
    private TextView moreView;
    private TextView emptyHint;
    
    //加载提示
    private LoadingView loadingView;
    
    //媒体报道集合
 	private List<ProjectMediaReportsEntity.list> reports;
 	
    //媒体报道
    private ProjectMediaReportsEntity reportEntity;
    
    private ImageView zanwuImage;
    
	/**
	 * Within this class filterKey is only stored and read through its static accessors; it is null
	 * until setFilterKey is called.
	 */
	private String filterKey;
	
	public static ListView getListView(ProjectMediaBaodaoActity actity) {
		return actity.listView;
	}
	
	/**
	 * Returns the latest parsed entity, or null before the first reply. It is replaced on every
	 * reply, even one without usable data.
	 */
	public static ProjectMediaReportsEntity getEntity(ProjectMediaBaodaoActity actity) {
		return actity.reportEntity;
	}
	
	public static void setFilterKey(ProjectMediaBaodaoActity actity,String key) {
		actity.filterKey = key;
	}
	
	public static String getFilterKey(ProjectMediaBaodaoActity actity) {
		return actity.filterKey;
	}
	
	public static ImageView getZanwuImage(ProjectMediaBaodaoActity actity) {
		return actity.zanwuImage;
	}
	
	public static TextView getEmptyHint(ProjectMediaBaodaoActity actity) {
		return actity.emptyHint;
	}

	public static LoadingView getLoadingView(ProjectMediaBaodaoActity actity) {
		return actity.loadingView;
	}
	
	private String serviceName = "CommonWeal"; //访问服务名
    private String methodName = "GetNews";  //访问方法名
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_public_welfare_media_list);
		showBackButton();
		initViews();
		
		// The id must be read before loadData, which sends it as the "Id" parameter.
		mediaId = getIntent().getExtras().getInt("mMediaId");
				
		// The dialog is raised before the request so that SetDataForBack or SetErrorBack has
		// something to dismiss.
		showLoading();
		loadData();
	}
	
	private void initViews(){
		listView = (ListView) findViewById(R.id.group_lists);
		zanwuImage = (ImageView) findViewById(R.id.imageview_zan);
		zanwuImage.setVisibility(View.GONE);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		emptyHint = (TextView) findViewById(R.id.textview_nodata_hint);
		emptyHint.setVisibility(View.GONE);
		listView.setOnItemClickListener(new MediaReportItemClickListener(this));
		zanwuImage.setOnClickListener(new ProjectMediaTabClickListener(this));
		emptyHint.setOnClickListener(new ProjectMediaTabResetListener(this));
	}
	
	public static void reload(ProjectMediaBaodaoActity activity) {
		activity.loadData();
	}
	
	private void loadData() {
		RequestParams params = new RequestParams();
		params.put("Id", mediaId);
		getDataFromWeb(params, "",serviceName, methodName, true);
	}
	
	@Override
	public void SetDataForBack(String result, String methodName) {
		super.SetDataForBack(result, methodName);

		hideLoading();
		Gson gson = new Gson();
		// reportEntity is overwritten before the checks below, so getEntity reflects this reply
		// even when nothing is shown.
		reportEntity = gson.fromJson(result, ProjectMediaReportsEntity.class);
		// If the entity, its data or its list is null, no branch runs and only the dialog is
		// dismissed.
		if(reportEntity!=null && reportEntity.getData()!=null && reportEntity.getData().getList()!=null){
			reports = reportEntity.getData().getList();
			// An empty list (size 0) shows the empty image and hides the inline loading view; the
			// list view itself is not hidden.
			if(reportEntity.getData().getList().size()<1){
				zanwuImage.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}else {
				// Each non-empty reply gets a new adapter built from the same list that is stored
				// in reports.
				PublicWelfareMediaAdapter adapter = new PublicWelfareMediaAdapter(this,reportEntity.getData().getList());
				listView.setAdapter(adapter);
			}
		}
	}
	
	@Override
	public void SetErrorBack(String error) {
		super.SetErrorBack(error);
		hideLoading();
		// On failure both loading indicators and the list are hidden, and the hint shows the
		// network message. That hint has a click listener attached in initViews.
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyHint.setVisibility(View.VISIBLE);
		emptyHint.setText(getResources().getString(R.string.not_net_hint));
	}

	private void showLoading() {
		// Same lazy create-and-clear scheme as in ProjectExecuteActivity: each show after a hide
		// builds a new dialog, and a repeated hide does nothing.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
}
