/*
 * Handler that shows a seconds count from Message.what as remaining time, with days followed by 天
 * and then hour:minute:second.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

public class CountdownHandlerFive extends Handler {

    final InvesDetialNewActivity5 activity;

    public CountdownHandlerFive(final InvesDetialNewActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Counts of zero or below leave the view as it was.
        if (msg.what > 0) {
            // Example: 93784 seconds is 1 day, 2 h, 3 min and 4 s and shows as 1天2:3:4, with no
            // zero-padding.
            int day = msg.what / (60 * 60 * 24);
            int hour = msg.what % (60 * 60 * 24) / (60 * 60);
            int minute = msg.what % (60 * 60 * 24) % (60 * 60) / (60);
            int second = msg.what % (60 * 60 * 24) % (60 * 60) % (60);

            String time = day + "天"
                    + hour + ":"
                    + minute + ":"
                    + second;
            String text = "<font color=\"#ffEA5358\">"
                    + time + "</font>";
            InvesDetialNewActivity5.getRemainingTimeView(activity)
                    .setText("剩余时间:" + Html.fromHtml(text));
        }
    }

}
