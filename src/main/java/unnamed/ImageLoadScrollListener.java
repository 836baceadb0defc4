package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorFragment;

public class ImageLoadScrollListener implements AbsListView.OnScrollListener {
    final MultiImageSelectorFragment fragment;
    public ImageLoadScrollListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Requests with this tag pause only during a fling and resume when idle or
        // touch-scrolling; the tag must match the one the requests were made with.
        if (scrollState == SCROLL_STATE_FLING) {
            ImageLoaderManager.getInstance(view.getContext()).pauseRequests((Object) "MultiImageSelectorFragment");
        } else {
            ImageLoaderManager.getInstance(view.getContext()).resumeRequests((Object) "MultiImageSelectorFragment");
        }
    }
};
