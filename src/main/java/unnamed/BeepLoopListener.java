/*
 * Rewinds a finished MediaPlayer to position 0, so the next start() plays the beep again from the
 * beginning.
 */
package unnamed;

import android.media.MediaPlayer;

import com.daldevan.anxindainew.CaptureActivity;

/**
 * 提示音播放完成后回到开头的监听器。
 */
public class BeepLoopListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;
	
	
	public BeepLoopListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
