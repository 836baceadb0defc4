/*
 * Order-confirmation screen for a market item. It reads the item's details from the launching
 * Intent, shows them with a computed saving and total, and then fetches the user's address list,
 * unless typeId is "3". The user can pick or add an address on other screens; the chosen one comes
 * back through onActivityResult. On submit it sends the goods id and count, plus the selected
 * address's fields for any type other than "3". Server replies come back through SetDataForBack,
 * routed by the label each request was sent with ("AddressInfo" or "Commit"), and failures come
 * through SetErrorBack.
 */
package com.daldevan.anxindainew.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.AddressListEntity;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AppPreferences;
import unnamed.CancelListener3;
import unnamed.ConfirmListener;
import unnamed.CustomAlertDialog;
import unnamed.EmptyLog;
import unnamed.ExclamationToast;
import unnamed.LoadingDialog;

public class GoldMoneyMarketNewOrderActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {
    private AppPreferences userStorage;
    private RelativeLayout addressLayout;
    private TextView userNameView;
    private TextView userPhoneView;
    private TextView noAddressView;
    private TextView userAddressView;
    private ImageView goodsImage;
    private TextView goldNumView;
    private TextView goodsNameView;
    private TextView goodsNumberView;
    private TextView goodsFnameView;
    private TextView yijieshengNumView;
    private TextView hejiNumView;

    private LoadingDialog loadingDialog;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Service and method names passed to getDataFromWeb: one method fetches the address list and
     * the other submits the order.
     */
    private String apiServiceName = "ShopApi2";
    private String addressListMethod = "GetAddressList";
    private String orderSubmitMethod = "OrderSubmit";

    //地址数据对象
    private AddressListEntity addressList;
    //选中的一个行地址
    private AddressListEntity.DetailData selectedAddress;

    //商品的资料
    private String shopName;
    private String fName;
    private String moneyText;
    private String goodsNumText;
    private String stock;
    private String imageUrl;
    private String goodsId;
    private String typeId;
    private String vipPrivilegeDiscount;
    private String vipRichesDiscount;
    /**
     * Integer forms of the "money", "discount_money" and "goodsnum" extras, parsed in
     * readIntentExtras and used for the totals.
     */
    private int money;
    private int discountMoney;
    private int goodsCount;
    private String discountMoneyText;

    /**
     * 获取本地广播管理器
     */
    public static LocalBroadcastManager getLocalBroadcastManager(GoldMoneyMarketNewOrderActivity activity) {
        return activity.localBroadcastManager;
    }


