/*
 * Lets the user pick red-bag entries from a paged list and merge them into one. initViews fires
 * the first list request, and every response comes back through SetDataForBack, which dispatches
 * on the request-type tag that requestList, requestTotal or submitMerge passed to getDataFromWeb.
 * Any change in selection goes through collectSelection, which rebuilds selectedIds and
 * selectedCount. Those two fields feed the total request, whose reply opens a confirm dialog built
 * from resultData, and then the merge request, whose reply reloads the list from page one. The
 * listener classes in the unnamed package reach private state only through the static accessors
 * and entry points.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.CombineResultEntity;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.entity.RedbagCombineEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONArray;

import unnamed.RedBagCombineAdapter;
import unnamed.RedbagCombineCancelListener;
import unnamed.RedbagCombineClickListener;
import unnamed.RedbagItemClickListener;
import unnamed.RedbagLoadMoreListener;
import unnamed.RedbagRefreshListener;
import unnamed.LoadingDots;
import unnamed.LoadingDialog;
import unnamed.RedbagDialogCallbacks;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

/**
 * 
* @ClassName: RedbagCombineActivity 
* @Description: 红包合并 
 */
@SuppressLint("NewApi")
public class RedbagCombineActivity extends BaseOnClickFragmentActivity implements View.OnClickListener{
	
	
	/**
	 * Set to this in onCreate; used for event tracking and handed to the listener classes through
	 * getContext.
	 */
	private Context context;
    /**
     * Null whenever no dialog is showing, because hideLoading clears it; showLoading then builds a
     * fresh dialog that carries its own message.
     */
    private LoadingDialog loadingDialog = null;
    
    private LoadingView loadingView; 
	private ImageView emptyImage;
	private TextView emptyHint ;
	private RelativeLayout ruleLayout,selectLayout,keyLayout;
	
	private LinearLayout bottomLayout; 
	
	private ZrcListView listView;
	private RedBagCombineAdapter adapter;
	private RedGagListEntity redBagData;
	private RedbagCombineEntity combineEntity;
	private CombineResultEntity mergeResult;
	
	/**
	 * Request-type tags; SetDataForBack compares the type it receives against these to decide
	 * which entity to parse and which branch to run.
	 */
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	private String loadMoreType = "type_loadmore";
	
	/**
	 * Tags for the total-preview response and the merge response.
	 */
	private String totalType = "GetMergerRedBagTotal";
	private String mergeType = "MergerRedBagTotal";
	
	/**
	 * One-based page of the list; onLoadMore increments it before requesting, and a normal or
	 * refresh load resets it to 1.
	 */
	private int pageIndex =1;
	
	/**
	 * Data from the last total response that succeeded, read by showCombineDialog.
	 */
	private RedbagCombineEntity.Data resultData;
	
	/**
	 * Each id is preceded by a comma, so ids 7 and 9 give ",7,9"; it is empty when nothing is
	 * selected.
	 */
	private String selectedIds;   //选中的id集合
	private int selectedCount;	//选中的个数

	/**
	 * Static accessors let listener classes outside this package read this activity's private
	 * fields.
	 */
	public static String getMergeType(RedbagCombineActivity activity){
		return activity.mergeType;
	}
	
	public static RedBagCombineAdapter getAdapter(RedbagCombineActivity activity){
		return activity.adapter;
	}
	
	public static int getSelectedCount(RedbagCombineActivity activity){
		return activity.selectedCount;
	}
	
	public static Context getContext(RedbagCombineActivity activity){
		return activity.context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initViews looks up its views by id.
		setContentView(R.layout.layout_redbag_combine);
		
        context = this;
		setTitleText("红包合并");
		hideMenu();
		showBackButton();
		
		initViews();
	}

	/**
	 * 
	* @Title: initViews 
	* @Description: 初始化
	 */
	private void initViews(){
		emptyImage = (ImageView)findViewById(R.id.imageview_nonum);
		emptyHint = (TextView)findViewById(R.id.textview_nodata_hint); 
		loadingView = (LoadingView)findViewById(R.id.loading_view);
		
		listView = (ZrcListView)findViewById(R.id.list_view);
		
		selectLayout = (RelativeLayout)findViewById(R.id.redbag_combine_select);
		keyLayout = (RelativeLayout)findViewById(R.id.redbag_combine_key);
		
		bottomLayout = (LinearLayout)findViewById(R.id.redbag_bottom);
		
		ruleLayout = (RelativeLayout)findViewById(R.id.rl_redbag_rule);
		ruleLayout.setOnClickListener(this);
		
		
		//设置底部加载样式         
		LoadingDots footerLoadingLayout = new LoadingDots(this); 
		
		// The footer view is attached before load-more is started so the list has a loading
		// indicator to show.
		listView.setFootable(footerLoadingLayout);
		listView.startLoadMore();
		// 顶部刷新监听
		listView.setOnRefreshStartListener(new RedbagRefreshListener(this));
        //列表监听
        listView.setOnItemClickListener(itemClickListener);
        //底部加载更多监听
        listView.setOnLoadMoreStartListener(new RedbagLoadMoreListener(this));
		listView.setVisibility(View.VISIBLE);
		
		
		emptyHint.setVisibility(View.GONE);
		emptyHint.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		keyLayout.setOnClickListener(this);
		
		requestList(normalType); //初始加载
	}
	
