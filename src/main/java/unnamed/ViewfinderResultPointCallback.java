package unnamed;

import com.daldevan.anxindainew.scan.ViewfinderView;

public final class ViewfinderResultPointCallback 
implements ResultPointCallback {

  private final ViewfinderView viewfinderView;

  public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  /**
   * Passes each candidate point unchanged to the viewfinder view.
   */
  @Override
  public void foundPossibleResultPoint(Header2 point) {
    viewfinderView.addPossibleResultPoint(point);
  }
  
}
