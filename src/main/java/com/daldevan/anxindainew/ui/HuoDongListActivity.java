/*
 * Shows a pull-to-refresh list of activity topics fetched from a server endpoint. onCreate sets
 * the layout, records the activity in static and instance fields, and calls initViews, which wires
 * the list header, footer and listeners and sends the first request. The listener and callback
 * objects each receive this activity and use the static accessors below to read and replace its
 * private fields. requestList posts a fixed command to the endpoint and passes its type tag to
 * both the data and error callbacks, so they can tell the first load from a later refresh.
 */
package com.daldevan.anxindainew.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HuoDongEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActivityAdapter;
import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.HuoDongListDataCallback;
import unnamed.HuoDongListErrorCallback;
import unnamed.HuoDongListFirstTabClickListener;
import unnamed.HuoDongListItemClickListener;
import unnamed.HuoDongListRefreshListener;
import unnamed.HuoDongListSecondTabClickListener;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

public class HuoDongListActivity extends BaseOnClickFragmentActivity {
    private ZrcListView listView;

    private ImageView imageView;
    private TextView textView;

    private com.daldevan.anxindainew.widget.LoadingView loadingView;

    /**
     * These two tags are never sent to the server; they only travel through requestList into both
     * callbacks: normalType for the first load, refreshType for reloadList.
     */
    private String refreshType = "type_refresh";
    private String normalType = "type_normal";

    private AppPreferences preferences;

    private ActivityAdapter adapter;
    private HuoDongEntity entity;
    private HuoDongEntity.activities activities;

    private LocalBroadcastManager broadcastManager;

    public int mode = 1;
    /**
     * Set in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static HuoDongListActivity instance = null;
    private Context context;

    /**
     * The static get and set methods take the activity as an argument so that helper classes can
     * reach its private fields.
     */
    public static String getRefreshType(HuoDongListActivity from) {
        return from.refreshType;
    }

    public static String getNormalType(HuoDongListActivity from) {
        return from.normalType;
    }

    public static ImageView getImageView(HuoDongListActivity from) {
        return from.imageView;
    }

    public static TextView getTextView(HuoDongListActivity from) {
        return from.textView;
    }

    public static LoadingView getLoadingView(HuoDongListActivity from) {
        return from.loadingView;
    }

    public static ZrcListView getListView(HuoDongListActivity from) {
        return from.listView;
    }

    public static AppPreferences getAppPreferences(HuoDongListActivity from) {
        return from.preferences;
    }

    public static void setAdapter(HuoDongListActivity from, ActivityAdapter adapter) {
        from.adapter = adapter;
    }

    public static ActivityAdapter getAdapter(HuoDongListActivity from) {
        return from.adapter;
    }

    public static void setEntity(HuoDongListActivity from, HuoDongEntity entity) {
        from.entity = entity;
    }

    public static HuoDongEntity getEntity(HuoDongListActivity from) {
        return from.entity;
    }

    public static LocalBroadcastManager getBroadcastManager(HuoDongListActivity from) {
        return from.broadcastManager;
    }

    public static Context getContext(HuoDongListActivity from) {
        return from.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_listhuodong);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        // Both are set before initViews, because initViews already sends the first request, and
        // its callbacks can read context through getContext.
        instance = this;
        context = this;

        showBackButton();
        hideMenu();
        setTitleText("活动专题");

        initViews();
    }

    private void initViews() {
        preferences = new AppPreferences(this);

        textView = (TextView) findViewById(R.id.textview_nodata_hint);
        textView.setVisibility(View.GONE);

        imageView = (ImageView) findViewById(R.id.imageview_nonum);
        imageView.setVisibility(View.GONE);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView = (ZrcListView) findViewById(R.id.list_view);

        final RefreshHeader header = new RefreshHeader(this);
        listView.setHeadable(header);
        final LoadingDots footable = new LoadingDots(this);
        // The footer's loading dots take their colour from R.color.nocolor.
        footable.setColor(getResources().getColor(R.color.nocolor));
        listView.setFootable(footable);

        // The refresh, tab-click and item-click handlers are separate classes that each hold this
        // activity.
        listView.setOnRefreshStartListener(new HuoDongListRefreshListener(this));

        imageView.setOnClickListener(new HuoDongListFirstTabClickListener(this));

        textView.setOnClickListener(new HuoDongListSecondTabClickListener(this));

        // First load uses normalType, so the callbacks can treat it apart from a pull-to-refresh.
        requestList(normalType);

        listView.setOnItemClickListener(new HuoDongListItemClickListener(this));
    }

    /**
     * Builds a new array holding every entry except the one at position, and leaves source
     * unchanged. For example, with length 3 and position 1 it copies index 0 and then index 2. If
     * position equals the length, all entries are copied. If position is negative or greater than
     * the length, an empty array is returned. An entry that is not a JSONObject throws
     * JSONException; the exception is printed and that entry is skipped.
     */
    public JSONArray removeItem(JSONArray source, int position) {
        JSONArray arr = new JSONArray();
        if (position >= 0 && position <= source.length()) {
            for (int i = 0; i < position; i++) {
                try {
                    arr.put(source.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = position + 1; i < source.length(); i++) {
                try {
                    arr.put(source.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return arr;
    }

    /**
     * 刷新列表数据
     */
    public void reloadList() {
        // A refresh is the same request as the first load, tagged refreshType.
        requestList(refreshType);
    }

    public HuoDongEntity parseEntity(String data){
        Gson gson = new Gson();
        // Gson throws an unchecked exception on malformed JSON, and the exception is not caught
        // here, so it reaches the caller.
        HuoDongEntity entity = gson.fromJson(data, HuoDongEntity.class);
        return entity;
    }

    /**
     * 查询服务器数据
     *
     * @param type 刷新列表数据/第一次请求(加载数据)
     */
    public void requestList(String type) {
        RequestParams params = new RequestParams();
        // The same two parameters go with every request, whatever the type.
        params.put("cmd", "GetActiveActivities");
        params.put("pl", "2");
        ApiRequest request = new ApiRequest("http://www.lending.example/ajax/mobile/ActivityApi.ashx", HuoDongListActivity.this, params);
        request.send(new HuoDongListDataCallback(HuoDongListActivity.this, type), new HuoDongListErrorCallback(HuoDongListActivity.this, type));
    }
}
