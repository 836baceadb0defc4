/*
 * Turns the remaining-seconds value carried in each message's what field into an
 * hours-minutes-seconds label. When the count reaches zero, it cancels the countdown task and
 * reloads the info data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ui.XinHuoQi_InToActivity;

public class CountdownHandler2 extends Handler {

    final XinHuoQi_InToActivity activity;

    public CountdownHandler2(XinHuoQi_InToActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what > 0) //如果秒数大于0
        {
            // 由剩余秒数算出时、分、秒
            int h = (msg.what % (60 * 60 * 24)) / (60 * 60);
            int m = ((msg.what % (60 * 60 * 24)) % (60 * 60)) / 60;
            int s = ((msg.what % (60 * 60 * 24)) % (60 * 60)) % 60;
            // Whole days are dropped by the modulo. For example, 3725 shows as 1时2分5秒, and 90000
            // shows as 1时0分0秒.
            String timeText = (new StringBuilder()).append(h).append("时").append(m).append("分").append(s).append("秒").toString();
            XinHuoQi_InToActivity.getTimeView(activity).setText(timeText);
            return;
        } else //倒计时结束
        {
            // A zero or negative value stops the timer task, so no further ticks arrive while the
            // data reloads.
            if (XinHuoQi_InToActivity.getCountdownTask(activity) != null) {
                XinHuoQi_InToActivity.getCountdownTask(activity).cancel(); //取消掉任务
            }
            activity.getDataFromWeb(null, "TYPE_INFO", XinHuoQi_InToActivity.getApiModule(activity), XinHuoQi_InToActivity.getInfoApi(activity), true);
            return;
        }

    }

}
