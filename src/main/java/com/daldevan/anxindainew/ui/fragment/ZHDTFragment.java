/*
 * Builds a screen of 51 check boxes, whose ids form seventeen groups of three, loads their current
 * state through a JkdtSettingsManager, and sends a setting update each time one is toggled.
 * onCreateView inflates the layout, and initViews binds every box by index from checkBoxIds into
 * checkBoxes. It then attaches a fresh CheckChangeListener to each box and asks the manager for
 * the current settings with a SettingsResponseListener bound to the fragment. When a box changes,
 * its listener shows a shared loading dialog and calls updateSetting with a group code, a column
 * value of 1, 2 or 4, and 1 or 0 for checked or unchecked. Static helpers expose the box array,
 * the manager and dialog dismissal to code that holds only a fragment reference.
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

import unnamed.JkdtSettingsManager;
import unnamed.SkinSettings;
import unnamed.SettingsResponseListener;
import unnamed.SettingsMessageCallback;
import unnamed.LoadingDialog;

/**
 * Fragment whose state lives in instance fields set up during onCreateView, so the static
 * accessors return null or unbound values if they are called before the view has been created.
 */
public class ZHDTFragment extends Fragment {
    /**
     * Layout inflated in onCreateView; initViews looks up every child view through it, so it must
     * be assigned first.
     */
    private View rootView;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    /**
     * Each box is reached through the checkBoxes array; these named fields are never assigned here
     * and hold null.
     */
    private CheckBox checkBox11, checkBox12, checkBox13, checkBox21, checkBox22, checkBox23;
    private CheckBox checkBox31, checkBox32, checkBox33, checkBox41, checkBox42, checkBox43;
    private CheckBox checkBox51, checkBox52, checkBox53, checkBox61, checkBox62, checkBox63;
    private CheckBox checkBox71, checkBox72, checkBox73, checkBox81, checkBox82, checkBox83;
    private CheckBox checkBox91, checkBox92, checkBox93, checkBox101, checkBox102, checkBox103;
    private CheckBox checkBox111, checkBox112, checkBox113, checkBox121, checkBox122, checkBox123;
    private CheckBox checkBox131, checkBox132, checkBox133, checkBox141, checkBox142, checkBox143;
    private CheckBox checkBox151, checkBox152, checkBox153, checkBox161, checkBox162, checkBox163;
    private CheckBox checkBox171, checkBox172, checkBox173;
    /**
     * The initializer copies the named fields while the object is being built, when they are all
     * still null, so the array starts as 51 null slots. initViews fills the slots by index, and
     * the named fields keep their null values.
     */
    private CheckBox[] checkBoxes = {checkBox11, checkBox12, checkBox13, checkBox21, checkBox22, checkBox23,
            checkBox31, checkBox32, checkBox33, checkBox41, checkBox42, checkBox43,
            checkBox51, checkBox52, checkBox53, checkBox61, checkBox62, checkBox63,
            checkBox71, checkBox72, checkBox73, checkBox81, checkBox82, checkBox83,
            checkBox91, checkBox92, checkBox93, checkBox101, checkBox102, checkBox103,
            checkBox111, checkBox112, checkBox113, checkBox121, checkBox122, checkBox123,
            checkBox131, checkBox132, checkBox133, checkBox141, checkBox142, checkBox143,
            checkBox151, checkBox152, checkBox153, checkBox161, checkBox162, checkBox163,
            checkBox171, checkBox172, checkBox173};
    /**
     * Parallel to checkBoxes: index i here gives the view id for slot i there, so both arrays must
     * keep the same order and length. A shorter id array would make the binding loop throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] checkBoxIds = {R.id.cb11, R.id.cb12, R.id.cb13, R.id.cb21, R.id.cb22, R.id.cb23,
            R.id.cb31, R.id.cb32, R.id.cb33, R.id.cb41, R.id.cb42, R.id.cb43,
            R.id.cb51, R.id.cb52, R.id.cb53, R.id.cb61, R.id.cb62, R.id.cb63,
            R.id.cb71, R.id.cb72, R.id.cb73, R.id.cb81, R.id.cb82, R.id.cb83,
            R.id.cb91, R.id.cb92, R.id.cb93, R.id.cb101, R.id.cb102, R.id.cb103,
            R.id.cb111, R.id.cb112, R.id.cb113, R.id.cb121, R.id.cb122, R.id.cb123,
            R.id.cb131, R.id.cb132, R.id.cb133, R.id.cb141, R.id.cb142, R.id.cb143,
            R.id.cb151, R.id.cb152, R.id.cb153, R.id.cb161, R.id.cb162, R.id.cb163,
            R.id.cb171, R.id.cb172, R.id.cb173};
    /**
     * Created in initViews and shared by the initial settings request and every update sent from
     * CheckChangeListener.
     */
    private JkdtSettingsManager settingsManager;
    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so at most one dialog
     * object is held at a time.
     */
    private LoadingDialog loadingDialog;

