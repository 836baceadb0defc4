/*
 * Applies the address-list reply to the order screen. When errorNo is "0" and the reply parses
 * into a list, an empty list shows the entry form and hides every address view. A non-empty list
 * shows the first address, saves its id and hides the form. In both cases the submit button is
 * re-anchored below whichever block is now visible. Any other errorNo, a missing list or an
 * exception leaves the views unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** Address list load callback. */
public class AddressListCallback implements ApiRequest.SuccessCallback {
    final GoldMoneyMarketOrderActivity act;
    public AddressListCallback(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onSuccess(String responseStr) {
        try {
            // Comparing from the literal keeps a null errorNo from throwing here.
            String errorNo = GoldMoneyMarketOrderActivity.parseJsonField(act, responseStr, "errorNo");
            if ("0".equals(errorNo)) {
                AddressListEntity addressList = act.parseAddressList(responseStr);
                // Each level of the parsed entity is checked so that a partial reply does not
                // throw at the size check below.
                if (addressList == null || addressList.getData() == null ||
                        addressList.getData().getAddresslist() == null) {
                    // noop
                } else if (addressList.getData().getAddresslist().size() == 0) {
                    GoldMoneyMarketOrderActivity.getFormLayout(act).setVisibility(View.VISIBLE);
                    GoldMoneyMarketOrderActivity.getAddressInfoLayout(act).setVisibility(View.GONE);
                    GoldMoneyMarketOrderActivity.getAddressLine1(act).setVisibility(View.GONE);
                    GoldMoneyMarketOrderActivity.getAddressLine2(act).setVisibility(View.GONE);
                    GoldMoneyMarketOrderActivity.getReceiverInfoView(act).setVisibility(View.GONE);
                    GoldMoneyMarketOrderActivity.getAddressLayout(act).setVisibility(View.GONE);
                    // BELOW holds one anchor per params object, so this replaces any earlier
                    // anchor rather than adding a second one. Setting the params back applies the
                    // change.
                    RelativeLayout.LayoutParams rl =
                        (RelativeLayout.LayoutParams) GoldMoneyMarketOrderActivity.getSubmitButton(act).getLayoutParams();
                    rl.addRule(RelativeLayout.BELOW, R.id.ll_biaodan);
                    GoldMoneyMarketOrderActivity.getSubmitButton(act).setLayoutParams(rl);
                } else {
                    GoldMoneyMarketOrderActivity.getFormLayout(act).setVisibility(View.GONE);
                    GoldMoneyMarketOrderActivity.getAddressInfoLayout(act).setVisibility(View.VISIBLE);
                    AddressListEntity.DetailData details =
                        addressList.getData().getAddresslist().get(0);
                    // Only the first entry is used; its id is saved under addressID, and useState
                    // is set to true.
                    GoldMoneyMarketOrderActivity.getPreferences(act).putString("addressID", details.getId());
                    GoldMoneyMarketOrderActivity.getPreferences(act).putBoolean("useState", true);

                    String rcvPerson = details.getRcvPerson();
                    String lxPhone = details.getLxPhone();
                    String address = details.getAddress();

                    String province = details.getProvince();
                    String city = details.getCity();
                    String area = details.getArea();

                    details.getCtime();
                    details.getIsDefault();
                    details.getId();

                    GoldMoneyMarketOrderActivity.getAddressNameView(act).setText(rcvPerson);
                    GoldMoneyMarketOrderActivity.getAddressPhoneView(act).setText(lxPhone);
                    // The parts are joined with no separators, so province "A", city "B", area "C"
                    // and address "D" give "ABCD". A null part shows as the text "null".
                    GoldMoneyMarketOrderActivity.getAddressDetailView(act).setText(province + city + area + address);

                    RelativeLayout.LayoutParams rl =
                        (RelativeLayout.LayoutParams) GoldMoneyMarketOrderActivity.getSubmitButton(act).getLayoutParams();
                    // Anchors the submit button below the address block, which replaced the form
                    // above.
                    rl.addRule(RelativeLayout.BELOW, R.id.rel_address);
                    GoldMoneyMarketOrderActivity.getSubmitButton(act).setLayoutParams(rl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
