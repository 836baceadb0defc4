package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

/**
 * Creator for PagerSlidingTabStrip.SavedState. The untyped Object overrides forward to the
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

    public PagerSlidingTabStrip.SavedState createSavedState(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in, null);
    }

    public PagerSlidingTabStrip.SavedState[] newSavedStateArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
