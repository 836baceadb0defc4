/*
 * Drives the photo contest screens end to end against the LenderServer, which is started once for
 * the class. upload fills the upload screen, fakes the camera by writing a small JPEG where the
 * camera intent asked for it, and submits the photo. newest opens the photo list and waits for the
 * newest-entries fragment to fill. The tests chain these helpers with vote taps on adapter row
 * views and confirmation dialogs. They read results back from the same SpringListEntity objects
 * the adapter holds, so the vote-count checks see in-place updates.
 */
package com.daldevan.anxindainew;

import static com.daldevan.anxindainew.Reach.next;
import static com.daldevan.anxindainew.ShopTest.clickItem;
import static com.daldevan.anxindainew.ShopTest.text;
import static com.daldevan.anxindainew.ShopTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.daldevan.anxindainew.entity.SpringListEntity;
import com.daldevan.anxindainew.ui.SpringFristActivity;
import com.daldevan.anxindainew.ui.fragment.SpringPhotoZXSCFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import standin.LenderServer;
import standin.Store;
import standin.Wait;

/** J89, the Spring 2015 photo contest: a photo is uploaded, listed newest first, voted for and viewed. */
@RunWith(RobolectricTestRunner.class)
public class SpringContestTest {

    @BeforeClass
    public static void server() {
        LenderServer.start();
    }

    /** Takes a photo on the upload screen, types its description and sends it; returns the toast. */
    static String upload(Activity contest, String description) throws Exception {
        contest.findViewById(R.id.spring_first_upload).performClick();
        Activity upload = next(contest);
        type(upload, R.id.edittext_title, description);
        upload.findViewById(R.id.shangchuantupian).performClick();
        // The photo button opens a chooser. Tapping its shoot option is what makes the upload
        // screen start the camera intent read next.
        AccountTests.tap(R.id.zhaoxiang_linear_zipai);
        Intent camera = shadowOf(upload).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The activity reads the photo back from the EXTRA_OUTPUT path, so a real 40×30 JPEG must
        // exist there before the RESULT_OK result is delivered, or there is nothing to upload.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        upload.findViewById(R.id.ok).performClick();
        // The toast is read right after the click, so it holds a check made on the screen, such as
        // the empty-description refusal. The server's answer arrives later, and callers wait for
        // it separately.
        return AccountTests.toast();
    }

    static ListView newest(Activity contest) {
        contest.findViewById(R.id.spring_first_photos).performClick();
        FragmentActivity list = (FragmentActivity) next(contest);
        ListView rows = null;
        // If several fragments match, the last one's list wins.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpringPhotoZXSCFragment) {
                rows = (ListView) f.getView().findViewById(R.id.list_view);
            }
        }
        // rows is reassigned in the loop, so the lambda needs this effectively final copy.
        ListView found = rows;
        Wait.until("the newest entries", () -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        return found;
    }

    @Test
    public void anUploadedPhotoIsListedFirstVotedForAndShown() throws Exception {
        Store.User u = AccountTests.freshUser(false, 0);
        Activity contest = Robolectric.buildActivity(SpringFristActivity.class).setup().get();
        upload(contest, "湖边的桃花");
        Wait.until("the upload", () -> "上传成功".equals(AccountTests.toast()));

        ListView rows = newest(contest);
        SpringListEntity first = (SpringListEntity) rows.getAdapter().getItem(0);
        assertEquals(u.userName, first.getText_username());
        assertEquals("湖边的桃花", first.getChild_list().get(0).getText_comment());
        // A fresh row view from the adapter carries the adapter's listener for the vote button, so
        // clicking it votes for the entry at position 0 without the list being laid out.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_praise).performClick();
        Wait.until("the vote", () -> "投票成功!".equals(AccountTests.dialog()));
        AccountTests.tap(R.id.ok);
        // The same entity object read from position 0 now shows 1 vote, so the vote answer updates
        // the adapter's entity in place.
        assertEquals("1", first.getChild_list().get(0).getPraise_num());

        clickItem(rows, 0);
        Activity list = (Activity) rows.getContext();
        Wait.until("the photo pager", () -> shadowOf(list).peekNextStartedActivity() != null);
        Activity pager = next(list);
        // The entry has one photo, so the pager title reads 1/1.
        assertEquals("1/1", text(pager, R.id.title_num));
    }

    @Test
    public void aSecondVoteIsRefusedAndAPhotoNeedsADescription() throws Exception {
        AccountTests.freshUser(false, 0);
        Activity contest = Robolectric.buildActivity(SpringFristActivity.class).setup().get();
        // This upload is refused, so row 0 below is whatever entry the server lists first.
        assertEquals("图片描述不能为空", upload(contest, ""));

        ListView rows = newest(contest);
        SpringListEntity first = (SpringListEntity) rows.getAdapter().getItem(0);
        String votes = first.getChild_list().get(0).getPraise_num();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_praise).performClick();
        Wait.until("the vote", () -> "投票成功!".equals(AccountTests.dialog()));
        AccountTests.tap(R.id.ok);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_praise).performClick();
        Wait.until("the second vote", () -> "您已经投过票了!".equals(AccountTests.dialog()));
        AccountTests.tap(R.id.ok);
        // One vote is accepted and one refused, so the count rises by exactly one: for example,
        // "3" before becomes "4", not "5".
        assertEquals(String.valueOf(Integer.parseInt(votes) + 1), first.getChild_list().get(0).getPraise_num());
    }
}
