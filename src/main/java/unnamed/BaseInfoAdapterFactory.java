/*
 * Each call to create builds and returns a new BannerImageFactory through newAdapter, and the
 * fragment passed in is held for the object's lifetime.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;

public class BaseInfoAdapterFactory implements ModelFactory {

    private final BaseInfoFragmentNew fragment;

    public BaseInfoAdapterFactory(BaseInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object create() {
        return newAdapter();
    }

    public BannerImageFactory newAdapter() {
        return new BannerImageFactory();
    }
}
