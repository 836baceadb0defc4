/*
 * When run, calls startScroll(0, null) on the fling runnable that ZrcAbsListView returns for this
 * list.
 */
package unnamed;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class ListFlingStopper implements Runnable {

	final ZrcAbsListView view;
	
	public ListFlingStopper(ZrcAbsListView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		ZrcAbsListView.getFlingRunnable(view).startScroll(0, null);
	}
}
