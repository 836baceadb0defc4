/*
 * Shows the signed-in user's system messages in a sliding, expandable list and lets the user
 * select them, delete them or mark them read. onCreate wires the views, then shows a loading
 * dialog and requests the message list right away. Every server call posts a command name with the
 * stored user id and password, and hands the reply to a separate listener object built around this
 * activity. Public static accessors expose the private list, adapter, buttons, selection flag,
 * page size and loading dialog to any code holding an activity reference. parseResponse and
 * parseDeleteResult turn reply JSON into entity objects.
 */
package com.daldevan.anxindainew.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.DeleteSystemMessageEntity;
import com.daldevan.anxindainew.entity.SystemMessageEntity;
import com.daldevan.anxindainew.expandable.ActionSlideExpandableListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.EmptyLog;
import unnamed.LoadingDialog;
import unnamed.SystemMessageAdapter;
import unnamed.SystemMessageBackListener;
import unnamed.SystemMessageDeleteListener;
import unnamed.SystemMessageDeleteResponseListener;
import unnamed.SystemMessageLoadMoreListener;
import unnamed.SystemMessageMarkReadListener;
import unnamed.SystemMessageResponseListener;
import unnamed.SystemMessageSelectAllListener;

/**
 * 系统消息
 */
public class SetXiTongXiaoXiActivity extends BaseOnClickFragmentActivity {

    private ActionSlideExpandableListView messageListView;
    /**
     * Stays null until setMessages assigns it, so anything that reads it before the first reply
     * has to accept null.
     */
    private List<SystemMessageEntity.MessageData> messageList;
    private SystemMessageAdapter adapter;
    /**
     * Created empty in initViews and handed out by getDeletedMessages; nothing in this class adds
     * to it.
     */
    private List<SystemMessageEntity.MessageData> selectedMessages;
    /**
     * Changed only through setHasSelection; the activity itself never flips it.
     */
    private boolean selectMode = false;

    private TextView allSelectText, deleteText, readText;
    private RelativeLayout menuLayout, deleteLayout, rollPageLayout;

    /**
     * Nothing here changes pageIndex, so every list request asks for page 1; only pageSize can
     * change, through setPageSize.
     */
    private int pageIndex = 1;
    private int pageSize = 100;

    private ImageView emptyImage;
    /**
     * Holds the activity itself, assigned in onCreate, so getContext returns this activity.
     */
    private Context context;

    private LoadingDialog loadingDialog;
    private AppPreferences prefs;

    /**
     * Stores the given list reference as-is, with no copy; the elements are later iterated as
     * MessageData, so callers must supply that type.
     */
    public static void setMessages(SetXiTongXiaoXiActivity activity, List list) {
        activity.messageList = list;
    }

    public static List<SystemMessageEntity.MessageData> getMessages(SetXiTongXiaoXiActivity activity) {
        return activity.messageList;
    }

    public static ActionSlideExpandableListView getListView(SetXiTongXiaoXiActivity activity) {
        return activity.messageListView;
    }

    public static void setAdapter(SetXiTongXiaoXiActivity activity, SystemMessageAdapter messageAdapter) {
        activity.adapter = messageAdapter;
    }

    public static SystemMessageAdapter getAdapter(SetXiTongXiaoXiActivity activity) {
        return activity.adapter;
    }

    public static List getDeletedMessages(SetXiTongXiaoXiActivity activity) {
        return activity.selectedMessages;
    }

    public static TextView getSelectAllButton(SetXiTongXiaoXiActivity activity) {
        return activity.allSelectText;
    }

    public static TextView getDeleteButton(SetXiTongXiaoXiActivity activity) {
        return activity.deleteText;
    }

    public static TextView getMarkReadButton(SetXiTongXiaoXiActivity activity) {
        return activity.readText;
    }

    public static void setHasSelection(SetXiTongXiaoXiActivity activity, boolean mode) {
        activity.selectMode = mode;
    }

