/*
 * Declares only the callback through which the chosen format indices come back; the dialog class
 * adds nothing else to DialogFragment.
 */
package com.daldevan.anxindainew.zxing;

import android.support.v4.app.DialogFragment;

import java.util.ArrayList;

/**
 * Dialog in which the user picks the code formats to scan for.
 */
public class FormatSelectorDialogFragment extends DialogFragment {

    /** Gets the indices into ZXingScannerView.FORMATS that the user picked. */
    public interface FormatSelectorListener {
        void onFormatsSelected(ArrayList<Integer> selectedIndices);
    }
}