    /**
     * Static access to the private box array, letting code that holds the fragment read or set box
     * states. The slots are null until initViews has run.
     */
    public static CheckBox[] getCheckBoxes(ZHDTFragment fragment) {
        return fragment.checkBoxes;
    }

    /**
     * Static access to the private manager; it returns null before initViews has run.
     */
    public static JkdtSettingsManager getSettingsManager(ZHDTFragment fragment) {
        return fragment.settingsManager;
    }

    /**
     * Creates the fragment with no arguments Bundle, since the fragment reads nothing from
     * arguments.
     */
    public static ZHDTFragment newInstance() {
        return new ZHDTFragment();
    }

    /**
     * Lint is silenced because the layout is inflated with a null parent, so layout parameters on
     * the layout's root element are not applied against the container.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent nothing is attached here; the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_layout1, null);
        // Must run before applyNightMode, which reads linearLayout, a field that initViews
        // assigns.
        initViews();
        // Recolours only the title bar background; the check boxes keep the colours set by the
        // layout.
        applyNightMode();
        return rootView;
    }

    private void applyNightMode() {
        // Any non-zero skin type counts as night mode; zero keeps the layout's own background.
        int i = new SkinSettings(getActivity()).getSkinType();
        // The null check skips recolouring when the inflated layout has no view with id ll.
        if (linearLayout != null && i != 0)
            linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.night_title_background));
    }

    /**
     * Initialise the fragment's layout.
     */
    private void initViews() {
        // Both containers are looked up by id; only linearLayout is read again later, by
        // applyNightMode.
        linearLayout = (LinearLayout) rootView.findViewById(R.id.ll);
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rll);
        // Walks both parallel arrays together, binding slot i to the view whose id is
        // checkBoxIds[i].
        for (int i = 0; i < checkBoxes.length; i++) {
            // The cast assumes every listed id belongs to a CheckBox in this layout. A missing id
            // yields null, and the next line then throws NullPointerException.
            checkBoxes[i] = (CheckBox) rootView.findViewById(checkBoxIds[i]);
            // Each box gets its own listener instance. The listener works out which setting to
            // change from the view id, not from its own state.
            checkBoxes[i].setOnCheckedChangeListener(new CheckChangeListener());
        }
        // The manager is built only after every box is bound and has its listener, so a settings
        // response handled through the fragment finds a filled checkBoxes array.
        settingsManager = new JkdtSettingsManager(getActivity());
        // The response listener is given the fragment itself, which lets it reach the boxes and
        // the manager through the static accessors.
        SettingsResponseListener settingsApplier = new SettingsResponseListener(this);
        // The settings are requested from the manager with a SettingsResponseListener built around this
        // fragment.
        settingsManager.requestSettings(settingsApplier, null);
    }

    /**
     * Called at the start of every check change, so the dialog is on screen while an update
     * request is outstanding.
     */
    private void showLoading() {
        // Reuses the existing dialog if one is already held. Two quick toggles therefore show the
        // same dialog again instead of stacking a second one.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.create(getActivity());
        loadingDialog.show();
    }

    /**
     * Static entry point for code holding only the fragment, such as the callbacks, to close the
     * dialog once a request finishes.
     */
    public static void dismissLoadingDialog(ZHDTFragment fragment) {
        fragment.dismissLoading();
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field forces the next showLoading to create a fresh dialog rather than
            // reshow one that was dismissed.
            loadingDialog = null;
        }
    }

    /**
     * Sends the changed setting of the clicked check box and shows the loading dialog meanwhile.
     */
    public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Only the enclosing fragment can construct the listener, and it does so once per box in
         * initViews.
         */
        private CheckChangeListener() {}

        /**
         * Public path from a listener back to its fragment; the SettingsMessageCallback built in
         * onCheckedChanged is handed this listener.
         */
        public ZHDTFragment getFragment() {
            return outerFragment();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A new callback is created for every change, so each updateSetting request gets its
            // own callback object tied to this listener.
            SettingsMessageCallback callback = new SettingsMessageCallback(this);
            // The dialog is shown before the request is sent, and it stays until
            // dismissLoadingDialog runs on the fragment.
            showLoading();
            // Each group of three ids maps to one first code, and the box position within the
            // group picks the second value: position 1 sends 1, position 2 sends 2 and position 3
            // sends 4. The last argument is 1 when checked and 0 when cleared. For example,
            // checking cb22 sends updateSetting(callback, 28, 2, 1), and clearing it sends
            // updateSetting(callback, 28, 2, 0).
            switch (buttonView.getId()) {
                // First group: cb11, cb12 and cb13 all send group code 19.
                case R.id.cb11:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 19, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 19, 1, 0);
                    }
                    break;
                case R.id.cb12:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 19, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 19, 2, 0);
                    }
                    break;
                case R.id.cb13:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 19, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 19, 4, 0);
                    }
                    break;
                // Group codes do not follow the box numbering: the second group, cb21 to cb23,
                // sends 28, and the third sends 20.
                case R.id.cb21:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 28, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 28, 1, 0);
                    }
                    break;
                case R.id.cb22:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 28, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 28, 2, 0);
                    }
                    break;
                case R.id.cb23:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 28, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 28, 4, 0);
                    }
                    break;
                case R.id.cb31:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 20, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 20, 1, 0);
                    }
                    break;
                case R.id.cb32:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 20, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 20, 2, 0);
                    }
                    break;
                case R.id.cb33:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 20, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 20, 4, 0);
                    }
                    break;
                // Fourth group sends code 1; codes 2, 3, 4, 6 and 7 appear further down for the
                // ninth, tenth, twelfth, thirteenth and fourteenth groups.
                case R.id.cb41:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 1, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 1, 1, 0);
                    }
                    break;
                case R.id.cb42:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 1, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 1, 2, 0);
                    }
                    break;
                case R.id.cb43:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 1, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 1, 4, 0);
                    }
                    break;
                case R.id.cb51:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 29, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 29, 1, 0);
                    }
                    break;
                case R.id.cb52:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 29, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 29, 2, 0);
                    }
                    break;
                case R.id.cb53:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 29, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 29, 4, 0);
                    }
                    break;
                case R.id.cb61:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 21, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 21, 1, 0);
                    }
                    break;
                case R.id.cb62:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 21, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 21, 2, 0);
                    }
                    break;
                case R.id.cb63:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 21, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 21, 4, 0);
                    }
                    break;
                case R.id.cb71:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 22, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 22, 1, 0);
                    }
                    break;
                case R.id.cb72:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 22, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 22, 2, 0);
                    }
                    break;
                case R.id.cb73:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 22, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 22, 4, 0);
                    }
                    break;
                case R.id.cb81:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 23, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 23, 1, 0);
                    }
                    break;
                case R.id.cb82:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 23, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 23, 2, 0);
                    }
                    break;
                case R.id.cb83:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 23, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 23, 4, 0);
                    }
                    break;
                // Ninth group: clearing cb93, for example, sends updateSetting(callback, 2, 4, 0).
                case R.id.cb91:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 2, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 2, 1, 0);
                    }
                    break;
                case R.id.cb92:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 2, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 2, 2, 0);
                    }
                    break;
                case R.id.cb93:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 2, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 2, 4, 0);
                    }
                    break;
                case R.id.cb101:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 3, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 3, 1, 0);
                    }
                    break;
                case R.id.cb102:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 3, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 3, 2, 0);
                    }
                    break;
                case R.id.cb103:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 3, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 3, 4, 0);
                    }
                    break;
                // Eleventh group sends 24, one of the codes in the range 19 to 29 that sit between
                // the single-digit ones.
                case R.id.cb111:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 24, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 24, 1, 0);
                    }
                    break;
                case R.id.cb112:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 24, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 24, 2, 0);
                    }
                    break;
                case R.id.cb113:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 24, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 24, 4, 0);
                    }
                    break;
                case R.id.cb121:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 4, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 4, 1, 0);
                    }
                    break;
                case R.id.cb122:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 4, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 4, 2, 0);
                    }
                    break;
                case R.id.cb123:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 4, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 4, 4, 0);
                    }
                    break;
                case R.id.cb131:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 6, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 6, 1, 0);
                    }
                    break;
                case R.id.cb132:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 6, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 6, 2, 0);
                    }
                    break;
                case R.id.cb133:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 6, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 6, 4, 0);
                    }
                    break;
                case R.id.cb141:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 7, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 7, 1, 0);
                    }
                    break;
                case R.id.cb142:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 7, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 7, 2, 0);
                    }
                    break;
                case R.id.cb143:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 7, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 7, 4, 0);
                    }
                    break;
                // From the fifteenth group on, the codes jump to 204, 206 and 207; they are passed
                // to the manager unchanged.
                case R.id.cb151:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 204, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 204, 1, 0);
                    }
                    break;
                case R.id.cb152:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 204, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 204, 2, 0);
                    }
                    break;
                case R.id.cb153:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 204, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 204, 4, 0);
                    }
                    break;
                case R.id.cb161:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 206, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 206, 1, 0);
                    }
                    break;
                case R.id.cb162:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 206, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 206, 2, 0);
                    }
                    break;
                case R.id.cb163:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 206, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 206, 4, 0);
                    }
                    break;
                // Last group: cb171 to cb173 send 207. A view id that matches no case sends no
                // update, although the loading dialog has already been shown.
                case R.id.cb171:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 207, 1, 1);
                    } else {
                        settingsManager.updateSetting(callback, 207, 1, 0);
                    }
                    break;
                case R.id.cb172:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 207, 2, 1);
                    } else {
                        settingsManager.updateSetting(callback, 207, 2, 0);
                    }
                    break;
                case R.id.cb173:
                    if (isChecked) {
                        settingsManager.updateSetting(callback, 207, 4, 1);
                    } else {
                        settingsManager.updateSetting(callback, 207, 4, 0);
                    }
                    break;
            }
        }

        /**
         * Returns the enclosing fragment instance that created this listener; getFragment exposes
         * it publicly.
         */
        private ZHDTFragment outerFragment() {
            return ZHDTFragment.this;
        }
    }
}
