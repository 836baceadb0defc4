/*
 * Rebuilds the city spinner whenever a province is chosen on the edit page. The chosen province
 * text is stored in the page, mapped by exact string match to a city string-array resource, and
 * wrapped in a new adapter that replaces the city spinner's adapter. After the swap, the city
 * already stored in the page is looked up in the new list and selected when found. The save
 * listener reads the province and city written by this listener and by the city listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.GoldMoneyMarketAddressEditActivity;

/**
 * 省份的spinner监听事件
 */
public class AddressEditProvinceListener implements AdapterView.OnItemSelectedListener {

    /**
     * Edit page whose province, city and city spinner this listener reads and writes.
     */
    final GoldMoneyMarketAddressEditActivity page;

    public AddressEditProvinceListener(GoldMoneyMarketAddressEditActivity page) {
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        // Unlike the city listener, the item is cast to String here rather than turned into text
        // with toString.
        String selectItem = (String) spinner.getItemAtPosition(position);
        ArrayAdapter<CharSequence> areaAdapter;
        // The province is stored before the lookup, and every branch below reads it back through
        // getProvince, so the value compared is exactly the item just chosen.
        GoldMoneyMarketAddressEditActivity.setProvince(page, selectItem);
        //加载市的数据
        areaAdapter = ArrayAdapter.createFromResource(page,
                R.array.city_default, R.layout.spinner_dropdown_item_new);

        // Matching is by exact full name, suffix included: "河北省" selects R.array.hebei, while "河北"
        // would match nothing. A province with no branch, such as the placeholder "省份选择" that the
        // save listener rejects, keeps the city_default list created above. Branches are tried top
        // to bottom and the first match wins, so a new province needs its own else-if and its own
        // string array.
        if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("河北省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.hebei, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("北京市")) {
            // Municipalities such as 北京市 get their own array, just like provinces.
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.bj, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("山西省")) {
            // 山西省 and 陕西省 differ by one character and use separate arrays, shan1xi here and
            // shan3xi further down; keep each string paired with its own array.
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.shan1xi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("天津市")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.tianjin, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("内蒙古自治区")) {
            // Autonomous regions are matched by their full names, so the text in the province
            // array must be identical to these literals.
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.neimeng, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("辽宁省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.liaoning, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("吉林省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.jilin, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("黑龙江省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.heilongjiang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("上海市")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.shanghai, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("江苏省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.jiangsu, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("浙江省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.zhejiang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("安徽省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.anhui, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("福建省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.fujian, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("江西省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.jiangxi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("山东省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.shandong, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("河南省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.henan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("湖北省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.hubei, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("湖南省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.hunan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("广东省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.guangdong, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("广西壮族自治区")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.guangxi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("海南省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.hainan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("重庆市")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.chongqing, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("四川省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.sichuan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("贵州省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.guizhou, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("云南省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.yunnan, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("西藏自治区")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.xizang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("陕西省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.shan3xi, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("甘肃省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.gansu, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("青海省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.qinghai, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("宁夏回族自治区")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.ningxia, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("新疆维吾尔自治区")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.xinjiang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("香港特别行政区")) {
            // The two special administrative regions and 台湾省 close the chain; each still maps to
            // its own array.
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.xianggang, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("澳门特别行政区")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.aomen, R.layout.spinner_dropdown_item_new);
        } else if (GoldMoneyMarketAddressEditActivity.getProvince(page).equals("台湾省")) {
            areaAdapter = ArrayAdapter.createFromResource(page,
                    R.array.taiwan, R.layout.spinner_dropdown_item_new);
        }
        // The closed spinner shows items with spinner_dropdown_item_new from createFromResource,
        // while the open list uses spinner_dropdown_item2_new set here.
        areaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item2_new);
        // The whole city list is replaced, so the city choices always follow the last province
        // selected; the stored city (an edited address's own) stays selected when the list holds it.
        GoldMoneyMarketAddressEditActivity.getCitySpinner(page).setAdapter(areaAdapter);
        // getPosition returns -1 when the stored city is not in the new list. For example, a city
        // left over from the previously chosen province is not found, and the spinner keeps the
        // default position of the new adapter.
        int saved = areaAdapter.getPosition(GoldMoneyMarketAddressEditActivity.getCity(page));
        // setSelection is only called with a real index, so a city missing from the new list never
        // moves the spinner.
        if (saved >= 0) GoldMoneyMarketAddressEditActivity.getCitySpinner(page).setSelection(saved);
    }

    /**
     * Nothing to do; the stored province keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
