/*
 * Builds a plain alert dialog from the title and message given to newInstance. On dismissal it
 * calls onDialogDismissed on the listener given there or, failing that, on the parent fragment or
 * the activity if either implements MessageDialogListener.
 */
package com.daldevan.anxindainew.zxing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog with a title, a message and an OK button; its listener hears when it closes.
 */
public class MessageDialogFragment extends DialogFragment {

    public interface MessageDialogListener {
        void onDialogDismissed(DialogFragment dialog);
    }

    private String title;
    private String message;
    private MessageDialogListener listener;

    public static MessageDialogFragment newInstance(String title, String message, MessageDialogListener listener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.listener = listener;
        // Title and message also go into the arguments because the framework keeps those when it
        // re-creates the fragment; the listener does not survive that, which is why onDismiss
        // looks for another one.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
        }
        // A null click listener on OK just closes the dialog, which still reaches onDismiss.
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The parent fragment is tried before the activity, and whichever is found is kept for
        // later dismissals.
        if (listener == null && getParentFragment() instanceof MessageDialogListener) {
            listener = (MessageDialogListener) getParentFragment();
        } else if (listener == null && getActivity() instanceof MessageDialogListener) {
            listener = (MessageDialogListener) getActivity();
        }
        if (listener != null) {
            listener.onDialogDismissed(this);
        }
    }
}
