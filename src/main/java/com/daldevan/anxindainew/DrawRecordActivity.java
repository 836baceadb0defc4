/*
 * Lists the user's withdrawal records and lets a pending one be cancelled. onCreate sets the title
 * and back button, looks up the list, the empty-state image and the loading view, then requests
 * GetDrawList. SetDataForBack switches on the data type: for GetDrawList it builds a
 * DrawRecordAdapter2 or shows the empty image, and for UndoWithdraw it toasts and, on success,
 * reloads the list. Static helpers expose the adapter, the record list and undoWithdraw to outside
 * code such as the item click listener.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.ApplyDrawRecordEntity;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.DrawRecordAdapter2;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.DrawRecordItemClickListener;

public class DrawRecordActivity extends BaseOnClickFragmentActivity {
    /** 提现记录信息方法 */
    private String drawListMethod = "GetDrawList";
    private LoadingView loadingView;
    /**
     * Null until the first load that returns a non-null list; replaced on every such load.
     */
    private List<ApplyDrawRecordEntity.list> drawList;
    private DrawRecordAdapter2 adapter;
    private ImageView nonumber;
    private ZrcListView listView;

    public static DrawRecordAdapter2 getAdapter(DrawRecordActivity activity){
        return activity.adapter;
    }

    /**
     * Returns the raw list, null before the first successful load.
     */
    public static List getDrawList(DrawRecordActivity activity){
        return activity.drawList;
    }

    /**
     * 加载视图布局，布局文件名称为：layout_activity_redeem_record
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_redeem_record);
        setTitleText("提现记录");
        showBackButton();
        hideMenu();
        initViews();
        loadDrawList();
    }

    /**
     * 加载提现记录信息
     */
    private void loadDrawList() {
        // Sends no extra parameters.
        getDataFromWeb(null, drawListMethod, "UserCenter", drawListMethod, true);
    }

    private void initViews() {
        listView = (ZrcListView) findViewById(R.id.list_view);
        nonumber = (ImageView)findViewById(R.id.invest_nonum);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView.setOnItemClickListener(new DrawRecordItemClickListener(this));
    }

    public static void undoWithdrawFromItem(DrawRecordActivity activity, String id){
        activity.undoWithdraw(id);
    }

    /**
     * The "UndoWithdraw" dataType routes the server answer to the matching case in SetDataForBack.
     */
    private void undoWithdraw(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        getDataFromWeb(params, "UndoWithdraw", "UserCenter", "UndoWithdraw", true);
    }

    /**
     * 绑定回调，对数据填充，数据加载完成后执行的方法
     */
    @Override
    public void SetDataForBack(String jsonString, String dataType) {
        super.SetDataForBack(jsonString, dataType);
        Gson gson = new Gson();
        // Switching on a String throws NullPointerException if dataType is null.
        switch (dataType) {
        // 当对应涵义为GetDrawList时，数据请求成功后的方法：重置相关属性，解析数据，对相应控件填充数据
        case "GetDrawList":
            loadingView.setVisibility(View.GONE);
            // 解析json数据
            ApplyDrawRecordEntity drawRecord = gson.fromJson(jsonString, ApplyDrawRecordEntity.class);
            if (drawRecord != null) {
                // A missing data block or list hides the list and shows the empty-state image
                // instead.
                if (drawRecord.getData() != null && drawRecord.getData().getList() != null) {
                    drawList = drawRecord.getData().getList();
                    // 填充数据
                    adapter = new DrawRecordAdapter2(this, drawRecord.getData().getList());
                    listView.setVisibility(View.VISIBLE);
                    // listview绑定数据
                    listView.setAdapter(adapter);
                } else {
                    nonumber.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                nonumber.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            break;

        /*
         * 当对应涵义为UndoWithdraw时，撤销提现的回调：成功后提示并重新加载提现记录，失败则提示撤销失败
         */
        case "UndoWithdraw":
            BaseEntity responseEntity = gson.fromJson(jsonString, BaseEntity.class);
            if (responseEntity != null) {
                // Here errorNo is compared as the string "0".
                if (responseEntity.getErrorNo().equals("0")) {
                    new ExclamationToast(DrawRecordActivity.this, Gravity.BOTTOM, true, "撤销提现成功").showShort();
                    loadDrawList();
                    // This runs on the current adapter before the reload answers; the refreshed
                    // list arrives later through the GetDrawList case with a new adapter.
                    adapter.notifyDataSetChanged();
                } else {
                    EmptyLog.logMessage("失败");
                    new ExclamationToast(DrawRecordActivity.this, Gravity.BOTTOM, true, "撤销提现失败").showShort();
                }
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void SetErrorBack(String result) {
        super.SetErrorBack(result);
        // Any failed request, list load or undo, hides the loading view and shows a network toast.
        loadingView.setVisibility(View.GONE);
        new ExclamationToast(DrawRecordActivity.this, Gravity.BOTTOM, false, "网络不给力").showShort();
    }
}
