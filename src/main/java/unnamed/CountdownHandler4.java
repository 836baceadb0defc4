/*
 * Turns a remaining-seconds count, carried in the message's what field, into an unpadded
 * day:hour:minute:second string in a red font tag and shows it in the activity's countdown view. A
 * count of zero or below leaves the view unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class CountdownHandler4 extends Handler {
    final InvesDetialNewActivity2 activity;

    public CountdownHandler4(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what > 0) {
            // Example: what = 90061 gives 1 day (86400), 1 hour (3600), 1 minute and 1 second,
            // shown as "1:1:1:1".
            int day = message.what / 86400;
            int hour = (message.what % 86400) / 3600;
            int minute = ((message.what % 86400) % 3600) / 60;
            int second = ((message.what % 86400) % 3600) % 60;
            String text = "<font color=\"#EA5358\">" +
                    new StringBuilder(String.valueOf(day)).append(":").append(hour).append(":").append(minute).append(":").append(second).toString() +
                    "</font>";
            InvesDetialNewActivity2.getCountdownText(activity).setText(Html.fromHtml(text));
        }
    }
}
