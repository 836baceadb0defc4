/*
 * Shows a single phone-number row with a clear button, inflated from a named layout resource or
 * built in code depending on OAuthActivity.isLoadLayout(). onCreateView builds the tree;
 * onViewCreated locates the edit field and clear button, creates the session and wires a clear
 * listener, a text watcher and the activity's commit listener, each given this fragment. Those
 * listener objects read and change the fragment's private fields through the static accessors,
 * including setPhone, so phone is set from outside this class and not by onData.
 */
package com.welverex.oauth.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welverex.oauth.api.OAuthActivity;

import unnamed.AssetUtil;
import unnamed.AuthCallback;
import unnamed.ClearInputListener;
import unnamed.CommonUtils;
import unnamed.NoOpHandler;
import unnamed.OAuthSession;
import unnamed.PhoneSubmitListener;
import unnamed.PhoneTextWatcher2;
import unnamed.RootLayout;

public final class MobileFragment extends Fragment implements AuthCallback {

    private View rootView;
    private OAuthActivity activity;

    /**
     * Changed only through setPhone and read through getPhone; onData never writes it.
     */
    private String phone;
    private EditText mobileEdit;
    private ImageView deleteView;

    /**
     * Created in onViewCreated, so getRequester returns null before the view exists or after a
     * failed layout lookup.
     */
    private OAuthSession requester;
    /**
     * Not used directly by this class; only getLastTime and setLastTime read and write it.
     */
    private long lastTime;

    public MobileFragment() {
        new NoOpHandler();
    }

    // Accessors used by the fragment's listeners
    public static String getPhone(MobileFragment fragment) {
        return fragment.phone;
    }

    public static EditText getMobileEdit(MobileFragment fragment) {
        return fragment.mobileEdit;
    }

    public static long getLastTime(MobileFragment fragment) {
        return fragment.lastTime;
    }

    public static void setLastTime(MobileFragment fragment, long value) {
        fragment.lastTime = value;
    }

    public static ImageView getDeleteView(MobileFragment fragment) {
        return fragment.deleteView;
    }

    public static OAuthActivity getOAuthActivity(MobileFragment fragment) {
        return fragment.activity;
    }

    public static OAuthSession getRequester(MobileFragment fragment) {
        return fragment.requester;
    }

    public static void setPhone(MobileFragment fragment, String value) {
        fragment.phone = value;
    }

