/*
 * Ends a press on a ZrcAbsListView item. It clears the touch-mode reset, sets touchMode to -1,
 * unpresses the view and the list, and redraws. It runs the callback only if the data is unchanged
 * and the list is still attached.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class PressFinishRunnable implements Runnable {

	final ZrcAbsListView list;
	private final View pressedView;
	private final ZrcAbsListView.PressCallback pressCallback;
	
	public PressFinishRunnable(ZrcAbsListView list, View view, ZrcAbsListView.PressCallback callback) {
		this.list = list;
		this.pressedView = view;
		this.pressCallback = callback;
	}
	
	public void run() {
		ZrcAbsListView.setTouchModeReset(list, null);
        list.touchMode = -1;
        pressedView.setPressed(false);
        list.setPressed(false);
        list.invalidate();
        
        if (!list.dataChanged && list.attached)
        	pressCallback.run();
	}
	
}
