/*
 * Stand-in for the quick-pay SDK's check of a pay result's signature (not served by any registry;
 * the pay server's key is not to be had). Like every payment stand-in here it answers unpaid: a
 * signed result fails the check unless a test's own call (acceptSignatures) lets it pass.
 */
package com.daldevan.anxindainew.lianlian;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultChecker {
    public static final int RESULT_INVALID_PARAM = 0;
    public static final int RESULT_CHECK_SIGN_FAILED = 1;
    public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

    private static boolean signaturesAccepted;

    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /** A test's own call: whether signed pay results pass the check. */
    public static void acceptSignatures(boolean accept) {
        signaturesAccepted = accept;
    }

    public int checkSign() {
        try {
            JSONObject result = new JSONObject(content);
            if (result.optString("sign").isEmpty()) {
                return RESULT_INVALID_PARAM;
            }
        } catch (JSONException | NullPointerException e) {
            return RESULT_INVALID_PARAM;
        }
        // The quick-pay SDK verifies the signature itself; this stub checks nothing and answers by
        // the acceptSignatures flag alone.
        return signaturesAccepted ? RESULT_CHECK_SIGN_SUCCEED : RESULT_CHECK_SIGN_FAILED;
    }
}
