/*
 * Rebuilds a BankItem from a Parcel by reading five strings into fields a through e.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenbevio.secure.model.BankItem;

public class BankItemCreator implements Parcelable.Creator<BankItem> {
    @Override
    public BankItem createFromParcel(Parcel source) {
        return readBankItem(source);
    }

    public BankItem readBankItem(Parcel source) {
        BankItem bankItem = new BankItem();
        // The read order must match the order the fields were written, since a Parcel carries no
        // field names.
        bankItem.a = source.readString();
        bankItem.b = source.readString();
        bankItem.c = source.readString();
        bankItem.d = source.readString();
        bankItem.e = source.readString();
        return bankItem;
    }

    @Override
    public BankItem[] newArray(int size) {
        return newBankItemArray(size);
    }

    public BankItem[] newBankItemArray(int size) {
        return null;
    }
}
