/*
 * Refills the city spinner each time a province is picked. The chosen item's text is stored as the
 * activity's selected province and then compared in turn against a fixed list of province and
 * region names. The first match picks that region's city string-array resource, and a name with no
 * match keeps the city_default array. Every adapter uses the same item and dropdown layouts, and
 * the new adapter replaces the city spinner's old one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketOrderActivity;

/** When province spinner selection changes, update the city spinner. */
public class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final GoldMoneyMarketOrderActivity act;
    public ProvinceSpinnerListener(GoldMoneyMarketOrderActivity act) {
        this.act = act;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The cast requires the listener to sit on a Spinner; on any other AdapterView it throws
        // ClassCastException.
        Spinner selectView = (Spinner) parent;
        // The cast requires the province adapter to hold String items; any other item type throws
        // ClassCastException here.
        String selected = (String) selectView.getItemAtPosition(pos);
        // The province is stored before the lookup, and each comparison below reads it back
        // through getSelectedProvince, so they all see the value just stored.
        GoldMoneyMarketOrderActivity.setSelectedProvince(act, selected);
        // Default adapter, built up front and kept when no name below matches, for example an item
        // text that differs from every listed name by one character.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                act, R.array.city_default, R.layout.spinner_dropdown_item_new);
        // Names must match exactly, including the 省, 市 or 自治区 suffix. 河北省 selects the hebei array,
        // while 河北 alone falls through to city_default.
        if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("河北省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.hebei, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("北京市")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.bj, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("山西省")) {
            // 山西省 uses shan1xi, while the similarly romanized 陕西省 further down uses shan3xi, so
            // these two resources must not be swapped.
            adapter = ArrayAdapter.createFromResource(act, R.array.shan1xi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("天津市")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.tianjin, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("内蒙古自治区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.neimeng, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("辽宁省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.liaoning, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("吉林省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.jilin, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("黑龙江省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.heilongjiang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("上海市")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.shanghai, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("江苏省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.jiangsu, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("浙江省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.zhejiang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("安徽省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.anhui, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("福建省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.fujian, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("江西省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.jiangxi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("山东省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.shandong, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("河南省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.henan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("湖北省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.hubei, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("湖南省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.hunan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("广东省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.guangdong, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("广西壮族自治区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.guangxi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("海南省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.hainan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("重庆市")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.chongqing, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("四川省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.sichuan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("贵州省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.guizhou, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("云南省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.yunnan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("西藏自治区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.xizang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("陕西省")) {
            // Pairs with the 山西省 branch above: here 陕西省 maps to shan3xi.
            adapter = ArrayAdapter.createFromResource(act, R.array.shan3xi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("甘肃省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.gansu, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("青海省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.qinghai, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("宁夏回族自治区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.ningxia, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("新疆维吾尔自治区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.xinjiang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("香港特别行政区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.xianggang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("澳门特别行政区")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.aomen, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketOrderActivity.getSelectedProvince(act).equals("台湾省")) {
            adapter = ArrayAdapter.createFromResource(act, R.array.taiwan, R.layout.spinner_dropdown_item_new);
        }
        // The dropdown layout differs from the item layout passed to createFromResource, so the
        // open list and the closed spinner use separate layouts.
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item2_new);
        // Replacing the adapter drops the previous province's cities from the city spinner.
        GoldMoneyMarketOrderActivity.getCitySpinner(act).setAdapter(adapter);
    }
    /**
     * Clearing the province selection leaves both the stored province and the city list as they
     * were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // noop
    }
}
