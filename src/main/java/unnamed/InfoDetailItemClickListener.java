/*
 * Opens InfoDetailActivity for a tapped news row, passing the fragment's category as "type" and
 * the row's id as "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.InfoDetailActivity;
import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;

public class InfoDetailItemClickListener implements AdapterView.OnItemClickListener {

    private final InfoDetailListFragment fragment;
    /**
     * This adapter's newsList is indexed directly by the tapped position, with no header offset
     * applied.
     */
    private final NewsAdapter items;

    public InfoDetailItemClickListener(InfoDetailListFragment fragment, NewsAdapter items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(fragment.getActivity(),
                InfoDetailActivity.class);
        intent.putExtra("type", InfoDetailListFragment.getCategory(fragment));
        intent.putExtra("id", items.newsList.get(position).getId());
        fragment.startActivity(intent);
    }
}
