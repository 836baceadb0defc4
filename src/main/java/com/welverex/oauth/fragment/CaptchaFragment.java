/*
 * Shows a phone-number field, a verification-code field and a request button, either inflated from
 * a named layout resource or built in code, depending on OAuthActivity.isLoadLayout().
 * onCreateView produces the view tree; onViewCreated then finds the same four widgets (by resource
 * id or by tag), creates the countdown timer and the session, and attaches listener objects that
 * each receive this fragment. Those listeners reach the private state through the static
 * accessors, so onViewCreated must have run before they fire. A phone number passed to onData
 * before the views exist is kept in phone and copied into the empty field later.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welverex.oauth.api.OAuthActivity;

import unnamed.AssetUtil;
import unnamed.AuthCallback;
import unnamed.CaptchaCountdownTimer;
import unnamed.CaptchaRequestListener;
import unnamed.CaptchaVerifyListener;
import unnamed.ClearButtonClickListener;
import unnamed.ClearButtonWatcher;
import unnamed.CommonUtils;
import unnamed.OAuthSession;
import unnamed.RootLayout;
import unnamed.UserNameWatcher;

public final class CaptchaFragment extends Fragment implements AuthCallback {
    /**
     * Assigned in onCreateView on both branches and searched in onViewCreated, so onCreateView
     * must run first.
     */
    private View rootView;
    private OAuthActivity activity;

    /**
     * Last value passed to onData; onViewCreated uses it to prefill the mobile field when that
     * field is still empty.
     */
    public String phone;
    private EditText mobileEdit;
    private EditText codeEdit;
    private Button codeButton;
    private View deleteView;

    public String smsCode;
    private OAuthSession requester;
    /**
     * Not read or written directly by this class; only getLastTime and setLastTime touch it.
     */
    private long lastTime;

    /**
     * Created in onViewCreated, so getTimer returns null until the view exists or when the layout
     * lookup fails.
     */
    private CaptchaCountdownTimer timer;

    // Accessors used by the fragment's listeners
    public static EditText getMobileEdit(CaptchaFragment fragment) {
        return fragment.mobileEdit;
    }

    public static CaptchaCountdownTimer getTimer(CaptchaFragment fragment) {
        return fragment.timer;
    }

    public static View getDeleteView(CaptchaFragment fragment) {
        return fragment.deleteView;
    }

    public static Button getCodeButton(CaptchaFragment fragment) {
        return fragment.codeButton;
    }

    public static long getLastTime(CaptchaFragment fragment) {
        return fragment.lastTime;
    }

    public static void setLastTime(CaptchaFragment fragment, long value) {
        fragment.lastTime = value;
    }

    public static OAuthActivity getOAuthActivity(CaptchaFragment fragment) {
        return fragment.activity;
    }

    public static OAuthSession getRequester(CaptchaFragment fragment) {
        return fragment.requester;
    }

    @Override
    public final void onData(String data) {
        // The value is stored even when the views do not exist yet, so onViewCreated can apply it
        // afterwards.
        phone = data;
        if (this.mobileEdit != null) {
            mobileEdit.setText(data);
            // Puts the cursor after the last character, e.g. an 11-digit value leaves the cursor
            // at index 11.
            mobileEdit.setSelection(data.length());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an OAuthActivity, otherwise this cast throws ClassCastException.
        activity = ((OAuthActivity) getActivity());
        if (OAuthActivity.isLoadLayout()) {
            // Inflating with a null parent means the root's layout_ attributes from the resource
            // are not applied.
            rootView = inflater.inflate(CommonUtils.getResourceId(activity, "layout", "zzx_fragment_captcha"), null);
        } else {
            RootLayout rootLayout = new RootLayout(activity);
            LinearLayout linearLayout = new LinearLayout(rootLayout.context);
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8dp of horizontal margin on each side, converted to pixels through dip2px.
            layoutParams.setMargins(CommonUtils.dip2px(rootLayout.context, 8), 0,
                    CommonUtils.dip2px(rootLayout.context, 8), 0);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setBackgroundDrawable(AssetUtil.createBackground(Color.parseColor("#EAEAEA"),
                    Color.parseColor("#ffffff")));

            LinearLayout rowLayout1 = new LinearLayout(rootLayout.context);
            rowLayout1.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(rootLayout.context, 60)));
            rowLayout1.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout1.setGravity(Gravity.CENTER_VERTICAL);

            ImageView phoneIcon = new ImageView(rootLayout.context);
            android.widget.LinearLayout.LayoutParams phoneIconParams = new android.widget.LinearLayout.LayoutParams(CommonUtils.dip2px(rootLayout.context, 15),
                    CommonUtils.dip2px(rootLayout.context, 23));
            phoneIconParams.setMargins(CommonUtils.dip2px(rootLayout.context, 16), 0,
                    CommonUtils.dip2px(rootLayout.context, 16), 0);
            phoneIcon.setLayoutParams(phoneIconParams);
            phoneIcon.setImageBitmap(AssetUtil.loadAssetBitmap(rootLayout.context, "ZzxOAuth/oauth_phone.png"));
            rowLayout1.addView(phoneIcon);

            FrameLayout mobileParent1 = new FrameLayout(rootLayout.context);
            mobileParent1.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));

            EditText mobileEdit1 = new EditText(rootLayout.context);
            FrameLayout.LayoutParams mobileEditLayoutParams1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mobileEditLayoutParams1.setMargins(CommonUtils.dip2px(rootLayout.context, 8), 0, 0, 0);
            mobileEdit1.setLayoutParams(mobileEditLayoutParams1);
            mobileEdit1.setBackgroundDrawable(null);
            // The hint asks the user to enter a mobile number.
            mobileEdit1.setHint("请输入手机号");
            mobileEdit1.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Limits input to 11 characters; the number input type requests a numeric keyboard.
            mobileEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            mobileEdit1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            // Each tag set in this branch must match a findViewWithTag lookup in onViewCreated, or
            // that lookup returns null and wiring the listeners fails.
            mobileEdit1.setTag("captcha_mobile");
            mobileEdit1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            mobileParent1.addView(mobileEdit1);

            // The clear button is a 20x20dp image laid over the right end of the same FrameLayout
            // as the edit text, inset 15dp from the right edge.
            ImageView deleteClearButton = new ImageView(rootLayout.context);
            FrameLayout.LayoutParams deleteButtonParams = new FrameLayout.LayoutParams(CommonUtils.dip2px(rootLayout.context, 20),
                    CommonUtils.dip2px(rootLayout.context, 20));
            deleteButtonParams.setMargins(0, 0, CommonUtils.dip2px(rootLayout.context, 15), 0);
            deleteButtonParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            deleteClearButton.setLayoutParams(deleteButtonParams);
            deleteClearButton.setImageBitmap(AssetUtil.loadAssetBitmap(rootLayout.context, "ZzxOAuth/oauth_delet.png"));
            deleteClearButton.setTag("captcha_delt");
            mobileParent1.addView(deleteClearButton);

            rowLayout1.addView(mobileParent1);
            linearLayout.addView(rowLayout1);

            View divider = new View(rootLayout.context);
            // Height 1 is in raw pixels, not dp, so the divider stays one pixel thick on every
            // density.
            divider.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            divider.setBackgroundColor(Color.parseColor("#EAEAEA"));
            linearLayout.addView(divider);

            LinearLayout rowLayout2 = new LinearLayout(rootLayout.context);
            rowLayout2.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dip2px(rootLayout.context, 60)));
            rowLayout2.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout2.setGravity(Gravity.CENTER_VERTICAL);

            ImageView lockIcon = new ImageView(rootLayout.context);
            android.widget.LinearLayout.LayoutParams lockIconParams = new android.widget.LinearLayout.LayoutParams(
                    CommonUtils.dip2px(rootLayout.context, 15),
                    CommonUtils.dip2px(rootLayout.context, 23));
            lockIconParams.setMargins(CommonUtils.dip2px(rootLayout.context, 16), 0,
                    CommonUtils.dip2px(rootLayout.context, 16), 0);
            lockIcon.setLayoutParams(lockIconParams);
            lockIcon.setImageBitmap(AssetUtil.loadAssetBitmap(rootLayout.context, "ZzxOAuth/oauth_lock.png"));
            rowLayout2.addView(lockIcon);

            EditText codeEdit = new EditText(rootLayout.context);
            // Weight 1 with wrap-content width makes the code field take the row width left over
            // after the icon and the button.
            codeEdit.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            codeEdit.setBackgroundDrawable(null);
            // The hint asks for the verification code that was received.
            codeEdit.setHint("请输入收到的验证码");
            codeEdit.setTextColor(Color.parseColor("#000000"));
            codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            codeEdit.setTag("captcha_content");
            // Limits the code to 6 characters.
            codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            rowLayout2.addView(codeEdit);

            Button captchaButton = new Button(rootLayout.context);
            captchaButton.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The button label asks to get a verification code.
            captchaButton.setText("获取验证码");
            captchaButton.setTextSize(13);
            captchaButton.setTextColor(Color.parseColor("#ffffff"));
            captchaButton.setGravity(Gravity.CENTER);
            captchaButton.setBackgroundDrawable(AssetUtil.createBackground(Color.parseColor("#03A9F5"),
                    Color.parseColor("#03A9F5")));
            captchaButton.setTag("captcha_get");
            rowLayout2.addView(captchaButton);

            linearLayout.addView(rowLayout2);
            rootView = linearLayout;
        }
        // Called on both branches, so the activity sees the tree whether it was inflated or built
        // in code.
        activity.showViewTree(rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same flag as in onCreateView decides how the widgets are looked up, keeping both
        // methods on the same branch.
        if (OAuthActivity.isLoadLayout()) {
            try {
                mobileEdit = ((EditText) this.rootView.findViewById(CommonUtils.getResourceId(activity,
                        "id", "zzx_fragment_captcha_mobile_edit")));
                activity.checkViewExists(mobileEdit, "zzx_fragment_captcha_mobile_edit");
                codeEdit = ((EditText) this.rootView.findViewById(CommonUtils.getResourceId(activity,
                        "id", "zzx_fragment_captcha_code_edit")));
                activity.checkViewExists(codeEdit, "zzx_fragment_captcha_code_edit");

                codeButton = ((Button) this.rootView.findViewById(CommonUtils.getResourceId(activity,
                        "id", "zzx_fragment_captcha_code_btn")));
                activity.checkViewExists(codeButton, "zzx_fragment_captcha_code_btn");

                deleteView = this.rootView.findViewById(CommonUtils.getResourceId(activity,
                        "id", "zzx_fragment_captcha_delt"));
                activity.checkViewExists(deleteView, "zzx_fragment_captcha_delt");
            } catch (Exception error) {
                // After reporting, the method returns before the timer, session and listeners are
                // set up, so those fields stay null.
                activity.reportErrorAndFinish(error.getMessage());
                return;
            }
        } else {
            // The tag lookups depend on the tags assigned in onCreateView's code branch.
            mobileEdit = (EditText) this.rootView.findViewWithTag("captcha_mobile");
            codeEdit = (EditText) this.rootView.findViewWithTag("captcha_content");
            codeButton = (Button) this.rootView.findViewWithTag("captcha_get");
            deleteView = this.rootView.findViewWithTag("captcha_delt");
        }
        // Timer and session are created before any listener is attached, so the accessors return
        // non-null values once a listener can fire.
        timer = new CaptchaCountdownTimer(this);
        requester = new OAuthSession(activity);
        // The stored phone is copied only when the field is empty, so text already in the field is
        // never overwritten.
        if (CommonUtils.isNotEmpty(phone) && CommonUtils.isEmpty(this.mobileEdit.getText().toString())) {
            mobileEdit.setText(phone);
            mobileEdit.setSelection(phone.length());
        }
        codeEdit.addTextChangedListener(new UserNameWatcher(this));
        mobileEdit.addTextChangedListener(new ClearButtonWatcher(this));
        deleteView.setOnClickListener(new ClearButtonClickListener(this));
        codeButton.setOnClickListener(new CaptchaRequestListener(this));
        // The activity's commit action is bound to this fragment through its own listener.
        activity.setOnCommitClickListener(new CaptchaVerifyListener(this));
    }
}
