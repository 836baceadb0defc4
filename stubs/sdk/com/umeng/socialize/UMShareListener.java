/* Stand-in for the Umeng share SDK (not served by any registry): the listener of a share. */
package com.umeng.socialize;

import unnamed.ShareMedia;

public interface UMShareListener {
    void onResult(ShareMedia platform);

    void onError(ShareMedia platform, Throwable t);

    void onCancel(ShareMedia platform);
}
