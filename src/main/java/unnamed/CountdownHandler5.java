/*
 * Converts a seconds count carried in Message.what into a day:hour:min:sec string wrapped in an
 * HTML font color. It then shows that string in the countdown text view of
 * InvesDetialNewActivity3.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class CountdownHandler5 extends Handler {
    final InvesDetialNewActivity3 activity;

    public CountdownHandler5(InvesDetialNewActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Zero or negative counts leave the shown text as it was.
        if (msg.what > 0) {
            // Example: what = 90061 gives 1 day, 1 hour, 1 min and 1 sec, shown as "1:1:1:1" with
            // no zero padding.
            int day = msg.what / 3600 / 24;
            int hour = (msg.what % (3600 * 24)) / 3600;
            int min = (msg.what % (3600 * 24)) % 3600 / 60;
            int sec = (msg.what % (3600 * 24)) % 3600 % 60;

            String timeStr = day + ":" + hour + ":" + min + ":" + sec;
            timeStr = "<font color=\"#EA5358\">" + timeStr + "</font>";
            InvesDetialNewActivity3.getCountdownText(activity).setText(Html.fromHtml(timeStr));
        }
    }
}
