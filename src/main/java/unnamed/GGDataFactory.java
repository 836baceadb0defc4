/*
 * Supplies a new BannerImageFactory on each create call; neither method reads the held fragment.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

public class GGDataFactory implements ModelFactory {

    final BaseGGFragment fragment;

    public GGDataFactory(BaseGGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object create() {
        return createDataHolder();
    }

    public BannerImageFactory createDataHolder() {
        return new BannerImageFactory();
    }
}
