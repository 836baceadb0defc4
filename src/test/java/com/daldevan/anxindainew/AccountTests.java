package com.daldevan.anxindainew;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;

/** Test support of the account area: a fresh logged-in user, and the text the app shows last. */
final class AccountTests {
    private static final AtomicInteger N = new AtomicInteger();

    private AccountTests() {
    }

    /** Registers a new user on the stand-in with a phone, real name and withdrawal password 123456, and logs in as it. */
    static Store.User freshUser(boolean custody, double balance) {
        String name = "acct_test" + N.incrementAndGet() + "_" + System.nanoTime() % 100000;
        Store.User u = LenderServer.start().store.register(name, Store.md5("pw123456"), "139" + (10000000 + N.get()));
        u.realName = "王五";
        u.idCard = "110101199002023456";
        u.custody = custody;
        u.balance = balance;
        u.drawPwdMd5 = Store.md5("123456");
        return LoggedIn.as(RuntimeEnvironment.getApplication(), name, "pw123456");
    }

    /** The text of the app's last toast (ExclamationToast's first line; "" before there is one). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview01)).getText().toString();
    }

    /** The message of the app's last CustomAlertDialog ("" before there is one). */
    static String dialog() {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        TextView message = d == null ? null : (TextView) d.getWindow().findViewById(R.id.dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    /** A text view of the app's last alert dialog, or null. */
    static TextView dialogView(int id) {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : (TextView) d.getWindow().findViewById(id);
    }

    /** Taps a button of the app's last CustomAlertDialog. */
    static void tap(int buttonId) {
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(buttonId).performClick();
    }
}
