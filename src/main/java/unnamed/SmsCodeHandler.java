/*
 * Fills the SMS input box from messages handled on this Handler's Looper thread, so setText runs
 * on that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenbevio.secure.widget.InputSmsEditText;

public class SmsCodeHandler extends Handler {

    
    
    public SmsCodeHandler(InputSmsEditText inputSmsEditText) {
        smsEditText = inputSmsEditText;
    }

    /**
     * 输入框
     */
    final InputSmsEditText smsEditText;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Only what == 10 is handled; obj must be a String, and getVerifyCode turns it into the
        // text placed in the field. Other codes are ignored.
        case 10:
            String verifyCode = (String) msg.obj;
            if (!com.zenbevio.secure.e.g.a(verifyCode)) {
                smsEditText.setText(smsEditText.getVerifyCode(verifyCode));
            }
            break;
        default:
            break;
        }
    }

}
