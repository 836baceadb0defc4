/*
 * Parcelable.Creator for MyLockPatternView.Cell. createFromParcel builds a Cell from the Parcel
 * and newArray returns a Cell array of the given size, both through typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldevan.anxindainew.lockpattern.MyLockPatternView;

public class LockPatternCellCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createCell(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createCellArray(size);
    }

    public MyLockPatternView.Cell createCell(Parcel parcel) {
        return new MyLockPatternView.Cell(parcel, null);
    }

    public MyLockPatternView.Cell[] createCellArray(int size) {
        return new MyLockPatternView.Cell[size];
    }
}
