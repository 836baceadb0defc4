/*
 * Extends MyListView with a loading footer and sends scroll events through a BbsScrollListener
 * created with this view. initHeader adds the footer hidden and installs that listener on the
 * superclass. The overridden setOnScrollListener only stores the caller's listener. That listener,
 * the load-more listener, the loading flag and the footer count are exposed through static
 * accessors. The onMeasure override makes the list report the height of all its rows.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.daldevan.anxindainew.R;

import unnamed.BbsScrollListener;

public class BbsLeadMoreListView extends MyListView {
    protected static final String TAG = "LoadMoreListView";
    private View footerView;
    private boolean isLoading;
    private OnLoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener userScrollListener;
    /**
     * Created in the field initializer, which runs before the constructor body, so it exists when
     * initHeader installs it.
     */
    private AbsListView.OnScrollListener internalScrollListener = new BbsScrollListener(this);
    private int footerCount = 0;

    // 供内部滚动监听访问的方法
    public static AbsListView.OnScrollListener getUserScrollListener(BbsLeadMoreListView view) {
        return view.userScrollListener;
    }

    public static OnLoadMoreListener getLoadMoreListener(BbsLeadMoreListView view) {
        return view.loadMoreListener;
    }

    public static void setLoading(BbsLeadMoreListView view, boolean loading) {
        view.isLoading = loading;
    }

    public static boolean getLoadingState(BbsLeadMoreListView view) {
        return view.isLoading;
    }

    public static void setFooterCount(BbsLeadMoreListView view, int count) {
        view.footerCount = count;
    }

    public static int getFooterCount(BbsLeadMoreListView view) {
        return view.footerCount;
    }

    public static void hideFooterOf(BbsLeadMoreListView view) {
        view.hideFooter();
    }

    public static void showFooterOf(BbsLeadMoreListView view) {
        view.showFooter();
    }

    public BbsLeadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }

    public BbsLeadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public BbsLeadMoreListView(Context context) {
        super(context);
        initHeader(context);
    }

    private void initHeader(Context context) {
        footerView = View.inflate(context, R.layout.loadingprogress, null);
        addFooterView(footerView);
        hideFooter();
        // The super call bypasses the override below, which would only store the listener instead
        // of installing it.
        super.setOnScrollListener(internalScrollListener);
    }

    private void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    private void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        // The caller's listener is only stored here and never attached to the list directly.
        this.userScrollListener = scrollListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;

    }

    public void updateHeaderState() {
        isLoading = false;
        hideFooter();
    }

    /**
     * Both this method and updateHeaderState hide the footer. They differ only in setting the
     * loading flag to true rather than false.
     */
    public void notifyRefresh() {
        isLoading = true;
        hideFooter();
    }

    /**
     * Both this check and shouldLoadMore always return false, whatever their input.
     */
    public boolean isLoadMoreEnabled() {
        return false;

    }

    public boolean shouldLoadMore(int lastItem) {
        return false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unlike BBSListView, only the expanded measure runs, with no earlier normal pass.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each child present after inflation is added as a header in order. With no children only
        // the superclass step runs.
        int count = getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                addHeaderView(getChildAt(i));
            }
            removeAllViews();
        }
    }

}
