package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.LenderServer;
import standin.Wait;
import unnamed.ShareMedia;
import unnamed.ThirdPartyLoginHelper;

/** The app's handling of what the QQ sign-in (through the Umeng stand-in) hands back. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    /** Joins the helper to a screen as LoginActivityNew does: the server's answer goes back to the helper. */
    public static class LoginScreen extends BaseSwipeBackActivity {
        ThirdPartyLoginHelper helper;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            helper = new ThirdPartyLoginHelper(this);
        }

        @Override
        public void SetDataForBack(String json, String port) {
            helper.handleLoginResponseWithType(json, port, ThirdPartyLoginHelper.LOGIN_TYPE_OTHER);
        }
    }

    @After
    public void nobodySignsIn() {
        UMShareAPI.signInAs(ShareMedia.QQ, null);
    }

    @Test
    public void anUnlinkedQqUserIsOfferedToLinkAnAccountUnderTheirQqName() {
        LenderServer.start();
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "QQOPENID0001");
        qq.put("access_token", "qq-token-0001");
        UMShareAPI.signInAs(ShareMedia.QQ, qq);
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();

        screen.helper.login(ShareMedia.QQ);

        Wait.until("the link screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuanLianLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QQ", next.getStringExtra("intent_type"));
        assertEquals("QQOPENID0001", next.getStringExtra("openId"));
        assertEquals("QQ用户甲", next.getStringExtra("userName"));
    }
}
