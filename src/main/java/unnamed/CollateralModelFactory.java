package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class CollateralModelFactory implements DataFactory {

    final TabInvestNewFragment fragment;

    public CollateralModelFactory(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new DataHolder; the fragment reference is not used.
     */
    @Override
    public Object create() {
        return createModel();
    }

    public DataHolder createModel() {
        return new DataHolder();
    }
}
