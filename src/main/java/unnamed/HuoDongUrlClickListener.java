/*
 * Opens HuoDongActivity with an image_url extra built from the demo field's text, taken as entered
 * with no trimming or check and prefixed with the plain HTTP scheme. It then plays the
 * main-in/main-out animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.HuoDongDemoActivity;
import com.daldevan.anxindainew.R;

public class HuoDongUrlClickListener implements View.OnClickListener {
  private final HuoDongDemoActivity activity;

  public HuoDongUrlClickListener(HuoDongDemoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, HuoDongActivity.class);
    intent.putExtra("image_url", "http://" + HuoDongDemoActivity.getDemoEditText(activity).getText().toString());
    activity.startActivity(intent);
    activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
  }
}
