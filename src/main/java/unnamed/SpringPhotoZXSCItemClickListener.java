/*
 * On a row tap, opens the photo view-pager screen for the tapped item when the network is
 * available and the adapter's springList is non-null. Otherwise it shows a short no-network toast
 * at the bottom. A null springList produces the same toast as a missing connection.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.SpringPhotoViewPagerActivity;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoZXSCFragment;

public class SpringPhotoZXSCItemClickListener implements ZrcListView.ItemClickCallback {

	final SpringPhotoZXSCFragment fragment;

	public SpringPhotoZXSCItemClickListener(SpringPhotoZXSCFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position, long id) {
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.getActivity()) && SpringPhotoZXSCFragment.getAdapter(fragment).springList != null) {
			Intent intent = new Intent(SpringPhotoZXSCFragment.getActivity(fragment), SpringPhotoViewPagerActivity.class);
			Bundle bundle = new Bundle();
			// The tapped entry is passed whole as a Serializable under the "spring_photo" key, so
			// the receiving activity must read that key. position is used directly as the index
			// into springList.
			bundle.putSerializable("spring_photo", SpringPhotoZXSCFragment.getAdapter(fragment).springList.get(position));
			intent.putExtras(bundle);
			fragment.startActivity(intent);
		} else {
			ExclamationToast toast = new ExclamationToast(fragment.getActivity(), Gravity.BOTTOM, true, "无网络连接，请检查网络！");
			toast.showShort();
		}
	}
}
