/*
 * Adds a bottom loading footer and a loading flag to MyListView. During construction the footer is
 * inflated from the loadingprogress layout, attached and hidden. A LoadMoreScrollListener2 built
 * with this view is installed as the real scroll listener through super.setOnScrollListener.
 * Outside code reads and changes the stored listeners, the loading flag, loadState and the
 * footer's visibility through static accessors that take the view. updateHeaderState clears the
 * flag and notifyRefresh sets it; both hide the footer.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daldevan.anxindainew.R;

import unnamed.LoadMoreScrollListener2;

public class LoadMoreListView  extends MyListView
{
    protected static final String TAG = "LoadMoreListView";

    private View footerView;

    private OnScrollListener scrollListener;
    private OnLoadMoreListener loadMoreListener;

    /**
     * True between notifyRefresh and updateHeaderState; setLoading lets other code change it
     * directly.
     */
    private boolean loading;

    private int loadState;
    /**
     * 使listview往下拖动时显示更多
     */
    private OnScrollListener internalScrollListener = new LoadMoreScrollListener2(this);

    public static OnScrollListener getScrollListener(LoadMoreListView view)
    {
        return view.scrollListener;
    }

    public static OnLoadMoreListener getLoadMoreListener(LoadMoreListView view)
    {
        return view.loadMoreListener;
    }

    public static void setLoading(LoadMoreListView view, boolean loading)
    {
        view.loading = loading;
    }

    public static boolean isLoading(LoadMoreListView view)
    {
        return view.loading;
    }

    public static void setLoadState(LoadMoreListView view, int loadState)
    {
        view.loadState = loadState;
    }

    public static int getLoadState(LoadMoreListView view)
    {
        return view.loadState;
    }

    public LoadMoreListView(Context context, AttributeSet attrs,
                            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHeader(context);
    }

    public LoadMoreListView(Context context)
    {
        super(context);
        initHeader(context);
    }

    private void initHeader(Context context)
    {
        footerView = View.inflate(context, R.layout.loadingprogress, null);

        addFooterView(footerView);
        hideFooter();
        // Calls the superclass version because this class's override only stores the listener.
        // internalScrollListener is already set here, since field initialisers run before this
        // constructor body and after the MyListView constructor.
        super.setOnScrollListener(internalScrollListener);
    }

    public static void hideFooter(LoadMoreListView view)
    {
        view.hideFooter();
    }

    private void hideFooter()
    {
        footerView.setVisibility(View.GONE);
    }

    public static void showFooter(LoadMoreListView view)
    {
        view.showFooter();
    }

    private void showFooter()
    {
        footerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only records the caller's listener for the static getter. The MyListView constructor also
     * calls this method with the view itself, so scrollListener starts out holding this view; the
     * field has no initialiser, so that value is kept.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener)
    {
        scrollListener = listener;
    }

    /**
     * 接近底部自动有个回调调用这个方法
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }



    /**
     * 更新listview当前的速度状态，listview在刷新数据完成之后需要调用这个方法否则不能进行下一次读取
     */
    public void updateHeaderState()
    {
        loading = false;
        hideFooter();
    }

    public void notifyRefresh()
    {
        loading = true;
        hideFooter();
    }

    /**
     * 返回该list从当前位置到list结束是否有数据
     */
    public boolean hasMore() {
        // Returns false in every case, as does hasMoreAt whatever its argument.
        return false;
    }

    public boolean hasMoreAt(int firstVisibleItem) {
        return false;
    }

    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }


}
