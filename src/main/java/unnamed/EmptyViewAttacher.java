/*
 * Contract for an object that takes a view and a separate view to show when there is nothing to
 * display.
 */
package unnamed;

import android.view.View;

public interface EmptyViewAttacher {

    public void attachView(View view);

    public void setEmptyView(View emptyView);
}
