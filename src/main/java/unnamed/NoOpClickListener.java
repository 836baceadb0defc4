/*
 * An empty click handler: attaching it makes a view clickable while a tap does nothing.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    NoOpClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
