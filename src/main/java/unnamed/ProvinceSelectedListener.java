/*
 * Reacts to a new province choice on the bank-card form. It stores the province and re-reads both
 * card-number fields and the bank info into the activity. From those values, the province and the
 * card-type view, it sets the submit button enabled or grey. It then builds that province's city
 * list from a string-array resource and installs it in the city spinner, falling back to a default
 * list. Button state and city list are handled separately, so the city plays no part in enabling
 * the button.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.daldevan.anxindainew.AlterBankCardActivity;
import com.daldevan.anxindainew.R;

public class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final AlterBankCardActivity activity;

    public ProvinceSelectedListener(AlterBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The cast assumes this listener is attached only to a Spinner. The item cast assumes the
        // adapter holds String entries; any other item type throws ClassCastException.
        Spinner spinner = (Spinner) parent;
        AlterBankCardActivity.setProvince(activity, (String) spinner.getItemAtPosition(pos));
        // The values are read straight from the views, so the check below reflects the fields as
        // they are now, whichever watcher ran last.
        AlterBankCardActivity.setBankCode(activity, AlterBankCardActivity.getSureCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankAccount(activity, AlterBankCardActivity.getCardNumEdit(activity).getText().toString().trim());
        AlterBankCardActivity.setBankName(activity, AlterBankCardActivity.getBankInfoEdit(activity).getText().toString());
        // This check only requires the two card numbers to be non-empty; it does not compare them
        // or test their length. It also needs the province past its 省份选择 prompt, a non-empty bank
        // name and a card type other than the prompt.
        if (!AlterBankCardActivity.getProvince(activity).equals("省份选择") &&
                AlterBankCardActivity.getBankCode(activity) != null && !AlterBankCardActivity.getBankCode(activity).equals("") &&
                AlterBankCardActivity.getBankAccount(activity) != null && !AlterBankCardActivity.getBankAccount(activity).equals("") &&
                AlterBankCardActivity.getBankName(activity) != null && !AlterBankCardActivity.getBankStyleView(activity).getText().equals("请选择银行卡类型") &&
                !AlterBankCardActivity.getBankName(activity).equals("")) {
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
            AlterBankCardActivity.getSubmitButton(activity).setClickable(true);
        } else {
            // Any missing value leaves the button grey and unclickable until a later selection or
            // edit completes the form.
            AlterBankCardActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
            AlterBankCardActivity.getSubmitButton(activity).setClickable(false);
        }

        // city_default is the list used for the 省份选择 prompt and for any name not matched below.
        // Each successful match replaces it.
        ArrayAdapter<CharSequence> cityAdapter = ArrayAdapter.createFromResource(activity,
                R.array.city_default,
                R.layout.spinner_dropdown_item);
        // Matching is exact string equality, so each literal must equal the province array entry
        // character for character. A name that matches nothing quietly keeps the default city list.
        if (AlterBankCardActivity.getProvince(activity).equals("河北省")) {
            // Each branch maps one exact province name to its own city array. Since the names are
            // distinct, the order of the branches never changes which array is chosen.
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.hebei, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("北京市")) {
            // The municipalities 北京市, 天津市, 上海市 and 重庆市 also get their own arrays, named bj,
            // tianjin, shanghai and chongqing.
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.bj, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("山西省")) {
            // 山西省 and 陕西省 differ by one character and map to shan1xi and shan3xi respectively.
            // Keep each name paired with its own array when editing.
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.shan1xi, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("天津市")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.tianjin, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("内蒙古自治区")) {
            // Autonomous regions are matched by their full names, such as 内蒙古自治区. A shortened name
            // would fall through to city_default.
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.neimeng, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("辽宁省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.liaoning, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("吉林省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.jilin, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("黑龙江省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.heilongjiang, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("上海市")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.shanghai, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("江苏省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.jiangsu, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("浙江省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.zhejiang, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("安徽省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.anhui, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("福建省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.fujian, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("江西省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.jiangxi, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("山东省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.shandong, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("河南省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.henan, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("湖北省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.hubei, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("湖南省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.hunan, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("广东省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.guangdong, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("广西壮族自治区")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.guangxi, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("海南省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.hainan, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("重庆市")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.chongqing, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("四川省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.sichuan, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("贵州省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.guizhou, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("云南省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.yunnan, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("西藏自治区")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.xizang, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("陕西省")) {
            // 陕西省 pairs with shan3xi, the counterpart of the 山西省 branch above.
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.shan3xi, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("甘肃省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.gansu, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("青海省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.qinghai, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("宁夏回族自治区")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.ningxia, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("新疆维吾尔自治区")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.xinjiang, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("香港特别行政区")) {
            // The two special administrative regions and 台湾省 close the chain. A new region needs
            // both a branch here and its array in the resources.
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.xianggang, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("澳门特别行政区")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.aomen, R.layout.spinner_dropdown_item);
        } else if (AlterBankCardActivity.getProvince(activity).equals("台湾省")) {
            cityAdapter = ArrayAdapter.createFromResource(activity,
                    R.array.taiwan, R.layout.spinner_dropdown_item);
        }

        // The closed spinner shows items with spinner_dropdown_item, while the open list uses
        // spinner_dropdown_item2. This applies to whichever adapter was chosen above.
        cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item2);
        // Installing a new adapter replaces the whole city list on every province pick. The
        // spinner then shows the first entry of the new list rather than any city chosen before.
        AlterBankCardActivity.getCitySpinner(activity).setAdapter(cityAdapter);
    }

    /**
     * When nothing is selected, the stored province, the button state and the city list stay as
     * they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
