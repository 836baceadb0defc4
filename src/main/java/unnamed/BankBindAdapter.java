/*
 * Shows one bound bank card as a single list row, reading the account number and general bank name
 * from the entity passed to the constructor on every getView call. The middle of the account
 * number is masked. The bank is shown as an icon when its name matches an entry in bankNames, or
 * as a visible name text when no entry matches.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.BankInfoEntity;

public class BankBindAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public BankInfoEntity.Data bankInfo;
	private String[] bankNames = { "", "", "",
			"", "", "",
			"", "", "",
			"", "", "",
			"", "", "",
			"" };

	private int[] bankIcons = {};
	
	public BankBindAdapter(Context context,BankInfoEntity.Data data) {
		inflater = LayoutInflater.from(context);
		this.bankInfo = data;
	}

	@Override
	public int getCount() {
		// There is only ever one row, so getView is always called with position 0 and renders the
		// single bankInfo.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BankViewHolder holder ;

		if (convertView == null) {
			holder = new BankViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_bankbind, null);
			convertView.setTag(holder);
		} else {
			holder = (BankViewHolder) convertView.getTag();
		}
		// These lookups run on every call, including for recycled views, so the holder is refilled
		// each time rather than reused as it was stored.
		holder.bankNumText = (TextView) convertView.findViewById(R.id.tv_banknum);
		holder.bankNameText = (TextView) convertView.findViewById(R.id.tv_bankname);
		holder.bankIcon = (ImageView) convertView.findViewById(R.id.iv_tubiao);
		
		String bankNum = bankInfo.getBankAccount();
		// For a 16-character number, substring(4,15) takes the 11 characters after the first four,
		// and replaceAll swaps them for 11 asterisks, leaving the first four and the last
		// character visible. A number shorter than 15 characters makes substring throw; the catch
		// lets the unmasked number be shown.
		try {
			// mask the middle digits of the account number
			bankNum= bankNum.replaceAll(bankNum.substring(4,15), "***********");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		holder.bankNumText.setText(bankNum);
		String bankName = bankInfo.getBankGeneralName();
		// Each non-matching entry makes the name text visible and clears it. A match hides the
		// text and stops the loop, so the row ends up with the first match or with the state of
		// the last else branch.
		for (int i = 0; i < bankNames.length; i++) {
			if (bankNames[i].equals(bankName)) {
				holder.bankIcon.setImageResource(bankIcons[i]);
				holder.bankNameText.setVisibility(View.GONE);
				break;
			} 
			else {
				holder.bankNameText.setVisibility(View.VISIBLE);
				holder.bankNameText.setText("");
			}
		}
		return convertView;
	}

	public static class BankViewHolder {
		private  TextView bankNumText;
		private TextView bankNameText;
		private ImageView bankIcon;
	}
	
	

}
