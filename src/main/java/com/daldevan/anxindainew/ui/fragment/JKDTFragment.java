/*
 * Shows eighteen check boxes on a settings screen and saves each change through
 * JkdtSettingsManager. onCreateView inflates the layout, and initViews binds the boxes by position
 * from checkBoxIds into checkBoxes, gives each a CheckBoxListener, and asks the manager to load
 * the stored state through a JKDTSettingsCallback. Every checked change opens a loading dialog and
 * calls saveSetting with a row code, a column value of 1, 2 or 4, and a 1 or 0 state. Helper
 * classes that hold the fragment reach its boxes, manager and dialog through the static accessors
 * at the bottom.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;

import unnamed.SkinSettings;
import unnamed.JKDTSettingsCallback;
import unnamed.JKDTSaveCallback;
import unnamed.JkdtSettingsManager;
import unnamed.LoadingDialog;

/**
 * Everything is built in onCreateView, so the view fields below stay null until the view exists.
 */
public class JKDTFragment extends Fragment {

    /**
     * initViews looks up every other view from this root, so it must be set before initViews runs.
     */
    private View rootView;
    /**
     * Bound to R.id.ll; it is the only view applyNightBackground recolours.
     */
    private LinearLayout contentLayout;
    private RelativeLayout rootLayout;
    /**
     * Created in initViews and shared by the initial load and every save made by the listeners.
     */
    private JkdtSettingsManager settingsManager;
    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so a show after a
     * dismiss builds a fresh dialog.
     */
    private LoadingDialog waitDialog;

    private CheckBox checkBox11, checkBox12, checkBox13, checkBox21, checkBox22, checkBox23, checkBox31, checkBox32, checkBox33,
            checkBox41, checkBox42, checkBox43, checkBox51, checkBox52, checkBox53, checkBox61, checkBox62, checkBox63;

    /**
     * Its slots hold null until initViews fills them. Index i pairs with checkBoxIds[i], so both
     * arrays must keep the same length and order.
     */
    private CheckBox[] checkBoxes = new CheckBox[] { checkBox11, checkBox12, checkBox13, checkBox21, checkBox22, checkBox23, checkBox31,
            checkBox32, checkBox33, checkBox41, checkBox42, checkBox43, checkBox51, checkBox52, checkBox53, checkBox61, checkBox62, checkBox63 };

    /**
     * Row by column: cb11 to cb13 is row 1, through cb61 to cb63. Reordering this changes which
     * box lands in which checkBoxes slot.
     */
    private int[] checkBoxIds = new int[] { R.id.cb11, R.id.cb12, R.id.cb13, R.id.cb21, R.id.cb22, R.id.cb23, R.id.cb31, R.id.cb32, R.id.cb33,
            R.id.cb41, R.id.cb42, R.id.cb43, R.id.cb51, R.id.cb52, R.id.cb53, R.id.cb61, R.id.cb62, R.id.cb63 };

    // 初始化CheckBox
    private void initViews() {

        // The listeners are attached before loading starts, so any later change to a box's checked
        // state reaches CheckBoxListener, whether it comes from a tap or from code.
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rll);

        for (int i = 0; i < checkBoxes.length; i++) {
            // Every id must exist in fragment_layout3, because the next line dereferences the
            // result.
            checkBoxes[i] = (CheckBox) rootView.findViewById(checkBoxIds[i]);
            checkBoxes[i].setOnCheckedChangeListener(new CheckBoxListener());
        }

