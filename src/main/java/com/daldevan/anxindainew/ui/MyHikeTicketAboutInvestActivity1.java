/*
 * Shows a list of coupon tickets fetched by the remote UserCenter call, with at most one ticket
 * pre-marked from a stored index. onCreate prepares the preferences helper and selection list
 * before initViews, because initViews sends the first request and the adapter built from its reply
 * receives that selection list. Each request is tagged "normal" (first load, builds the adapter)
 * or "notify" (reload, swaps the adapter's data). SetDataForBack and SetErrorBack route replies by
 * that tag. The static accessors and requestTickets let other classes read private state and start
 * a reload.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.TicketAdapter;
import unnamed.HikeTicketItemClickListener;
import unnamed.HikeTicketRefreshClickListener;
import unnamed.ExclamationToast;
import unnamed.AppPreferences;
import unnamed.SkinSettings;

public class MyHikeTicketAboutInvestActivity1 extends BaseOnClickFragmentActivity
{
    private Activity activity;
    private TicketAdapter adapter;
    private RelativeLayout backgroundLayout;
    private ListView listView;
    private LoadingView loadingView;
    private TextView messageView;
    private String normalType;
    private String notifyType;
    private AppPreferences preferenceHelper;
    private ImageView refreshImage;
    private ImageView rightImage;
    private List<ListDeleteEntity> selectionList;
    private int ticketNum;
    private HikeTicketEntity ticketEntity;
    private ImageView titleImage;

    /**
     * SetDataForBack compares tags with equals, so callers of fetchTicketList must pass these same
     * strings.
     */
    public MyHikeTicketAboutInvestActivity1() {
        super();
        this.notifyType = "notify";
        this.normalType = "normal";
    }

    /**
     * Theme mode 0 picks one background colour and any other mode picks the second. Nothing
     * happens when the background layout was not found, so this must run after initViews has
     * looked it up.
     */
    private void applyTheme() {
        final int themeMode = new SkinSettings(this.activity).getThemeMode();
        if (this.backgroundLayout != null) {
            if (themeMode == 0) {
                this.backgroundLayout.setBackgroundColor(this.activity.getResources().getColor(2131165250));
            }
            else {
                this.backgroundLayout.setBackgroundColor(this.activity.getResources().getColor(2131165218));
            }
        }
    }

    /**
     * Hides the message view so an earlier error text is not left showing for the new request.
     * typeId is always 0, and the tag is handed on so the reply reaches the matching branch of
     * SetDataForBack or SetErrorBack.
     */
    private void fetchTicketList(final String type) {
        this.messageView.setVisibility(View.GONE);
        final RequestParams requestParams = new RequestParams();
        requestParams.put("typeId", 0);
        this.getDataFromWeb(requestParams, type, "UserCenter", "GetInterestCouponTicketList", true);
    }

    /**
     * Creates one unmarked entry per ticket count in the intent; a missing extra gives 0 and an
     * empty list. The stored index marks one entry only when it is below the list size. For
     * example, with 3 tickets a stored index of 2 is marked, but 3 is not.
     */
    private void initSelection() {
        this.ticketNum = this.getIntent().getIntExtra("hike_ticket_num", 0);
        this.selectionList = new ArrayList<>();
        for (int i = 0; i < this.ticketNum; ++i) {
            final ListDeleteEntity listDeleteEntity = new ListDeleteEntity();
            listDeleteEntity.setDelete(false);
            this.selectionList.add(listDeleteEntity);
        }
        // 100000 means no ticket was selected before
        final int selectedIndex = this.preferenceHelper.getInt("hiketick_select_num", 100000);
        if (selectedIndex != 100000 && selectedIndex < this.selectionList.size()) {
            this.selectionList.get(selectedIndex).setDelete(true);
        }
    }

    /**
     * Looks up every view, then wires the refresh image and the message view to the same reload
     * listener. It sends the first request with the normal tag and afterwards attaches the list
     * item listener.
     */
    private void initViews() {
        this.titleImage = (ImageView)this.findViewById(2131362781);
        this.rightImage = (ImageView)this.findViewById(2131363900);
        final TextView textView = (TextView)this.findViewById(2131361861);
        this.backgroundLayout = (RelativeLayout)this.findViewById(2131362052);
        this.refreshImage = (ImageView)this.findViewById(2131362051);
        this.messageView = (TextView)this.findViewById(2131361862);
        this.loadingView = (LoadingView)this.findViewById(2131361864);
        this.listView = (ListView)this.findViewById(2131361920);
        this.refreshImage.setOnClickListener(new HikeTicketRefreshClickListener(this));
        this.messageView.setOnClickListener(new HikeTicketRefreshClickListener(this));
        this.fetchTicketList(this.normalType);
        this.listView.setOnItemClickListener(new HikeTicketItemClickListener(this));
    }

    /**
     * A non-empty list builds a new adapter over selectionList, so the marks from initSelection
     * show in the list. A null or empty list hides the list and shows the refresh image instead.
     */
    private void showTicketList(final List<HikeTicketEntity.TicketData> list) {
        this.loadingView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.messageView.setVisibility(View.GONE);
        boolean hasList = false;
        if (list != null) {
            hasList = true;
        }
        if (hasList && list.size() != 0) {
            this.adapter = new TicketAdapter(this.activity, list, 0, this.selectionList);
            this.listView.setAdapter(this.adapter);
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.refreshImage.setVisibility(View.VISIBLE);
    }

    /**
     * Needs the adapter from an earlier normal load. It swaps in the new list and redraws only
     * when the current first ticket is non-null.
     */
    private void updateTicketList(final List<HikeTicketEntity.TicketData> list) {
        if (this.adapter.tickets.get(0) != null) {
            this.adapter.tickets = list;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * This and the following static accessors give other classes read access to the private fields
     * of a given instance.
     */
    public static Activity getActivity(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.activity;
    }

    public static TicketAdapter getAdapter(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.adapter;
    }

    public static LoadingView getLoadingView(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.loadingView;
    }

    public static ListView getListView(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.listView;
    }

    public static TextView getMessageView(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.messageView;
    }

    public static String getNormalType(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.normalType;
    }

    public static AppPreferences getPreferenceHelper(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.preferenceHelper;
    }

    public static ImageView getRefreshImage(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.refreshImage;
    }

    public static HikeTicketEntity getTicketEntity(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.ticketEntity;
    }

    public static int getTicketNum(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1) {
        return myHikeTicketAboutInvestActivity1.ticketNum;
    }

    /**
     * Lets other classes start a request with a chosen tag, such as the normal tag returned by
     * getNormalType.
     */
    public static void requestTickets(final MyHikeTicketAboutInvestActivity1 myHikeTicketAboutInvestActivity1, final String type) {
        myHikeTicketAboutInvestActivity1.fetchTicketList(type);
    }

    /**
     * Parses the JSON and then branches on the tag. A normal reply with no data shows the message
     * view with an error string. A notify reply with no data or an empty list shows only the
     * refresh image. Any exception from parsing or view updates is caught and printed, and the
     * views keep whatever state they reached before it was thrown.
     */
    @Override
    public void SetDataForBack(final String jsonStr, final String tag) {
        super.SetDataForBack(jsonStr, tag);
        // Shows the list and hides the loading view up front; the branches below undo this when
        // there is nothing to show.
        this.listView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        try {
            this.ticketEntity = this.parseResponse(jsonStr);
            if (tag.equals(this.normalType)) {
                if (this.ticketEntity != null && this.ticketEntity.getData() != null) {
                    this.showTicketList(this.ticketEntity.getData().getList());
                    return;
                }
                this.loadingView.setVisibility(View.GONE);
                this.listView.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.messageView.setText(this.activity.getResources().getString(2131427442));
            }
            else if (tag.equals(this.notifyType)) {
                if (this.ticketEntity == null || this.ticketEntity.getData() == null || this.ticketEntity.getData().getList().size() == 0) {
                    this.loadingView.setVisibility(View.GONE);
                    this.listView.setVisibility(View.GONE);
                    this.refreshImage.setVisibility(View.VISIBLE);
                    this.messageView.setVisibility(View.GONE);
                    return;
                }
                this.updateTicketList(this.ticketEntity.getData().getList());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A failed request with either tag shows a toast and replaces the list with the message view
     * holding an error string.
     */
    @Override
    public void SetErrorBack(final String tag) {
        super.SetErrorBack(tag);
        new ExclamationToast(this.activity, 80, true, "网络不给力，请稍后刷新！").show();
        this.loadingView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(this.activity.getResources().getString(2131427441));
    }

    /**
     * Gson maps the JSON onto HikeTicketEntity; malformed JSON throws, and SetDataForBack catches
     * it.
     */
    protected HikeTicketEntity parseResponse(final String json) {
        return new Gson().fromJson(json, HikeTicketEntity.class);
    }

    /**
     * preferenceHelper must exist before initSelection reads the stored index. activity must be
     * assigned before applyTheme and the reply handlers read resources through it.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130903231);
        this.showBackButton();
        this.preferenceHelper = new AppPreferences(this);
        this.activity = this;
        this.initSelection();
        this.initViews();
        this.applyTheme();
    }
}
