package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldevan.anxindainew.widget.PagerSlidingTabStripnew;

/**
 * Creator for PagerSlidingTabStripnew.SavedState. The untyped Object overrides forward to the
 * typed methods, so both paths build the same objects.
 */
public class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createSavedState(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public PagerSlidingTabStripnew.SavedState createSavedState(Parcel in) {
        return new PagerSlidingTabStripnew.SavedState(in, null);
    }

    public PagerSlidingTabStripnew.SavedState[] newSavedStateArray(int size) {
        return new PagerSlidingTabStripnew.SavedState[size];
    }
}