    @Override
    public final void onData(String data) {
        // Both halves test the same thing, an existing but empty field; if the view does not exist
        // yet, nothing is stored and the value is not applied later.
        if (this.mobileEdit != null && CommonUtils.isEmpty(this.mobileEdit.getText().toString()) ||
                this.mobileEdit != null && this.mobileEdit.getText().toString().length() <= 0) {
            this.mobileEdit.setText(data);
            // Moves the cursor to the end of the inserted text.
            this.mobileEdit.setSelection(data.length());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an OAuthActivity or this cast throws ClassCastException.
        activity = (OAuthActivity) getActivity();
        if (OAuthActivity.isLoadLayout()) {
            // Inflating with a null parent means the root's layout_ attributes from the resource
            // are not applied.
            rootView = inflater.inflate(CommonUtils.getResourceId(activity, "layout", "zzx_fragment_mobile"), null);
        } else {
            RootLayout mParent = new RootLayout(activity);
            LinearLayout mainLayout = new LinearLayout(mParent.context);
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(mParent.context, 60));
            layoutParams.setMargins(CommonUtils.dip2px(mParent.context, 8), 0, CommonUtils.dip2px(mParent.context, 8), 0);
            mainLayout.setPadding(0, 0, CommonUtils.dip2px(mParent.context, 21), 0);
            mainLayout.setLayoutParams(layoutParams);
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setGravity(Gravity.CENTER);
            mainLayout.setBackgroundDrawable(
                    AssetUtil.createBackground(Color.parseColor("#EAEAEA"), Color.parseColor("#ffffff")));

            ImageView phoneIcon = new ImageView(mParent.context);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(mParent.context, 15),
                    CommonUtils.dip2px(mParent.context, 23));
            // 15dp top and bottom margins around the 23dp icon total 53dp, which fits inside the
            // 60dp row.
            iconParams.setMargins(CommonUtils.dip2px(mParent.context, 16), CommonUtils.dip2px(mParent.context, 15),
                    CommonUtils.dip2px(mParent.context, 16), CommonUtils.dip2px(mParent.context, 15));
            iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            phoneIcon.setLayoutParams(iconParams);
            // FIT_XY stretches the bitmap to exactly 15x23dp regardless of its own aspect ratio.
            phoneIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            phoneIcon.setImageBitmap(AssetUtil.loadAssetBitmap(mParent.context, "ZzxOAuth/oauth_phone.png"));
            mainLayout.addView(phoneIcon);

            FrameLayout mobileParent = new FrameLayout(mParent.context);
            FrameLayout.LayoutParams mobileLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mobileParent.setLayoutParams(mobileLayoutParams);
            mobileParent.setBackgroundDrawable(
                    AssetUtil.createBackground(Color.parseColor("#EAEAEA"), Color.parseColor("#FFFFFF")));

            EditText mobileEdit = new EditText(mParent.context);
            FrameLayout.LayoutParams phoneEditLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            phoneEditLayoutParams.setMargins(CommonUtils.dip2px(mParent.context, 8), 0, 0, 0);
            mobileEdit.setLayoutParams(phoneEditLayoutParams);
            mobileEdit.setBackgroundDrawable(null);
            mobileEdit.setHint("请输入手机号");
            mobileEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps the number at 11 characters.
            mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//设置输入最大长度
            mobileEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            // This tag and mobile_delt must match the findViewWithTag calls in onViewCreated.
            mobileEdit.setTag("mobile_edit");
            mobileEdit.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mobileParent.addView(mobileEdit);

            ImageView deleteClearButton = new ImageView(mParent.context);
            FrameLayout.LayoutParams deleteButtonParams = new FrameLayout.LayoutParams(CommonUtils.dip2px(mParent.context, 20),
                    CommonUtils.dip2px(mParent.context, 20));
            // The clear button sits over the right end of the edit field, inset 10dp.
            deleteButtonParams.setMargins(0, 0, CommonUtils.dip2px(mParent.context, 10), 0);
            deleteButtonParams.gravity =  Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            deleteClearButton.setLayoutParams(deleteButtonParams);
            deleteClearButton.setImageBitmap(AssetUtil.loadAssetBitmap(mParent.context, "ZzxOAuth/oauth_delet.png"));
            deleteClearButton.setTag("mobile_delt");
            mobileParent.addView(deleteClearButton);
            mainLayout.addView(mobileParent);
            rootView = mainLayout;
        }
        activity.showViewTree(rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same flag as onCreateView, so the lookup matches how the tree was built.
        if (OAuthActivity.isLoadLayout()) {
            try {
                mobileEdit = ((EditText) this.rootView.findViewById(CommonUtils.getResourceId(activity, "id", "zzx_fragment_mobile_edit")));
                activity.checkViewExists(mobileEdit, "zzx_fragment_mobile_edit");
                deleteView = ((ImageView) this.rootView.findViewById(CommonUtils.getResourceId(activity, "id", "zzx_fragment_mobile_delt")));
                activity.checkViewExists(deleteView, "zzx_fragment_mobile_delt");
            } catch (Exception error) {
                activity.reportErrorAndFinish(error.getMessage());
                // Returning here leaves requester null and attaches no listeners.
                return;
            }
        } else {
            mobileEdit = (EditText) this.rootView.findViewWithTag("mobile_edit");
            deleteView = (ImageView) this.rootView.findViewWithTag("mobile_delt");
        }
        // The session exists before the listeners are attached, so getRequester returns it once
        // they can fire.
        requester = new OAuthSession(activity);
        deleteView.setOnClickListener(new ClearInputListener(this));
        mobileEdit.addTextChangedListener(new PhoneTextWatcher2(this));
        // The activity's commit action is bound to this fragment through its own listener.
        activity.setOnCommitClickListener(new PhoneSubmitListener(this));
    }
}
