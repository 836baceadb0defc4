/*
 * Shows a paged red-bag list of one typeId in a pull-to-refresh list that also loads more pages.
 * loadData builds each request and tags it as normal, refresh or load-more. The shared callbacks,
 * onRequestSuccess and onRequestError, compare the tag they receive to choose between building a
 * new adapter, replacing the rows or appending them. loadMore and refresh are called by the list's
 * listeners, and pageIndex together with the last parsed listEntity decide whether another page is
 * fetched.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.RedGagListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import unnamed.AppPreferences;
import unnamed.LoadingDots;
import unnamed.RedBagDeletableAdapter;
import unnamed.RedBagFilterClickListener;
import unnamed.RedBagItemClickListener2;
import unnamed.RedBagLoadMoreListener2;
import unnamed.RedBagRefreshListener;
import unnamed.RedBagTabClickListener2;
import unnamed.RefreshHeader;

public class RedBag_BaseFragment extends BaseFragment {
    private ZrcListView listView;
    private RedBagDeletableAdapter adapter;
    //下拉刷新
    private String refreshType = "type_refresh";
    private String normalType = "type_normal";
    private String loadMoreType = "type_loadmore";
    private RedGagListEntity listEntity;
    private Activity hostActivity;
    protected View rootView;
    private ImageView emptyImage;
    private TextView hintText;
    private LoadingView loadingView;
    /**
     * Set only through newInstance and sent with every request. A fragment created any other way
     * sends 0.
     */
    private int typeId;
    /**
     * The 1-based page number. Any request that is not a load-more resets it to 1.
     */
    int pageIndex = 1;

    public static Activity getHostActivity(RedBag_BaseFragment fragment) {
        return fragment.hostActivity;
    }

    public static String getNormalType(RedBag_BaseFragment fragment) {
        return fragment.normalType;
    }

    public static ZrcListView getListView(RedBag_BaseFragment fragment) {
        return fragment.listView;
    }

    public static ImageView getEmptyImage(RedBag_BaseFragment fragment) {
        return fragment.emptyImage;
    }

    public static TextView getHintText(RedBag_BaseFragment fragment) {
        return fragment.hintText;
    }

    public static LoadingView getLoadingView(RedBag_BaseFragment fragment) {
        return fragment.loadingView;
    }

    public static int getTypeId(RedBag_BaseFragment fragment) {
        return fragment.typeId;
    }

    public static RedBag_BaseFragment newInstance(int typeId) {
        RedBag_BaseFragment fragment = new RedBag_BaseFragment();
        fragment.typeId = typeId;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myredbag_fragment_layout, null);
        initViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Attaches the refresh header and the loading footer and enables load-more before the
     * listeners are wired. It ends by sending the first normal request.
     */
    private void initViews() {
        AppPreferences userPrefs = new AppPreferences(hostActivity);
        emptyImage = (ImageView) rootView.findViewById(R.id.imageview_nonum);
        hintText = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        listView = (ZrcListView) rootView.findViewById(R.id.list_view);
        final RefreshHeader header = new RefreshHeader(hostActivity);
        listView.setHeadable(header);
        final LoadingDots footerLoading = new LoadingDots(hostActivity);
        listView.setFootable(footerLoading);
        listView.startLoadMore();
        listView.setOnRefreshStartListener(new RedBagRefreshListener(this));
        listView.setOnItemClickListener(new RedBagItemClickListener2(this));
        listView.setOnLoadMoreStartListener(new RedBagLoadMoreListener2(this));
        listView.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        emptyImage.setOnClickListener(new RedBagFilterClickListener(this));
        hintText.setOnClickListener(new RedBagTabClickListener2(this));
        loadData(normalType);
    }

    /**
     * 加载数据
     */
    public void loadData(String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageSize", "15");
        requestParams.put("typeId", typeId);
        if(type.equals(loadMoreType)){
            requestParams.put("pageIndex", pageIndex);
        }else{
            pageIndex = 1;
            requestParams.put("pageIndex", 1);
        }
        sendRequest(requestParams, type, "UserCenter2016", "GetRedBagList", true);

    }

    @Override
    public void onRequestSuccess(String result, String type) {
        super.onRequestSuccess(result, type);
        // If parsing throws, listEntity keeps the entity from the previous response, and the
        // branches below use that instead.
        try {
            listEntity = parseResponse(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first load builds a new adapter from the whole entity. An empty result hides the
        // list and shows the empty image.
        if (type.equals(normalType)) {
            if (listEntity != null
                    && listEntity.getData() != null
                    && listEntity.getData().getList() != null
                    && listEntity.getData().getList().size() != 0) {
                adapter = new RedBagDeletableAdapter(hostActivity, listEntity, typeId);
                listView.setAdapter(adapter);
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            }
        } else if (type.equals(refreshType)) {
            if (listEntity != null
                    && listEntity.getData() != null
                    && listEntity.getData().getList() != null
                    && listEntity.getData().getList().size() != 0) {
                // A successful refresh replaces the adapter's rows, ends the pull animation with a
                // success message, re-enables load-more and sets the page back to 1.
                adapter.list = listEntity.getData().getList();
                adapter.notifyDataSetChanged();
                listView.setRefreshSuccess("加载成功");
                listView.startLoadMore();
                pageIndex = 1;
            } else {
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            }

        } else if (type.equals(loadMoreType)) {
            if (listEntity != null
                    && listEntity.getData() != null
                    && listEntity.getData().getList() != null
                    && listEntity.getData().getList().size() != 0) {
                // Appends each row of the new page to the adapter's list. An empty page turns
                // load-more off instead.
                for (int i = 0; i < listEntity.getData().getList().size(); i++) {
                    RedGagListEntity.list list = listEntity.getData().getList().get(i);
                    adapter.list.add(list);
                }
                adapter.notifyDataSetChanged();
                listView.setLoadMoreSuccess();

            } else {
                listView.stopLoadMore();
            }
        }
    }

    @Override
    public void onRequestError(String type) {
        super.onRequestError(type);
        // Only a failed first load shows the network hint text. The string resource is read only
        // while the fragment is attached, because getResources needs the host.
        if (type.equals(normalType)) {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            if(isAdded()){
                hintText.setText(getResources().getString(R.string.not_net_hint));
            }
        } else if (type.equals(refreshType)) {
            // A failed refresh or load-more just ends that list animation and leaves the current
            // rows in place.
            listView.setRefreshSuccess("加载失败，暂无网络数据");
        } else if(type.equals(loadMoreType)){
            listView.stopLoadMore();
        }
    }

    protected RedGagListEntity parseResponse(String string) {
        RedGagListEntity mResponse = new Gson().fromJson(string, RedGagListEntity.class);
        return mResponse;
    }

    public void loadMore() {
        // totalCount comes from the most recent response. Example: with 40 in total and 15 rows
        // shown, pageIndex goes to 2 and page 2 is requested. At 40 of 40, load-more stops.
        int totalCount = listEntity.getData().getTotalCount();
        int currentSize = adapter.list.size();
        if(currentSize < totalCount){
            pageIndex++;
            loadData(loadMoreType);
        }else{
            listView.stopLoadMore();

        }
    }

    public void refresh() {
        loadData(refreshType);
    }

    /**
     * Sends a fresh first-page request on every resume, in addition to the one sent from
     * initViews.
     */
    @Override
    public void onResume() {
        loadData(normalType);
        super.onResume();
    }

}
