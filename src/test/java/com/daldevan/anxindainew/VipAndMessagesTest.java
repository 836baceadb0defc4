/*
 * Covers the membership purchase and the system message screen, each for a fresh user. vipScreen
 * opens the membership screen from the account list, checks the isdeposit extra and the ordinary
 * level, and presses through the popup to the confirmation dialog that the tests then answer. The
 * message test marks all messages read and deletes them. It then opens a new screen to show the
 * deletion came back from the server.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;
import standin.Wait;

/** J41 the privilege membership, J42 system messages. */
@RunWith(RobolectricTestRunner.class)
public class VipAndMessagesTest {
    private static ToupLevelActivityNew vipScreen(String isDeposit) {
        ToupLevelActivityNew vip = Reach.open(Reach.accountItem("会员服务"));
        // The extra is "0" for the user made with freshUser(false, …) and "1" for the one made
        // with freshUser(true, …), as the two tests pass.
        assertEquals(isDeposit, vip.getIntent().getStringExtra("isdeposit"));
        TextView level = vip.findViewById(R.id.tv_vip_level);
        // The level text stays empty until the membership answer loads.
        Wait.until("the membership", () -> level.getText().length() > 0);
        assertEquals("普通会员", level.getText().toString());
        vip.findViewById(R.id.btn_open_vip).performClick();
        // The popup is reached through the activity's accessor because its content lives in the
        // popup's own window, not in the activity's view tree.
        ToupLevelActivityNew.getVipPopupWindow(vip).getContentView().findViewById(R.id.btn_open_vip_now).performClick();
        return vip;
    }

    @Test
    public void halfYearPrivilegeIsPaidFromTheBalance() {
        Store.User u = AccountTests.freshUser(false, 1000);
        vipScreen("0");
        assertEquals("确认升级会员半年吗？您将花费150元。", AccountTests.dialog());
        AccountTests.tap(R.id.ok);
        Wait.until("the upgrade", () -> AccountTests.dialog().startsWith("恭喜您成为特权会员"));
        // Half a year costs 150, so the balance goes from 1000 to 850.
        assertEquals(850, u.balance, 0.001);
    }

    @Test
    public void custodyAccountPaysInGoldAndNeedsEnough() {
        AccountTests.freshUser(true, 1000);
        vipScreen("1");
        // The balance of 1000 does not count here; payment is in gold, which this user lacks.
        AccountTests.tap(R.id.ok);
        Wait.until("the refusal", () -> AccountTests.dialog().equals("金币不足"));
    }

    @Test
    public void messagesAreMarkedReadThenDeleted() {
        AccountTests.freshUser(true, 0);
        SetXiTongXiaoXiActivity messages = Reach.open(Reach.accountItem("系统消息"));
        ListView list = messages.findViewById(R.id.list);
        Wait.until("the messages", () -> list.getAdapter() != null);
        assertEquals(1, SetXiTongXiaoXiActivity.getMessages(messages).size());
        messages.findViewById(R.id.allselect).performClick();
        assertEquals("取消", ((TextView) messages.findViewById(R.id.allselect)).getText().toString());
        messages.findViewById(R.id.read).performClick();
        assertEquals(1, SetXiTongXiaoXiActivity.getMessages(messages).get(0).getRead());
        messages.findViewById(R.id.delete).performClick();
        assertEquals(View.GONE, messages.findViewById(R.id.reldelete).getVisibility());
        // The closing of the delete request's dialog marks the server's answer.
        Wait.until("the delete answer", () -> !ShadowDialog.getLatestDialog().isShowing());

        SetXiTongXiaoXiActivity again = Robolectric.setupActivity(SetXiTongXiaoXiActivity.class);
        // getMessages stays null until the new screen's load has answered.
        Wait.until("the messages again", () -> SetXiTongXiaoXiActivity.getMessages(again) != null);
        // The new screen reloads from the server, so 0 here shows the delete was kept there, not
        // only on the old screen.
        assertEquals(0, SetXiTongXiaoXiActivity.getMessages(again).size());
    }
}
