/*
 * Item click listener for an adapter view of topic images: it opens the web image viewer with the
 * body's big-image list and the clicked item's position, so the viewer starts at that image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.BbsShowWebImageActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;

public class PlateImageItemClickListener implements AdapterView.OnItemClickListener {
    final BBSPlateDetailsActivity activity;
    private final ParserBody body;

    public PlateImageItemClickListener(BBSPlateDetailsActivity activity, ParserBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("image_urls", body.getImgbig());
        // The adapter position is passed as is, e.g. tapping the third item sends 2, which picks
        // the third entry of getImgbig only if both follow the same order.
        intent.putExtra("position", position);
        intent.setClass(activity.context, BbsShowWebImageActivity.class);
        activity.startActivity(intent);
    }
}
