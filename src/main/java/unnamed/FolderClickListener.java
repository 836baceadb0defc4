/*
 * Handles taps in the album list of MultiImageSelectorFragment. It marks the tapped folder as
 * selected at once, then hands the switch of the image grid to a FolderSelectTask.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.multiimageselector.MultiImageSelectorFragment;

public class FolderClickListener implements AdapterView.OnItemClickListener {
    final MultiImageSelectorFragment fragment;

    public FolderClickListener(MultiImageSelectorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The Handler binds to the calling thread's looper, so the task runs on that thread about 100
     * ms later.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 选择相册
        MultiImageSelectorFragment.getFolderAdapter(fragment).setSelectIndex(position);

        // 更新list
        new Handler().postDelayed(new FolderSelectTask(FolderClickListener.this, position, parent), 100);
    }
}