        // getActivity() is non-null here because initViews runs only from onCreateView.
        settingsManager = new JkdtSettingsManager(getActivity());
        // 初始化状态
        JKDTSettingsCallback loadCallback = new JKDTSettingsCallback(this);
        // The stored state comes back through JKDTSettingsCallback, which holds this fragment. The
        // second argument is passed as null.
        settingsManager.loadSettings(loadCallback, null);
    }

    /**
     * Sets no argument Bundle, so there is nothing to restore on recreation beyond what
     * onCreateView rebuilds.
     */
    public static JKDTFragment newInstance() {
        JKDTFragment f = new JKDTFragment();
        return f;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, the root's XML layout params are not applied; the SuppressLint above
        // silences the lint warning about this.
        rootView = inflater.inflate(R.layout.fragment_layout3, null);
        initViews();
        // Must follow initViews, because it needs contentLayout bound.
        applyNightBackground();
        return rootView;
    }

    /*
     * 夜间模式时设置标题背景
     */
    private void applyNightBackground() {
        SkinSettings accountStateManager = new SkinSettings(getActivity());
        int skinType = accountStateManager.getSkinType();
        // Skin type 0 keeps the layout's own background; any other value paints it with
        // night_title_background.
        if (contentLayout != null && skinType != 0) {
            contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.night_title_background));
        }
    }

    /*
     * 开启显示加载动画
     */
    private void showLoading() {
        // An existing dialog is reused, so two quick check changes show one dialog instead of
        // stacking two.
        if (waitDialog == null) {
            waitDialog = LoadingDialog.createDialog(getActivity());
        }
        waitDialog.show();
    }

    /*
     * 关闭加载动画
     */
    private void dismissLoading() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            // Clearing the field makes the next showLoading create a new dialog, and makes a
            // second dismiss with no show in between do nothing.
            waitDialog = null;
        }
    }

    /**
     * Static entry point so code holding only the fragment can close the private dialog that
     * onCheckedChanged opened.
     */
    public static void dismissLoadingFor(JKDTFragment fragment) {
        fragment.dismissLoading();
    }

    /**
     * Returns the live array, not a copy, so callers that change checked states change the boxes
     * shown here.
     */
    public static CheckBox[] getCheckBoxes(JKDTFragment fragment) {
        return fragment.checkBoxes;
    }

    public static JkdtSettingsManager getSettingsManager(JKDTFragment fragment) {
        return fragment.settingsManager;
    }

    /**
     * One instance per box; the private constructor means only this fragment creates them.
     */
    public class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

        private CheckBoxListener() {
        }

        /**
         * Lets code that receives the listener, such as the JKDTSaveCallback built in
         * onCheckedChanged, reach the enclosing fragment.
         */
        public JKDTFragment getFragment() {
            return JKDTFragment.this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // A new callback is made for each change and bound to this listener.
            JKDTSaveCallback saveCallback = new JKDTSaveCallback(this);
            // The dialog opens before the save request; nothing in this method closes it, so that
            // is left to dismissLoadingFor.
            showLoading();

            // Each box maps to saveSetting(callback, rowCode, column, state). Rows use codes 9,
            // 10, 11, 12, 25, 26; columns 1, 2, 4 use the values 1, 2, 4; state is 1 when checked
            // and 0 when not. For example, unchecking cb23 calls saveSetting(saveCallback, 10, 4,
            // 0).
            switch (buttonView.getId()) {
            case R.id.cb11:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 9, 1, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 9, 1, 0);
                }
                break;

            case R.id.cb12:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 9, 2, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 9, 2, 0);
                }
                break;

            case R.id.cb13:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 9, 4, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 9, 4, 0);
                }
                break;

            case R.id.cb21:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 10, 1, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 10, 1, 0);
                }
                break;

            case R.id.cb22:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 10, 2, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 10, 2, 0);
                }
                break;

            case R.id.cb23:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 10, 4, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 10, 4, 0);
                }
                break;

            case R.id.cb31:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 11, 1, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 11, 1, 0);
                }
                break;

            case R.id.cb32:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 11, 2, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 11, 2, 0);
                }
                break;

            case R.id.cb33:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 11, 4, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 11, 4, 0);
                }
                break;

            case R.id.cb41:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 12, 1, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 12, 1, 0);
                }
                break;

            case R.id.cb42:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 12, 2, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 12, 2, 0);
                }
                break;

            case R.id.cb43:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 12, 4, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 12, 4, 0);
                }
                break;

            case R.id.cb51:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 25, 1, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 25, 1, 0);
                }
                break;

            case R.id.cb52:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 25, 2, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 25, 2, 0);
                }
                break;

            case R.id.cb53:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 25, 4, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 25, 4, 0);
                }
                break;

            case R.id.cb61:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 26, 1, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 26, 1, 0);
                }
                break;

            case R.id.cb62:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 26, 2, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 26, 2, 0);
                }
                break;

            case R.id.cb63:
                if (isChecked) {
                    settingsManager.saveSetting(saveCallback, 26, 4, 1);
                } else {
                    settingsManager.saveSetting(saveCallback, 26, 4, 0);
                }
                break;

            // An id outside the eighteen makes no save call.
            default:
                break;
            }
        }

    }
}
