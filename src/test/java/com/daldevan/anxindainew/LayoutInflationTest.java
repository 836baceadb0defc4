package com.daldevan.anxindainew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.domain.InvesdetialData;
import com.daldevan.anxindainew.fragment.ReturnTwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DialogListAdapter;

/** The generated layouts inflate and hold each view the code looks up, of the type it casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @Test
    public void activityContentViewHasItsViews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureResultActivity.class)
                .putExtra("capture_string", "http://pub.lender.example/x");
        CaptureResultActivity activity = Robolectric.buildActivity(CaptureResultActivity.class, intent).setup().get();
        assertTrue(activity.findViewById(R.id.rela_back) instanceof RelativeLayout);
        assertEquals("http://pub.lender.example/x", ((TextView) activity.findViewById(R.id.capture_string)).getText().toString());
    }

    @Test
    public void fragmentViewHasItsViews() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.content_frame);
        host.setContentView(container);
        InvesdetialData data = new InvesdetialData();
        data.setDescription("借款用于经营周转$$其余");
        data.setDiya("房产一套，位于市区，面积九十平方米");
        data.setCounterguarantee("无");
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, ReturnTwoFragment.newInstance(data)).commitNow();

        assertTrue(container.getChildAt(0) instanceof RelativeLayout);
        assertEquals("借款用于经营周转", ((TextView) host.findViewById(R.id.txtxiangqing)).getText().toString().trim());
        assertEquals("房产一套，位于市区，面积九十平方米", ((TextView) host.findViewById(R.id.txtdiya)).getText().toString().trim());
        assertEquals(View.GONE, ((LinearLayout) host.findViewById(R.id.linefengkong)).getVisibility());
    }

    @Test
    public void adapterRowHasItsViews() {
        DialogListAdapter adapter = new DialogListAdapter(RuntimeEnvironment.getApplication(), new String[] {"拍照", "从相册选择"});
        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("从相册选择", ((TextView) row.findViewById(R.id.textview)).getText().toString());
    }
}
