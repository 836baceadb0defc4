/*
 * Creates logged-in users in the LenderServer's store and reads what the app last showed through
 * Robolectric's shadows, so the account tests can drive screens and check their messages.
 * freshUser registers a user, fills in its profile and logs in; freshUserWhoPaid builds on it and
 * makes a recharge request while AccountModule.bankPays is on. fromAssets walks Reach to the
 * assets screen and waits for its figures before clicking. toast, dialog, dialogView and tap each
 * read only the latest toast or alert dialog, so call them after the action under test and before
 * any later one.
 */
package com.daldevan.anxindainew;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import standin.AccountModule;
import standin.LenderServer;
import standin.LoggedIn;
import standin.Store;
import standin.Wait;

/** Test support of the account area: a fresh logged-in user, the way to its screens, and the text the app shows last. */
final class AccountTests {
    /**
     * One counter for the whole JVM, so user names and phone numbers differ between calls within a
     * run.
     */
    private static final AtomicInteger N = new AtomicInteger();

    private AccountTests() {
    }

    /** Registers a new user on the stand-in with a phone, real name and withdrawal password 123456, and logs in as it. */
    static Store.User freshUser(boolean custody, double balance) {
        // The counter restarts at 1 in each JVM, so the nanoTime remainder (0 to 99999) adds a
        // part that differs between runs: the third call at nanoTime 12345678 gives
        // acct_test3_45678.
        String name = "acct_test" + N.incrementAndGet() + "_" + System.nanoTime() % 100000;
        // The phone is 139 followed by 10000000 plus the counter just taken, e.g. 13910000003 for
        // the third call. The profile fields set below go onto the returned object after
        // registration and before the login.
        Store.User u = LenderServer.start().store.register(name, Store.md5("pw123456"), "139" + (10000000 + N.get()));
        u.realName = "王五";
        u.idCard = "110101199002023456";
        u.custody = custody;
        u.balance = balance;
        u.drawPwdMd5 = Store.md5("123456");
        // Logs in through the app with the same name and plain password, and returns LoggedIn.as's
        // user rather than u.
        return LoggedIn.as(RuntimeEnvironment.getApplication(), name, "pw123456");
    }

    /** A new logged-in user without custody who paid a recharge before (through the older gateway), with this balance. */
    static Store.User freshUserWhoPaid(double balance) throws Exception {
        Store.User u = freshUser(false, 0);
        // bankPays is true only for this one recharge request, and finally resets it to false even
        // when the request throws.
        AccountModule.bankPays(true);
        try (InputStream in = new URL("http://www.lender.example/ChargeTG.aspx?userid=" + u.id + "&amount=100").openStream()) {
            // The whole body is read, so the request has finished before the flag goes back to
            // false.
            in.readAllBytes();
        } finally {
            AccountModule.bankPays(false);
        }
        // Set after the recharge, so whatever the recharge did to the balance is replaced by the
        // value passed in.
        u.balance = balance;
        return u;
    }

    /** Main ▸ Account ▸ 我的资产 ▸ a view of it, once its figures are in (after the custody state); the intent it starts. */
    static Intent fromAssets(int id) throws Exception {
        MyAssetsActivity assets = Reach.open(Reach.accountItem("我的资产"));
        // The frozen-money text stays empty until the screen's data has arrived. Clicking before
        // that would act on a screen that is still loading.
        Wait.until("the assets", () -> ((TextView) assets.findViewById(R.id.txt_freeze_money)).getText().length() > 0);
        return Reach.click(assets, id);
    }

    /** The text of the app's last toast (ExclamationToast's first line; "" before there is one). */
    static String toast() {
        // Returns "" when no toast has been shown yet. Otherwise it returns the textview01 text
        // from the toast's custom view.
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textview01)).getText().toString();
    }

    /** The message of the app's last CustomAlertDialog ("" before there is one). */
    static String dialog() {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Gives "" both when no alert dialog exists and when the latest one has no dialog_message
        // view.
        TextView message = d == null ? null : (TextView) d.getWindow().findViewById(R.id.dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    /** Whether one of the app's CustomAlertDialogs shown so far has this message (another screen's may be the last). */
    static boolean dialogShown(String message) {
        // Scans every dialog shown so far, because a later screen's dialog can replace the one
        // being looked for as the latest. Dialogs without a window or a message view are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.getWindow() == null ? null : (TextView) d.getWindow().findViewById(R.id.dialog_message);
            if (m != null && message.equals(m.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** A text view of the app's last alert dialog, or null. */
    static TextView dialogView(int id) {
        Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown or when it has no view with this id.
        // The waits use that null as "not there yet".
        return d == null ? null : (TextView) d.getWindow().findViewById(id);
    }

    /** Taps a button of the app's last CustomAlertDialog. */
    static void tap(int buttonId) {
        // Needs an alert dialog that holds this button; it clicks through the dialog's window.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(buttonId).performClick();
    }
}
