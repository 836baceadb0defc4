/*
 * Finishes the activity after five minutes with no activity. Construction schedules a
 * FinishListener on a single daemon-thread executor. Each onActivity call cancels the pending task
 * and schedules a new one. shutdown cancels the task and stops the executor, after which schedule
 * in onActivity is rejected.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 完成结束自动关闭
 */
public final class InactivityTimer {

  private static final int INACTIVITY_DELAY_SECONDS = 5 * 60; //5min

  private final Activity activity;
  private final ScheduledExecutorService inactivityTimer;
  /**
   * Null whenever no task is pending.
   */
  private ScheduledFuture<?> inactivityFuture = null;

  /**
   * 构造activity的时候就开始了
   * @param activity
   */
  public InactivityTimer(Activity activity) {
    this.activity = activity;
    inactivityTimer = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
    onActivity();
  }

  public void onActivity() {
	//结束任务
    cancelPendingTask();
    //重新开启任务
    inactivityFuture = inactivityTimer.schedule(new FinishListener(activity),
    		INACTIVITY_DELAY_SECONDS, 
    		TimeUnit.SECONDS);
  }

  private void cancelPendingTask() {
    if (inactivityFuture != null) {
      // Passing true interrupts the task if it is already running.
      inactivityFuture.cancel(true);
      inactivityFuture = null;
    }
  }

  public void shutdown() {
    cancelPendingTask();
    inactivityTimer.shutdown();
  }
  
  
  static final class DaemonThreadFactory implements ThreadFactory {
	    private DaemonThreadFactory() {
	    }

	    @Override
	    public Thread newThread(Runnable runnable) {
	      Thread thread = new Thread(runnable);
	      // A daemon thread does not keep the process alive while a timeout is pending.
	      thread.setDaemon(true);
	      return thread;
	    }
	  }

}
