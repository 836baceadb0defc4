/*
 * Links the SMS receiver to one input box: doIntercept extracts a code from the message text, and
 * onVerifyCodeIntercept writes a code into the box only while it is blank.
 */
package unnamed;

import android.text.TextUtils;

import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.VerifyCodeReceiver$VerifyCodeInterceptListener;

/**
 * 短信拦截监听
 */
public class SmsInterceptListener implements VerifyCodeReceiver$VerifyCodeInterceptListener {
    /**
     * 所属输入框
     */
    final InputSmsEditText smsEditText;

    public SmsInterceptListener(InputSmsEditText inputSmsEditText) {
        smsEditText = inputSmsEditText;
    }

    @Override
    public String doIntercept(String message) {
        return smsEditText.getVerifyCode(message);
    }

    @Override
    public void onVerifyCodeIntercept(String code) {
        // 略过已经输入的内容
        if (!TextUtils.isEmpty(smsEditText.getText().toString().trim())) {
            return;
        }
        smsEditText.setText(code);
    }
}
