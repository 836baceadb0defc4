/*
 * Forwards each candidate point found during decoding to ViewfinderView.addPossibleResultPoint.
 * DecodeThread stores the callback it is given under the NEED_RESULT_POINT_CALLBACK hint, so these
 * calls come from the decode thread while a frame is being read.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.daldevan.anxindainew.scan.ViewfinderView;

public final class ViewfinderResultPointCallback 
implements ResultPointCallback {

  private final ViewfinderView viewfinderView;

  public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }
  
}