	//收集选中的id集合
	
	public static void refreshSelection(RedbagCombineActivity activity){
		activity.collectSelection();
	}
	
	/**
	 * Walks every adapter item and treats one whose isDelete flag is set as selected; if items 0
	 * and 2 (ids 7 and 9) are flagged, selectedCount becomes 2 and selectedIds ",7,9". The adapter
	 * must already exist.
	 */
	private void collectSelection(){
		int count = 0;
		StringBuffer idBuffer = new StringBuffer();
		
		for(int i = 0 ; i < adapter.getCount() ; i++){
			if ( ((RedGagListEntity.list)adapter.getItem(i)).isDelete()){
				idBuffer.append(",").append(adapter.list.get(i).getId());
				count++;
			}
		}
		selectedCount = count;
		selectedIds = idBuffer.toString();
		
		// More than 20 only raises a warning; the ids are still stored, so callers check the 1–20
		// range before requesting a total.
		if(selectedCount>20){
			new ExclamationToast(RedbagCombineActivity.this, Gravity.BOTTOM, false, "合并红包不能大于20个").showShort();
		}
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		JSONArray selectArray;
		switch (v.getId()) {
		case R.id.textview_nodata_hint: //重新加载
			// Reverses what SetErrorBack hid and shows the loading view while the first page is
			// fetched again.
			emptyHint.setVisibility(View.GONE);
			emptyImage.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			
			requestList(normalType);
			
			break;
		case R.id.rl_redbag_rule:	//请求显示规则页
			Intent intent = new Intent(RedbagCombineActivity.this,
					RedbagRuleActivity.class);
			startActivity(intent);
			
			EventTracker.onEvent(context,"accountRedBagCombineRule");
			break;
		// Leaves each item's flag as it was, recomputes the selection, and asks for a total only
		// when between 1 and 20 items are selected.
		case R.id.redbag_combine_select:
			if(adapter==null){
				break;
			}
			selectArray = new JSONArray();
			
			for(int i=0; i <adapter.getCount();i++){
				
				if (((RedGagListEntity.list)adapter.getItem(i)).isDelete()){
					
					((RedGagListEntity.list)adapter.getItem(i)).setDelete(true); 
					selectArray.put(i);
					
				}else{
					((RedGagListEntity.list)adapter.getItem(i)).setDelete(false); 
					// JSONArray.remove exists only from API 19 (KITKAT), so older devices go
					// through the reflection helper instead.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {//4.4以下 才使用这个方法
						try {
							removeFromJsonArray(i,selectArray);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else{
						selectArray.remove(i);
					}  
				}
				
			}
			
			collectSelection();
			if(selectedCount>0&&selectedCount<=20){
				requestTotal(totalType);
			}
			adapter.notifyDataSetChanged();
			
			EventTracker.onEvent(context,"accountSelectCombine");
			
			break;
			
		// One-key merge selects the first min(count, 20) items and clears the rest; with 25 items,
		// 0–19 are selected and 20–24 cleared.
		case R.id.redbag_combine_key:
			if(adapter==null){
				break;
			}
			selectArray = new JSONArray();
			
			int maxSize = (adapter.getCount()>20)?20:adapter.getCount();
			
			for(int i=0; i <adapter.getCount();i++){
				if (i<maxSize){
					((RedGagListEntity.list)adapter.getItem(i)).setDelete(true); 
					selectArray.put(i);
				}else{
					((RedGagListEntity.list)adapter.getItem(i)).setDelete(false); 
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {//4.4以下 才使用这个方法
						try {
							removeFromJsonArray(i,selectArray);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else{
						selectArray.remove(i);
					}
				}
			}
			
			collectSelection();
			// Unlike the select case, the total is requested without checking the range here.
			requestTotal(totalType);
			adapter.notifyDataSetChanged();
			
			EventTracker.onEvent(context,"accountOneKeyCombine");

			break;

		default:
			break;
		}
	}
	
    /** 
     * 移除 android.org.json 中的某一个值（方法：利用反射） 
     * @param array 
     * @param index 
     * @throws Exception 
     */  
    public void removeFromJsonArray(int index, JSONArray array) throws Exception {  
        if (index < 0) {  
            return;
        }  
        Field valuesField = JSONArray.class.getDeclaredField("values");  
        valuesField.setAccessible(true);  
        List values = (List) valuesField.get(array);  
        if (index < values.size()) {  
            values.remove(index);  
        }  
    }
	
    
	/**
	 * 
	* @Title: requestList 
	* @Description: 请求列表信息
	 */
    protected void requestList(String reqType){
    	RequestParams params=new RequestParams();
    	
		// Page size is fixed at 20 and typeId at 6 for every list request.
		params.put("pageSize",  "20");// 每页大小
		params.put("typeId",  6);// type
		
    	// Only load-more sends the current pageIndex; normal and refresh loads always ask for page
    	// 1.
    	if(reqType.equals(loadMoreType))
    		params.put("pageIndex", pageIndex);// 页索引
    	else
    		params.put("pageIndex", 1);
    	
    	// reqType travels with the request as the tag that SetDataForBack later matches on.
    	getDataFromWeb( params, reqType, "UserCenter2016", "GetRedBagList",true);
    }
    
	/**
	 * 
	* @Title: requestTotal 
	* @Description: 请求总额信息
	 */
    private void requestTotal(String reqType){
    	showLoading("请稍后……");
    	RequestParams params=new RequestParams();
		// Drops the leading comma, so ",7,9" is sent as "7,9".
		params.put("ids",  selectedIds.substring(1, selectedIds.length()));
    	
    	getDataFromWeb( params, reqType, "UserCenter2016", "GetMergerRedBagTotal",true);
    }
    
    
	/**
	 * 
	* @Title: requestMerge 
	* @Description: 提交合并请求
	 */
    public static void requestMerge(RedbagCombineActivity activity,String reqType){
    	activity.submitMerge(reqType);
    }
    
    //提交合并请求
    private void submitMerge(String reqType){
    	showLoading("合并中……");
    	RequestParams params=new RequestParams();
		// Sends the ids from the most recent collectSelection, the same string the total was
		// computed for unless the selection changed in between.
		params.put("ids",  selectedIds.substring(1, selectedIds.length()));
    	
    	getDataFromWeb( params, reqType, "UserCenter2016", "MergerRedBagTotal",true);
    }
    

	@Override
	public void SetDataForBack(String backString, String type) {
		super.SetDataForBack(backString, type);
		
		// Any loading dialog is dismissed first, whichever request this is.
		hideLoading();
		
		try {
			
			// A parse exception is only logged, and the field keeps its previous value for the
			// branches below.
			if(type==normalType||type==refreshType||type==loadMoreType){
				redBagData = parseRedGagList(backString);
			}else if(type==totalType){
				combineEntity = parseCombineEntity(backString);
			}else if(type==mergeType){
				mergeResult = parseCombineResult(backString);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(type.equals(normalType)){
			// A first load with data builds a new adapter; an empty or missing list shows the
			// empty image and hides the bottom action bar instead.
			if(redBagData != null&&redBagData.getData()!=null&&redBagData.getData().getList()!=null&&redBagData.getData().getList().size()!=0){

				adapter = new RedBagCombineAdapter(RedbagCombineActivity.this,redBagData);
				listView.setAdapter(adapter);
				pageIndex = 1;
				
				loadingView.setVisibility(View.GONE);
				
			}else{
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
				
				bottomLayout.setVisibility(View.GONE);
				
				emptyHint.setVisibility(View.GONE);

				
			}
		}
		else if(type.equals(refreshType)){
			if(redBagData != null&&redBagData.getData()!=null&&redBagData.getData().getList()!=null&&redBagData.getData().getList().size()!=0){
				
				// A refresh swaps the adapter's list in place and marks every item selected.
				adapter.list = redBagData.getData().getList();
				
				//刷新默认全选
				for(int i=0; i <adapter.getCount();i++){
					((RedGagListEntity.list)adapter.getItem(i)).setDelete(true); 
				}
				
				adapter.notifyDataSetChanged();
				
				listView.setRefreshSuccess("加载成功"); // 通知加载成功
				listView.startLoadMore();
				pageIndex = 1;
				
			}else{
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);
				
				emptyHint.setVisibility(View.GONE);
				
			}

		}
		else if(type.equals(loadMoreType)){
			if(redBagData != null&&redBagData.getData()!=null&&redBagData.getData().getList()!=null&&redBagData.getData().getList().size()!=0){

				// Appends the next page to the existing list; an empty page stops further
				// load-more.
				adapter.list.addAll(redBagData.getData().getList());
				adapter.notifyDataSetChanged();
				listView.setLoadMoreSuccess();
			}else{
				listView.stopLoadMore();
			}
		}else if(type.equals(totalType)){
			
			// The dialog opens only if the selection is still in range when the reply arrives; a
			// non-zero errorNo shows the server's message instead.
			if(combineEntity!=null&&combineEntity.getData()!=null&&selectedCount>0&&selectedCount<=20){
				if(combineEntity.getErrorNo()==0){
					resultData = combineEntity.getData();
					showCombineDialog();
				}else{
					new ExclamationToast(this, Gravity.CENTER, false, combineEntity.getMessage()).showShort();
				}
			}
			
		}else if(type.equals(mergeType)){
			if(mergeResult!=null){
				
				if(mergeResult.getErrorNo()==0){
					new RedbagDialogCallbacks(this,R.drawable.redbag_combine_success,"合并成功", "请去已领取页面查看");
				}else{
					new RedbagDialogCallbacks(this,R.drawable.redbag_combine_fail,"合并失败", "请稍等片刻再试一次");
					
				}
				// Whether the merge succeeds or fails, the list is reloaded from page one, and
				// that reload replaces the adapter.
				requestList(normalType);
				adapter.notifyDataSetChanged();
			}
		}
		
	}

	@Override
	public void SetErrorBack(String ErrorString) {
		super.SetErrorBack(ErrorString);
		
		hideLoading();
		
		// Besides the toast, it shows the retry hint, and tapping that hint reloads the first page
		// in onClick.
		new ExclamationToast(this, Gravity.BOTTOM, true, "网络不给力，请稍后刷新！").showShort();
		
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyHint.setVisibility(View.VISIBLE);
		emptyHint.setText(getResources().getString(R.string.not_net_hint));
	}
	
	
	/**
	 * 
	* @Title: parseRedGagList 
	* @Description: 解析红包列表
	 */
	protected RedGagListEntity parseRedGagList(String result) {
		// Gson maps the raw response string onto the entity; malformed JSON throws into the catch
		// in SetDataForBack.
		Gson gson = new Gson();
		return gson.fromJson(result,RedGagListEntity.class);
	}
	
	/**
	 * 
	 * @Title: parseCombineEntity 
	 * @Description: 解析红包合并反馈
	 */
	protected RedbagCombineEntity parseCombineEntity(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result,RedbagCombineEntity.class);
	}
	
	/**
	 * 
	 * @Title: parseCombineResult
	 * @Description: 解析合并结果
	 */
	protected CombineResultEntity parseCombineResult(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result,CombineResultEntity.class);
	}
	
	
	
    //点击列表监听
    ZrcListView.ItemClickCallback itemClickListener = new RedbagItemClickListener(this);
    
	//上啦加载更多监听
	public void onLoadMore() {
		// Compares the rows loaded so far against the server's totalCount from the last parsed
		// list; with 45 in total and 40 loaded, pageIndex goes from 2 to 3 and another page is
		// requested.
		int totalCount = redBagData.getData().getTotalCount();

		if(adapter.list.size()<totalCount){
			pageIndex++;
			requestList(loadMoreType);
		}else{
			listView.stopLoadMore();
		}
	}
	
	
	//下拉刷新监听
	public void onRefresh() {
		requestList(refreshType);
	}

	
    //显示合并对话框
    protected void showCombineDialog(){
    	String amount = "￥"+resultData.getAmount();
    	String tempCondition = resultData.getCondition();
    	// Splits the condition at the first full-width comma, and condition2 also drops the final
    	// character, so "A，B。" yields "A" and "B".
    	String condition1 = tempCondition.substring(0, tempCondition.indexOf("，"));
    	String condition2 = tempCondition.substring(tempCondition.indexOf("，")+1,tempCondition.length()-1);
    	
    	String exprise = "有效期至 "+resultData.getExpires();
    	
        new RedbagDialogCallbacks(this,
        		new RedbagCombineClickListener(this),
        		new RedbagCombineCancelListener(this),
        		amount,condition1,condition2,exprise);
    }
    
    
    /**
     * 
    * @Title: showLoading 
    * @Description: 显示loading
     */
    private void showLoading(String showText){
    	// The message is applied only when a new dialog is created; an existing one keeps its
    	// earlier text.
    	if(loadingDialog==null){
    		loadingDialog = LoadingDialog.createDialog(RedbagCombineActivity.this);
        	loadingDialog.setMessage(showText);
    	}
    	loadingDialog.show();
    }
    
    /**
     * 
    * @Title: hideLoading 
    * @Description: 隐藏loading
     */
    private void hideLoading(){
    	if(loadingDialog!=null){
    		loadingDialog.dismiss();
    		loadingDialog = null;
    	}
    }
	


}
