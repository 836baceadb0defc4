/*
 * Parcelable.Creator for MyLockPatternView.SavedState. createFromParcel rebuilds the state from
 * the Parcel and newArray returns a typed array, each delegating to a typed helper.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldevan.anxindainew.lockpattern.MyLockPatternView;

public class LockPatternSavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return this.createSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createSavedStateArray(size);
    }

    public MyLockPatternView.SavedState createSavedState(Parcel in) {
        return new MyLockPatternView.SavedState(in, null);
    }

    /**
     * The array holds size null slots for the caller to fill.
     */
    public MyLockPatternView.SavedState[] createSavedStateArray(int size) {
        return new MyLockPatternView.SavedState[size];
    }
}
