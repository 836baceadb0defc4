/*
 * Lists donation records for one item: onCreate sets the layout and title, wires the views, reads
 * the "mRecordId" extra and asks the "CommonWeal"/"GetWealRecordById" service for its records.
 * SetDataForBack parses the JSON, keeps the list only when it is non-empty, and then shows either
 * the empty text or a new ProjectAmountAdapter over the records. The static reloadData and
 * showLoadingFor let holders of an instance call the private loadData and showLoading. loadData
 * does not show the dialog itself.
 */
package com.daldevan.anxindainew.ui.gongyi;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.projectEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.LoadingDialog;
import unnamed.ProjectAmountAdapter;
import unnamed.ProjectRecordClickListener;

/**
 * 爱心捐助列表(公益领域公益项目立即捐助的最新记录)
 */
public class ProjectRecordActivity extends BaseOnClickFragmentActivity {
    protected static final String TAG = null;

    private String serviceName = "CommonWeal";
    private String methodName = "GetWealRecordById";
    /**
     * Holds the last non-empty list received. An empty or missing response does not clear it, so a
     * reload that returns nothing keeps showing the earlier records.
     */
    private List<projectEntity.list> records;
    private ListView listView;
    private ProjectAmountAdapter adapter;
    private LoadingDialog loadingDialog;
    private TextView emptyText;
    private int recordId;
    int page = 1;
    private RelativeLayout menuLayout;

    private String itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_public_welfare_tiaomu);
        setTitleText("捐款记录");
        showBackButton();
        initViews();
        // Read after initViews; it only has to be set before loadData sends it as "Id".
        recordId = getIntent().getExtras().getInt("mRecordId");
        loadData();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView_alls);
        emptyText = (TextView) findViewById(R.id.null_texts);
        itemId = getIntent().getStringExtra("id");
        menuLayout = (RelativeLayout) findViewById(R.id.rela_menu);
        // Taps on the menu area are handled by a listener class that receives this activity.
        menuLayout.setOnClickListener(new ProjectRecordClickListener(this));
    }

    public static void reloadData(ProjectRecordActivity activity) {
        activity.loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("Id", recordId);
        getDataFromWeb(params, "", serviceName, methodName, false);
    }

    @Override
    public void SetDataForBack(String data, String methodName) {
        super.SetDataForBack(data, methodName);
        try {
            hideLoading();
            projectEntity entity = parseEntity(data);
            if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                records = entity.getData().getList();
            }
            if (records == null || records.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Each successful response builds a new adapter rather than updating the old one.
                adapter = new ProjectAmountAdapter(this, records);
                listView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoadingFor(ProjectRecordActivity activity) {
        activity.showLoading();
    }

    // 显示对话框
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    // 隐藏对话框
    private void hideLoading() {
        // Safe to call when no dialog is showing; nulling the field makes the next showLoading
        // create a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private projectEntity parseEntity(String dataString) {
        Gson gson = new Gson();
        projectEntity project = gson.fromJson(dataString, projectEntity.class);
        return project;
    }

}
