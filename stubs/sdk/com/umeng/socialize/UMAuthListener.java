/* Stand-in for the Umeng share SDK (not served by any registry): the listener of a sign-in or of a user-info fetch. */
package com.umeng.socialize;

import java.util.Map;

import unnamed.ShareMedia;

public interface UMAuthListener {
    void onComplete(ShareMedia platform, int action, Map<String, String> data);

    void onError(ShareMedia platform, int action, Throwable t);

    void onCancel(ShareMedia platform, int action);
}
