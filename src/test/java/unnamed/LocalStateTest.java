package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.LenderServer;
import standin.Store;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStateTest {

    /** A list answer cached under its address comes back in a new cache; an address never cached gives null. */
    @Test
    public void cachedAnswerIsReadBackByKey() {
        String key = "http://bbs.forum.example/pub/mobileBBSList.aspxbbs_list12";
        new CacheManager(RuntimeEnvironment.getApplication()).put("<list><pagecount>3</pagecount></list>", key);
        CacheManager cache = new CacheManager(RuntimeEnvironment.getApplication());
        assertEquals("<list><pagecount>3</pagecount></list>", cache.get(key));
        assertNull(cache.get(key + "other"));
    }

    /** The MD5 form the app signs a password with is the one the stand-in server checks. */
    @Test
    public void signedPasswordIsTheFormTheServerChecks() {
        Store store = LenderServer.start().store;
        Store.User demo = store.byName("demo");
        String id = String.valueOf(demo.id);
        assertNotNull(store.auth(id, Md5Algorithm.getInstance().sign("demo1234")));
        assertNull(store.auth(id, Md5Algorithm.getInstance().sign("demo12345")));
    }
}