    /**
     * 显示加载进度
     */
    private void showLoading() {
        // The dialog is created lazily, and dismissLoading sets it back to null, so each
        // showLoading after a dismiss builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this
            );
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载进度
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 生命周期函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_goldmoney_neworder);

        //偏好设置存储
        userStorage = new AppPreferences(GoldMoneyMarketNewOrderActivity.this);
        //显示返回按钮
        showBackButton();
        hideMenu();
        setTitleText("确认订单");
        imageLoader = ImageLoader.getInstance();
        // Loading, empty-URI and failed images all show the same colour placeholder, and images
        // are cached in memory and on disk.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.nocolor)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.color.nocolor)
                .showImageOnFail(R.color.nocolor).cacheInMemory(true)
                .cacheOnDisc(true).build();
        localBroadcastManager = LocalBroadcastManager
                .getInstance(GoldMoneyMarketNewOrderActivity.this);
        // Order matters here. initViews and loadAddress both read the extras, so the extras must
        // be read first. loadAddress may hide addressLayout, which initViews must have looked up
        // first.
        readIntentExtras();
        initViews();
        loadAddress();
    }

    /**
     * 加载地址
     */
    private void loadAddress() {
        // typeId comes from the "typeId" extra and must be present. For type "3" no address is
        // fetched, and the order is submitted without one.
        if (typeId.equals("3")) {
            //typeId为3时隐藏地址
            addressLayout.setVisibility(View.GONE);
        } else {
            // The "AddressInfo" label routes the reply to the matching case in SetDataForBack. No
            // request parameters are sent.
            getDataFromWeb(null, "AddressInfo", apiServiceName, addressListMethod, true);
        }
    }

    //读取传入参数
    private void readIntentExtras() {
        shopName = getIntent().getStringExtra("shopName");
        fName = getIntent().getStringExtra("FName");
        moneyText = getIntent().getStringExtra("money");
        discountMoneyText = getIntent().getStringExtra("discount_money");
        // Integer.valueOf throws NumberFormatException if an extra is missing or not an integer
        // string. This applies here and for "money" and "goodsnum" below.
        discountMoney = Integer.valueOf(discountMoneyText);
        money = Integer.valueOf(moneyText);
        stock = getIntent().getStringExtra("kucun");
        imageUrl = getIntent().getStringExtra("image");
        goodsId = getIntent().getStringExtra("goodsID");
        typeId = getIntent().getStringExtra("typeId");
        vipPrivilegeDiscount = getIntent().getStringExtra("vipPrivilegeDiscount");
        vipRichesDiscount = getIntent().getStringExtra("vipRichesDiscount");
        goodsNumText = getIntent().getStringExtra("goodsnum");
        goodsCount = Integer.valueOf(goodsNumText);

    }

    /**
     * 初始化
     */
    private void initViews() {
        addressLayout = (RelativeLayout)findViewById(R.id.relative_address);
        userNameView = (TextView)findViewById(R.id.user_name);
        userPhoneView = (TextView)findViewById(R.id.user_phone);
        noAddressView = (TextView)findViewById(R.id.no_address);//无地址
        userAddressView = (TextView)findViewById(R.id.user_address);

        goodsImage = (ImageView)findViewById(R.id.loanimg);
        goldNumView = (TextView)findViewById(R.id.gold_num);
        goodsNameView = (TextView)findViewById(R.id.goods_name);//商品名称
        goodsNumberView = (TextView)findViewById(R.id.goods_number);//商品数量
        goodsFnameView = (TextView)findViewById(R.id.goods_fname);//商品副标题
        yijieshengNumView = (TextView)findViewById(R.id.yijiesheng_num);//已节省数量
        hejiNumView = (TextView)findViewById(R.id.heji_num);

        Button commitBtn = (Button)findViewById(R.id.btn_commit);
        addressLayout.setOnClickListener(this);//选择地址
        commitBtn.setOnClickListener(this);//提交订单

        goodsNameView.setText(shopName);
        goodsFnameView.setText(fName);
        // Shows the raw count text with a multiplication sign prefix, for example "×2".
        goodsNumberView.setText("×" + goodsNumText);
        goldNumView.setText(moneyText);
        imageLoader.displayImage(imageUrl, goodsImage, displayImageOptions,
                null);
        // Saving is (money − discountMoney) × count, and the total is discountMoney × count. For
        // example, money 100, discount 80 and count 2 give a saving of 40 and a total of 160.
        yijieshengNumView.setText((money * goodsCount - discountMoney * goodsCount) + "");
        hejiNumView.setText((discountMoney * goodsCount) + "");

    }

    /**
     * 重写接口函数
     */
    @Override
    public void SetDataForBack(String datastring, String lableString) {
        super.SetDataForBack(datastring, lableString);

        // Both the address fetch and the order submit reply here, told apart by the label they
        // were sent with.
        switch (lableString) {
            case "AddressInfo":
                EmptyLog.logMessage("AddressInfo_string==" + datastring);
                Gson gson = new Gson();
                addressList = gson.fromJson(datastring,
                        AddressListEntity.class);//地址对象
                // If the JSON parse or any nested field yields null, the views keep their layout
                // defaults and selectedAddress stays null. A non-type-3 order then cannot be
                // submitted.
                if (addressList != null && addressList.getData() != null && addressList.getData().getAddresslist() != null) {
                    if (addressList.getData().getAddresslist().size() == 0) {//无地址状态
                        noAddressView.setVisibility(View.VISIBLE);
                        userNameView.setVisibility(View.GONE);
                        userPhoneView.setVisibility(View.GONE);
                        userAddressView.setVisibility(View.GONE);
                    } else {
                        noAddressView.setVisibility(View.GONE);
                        userNameView.setVisibility(View.VISIBLE);
                        userPhoneView.setVisibility(View.VISIBLE);
                        userAddressView.setVisibility(View.VISIBLE);

                        // The first entry in the list becomes the default selection. Its id and a
                        // "useState" flag are stored in preferences, and onDestroy clears both.
                        selectedAddress = addressList.getData().getAddresslist().get(0);
                        userStorage.saveString("addressID", selectedAddress.getId());
                        userStorage.saveBoolean("useState", true);

                        String name = selectedAddress.getRcvPerson();
                        String phone = selectedAddress.getLxPhone();
                        String address = selectedAddress.getAddress();

                        String province = selectedAddress.getProvince();
                        String city = selectedAddress.getCity();
                        String area = selectedAddress.getArea();
                        selectedAddress.getCtime();
                        selectedAddress.getIsDefault();
                        selectedAddress.getId();

                        userNameView.setText("收货人：" + name);
                        userPhoneView.setText(phone);
                        userAddressView.setText("收货地址：" + province + city + area + address);
                    }
                }
                break;
            case "Commit":
                // Closes the dialog opened by the commit click before handling the reply.
                dismissLoading();
                BaseJsonEntity baseJsonEntityCommit = new Gson().fromJson(
                        datastring, BaseJsonEntity.class);
                if (baseJsonEntityCommit != null) {
                    // An errorNo of 0 means the order succeeded. A non-cancelable two-button
                    // dialog then asks whether to view the exchange record. Any other code shows
                    // the server's message in a one-button dialog. If the reply cannot be parsed,
                    // only the loading dialog is closed.
                    if (baseJsonEntityCommit.getErrorNo() == 0) {
                        CancelListener3 cancelListener3 = new CancelListener3(
                                GoldMoneyMarketNewOrderActivity.this);
                        ConfirmListener confirmListener = new ConfirmListener(
                                GoldMoneyMarketNewOrderActivity.this);
                        CustomAlertDialog alertDialog = new CustomAlertDialog(
                                GoldMoneyMarketNewOrderActivity.this, cancelListener3,
                                confirmListener, "取消", "确定",
                                "提交成功，是否查看兑换记录？");
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    } else {
                        CustomAlertDialog alertDialog = new CustomAlertDialog(
                                GoldMoneyMarketNewOrderActivity.this, "确定",
                                baseJsonEntityCommit.getMessage());
                        alertDialog.show();
                    }
                }

        }
    }

    @Override
    public void SetErrorBack(String lableString) {
        super.SetErrorBack(lableString);
        // A failure on either request closes the loading dialog, which does nothing if none is
        // showing, and shows the same network toast.
        dismissLoading();

        ExclamationToast toast = new ExclamationToast(
                GoldMoneyMarketNewOrderActivity.this, Gravity.BOTTOM, false, "网络不给力！");
        toast.showShort();
    }

    /**
     * 获取返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Both address screens are started with request
        // code 1, and a result code of 1 from either one is handled here.
        switch (resultCode) {
            case 1://地址选择或编辑返回
                // When a "detailData_item" extra comes back, it replaces the selection and
                // refreshes the texts. Preferences and view visibility are not changed.
                if (data != null) {
                    selectedAddress = (AddressListEntity.DetailData) data.getSerializableExtra("detailData_item");
                    if (selectedAddress != null) {
                        String name = selectedAddress.getRcvPerson();
                        String phone = selectedAddress.getLxPhone();
                        String province = selectedAddress.getProvince();
                        String city = selectedAddress.getCity();
                        String area = selectedAddress.getArea();
                        String address = selectedAddress.getAddress();

                        userNameView.setText("收货人：" + name);
                        userPhoneView.setText(phone);
                        userAddressView.setText("收货地址：" + province + city + area + address);
                    }
                } else {


                    // With no data returned, the address list is fetched again from the server, so
                    // a newly added address is picked up as the first entry.
                    loadAddress();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the stored address id and flag that SetDataForBack set when the address list
        // loaded.
        userStorage.saveString("addressID", "");
        userStorage.saveBoolean("useState", false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_address:

                // Taps on the address row are ignored until the address list has loaded. A
                // non-empty list opens the list screen. An empty list opens the edit screen with
                // tagInfo "xinzeng".
                if (addressList != null && addressList.getData() != null && addressList.getData().getAddresslist() != null) {
                    if (addressList.getData().getAddresslist().size() != 0) {
                        startActivityForResult(new Intent(
                                GoldMoneyMarketNewOrderActivity.this,
                                GoldMoneyMarketAddressListActivity.class), 1);
                    } else {
                        Intent intent = new Intent(GoldMoneyMarketNewOrderActivity.this,
                                GoldMoneyMarketAddressEditActivity.class);
                        intent.putExtra("tagInfo", "xinzeng");
                        startActivityForResult(intent, 1);
                    }
                }

                break;
            case R.id.btn_commit:
                // Type "3" submits only the goods id and count, and Integer.valueOf needs goodsId
                // to be an integer string.
                if (typeId.equals("3")) {
                    showLoading();
                    RequestParams payParams = new RequestParams();
                    payParams.put("goodId", Integer.valueOf(goodsId).intValue());
                    payParams.put("number", goodsCount);
                    getDataFromWeb(payParams, "Commit", apiServiceName, orderSubmitMethod, true);
                } else {
                    // Other types need a selected address. Without one, the tap does nothing: no
                    // loading dialog and no request.
                    if (selectedAddress != null) {
                        showLoading();
                        RequestParams payParams = new RequestParams();
                        payParams.put("goodId", Integer.valueOf(goodsId).intValue());
                        payParams.put("number", goodsCount);
                        payParams.put("receiver", selectedAddress.getRcvPerson());
                        payParams.put("phone", selectedAddress.getLxPhone());
                        payParams.put("province", selectedAddress.getProvince());
                        payParams.put("city", selectedAddress.getCity());
                        payParams.put("area", selectedAddress.getArea());
                        payParams.put("address", selectedAddress.getAddress());
                        getDataFromWeb(payParams, "Commit", apiServiceName, orderSubmitMethod, true);
                    }
                }
                break;
        }
    }
}
