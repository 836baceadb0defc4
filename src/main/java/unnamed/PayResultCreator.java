/*
 * Rebuilds a PayResult from a Parcel by reading one string and passing it to the PayResult
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbevio.secure.model.PayResult;

public class PayResultCreator implements Parcelable.Creator<PayResult> {

	@Override
	public PayResult createFromParcel(Parcel source) {
		return readPayResult(source);
	}

	public PayResult readPayResult(Parcel source) {
		// The writer must store exactly one string, the same text a PayResult is built from.
		PayResult ret = new PayResult(source.readString());
		return ret;
	}

	@Override
	public PayResult[] newArray(int size) {
		return newPayResultArray(size);
	}

	public PayResult[] newPayResultArray(int size) {
		return null;
	}
}