    public static boolean hasSelection(SetXiTongXiaoXiActivity activity) {
        return activity.selectMode;
    }

    public static void setPageSize(SetXiTongXiaoXiActivity activity, int size) {
        activity.pageSize = size;
    }

    public static int getPageSize(SetXiTongXiaoXiActivity activity) {
        return activity.pageSize;
    }

    public static RelativeLayout getBottomBar(SetXiTongXiaoXiActivity activity) {
        return activity.deleteLayout;
    }

    public static ImageView getEmptyView(SetXiTongXiaoXiActivity activity) {
        return activity.emptyImage;
    }

    public static Context getContext(SetXiTongXiaoXiActivity activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_help2);
        context=this;
        setTitleText("系统消息");
        // prefs must exist before initData runs, because requestMessageList reads the user id and
        // password from it.
        prefs=new AppPreferences(this);

        initViews();
        initData();
    }

    private void initViews(){
        emptyImage=(ImageView)findViewById(R.id.imageview_nonum);
        deleteLayout=(RelativeLayout)findViewById(R.id.reldelete);

        menuLayout=(RelativeLayout)findViewById(R.id.rela_menu);
        menuLayout.setOnClickListener(new SystemMessageLoadMoreListener(this));

        messageListView =(ActionSlideExpandableListView)findViewById(R.id.list);

        RelativeLayout backLayout=(RelativeLayout)findViewById(R.id.rela_back);
        rollPageLayout=(RelativeLayout)findViewById(R.id.rollpage);
        backLayout.setOnClickListener(new SystemMessageBackListener(this));

        // Created before the click listeners are attached, so getDeletedMessages never returns
        // null once initViews has run.
        selectedMessages =new ArrayList<SystemMessageEntity.MessageData>();
        allSelectText=(TextView)findViewById(R.id.allselect);
        deleteText=(TextView)findViewById(R.id.delete);
        readText=(TextView)findViewById(R.id.read);
        // messageList is still null during onCreate, so this call changes nothing and the buttons
        // keep their layout text until it is called again with data.
        updateSelectButtons(allSelectText, deleteText, readText, messageList);
        allSelectText.setOnClickListener(new SystemMessageSelectAllListener(this));
        deleteText.setOnClickListener(new SystemMessageDeleteListener(this));
        readText.setOnClickListener(new SystemMessageMarkReadListener(this));
    }

    /**
     * Scans msgList in order: the first selected item sets the text "取消", turns delete and read
     * red, and returns at once. Each unselected item before it writes "全选" and colour -8092540. So
     * the buttons end in the second state only when no item is selected. Example: [unselected,
     * selected] first writes "全选", then "取消", and ends red. A null or empty list leaves the
     * buttons untouched.
     */
    public void updateSelectButtons(TextView allbt, TextView deletebt, TextView readbt, List<SystemMessageEntity.MessageData> msgList) {
        if (msgList != null) {
            for (SystemMessageEntity.MessageData item : msgList) {
                if (item.isSelect()) {
                    allbt.setText("取消");
                    deletebt.setTextColor(Color.RED);
                    readbt.setTextColor(Color.RED);
                    return;
                } else {
                    allbt.setText("全选");
                    deletebt.setTextColor(-8092540);
                    readbt.setTextColor(-8092540);
                }
            }
        }
    }

    private void initData(){
        // The dialog opens before the request is sent; the static hideLoading lets reply-handling
        // code close it.
        showLoading();
        requestMessageList("normal");
    }

    public static void showLoading(SetXiTongXiaoXiActivity activity) {
        activity.showLoading();
    }

    private void showLoading(){
        // Reuses an open dialog; since hideLoading clears the field, each show after a hide builds
        // a new dialog.
        if(loadingDialog==null)
        loadingDialog=LoadingDialog.createDialog(this);

        loadingDialog.show();
    }

    public static void hideLoading(SetXiTongXiaoXiActivity activity) {
        activity.hideLoading();
    }

    private void hideLoading(){
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            // Clearing the reference means a second hide call does nothing and the next
            // showLoading builds a fresh dialog.
            loadingDialog=null;
        }
    }

    public static void loadMessages(SetXiTongXiaoXiActivity activity, String action) {
        activity.requestMessageList(action);
    }

    /**
     * Builds the GetSystemMessageList request from the stored credentials and the current page
     * settings; the reply goes to SystemMessageResponseListener.
     */
    private void requestMessageList(String action){
        RequestParams requestParams=new RequestParams();
        requestParams.put("cmd", "GetSystemMessageList");
        requestParams.put("pl", "2");
        requestParams.put("uid",prefs.getString("userid",""));
        requestParams.put("pwd", prefs.getString("userpwd", ""));
        // Sent as ints; with the fields unchanged, this is page 1 of up to 100 messages.
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);

        ApiRequest apiRequest=new ApiRequest("http://www.lender.example/ajax/mobile/UserCenterApi.ashx",this,requestParams,null);
        EmptyLog.logMessage("获取系统消息：--http://www.lender.example/ajax/mobile/UserCenterApi.ashx?");
        apiRequest.send(new SystemMessageResponseListener(this), null);
    }

    // 删除消息
    public static void deleteMessages(SetXiTongXiaoXiActivity activity, List list) {
        activity.deleteMessages(list);
    }

    /**
     * Posts DeleteSystemMessages with the ids as list.toString(): a standard list such as
     * ArrayList holding 3 and 7 is sent as the text "[3, 7]". The reply goes to
     * SystemMessageDeleteResponseListener.
     */
    private void deleteMessages(List<Integer> list){
        RequestParams requestParams=new RequestParams();
        requestParams.put("cmd", "DeleteSystemMessages");
        requestParams.put("pl", "2");
        requestParams.put("uid", prefs.getString("userid", ""));
        requestParams.put("pwd", prefs.getString("userpwd", ""));
        requestParams.put("ids", list.toString());

        ApiRequest request=new ApiRequest("http://www.lender.example/ajax/mobile/UserCenterApi.ashx",this,requestParams ,null);
        EmptyLog.logMessage("删除系统消息：==http://www.lender.example/ajax/mobile/UserCenterApi.ashx?");
        request.send(new SystemMessageDeleteResponseListener(this), null);
    }

    public static void markMessagesRead(SetXiTongXiaoXiActivity activity, List list) {
        activity.markMessagesRead(list);
    }

    /**
     * Uses the same id text format as deleteMessages; the reply is handled by the same listener
     * type that handles deletion.
     */
    private void markMessagesRead(List<Integer> list){
        RequestParams requestParams=new RequestParams();
        requestParams.put("cmd", "ReadSystemMessages");
        requestParams.put("pl", "2");
        requestParams.put("uid", prefs.getString("userid", ""));
        requestParams.put("pwd", prefs.getString("userpwd", ""));
        requestParams.put("ids",list.toString());

        ApiRequest request=new ApiRequest("http://www.lender.example/ajax/mobile/UserCenterApi.ashx",this,requestParams,null);
        EmptyLog.logMessage("设置系统消息已读http://www.lender.example/ajax/mobile/UserCenterApi.ashx?");
        request.send(new SystemMessageDeleteResponseListener(this), null);
    }

    /**
     * Gson fills a SystemMessageEntity whose fields match the JSON keys; a new Gson instance is
     * made on every call.
     */
    public SystemMessageEntity parseResponse(String jsonString){
        return new Gson().fromJson(jsonString, SystemMessageEntity.class);
    }

    public DeleteSystemMessageEntity parseDeleteResult(String jsonString){
        return new Gson().fromJson(jsonString, DeleteSystemMessageEntity.class);
    }
}
