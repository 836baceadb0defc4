/*
 * Fills in the verification code on the register, phone-binding and forgot-password screens from
 * an incoming SMS. Each PDU in the broadcast is decoded into an SmsMessage and the code is cut
 * from its body. The code is then written into whichever of those screens' static EditText fields
 * is non-null.
 */
package com.daldevan.anxindainew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.daldevan.anxindainew.ForgetPasswordActivity;
import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.RegisterWithPhoneActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class SmsReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        for (Object objpdu : pdus) {
            byte[] pdu = (byte[]) objpdu;
            SmsMessage message = SmsMessage.createFromPdu(pdu);
            //消息的创建时间
            Date date = new Date(message.getTimestampMillis());
            //转换为常用的字串样式
            SimpleDateFormat format =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
            String receiveTime = format.format(date);
            try {
                // The code is the text after the fixed marker phrase up to the first comma: a body
                // of marker + "123456,..." gives "123456". A body without the marker makes
                // tokens[1] throw, and the catch logs it, so unrelated messages change nothing.
                String[] tokens = message.getDisplayMessageBody().split("您申请的手机校验码为");
                String s = tokens[1];
                String[] splitString = s.split(",");
                String checkNum = splitString[0];
                // Each screen's field is checked separately, so any screens currently holding a
                // field all receive the same code.
                if (RegisterWithPhoneActivity.verifyCodeEdit != null) {
                    RegisterWithPhoneActivity.verifyCodeEdit.setText(checkNum);
                }
                if (PhoneBindActivity.phoneCodeEdit != null) {
                    PhoneBindActivity.phoneCodeEdit.setText(checkNum);
                }
                if (ForgetPasswordActivity.edit_yzm != null) {
                    ForgetPasswordActivity.edit_yzm.setText(checkNum);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
