package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class InvestListModelFactory implements ModelFactory {

    final TabInvestNewFragment fragment;

    public InvestListModelFactory(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new BannerImageFactory; the fragment reference is not used.
     */
    @Override
    public Object create() {
        return createModel();
    }

    public BannerImageFactory createModel() {
        return new BannerImageFactory();
    }
}
