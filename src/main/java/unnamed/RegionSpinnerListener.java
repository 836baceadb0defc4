/*
 * Keeps a two-level province/city picker in step: when a province is chosen, its label is stored
 * on the activity and the city spinner gets a fresh adapter loaded from the string array for that
 * province. The label is matched against a fixed chain of Chinese region names, one array per
 * name, with city_default as the fallback. The closed view uses spinner_dropdown_item and open
 * rows use spinner_dropdown_item2. Clearing the selection leaves the stored province and the city
 * list as they were.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.daldevan.anxindainew.BankCardInfoActivity;
import com.daldevan.anxindainew.R;

public class RegionSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BankCardInfoActivity activity;

    public RegionSpinnerListener(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes the province adapter; id is not used.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                               long id) {
        // The cast requires this listener to be attached to a Spinner; any other AdapterView
        // subclass would throw ClassCastException here.
        Spinner spinner = (Spinner) adapterView;
        // The item is cast to String, so the province adapter must hold String items; a non-String
        // entry fails the cast. The stored label is what each comparison below reads back.
        BankCardInfoActivity.setProvince(this.activity, (String) spinner.getItemAtPosition(position));

        // Built before matching so dataAdapter is never null after the chain; the chain is
        // else-if, so at most one branch overwrites it.
        ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(this.activity,
                R.array.city_default, R.layout.spinner_dropdown_item);

        // Matching is exact on the full label, suffix included. A label edited in the province array
        // but not here silently falls through to city_default.
        if (BankCardInfoActivity.getProvince(this.activity).equals("河北省")) {
            // Each test calls getProvince again instead of reusing a local, so every comparison
            // re-reads the activity's province, and the first equal label wins.
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.hebei, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("北京市")) {
            // Municipality labels end in 市 rather than 省, so 北京市, 天津市, 上海市 and 重庆市 need that exact
            // ending to reach their own arrays.
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.bj, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("山西省")) {
            // 山西省 here and 陕西省 further down differ by one character and load separate arrays, so a
            // one-character slip in either label sends one province to the other's city list.
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.shan1xi, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("天津市")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.tianjin, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("内蒙古自治区")) {
            // Autonomous-region labels use the full long form, for example 内蒙古自治区 and 广西壮族自治区; a
            // short form such as 广西 matches nothing and keeps city_default.
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.neimeng, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("辽宁省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.liaoning, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("吉林省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.jilin, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("黑龙江省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.heilongjiang, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("上海市")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.shanghai, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("江苏省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.jiangsu, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("浙江省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.zhejiang, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("安徽省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.anhui, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("福建省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.fujian, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("江西省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.jiangxi, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("山东省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.shandong, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("河南省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.henan, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("湖北省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.hubei, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("湖南省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.hunan, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("广东省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.guangdong, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("广西壮族自治区")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.guangxi, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("海南省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.hainan, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("重庆市")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.chongqing, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("四川省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.sichuan, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("贵州省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.guizhou, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("云南省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.yunnan, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("西藏自治区")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.xizang, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("陕西省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.shan3xi, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("甘肃省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.gansu, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("青海省")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.qinghai, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("宁夏回族自治区")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.ningxia, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("新疆维吾尔自治区")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.xinjiang, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("香港特别行政区")) {
            // The two special administrative regions are matched on their full 特别行政区 labels and
            // each maps to its own array, like any province.
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.xianggang, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("澳门特别行政区")) {
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.aomen, R.layout.spinner_dropdown_item);
        } else if (BankCardInfoActivity.getProvince(this.activity).equals("台湾省")) {
            // Last branch; a label that matches none of the names above keeps the city_default
            // adapter built before the chain.
            dataAdapter = ArrayAdapter.createFromResource(this.activity,
                    R.array.taiwan, R.layout.spinner_dropdown_item);
        }

        // Only the open drop-down rows use spinner_dropdown_item2; the closed spinner keeps the
        // spinner_dropdown_item layout passed to createFromResource.
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item2);
        // Each province selection installs a new adapter, so the city list is rebuilt and the
        // earlier city selection is not carried over.
        BankCardInfoActivity.getCitySpinner(this.activity).setAdapter(dataAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
