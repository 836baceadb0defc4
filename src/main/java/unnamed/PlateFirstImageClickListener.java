/*
 * Click listener that opens the web image viewer on the topic's first image, passing the body's
 * big-image list under "image_urls" and position 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.BbsShowWebImageActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;

public class PlateFirstImageClickListener implements View.OnClickListener {
    final BBSPlateDetailsActivity activity;
    private final ParserBody body;

    public PlateFirstImageClickListener(BBSPlateDetailsActivity activity, ParserBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // getImgbig is read at click time from the body captured when the listener was built.
        intent.putExtra("image_urls", body.getImgbig());
        intent.putExtra("position", 0);
        intent.setClass(activity.context, BbsShowWebImageActivity.class);
        activity.startActivity(intent);
    }
}
