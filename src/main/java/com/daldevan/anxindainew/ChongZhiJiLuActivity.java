/*
 * Shows the user's recharge history in a pull-to-refresh list. initViews sets up the list header
 * and footer, then loadPayHistory posts the payhistory command with the stored credentials. The
 * reply goes to RechargeHistoryLoadCallback and RechargeHistoryRefreshCallback, which get the load
 * type along with this activity and can reach the adapter, the content, no-data and loading views
 * and parsePayHistory through the static members. parsePayHistory turns the XML reply into
 * PayHistoryData items.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.util.Xml;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.PayHistoryData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.PayHistoryAdapter;
import unnamed.ApiRequest;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.RechargeHistoryBackListener;
import unnamed.RechargeHistoryRefreshListener;
import unnamed.RechargeHistoryLoadCallback;
import unnamed.RechargeHistoryRefreshCallback;

public class ChongZhiJiLuActivity extends BaseOnClickFragmentActivity
{
    private PayHistoryAdapter adapter;
    private RelativeLayout contentLayout;
    private TextView noDataView;
    private LoadingView loadingView;
    private ZrcListView listView;
    /**
     * Type tags handed unchanged to both response callbacks: the first load sends typeNormal and a
     * pull refresh sends typeRefresh.
     */
    private String typeNormal = "type_normal";
    private String typeRefresh = "type_refresh";

    public static ZrcListView getListView(ChongZhiJiLuActivity activity) {
        return activity.listView;
    }

    public static String getTypeNormal(ChongZhiJiLuActivity activity) {
        return activity.typeNormal;
    }

    public static String getTypeRefresh(ChongZhiJiLuActivity activity) {
        return activity.typeRefresh;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_chongzhijilu);
        setTitleText("充值记录");
        hideMenu();
        initViews();
    }

    private void initViews()
    {
        RelativeLayout backLayout = (RelativeLayout)findViewById(R.id.rela_back);
        contentLayout = ((RelativeLayout)findViewById(R.id.all_relativelayout));
        loadingView = ((LoadingView)findViewById(R.id.loading_view));
        noDataView = ((TextView)findViewById(R.id.nodata));
        backLayout.setOnClickListener(new RechargeHistoryBackListener(this));
        listView = ((ZrcListView)findViewById(R.id.list_view));
        RefreshHeader headView = new RefreshHeader(this);
        listView.setHeadable(headView);
        LoadingDots footView = new LoadingDots(this);
        footView.setColor(getResources().getColor(R.color.nocolor));
        listView.setFootable(footView);
        // Load-more is stopped right after the footer is set; this class only issues further
        // requests through pull-to-refresh.
        listView.stopLoadMore();
        listView.setOnRefreshStartListener(new RechargeHistoryRefreshListener(this));
        // The first load is started at the end of initViews, after every view the callbacks can
        // read has been looked up.
        loadHistoryFor(this, typeNormal);
    }

    public static void refreshList(ChongZhiJiLuActivity activity) {
        activity.loadRefresh();
    }

    private void loadRefresh() {
        loadPayHistory(typeRefresh);
    }

    public static void loadHistoryFor(ChongZhiJiLuActivity activity, String type) {
        activity.loadPayHistory(type);
    }

    private void loadPayHistory(String type)
    {
        AppPreferences prefs = new AppPreferences(this);
        // Missing credentials default to empty strings and are sent as they are.
        String userId = prefs.getString("userid", "");
        String userPwd = prefs.getString("userpwd", "");
        RequestParams params = new RequestParams();
        params.put("cmd", "payhistory");
        params.put("pl", "2");
        params.put("uid", userId);
        params.put("pwd", userPwd);
        ApiRequest request = new ApiRequest("http://www.loanapp.example/pub/mobileucenter.aspx", this, params);
        EmptyLog.logMessage("充值记录：===http://www.loanapp.example/pub/mobileucenter.aspx");
        // Both callbacks carry the same type tag, so whichever one runs knows whether this was a
        // first load or a refresh.
        request.send(new RechargeHistoryLoadCallback(this, type), new RechargeHistoryRefreshCallback(this, type));
    }

    public static void setAdapter(ChongZhiJiLuActivity activity, PayHistoryAdapter adapter) {
        activity.adapter = adapter;
    }

    public static PayHistoryAdapter getAdapter(ChongZhiJiLuActivity activity) {
        return activity.adapter;
    }

    public static RelativeLayout getContentLayout(ChongZhiJiLuActivity activity) {
        return activity.contentLayout;
    }

    public static TextView getNoDataView(ChongZhiJiLuActivity activity) {
        return activity.noDataView;
    }

    public static LoadingView getLoadingView(ChongZhiJiLuActivity activity) {
        return activity.loadingView;
    }

    /**
     * Walks pull-parser events: START_DOCUMENT creates the list, an opening item tag starts a new
     * PayHistoryData, amount, addtime and state children fill it with their text, and a closing
     * item tag adds it. For example, one item holding amount 100 and state 1 yields a list of one
     * entry with amount "100".
     */
    public List<PayHistoryData> parsePayHistory(String xml) throws Exception {
        PayHistoryData historyData=null;
        XmlPullParser parser=null;
        List<PayHistoryData> historyList=null;
        parser = Xml.newPullParser();
        try
        {
            StringReader reader = new StringReader(xml);
            parser.setInput(reader);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_DOCUMENT:
                        historyList = new ArrayList<PayHistoryData>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("item".equals(tagName))
                            historyData = new PayHistoryData();
                        else if (historyData != null)
                        {
                            if ("amount".equals(tagName))
                                historyData.setAmount(parser.nextText());
                            else if ("addtime".equals(tagName))
                                historyData.setAddtime(parser.nextText());
                            else if ("state".equals(tagName))
                                historyData.setState(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The current object is added on each closing item tag, and the next
                        // opening item tag replaces it with a fresh one.
                        if ("item".equals(parser.getName()))
                        {
                            historyList.add(historyData);
                        }
                        break;
                }
                eventType = parser.next();
            }
        }
        catch (Exception e)
        {
            // A parse error is printed and the entries collected so far are returned; an error
            // before START_DOCUMENT leaves the result null.
            e.printStackTrace();
        }
       return   historyList;
    }
}
