/*
 * Parcelable.Creator that rebuilds ZrcAbsListView.SavedState from a Parcel and makes SavedState
 * arrays; the untyped interface methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldevan.anxindainew.listview.ZrcAbsListView;

public class ListViewSavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createSavedStateArray(size);
    }

    public ZrcAbsListView.SavedState createSavedState(Parcel parcel) {
        return new ZrcAbsListView.SavedState(parcel, null);
    }

    public ZrcAbsListView.SavedState[] createSavedStateArray(int size) {
        // The returned array holds size null slots, typed as SavedState so callers can fill it.
        return new ZrcAbsListView.SavedState[size];
    }
}
