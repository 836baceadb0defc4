/*
 * Rebuilds a BankCard from a Parcel by reading thirteen strings in a fixed order into its fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbevio.secure.model.BankCard;

public class BankCardCreator implements Parcelable.Creator<BankCard> {

	@Override
	public BankCard createFromParcel(Parcel source) {
		return readBankCard(source);
	}

	public BankCard readBankCard(Parcel source) {
		// Fields are read as a through k, then m before l; the writer must use this same order or
		// values land in the wrong fields.
		BankCard ret = new BankCard();
		ret.a = source.readString();
		ret.b = source.readString();
		ret.c = source.readString();
		ret.d = source.readString();
		ret.e = source.readString();
		ret.f = source.readString();
		ret.g = source.readString();
		ret.h = source.readString();
		ret.i = source.readString();
		ret.j = source.readString();
		ret.k = source.readString();
		ret.m = source.readString();
        ret.l = source.readString();
		return ret;
	}

	@Override
	public BankCard[] newArray(int size) {
		return newBankCardArray(size);
	}

	public BankCard[] newBankCardArray(int size) {
		return null;
	}

}
