/*
 * Counts down 60 seconds in 500 ms ticks and passes ticks and the finish to an optional listener.
 * finished starts as true, becomes false only through startCounting, and turns true again in
 * onFinish. onTick passes nothing on while finished is true.
 */
package unnamed;

import android.os.CountDownTimer;

import com.zenbevio.secure.widget.SendSmsTimeCount$OnTimeTick;

public class SmsTimeCounter extends CountDownTimer {

    private SmsTimeCounter() {
        super(60000, 500);
        finished = true;
    }

    public SmsTimeCounter(SmsTimeCounter timeCounter) {
        this();
    }

    private boolean finished;

    private SendSmsTimeCount$OnTimeTick tickListener = null;


    /**
     * Static read of finished for callers that hold an instance.
     */
    public static boolean isFinished(SmsTimeCounter counter) {
        return counter.finished;
    }
    public void startCounting() {
        finished = false;
        // Calling start() directly leaves finished true, so ticks would not reach the listener.
        super.start();
    }

    /**
     * 设置listener
     */
    public void setOnTimeTickListener(SendSmsTimeCount$OnTimeTick listener) {
        tickListener = listener;
    }

    @Override
    public void onFinish() {
        finished = true;

        if (tickListener != null) {
            tickListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickListener != null && !finished) {
            tickListener.onTick(millisUntilFinished);
        }
    }
}
