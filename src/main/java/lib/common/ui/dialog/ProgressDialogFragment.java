/*
 * A DialogFragment whose dialog is built fresh in onCreateDialog from the fragment's arguments.
 */
package lib.common.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A spinner dialog showing its "text" argument. */
public class ProgressDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // Missing arguments and a missing "text" key both leave the message null.
        dialog.setMessage(getArguments() == null ? null : getArguments().getString("text"));
        return dialog;
    }
}
