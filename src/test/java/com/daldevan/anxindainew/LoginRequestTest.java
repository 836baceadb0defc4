/*
 * Sends a module request through a real BaseSwipeBackActivity subclass whose only change is to
 * record the tag handed to SetErrorBack. A fresh server starts before each test. The request names
 * a command the server does not answer, and the test waits for the recorded tag and checks it is
 * the tag that was sent.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.LenderServer;
import standin.Wait;

/**
 * A module request as the screens send it (BaseSwipeBackActivity.getDataFromWeb -> WebDataLoader ->
 * HttpClient2) that gets no answer reaches the screen's SetErrorBack with its tag. (The login's own
 * answers are LoginTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {
    /** A screen on the app's activity base that keeps the tag of a failed request. */
    public static class Screen extends BaseSwipeBackActivity {
        /**
         * Stays null until SetErrorBack runs, and that is the moment the wait below polls for.
         */
        String errorTag;

        @Override
        public void SetErrorBack(String tag) {
            this.errorTag = tag;
        }
    }

    @Before
    public void startServer() {
        LenderServer.start();
    }

    @Test
    public void failedRequestReachesTheErrorCallbackWithItsTag() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Only the second argument matters to the assertion: it is the tag SetErrorBack must hand
        // back unchanged.
        screen.getDataFromWeb(null, "unanswered", "UserApi", "NoSuchCommand", false);
        Wait.until("the error callback", () -> screen.errorTag != null);

        assertEquals("unanswered", screen.errorTag);
    }
}
