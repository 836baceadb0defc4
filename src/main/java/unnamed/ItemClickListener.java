/*
 * Callback for a click on a row, passing the clicked view and its position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
