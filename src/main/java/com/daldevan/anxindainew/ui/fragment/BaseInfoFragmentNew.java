/*
 * Shows one news category as a list: a cached copy is drawn first, then a network page replaces
 * it. The first two items of each page feed a rotating banner and the rest feed the list adapter.
 * A delayed task starts the first load once the page becomes visible; pull-to-refresh reloads page
 * one, and load-more moves pageIndex up to the server's page count. Every response comes back to
 * onRequestSuccess tagged with its request type, and each good first-page result is cached per
 * typeId. firstItemId remembers the top item, so a refresh can count how many new items now sit
 * above it and briefly show a hint.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.InfoDetailActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.convenientbanner.ConvenientBanner;
import com.daldevan.anxindainew.entity.InfoEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DataCallback;
import unnamed.LoadingDots;
import unnamed.NewInfoRefreshListener;
import unnamed.BaseInfoRefreshListener;
import unnamed.BaseInfoNormalClickListener;
import unnamed.BaseInfoAdapterFactory;
import unnamed.BaseInfoItemClickListener;
import unnamed.BaseInfoPageChangeListener;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.NoticeInfoAdapter;
import unnamed.RefreshHeader;

@SuppressLint("InflateParams")
public class BaseInfoFragmentNew extends BaseFragment implements DataCallback
{
    private LoadingView loadingView;
    private ConvenientBanner banner;           //轮播的广告
    private TextView topTitle;                 //头部标题
    private TextView noDataHint;
    private TextView newNumHint;               // 更新 hint 提示
    private ZrcListView listView;
    private NoticeInfoAdapter adapter;
    private AppPreferences cacheStore;

    private InfoEntity entity;                //总的实体类
    /**
     * After bindBanner this is the last bound entity's full list, so a banner click position
     * indexes straight into it.
     */
    private List<InfoEntity.InfoData.ListInfoBean> infoList = new ArrayList<>();           //轮播点击使用的信息
    /**
     * Starts empty for the adapter's constructor, then is replaced by the entity's full list in
     * bindMoreList; the adapter itself is given moreList.
     */
    private List<InfoEntity.InfoData.ListInfoBean> listData = new ArrayList<>();             //查看更多的信息
    /**
     * Items from index 2 onward. It is cleared and refilled on each bind, and after a failed
     * normal parse its emptiness decides whether the no-data hint is shown.
     */
    private List<InfoEntity.InfoData.ListInfoBean> moreList = new ArrayList<>();             //查看更多的信息
    /**
     * The first two items of the page, shown as banner pages.
     */
    private List<InfoEntity.InfoData.ListInfoBean> headerList  =  new ArrayList<>();          //热点新闻的信息的list
    private List<String> bannerUrls = new ArrayList<>();                                    //热点新闻中的url的list


    /**
     * Posted once the fragment becomes visible, and removed if the fragment is hidden before it
     * runs.
     */
    private DelayedLoadTask loadTask;          //延时加载任务
    /**
     * Id of the top item from the last bound data. It stays null until the first bind, and while
     * it is empty no update hint is shown.
     */
    private String firstItemId;                //第一条新闻的id
    /**
     * Page numbers start at 1. Only loadMore raises it, refresh resets it, and a failed load-more
     * request lowers it again.
     */
    private int pageIndex = 1;                 //当前页码

    /**
     * True until DelayedLoadTask runs, so only the first period of visibility starts the automatic
     * load.
     */
    private boolean autoLoadPending = true;    //自动加载 控制是否开启延时
    private Handler handler = new Handler();
    private boolean refreshing;
    /**
     * Request type tags are passed through sendRequest and matched in onRequestSuccess, whose case
     * labels repeat these same strings.
     */
    private final String typeNormal = "type_normal";
    private final String typeLoadMore = "type_loadmore";
    private final String typeRefresh = "type_refresh";
    /**
     * Sent as the typeId request parameter and appended to the cache key. Nothing in this class
     * assigns it.
     */
    public String typeId;
    public View rootView;

    /**
     * These static accessors let the separate listener and adapter-factory classes, which are
     * handed this fragment, read and change its private state.
     */
    public static void setRefreshing(BaseInfoFragmentNew f, boolean refreshing) { f.refreshing = refreshing; }
    public static boolean isRefreshing(BaseInfoFragmentNew f) { return f.refreshing; }
    public static NoticeInfoAdapter getAdapter(BaseInfoFragmentNew f) { return f.adapter; }
    public static AppPreferences getCacheStore(BaseInfoFragmentNew f) { return f.cacheStore; }
    public static List<InfoEntity.InfoData.ListInfoBean> getHeaderList(BaseInfoFragmentNew f) { return f.headerList; }
    public static TextView getTopTitle(BaseInfoFragmentNew f) { return f.topTitle; }
    public static String getTrimmedRecentItems(BaseInfoFragmentNew f, String recentItems) { return f.trimRecentItems(recentItems); }

    public static BaseInfoFragmentNew newInstance()
    {
        return new BaseInfoFragmentNew();
    }

    public BaseInfoFragmentNew()
    {
        // One Runnable per instance, so setUserVisibleHint can post and remove the same task.
        loadTask = new DelayedLoadTask();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The 200 ms delay means that if the page is swiped past before then, the hidden branch
        // removes the task before it fires.
        if (isVisibleToUser && autoLoadPending)
            handler.postDelayed(loadTask, 200);
        else if (!isVisibleToUser && autoLoadPending)
            handler.removeCallbacks(loadTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_layout_info, null);
        cacheStore = new AppPreferences(getActivity());
        Collections.synchronizedList(headerList);

        initViews();
        initListeners();

        return rootView;
    }

    private void initViews()
    {
        listView = (ZrcListView) rootView.findViewById(R.id.list_view);
        newNumHint = (TextView) rootView.findViewById(R.id.textview_newNum_hint);
        noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_info_header, null);
        banner = (ConvenientBanner) headerView.findViewById(R.id.info_banner);
        // The banner pager is sized 2:1 to the display width; for example, 1080 px wide gives a
        // 540 px tall pager.
        int screenW = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = banner.getViewPager().getLayoutParams();
        params.height = screenW / 2;
        params.width = screenW;
        banner.getViewPager().setLayoutParams(params);
        topTitle = (TextView) headerView.findViewById(R.id.top_title);

        // The adapter starts with the empty listData; bindMoreList later swaps in moreList through
        // setData.
        adapter = new NoticeInfoAdapter(getActivity(), listData);
        listView.setAdapter(adapter);
        listView.addHeaderView(headerView);             //将 headview 加进来的

        //设置下拉刷新的 header 和 加载更多的 footer
        RefreshHeader header = new RefreshHeader(activity);
        listView.setHeadable(header);
        LoadingDots loadMoreView = new LoadingDots(activity);
        listView.setFootable(loadMoreView);

        // Load-more is enabled from the start; a refresh that returns data enables it again after
        // stopLoadMore has turned it off.
        listView.startLoadMore();
        listView.setOnRefreshStartListener(new NewInfoRefreshListener(this));
        listView.setOnLoadMoreStartListener(new BaseInfoRefreshListener(this));
        noDataHint.setOnClickListener(new BaseInfoNormalClickListener(this));
    }


    public void refresh()
    {
        // Resetting to 1 lets later load-more calls carry on from page 2 of the fresh data.
        pageIndex = 1;
        requestData(typeRefresh);
    }

    /**
     *  加载更多，还有下一页时请求下一页
     */
    public void loadMore()
    {
        // entity is nulled at the start of every response and set again only by a parse, so with
        // no parsed data there is nothing to page through.
        if (entity == null || entity.getData() == null)
            return;
        // For example, with pageCount 3, pages 2 and 3 are requested, and a fourth call only stops
        // the footer.
        if (pageIndex < entity.getData().getPageCount())
        {
            pageIndex++;
            requestData(typeLoadMore);
        }
        else
        {
            listView.stopLoadMore();
        }
    }

    /**
     * requests info using pageIndex if the type is "type_loadmore"
     * 资讯的请求
     *
     * @param type type info获取的类型 normal loadmore refresh
     */
    public void requestData(String type)
    {
        // 一开始进来的时候请求的类型 normal,从缓存中读取
        if (type.equals(typeNormal))
        {
            // The cache is drawn at once so the first screen appears quickly; the request below
            // still goes out for fresh data.
            String cacheInfo = loadCache(typeId);
            if (!TextUtils.isEmpty(cacheInfo))
            {
                try
                {
                    entity = parseInfo(cacheInfo);              //解析 cache 中的数据
                    listView.setVisibility(View.VISIBLE);

                    // get(0) needs at least one cached item and bindBanner's subList needs two. A
                    // shorter list throws, the catch below swallows it, and the network request
                    // still goes out.
                    if (entity.getErrorNo() == 0 && entity.getData() != null)
                    {
                        // Kept so that the network reply to this same normal request can report
                        // how many items are new.
                        firstItemId = entity.getData().getList().get(0).getId();               //从这里取出的 ID
                        bindBanner(entity);
                        bindMoreList(entity);
                        loadingView.setVisibility(View.GONE);
                        noDataHint.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        RequestParams params = new RequestParams();
        params.put("contentLength", 1);
        params.put("typeId", typeId);
        // Only load-more uses the current page; normal and refresh requests always ask for page 1.
        if (type.equals(typeLoadMore))
            params.put("pageIndex", pageIndex);
        else
            params.put("pageIndex", 1);
        params.put("pageSize", 10);
            sendRequest(params, type, "NewsApi", "GetNewsList", false);
        EmptyLog.logMessage("log for info:" + params);
    }

    //请求返回数据，按请求类型处理
    @Override
    public void onRequestSuccess(String response, String type)
    {
        super.onRequestSuccess(response, type);
        // Cleared first so that if parsing throws, loadMore finds no entity and does nothing.
        entity = null;
        switch (type)
        {
            case "type_loadmore":
                try
                {
                    // The response JSON arrives in onRequestSuccess and is parsed the same way for each
                    // request type.
                    entity = parseInfo(response);
                    if (entity.getErrorNo() == 0 && entity.getData() != null)
                    {
                        if (entity.getData().getList().size() != 0)
                        {
                            // New items are appended to the adapter's existing ones; an empty page
                            // or an error code ends load-more instead.
                            adapter.addData(entity.getData().getList());
                            listView.setLoadMoreSuccess();
                        }
                        else
                        {
                            listView.stopLoadMore();
                        }
                    }
                    else
                    {
                        listView.stopLoadMore();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "type_refresh":
                try
                {
                    entity = parseInfo(response);
                    if (entity.getErrorNo() == 0 && entity.getData() != null )
                    {
                        if (entity.getData().getList().size() != 0)
                        {
                            // Enables load-more again, since an earlier last page may have stopped
                            // it.
                            listView.startLoadMore();
                            listView.setRefreshSuccess("加载成功");
                            listView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            noDataHint.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(response))
                                saveCache(typeId, response);
                            bindBanner(entity);
                            bindMoreList(entity);
                            // With no earlier first id, as in the normal load, no hint is shown.
                            if (!TextUtils.isEmpty(firstItemId))
                                showUpdateHint(findPositionOfFirstId(entity));
                            // Updated after the hint is shown, so the next refresh compares
                            // against this page's top item.
                            firstItemId = entity.getData().getList().get(0).getId();
                        }
                        else
                        {
                            // An empty page or an error code replaces the list with the no-data
                            // hint, whose click listener was set in initViews.
                            listView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                            noDataHint.setVisibility(View.VISIBLE);
                            noDataHint.setText(activity.getResources().getString(R.string.not_net_hint));
                        }
                    }
                    else
                    {
                        listView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        noDataHint.setVisibility(View.VISIBLE);
                        noDataHint.setText(activity.getResources().getString(R.string.not_net_hint));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case "type_normal":
                try
                {
                    entity = parseInfo(response);
                    if (entity.getErrorNo() == 0 && entity.getData() != null)
                    {
                        if (entity.getData().getList().size() != 0)
                        {
                            listView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            noDataHint.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(response))
                                saveCache(typeId, response);
                            bindBanner(entity);
                            bindMoreList(entity);
                            if (!TextUtils.isEmpty(firstItemId))
                                showUpdateHint(findPositionOfFirstId(entity));
                            firstItemId = entity.getData().getList().get(0).getId();
                        }
                        else
                        {
                            noDataHint.setVisibility(View.VISIBLE);
                            noDataHint.setText(activity.getResources().getString(R.string.not_net_hint));
                            loadingView.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        noDataHint.setVisibility(View.VISIBLE);
                        noDataHint.setText(activity.getResources().getString(R.string.not_net_hint));
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // After a parse failure the hint appears only if nothing was bound earlier, so
                    // content already on screen stays.
                    if (moreList.isEmpty())
                    {
                        noDataHint.setVisibility(View.VISIBLE);
                        noDataHint.setText(activity.getResources().getString(R.string.not_net_hint));
                        loadingView.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }


    @SuppressLint("NewApi")
    private void showUpdateHint(int newNum)
    {
        // 10000 is findPositionOfFirstId's not-found value: the old top item has dropped off the
        // new page, so a fixed "more than" message is shown instead of a count.
        if (newNum == 10000)
        {
            newNumHint.setText("有超过" + 12 + "条数据更新");
            // On API 11 and later the thread pool is used, because plain execute runs AsyncTasks
            // one at a time on a shared serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new HintShowTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new HintShowTask().execute();
        }
        else
        {
            newNumHint.setText("有" + newNum + "" + "条数据更新");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new HintShowTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new HintShowTask().execute();
        }
    }

    private int findPositionOfFirstId(InfoEntity entity)
    {
        List<InfoEntity.InfoData.ListInfoBean> items = entity.getData().getList();
        // The loop keeps the last matching index, which equals the number of items now above the
        // old top item. Found at 3 means 3 new items; found at 0 means none.
        int position = 10000;                                    //未找到时的标记值
        for (int i = 0; i < items.size(); i++)
        {
            if (firstItemId.equals(items.get(i).getId()))
                position = i;
        }
        return position;
    }

    //请求失败
    @Override
    public void onRequestError(String type)
    {
        super.onRequestError(type);
        listView.stopLoadMore();
        // Undoes the increment made in loadMore, so the next attempt asks for the same page.
        if (type.equals(typeLoadMore))
            pageIndex--;
        // Refresh failures are reported in the pull header; the other request types hide the
        // spinner and show a toast.
        if (type.equals(typeRefresh))
            listView.setRefreshSuccess("加载失败，暂无网络数据");
        else
        {
            loadingView.setVisibility(View.GONE);
            new ExclamationToast(activity, Gravity.BOTTOM, false, "网络不给力，请稍后再试！");
        }
    }

    /**
     * @param entity 从api.aspx 介绍的data
     */
    private void bindMoreList(InfoEntity entity)
    {
        // Cleared first so that repeated binds do not stack items.
        moreList.clear();
        listData = entity.getData().getList();
        int listNumber = entity.getData().getList().size();
        //设置查看更多数据列表
        moreList.addAll(listData.subList(2, listNumber));
        adapter.setData(moreList);
    }

    /**
     * @param entity 从api.aspx 介绍的data
     */
    private void bindBanner(InfoEntity entity)
    {
        bannerUrls.clear();
        headerList.clear();

        // Kept for onItemClick, whose banner position indexes into this list.
        infoList = entity.getData().getList();
        // Takes exactly the first two items, so the page must hold at least two.
        headerList.addAll(infoList.subList(0, 2));

        //bind htmlurl list 显示的html相应的URL
        for (int i = 0; i < headerList.size(); i++)
        {
            bannerUrls.add(headerList.get(i).getHtmlurl());
        }
        EmptyLog.logMessage("test for arg0:" + "走没");
        // The fragment itself is the banner's item click listener, so taps arrive in onItemClick.
        banner.setPages(new BaseInfoAdapterFactory(this), bannerUrls).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position)
    {
        Intent intent = new Intent(activity, InfoDetailActivity.class);
        intent.putExtra("type", typeId);
        // position is 0 or 1 here, because the banner is given two pages.
        intent.putExtra("id", infoList.get(position).getId());
        String title = infoList.get(position).getSubtitle1();
        intent.putExtra("title", title);
        startActivity(intent);
    }

    class DelayedLoadTask implements Runnable
    {
        @Override
        public void run()
        {
            // Cleared before the request, so later visibility changes no longer post or remove the
            // task.
            autoLoadPending = false;
            requestData(typeNormal);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // banner is null until onCreateView has run. The banner turns every 5000 ms while the
        // fragment is resumed and stops on pause.
        if (banner != null)
            banner.startTurning(5000L);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (banner != null)
            banner.stopTurning();
    }

    private void initListeners()
    {
        listView.setOnItemClickListener(new BaseInfoItemClickListener(this));
        banner.setOnPageChangeListener(new BaseInfoPageChangeListener(this));
    }

    /**
     * Waits 1200 ms off the main thread, then shows the hint in onPostExecute and chains
     * HintHideTask, which waits another 1200 ms and hides it again.
     */
    @SuppressLint("NewApi")
    class HintShowTask extends AsyncTask<Void, Void, String[]>
    {

        @Override
        protected String[] doInBackground(Void... params)
        {
            try
            {
                Thread.sleep(1200);
            }
            catch (InterruptedException e)
            {
            }
            return null;
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(String[] values)
        {
            super.onPostExecute(values);
            newNumHint.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new HintHideTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new HintHideTask().execute();
        }
    }

    class HintHideTask extends AsyncTask<Void, Void, String[]>
    {

        @Override
        protected String[] doInBackground(Void... params)
        {
            try
            {
                Thread.sleep(1200);
            }
            catch (InterruptedException e)
            {
            }
            return null;
        }

        protected void onPostExecute(String[] values)
        {
            super.onPostExecute(values);
            newNumHint.setVisibility(View.GONE);
        }
    }

    /**
     * Only strings longer than 2000 characters are cut. The comma-separated items with index
     * greater than length minus 100 are kept, which is the last 99; for example, 150 items keep
     * indices 51 to 149. They are rebuilt with a leading comma before each item and one trailing
     * comma; shorter strings come back unchanged.
     */
    private String trimRecentItems(String recentItems)
    {
        if (recentItems.length() > 2000)
        {
            String trimmed = "";
            String[] items = recentItems.split(",");
            for (int i = 0; i < items.length; i++)
                if (i > items.length - 100)
                    trimmed += "," + items[i];
            recentItems = trimmed + ",";
        }
        return recentItems;
    }

    /**
     * 解析资讯数据
     */

    public InfoEntity parseInfo(String json)
    {
        // Gson throws on malformed JSON, and each caller wraps this call in try/catch.
        Gson gson = new Gson();
        InfoEntity infoResponse = gson.fromJson(json, InfoEntity.class);
        return infoResponse;
    }

    /**
     * 保存 请求到的 数据  json
     */
    private void saveCache(String key, String value)
    {
        // The key joins a fixed prefix with the category id, so each typeId caches its own last
        // first-page response.
        String KeyName = "http://pub.anxin.com/Api.aspx?&action=NewsApi&cmd=GetNewsList" + "info_data" + key;
        cacheStore.saveString(KeyName, value);
    }

    /**
     * 获取saveCache保存的数据，为了显示更快
     */
    private String loadCache(String key)
    {
        String KeyName = "http://pub.anxin.com/Api.aspx?&action=NewsApi&cmd=GetNewsList" + "info_data" + key;
        String value = cacheStore.getString(KeyName, "");
        // An empty value is turned into null, and requestData treats both as no cache.
        return TextUtils.isEmpty(value) ? null : value;
    }
}
