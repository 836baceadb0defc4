/*
 * Handler that turns a seconds count, sent as Message.what by CountdownTask, into
 * day:hour:minute:second text in red on the activity's countdown view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.daldevan.anxindainew.InvesDetialNewActivity4;

public class CountdownHandler extends Handler {

    final InvesDetialNewActivity4 activity;

    public CountdownHandler(final InvesDetialNewActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Counts of zero or below are ignored, so the last shown text stays.
        if (msg.what > 0) {
            // Example: 90061 seconds gives 1:1:1:1; fields are not zero-padded, so 3725 shows as
            // 0:1:2:5.
            int day = msg.what / (60 * 60 * 24);
            int hour = msg.what % (60 * 60 * 24) / (60 * 60);
            int minute = msg.what % (60 * 60 * 24) % (60 * 60) / (60);
            int second = msg.what % (60 * 60 * 24) % (60 * 60) % (60);

            String time = day + ":"
                    + hour + ":"
                    + minute + ":"
                    + second;
            String text = "<font color=\"#EA5358\">"
                    + time + "</font>";
            InvesDetialNewActivity4.getCountdownText(activity)
                    .setText(Html.fromHtml(text));
        }
    }

}
