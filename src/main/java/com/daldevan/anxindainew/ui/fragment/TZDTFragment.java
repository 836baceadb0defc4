/*
 * Shows a settings screen of 24 check boxes in eight rows of three and turns each tick or untick
 * into a JkdtSettingsManager.updateSetting call. onCreateView inflates the layout, binds every box
 * to its id and to a listener, asks the manager to load the current settings through a
 * NotifySettingsCallback, then tints the header for night mode. Each change shows a shared
 * LoadingDialog before its request is sent; hideLoading closes it and drops the instance, so the
 * next change builds a fresh one. The static getters expose the boxes and the manager, whose
 * values are null until onCreateView has run.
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
import unnamed.JkdtSettingsManager;
import unnamed.LoadingDialog;
import unnamed.NotifyResponseCallback;
import unnamed.NotifySettingsCallback;

public class TZDTFragment extends Fragment {
	private View rootView;
	private LinearLayout linearLayout;
	private RelativeLayout relativeLayout;
	private CheckBox checkBox11;
	private CheckBox checkBox12;
	private CheckBox checkBox13;
	private CheckBox checkBox21;
	private CheckBox checkBox22;
	private CheckBox checkBox23;
	private CheckBox checkBox31;
	private CheckBox checkBox32;
	private CheckBox checkBox33;
	private CheckBox checkBox41;
	private CheckBox checkBox42;
	private CheckBox checkBox43;
	private CheckBox checkBox51;
	private CheckBox checkBox52;
	private CheckBox checkBox53;
	private CheckBox checkBox61;
	private CheckBox checkBox62;
	private CheckBox checkBox63;
	private CheckBox checkBox71;
	private CheckBox checkBox72;
	private CheckBox checkBox73;
	private CheckBox checkBox81;
	private CheckBox checkBox82;
	private CheckBox checkBox83;

	/**
	 * Entries start as null because the fields listed here hold no view yet when the array is
	 * built. initViews then writes each found view into the array at the same index as its id in
	 * checkBoxIds, so the two arrays must keep the same length and order.
	 */
	private CheckBox[] checkBoxes = { checkBox11, checkBox12, checkBox13, checkBox21, checkBox22, checkBox23, checkBox31, checkBox32, checkBox33, checkBox41, checkBox42, checkBox43, checkBox51,
			checkBox52, checkBox53, checkBox61, checkBox62, checkBox63, checkBox71, checkBox72, checkBox73, checkBox81, checkBox82, checkBox83 };

	/**
	 * Index i stands for row i / 3 + 1 and column i % 3 + 1; for example, index 4 is row 2, column
	 * 2, which is cb22.
	 */
	private int[] checkBoxIds = { R.id.cb11, R.id.cb12, R.id.cb13, R.id.cb21, R.id.cb22, R.id.cb23, R.id.cb31, R.id.cb32, R.id.cb33, R.id.cb41, R.id.cb42, R.id.cb43, R.id.cb51, R.id.cb52, R.id.cb53,
			R.id.cb61, R.id.cb62, R.id.cb63, R.id.cb71, R.id.cb72, R.id.cb73, R.id.cb81, R.id.cb82, R.id.cb83 };

	/**
	 * Created lazily by showDialog and set back to null by dismissDialog.
	 */
	private LoadingDialog progressDialog;
	/**
	 * Set in initViews and shared by the first settings load and every updateSetting call from the
	 * listeners.
	 */
	private JkdtSettingsManager loader;

	/**
	 * No argument Bundle is attached, so the fragment takes all its state from the settings load.
	 */
	public static TZDTFragment newInstance() {
		TZDTFragment fragment = new TZDTFragment();
		return fragment;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the root's layout_ attributes are not resolved against container;
		// the lint warning about that is suppressed above.
		rootView = inflater.inflate(R.layout.fragment_layout2, null);
		// initViews must run first, because applyTheme reads linearLayout, which initViews looks
		// up.
		initViews();
		applyTheme();
		return rootView;
	}

	private void applyTheme() {
		// A mode of 0 keeps the layout's own background; any other value paints it with the night
		// title colour.
		int themeMode = new SkinSettings(getActivity()).getThemeMode();
		// The null check covers a layout without R.id.ll, where findViewById returns null.
		if (linearLayout != null && themeMode != 0) {
			this.linearLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.night_title_background));
		}

	}

	private void initViews() {
		this.linearLayout = (LinearLayout) this.rootView.findViewById(R.id.ll);
		this.relativeLayout = (RelativeLayout) this.rootView.findViewById(R.id.rll);
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i] = (CheckBox) rootView.findViewById(checkBoxIds[i]);
			// Listeners are attached before the load is requested. CompoundButton fires this
			// listener on a programmatic setChecked as well as on a tap, so code that sets these
			// boxes from loaded values also triggers onCheckedChanged.
			checkBoxes[i].setOnCheckedChangeListener(new CheckedChangeListener());
		}
		loader = new JkdtSettingsManager(getActivity());
		NotifySettingsCallback callback = new NotifySettingsCallback(this);
		// The second argument is passed as null, and the result is handled by
		// NotifySettingsCallback, which is given this fragment.
		loader.loadSettings(callback, null);
	}

	/**
	 * One instance is made per box. It keeps no state of its own and uses the loader and the
	 * dialog of the enclosing fragment.
	 */
	public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

		/**
		 * Private, so only code inside TZDTFragment can create these listeners.
		 */
		private CheckedChangeListener() {
		}

		/**
		 * NotifyResponseCallback receives the listener rather than the fragment, and this method
		 * returns the enclosing fragment from it.
		 */
		public TZDTFragment getFragment() {
			return getOuterFragment();
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			try {
				// A fresh callback bound to this listener is made for each change.
				NotifyResponseCallback callback = new NotifyResponseCallback(this);
				// The dialog goes up before the request is sent and stays up until hideLoading is
				// called for this fragment.
				showDialog();
				// Each box sends its group id, its flag bit (1, 2 or 4) and its checked state.
				switch (buttonView.getId()) {
				// Rows map to groups 13, 27, 14, 15, 16, 17, 18 and 210 in order, and columns map
				// to bits 1, 2 and 4; for example, unticking cb72 sends updateSetting(callback,
				// 18, 2, 0).
				case R.id.cb11:
					if (isChecked) {
						loader.updateSetting(callback, 13, 1, 1);

					} else {
						loader.updateSetting(callback, 13, 1, 0);
					}
					break;
				case R.id.cb12:

					if (isChecked) {
						loader.updateSetting(callback, 13, 2, 1);
					} else {
						loader.updateSetting(callback, 13, 2, 0);
					}
					break;
				case R.id.cb13:
					if (isChecked) {
						loader.updateSetting(callback, 13, 4, 1);
					} else {
						loader.updateSetting(callback, 13, 4, 0);
					}
					break;
				case R.id.cb21:
					if (isChecked) {
						loader.updateSetting(callback, 27, 1, 1);
					} else {
						loader.updateSetting(callback, 27, 1, 0);
					}
					break;
				case R.id.cb22:
					if (isChecked) {
						loader.updateSetting(callback, 27, 2, 1);
					} else {
						loader.updateSetting(callback, 27, 2, 0);
					}
					break;
				case R.id.cb23:
					if (isChecked) {
						loader.updateSetting(callback, 27, 4, 1);
					} else {
						loader.updateSetting(callback, 27, 4, 0);
					}
					break;
				case R.id.cb31:
					if (isChecked) {
						loader.updateSetting(callback, 14, 1, 1);
					} else {
						loader.updateSetting(callback, 14, 1, 0);
					}
					break;
				case R.id.cb32:
					if (isChecked) {
						loader.updateSetting(callback, 14, 2, 1);
					} else {
						loader.updateSetting(callback, 14, 2, 0);
					}
					break;
				case R.id.cb33:
					if (isChecked) {
						loader.updateSetting(callback, 14, 4, 1);
					} else {
						loader.updateSetting(callback, 14, 4, 0);
					}
					break;
				case R.id.cb41:
					if (isChecked) {
						loader.updateSetting(callback, 15, 1, 1);
					} else {
						loader.updateSetting(callback, 15, 1, 0);
					}
					break;
				case R.id.cb42:
					if (isChecked) {
						loader.updateSetting(callback, 15, 2, 1);
					} else {
						loader.updateSetting(callback, 15, 2, 0);
					}
					break;
				case R.id.cb43:
					if (isChecked) {
						loader.updateSetting(callback, 15, 4, 1);
					} else {
						loader.updateSetting(callback, 15, 4, 0);
					}
					break;
				case R.id.cb51:
					if (isChecked) {
						loader.updateSetting(callback, 16, 1, 1);
					} else {
						loader.updateSetting(callback, 16, 1, 0);
					}
					break;
				case R.id.cb52:
					if (isChecked) {
						loader.updateSetting(callback, 16, 2, 1);
					} else {
						loader.updateSetting(callback, 16, 2, 0);
					}
					break;
				case R.id.cb53:
					if (isChecked) {
						loader.updateSetting(callback, 16, 4, 1);
					} else {
						loader.updateSetting(callback, 16, 4, 0);
					}
					break;
				case R.id.cb61:
					if (isChecked) {
						loader.updateSetting(callback, 17, 1, 1);
					} else {
						loader.updateSetting(callback, 17, 1, 0);
					}
					break;
				case R.id.cb62:
					if (isChecked) {
						loader.updateSetting(callback, 17, 2, 1);
					} else {
						loader.updateSetting(callback, 17, 2, 0);
					}
					break;
				case R.id.cb63:
					if (isChecked) {
						loader.updateSetting(callback, 17, 4, 1);
					} else {
						loader.updateSetting(callback, 17, 4, 0);
					}
					break;
				case R.id.cb71:
					if (isChecked) {
						loader.updateSetting(callback, 18, 1, 1);
					} else {
						loader.updateSetting(callback, 18, 1, 0);
					}
					break;
				case R.id.cb72:
					if (isChecked) {
						loader.updateSetting(callback, 18, 2, 1);
					} else {
						loader.updateSetting(callback, 18, 2, 0);
					}
					break;
				case R.id.cb73:
					if (isChecked) {
						loader.updateSetting(callback, 18, 4, 1);
					} else {
						loader.updateSetting(callback, 18, 4, 0);
					}
					break;
				case R.id.cb81:
					if (isChecked) {
						loader.updateSetting(callback, 210, 1, 1);
					} else {
						loader.updateSetting(callback, 210, 1, 0);
					}
					break;
				case R.id.cb82:
					if (isChecked) {
						loader.updateSetting(callback, 210, 2, 1);
					} else {
						loader.updateSetting(callback, 210, 2, 0);
					}
					break;
				case R.id.cb83:
					if (isChecked) {
						loader.updateSetting(callback, 210, 4, 1);
					} else {
						loader.updateSetting(callback, 210, 4, 0);
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// Any exception from building the callback, showing the dialog or sending the
				// request is printed and dropped, and the box keeps its new state on screen.
				e.printStackTrace();
			}
		}

		private TZDTFragment getOuterFragment() {
			return TZDTFragment.this;
		}
	}

	/**
	 * Static entry point that closes the loading dialog of the given fragment; object must not be
	 * null.
	 */
	public static void hideLoading(TZDTFragment object) {

		object.dismissDialog();
	}

	/**
	 * Reuses the current dialog if there is one, otherwise builds one from the host activity, so
	 * the fragment must be attached.
	 */
	private void showDialog() {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(getActivity());
		}
		progressDialog.show();
	}

	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the reference makes the next showDialog create a new dialog instead of
			// reusing the dismissed one.
			progressDialog = null;
		}
	}

	/**
	 * Returns the fragment's own array, not a copy; its entries are null until initViews has run.
	 */
	public static CheckBox[] getCheckBoxes(TZDTFragment object) {
		return object.checkBoxes;
	}

	/**
	 * Null until initViews has run.
	 */
	public static JkdtSettingsManager getLoader(TZDTFragment object) {
		return object.loader;
	}

}
