/*
 * Shows a contact string in a centered dialog with a copy button that puts it on the clipboard,
 * shows a toast and closes; cancel just closes.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.view.dialog.CenterDialogFragment;
import com.quavavel.ob2s2.R;

/** The anchor's contact (anchorWX), to copy. */
public class AnchorContaceDialog extends CenterDialogFragment {

    /**
     * The framework rebuilds a fragment through its public no-arg constructor, and the value then
     * comes back from the saved arguments.
     */
    public AnchorContaceDialog() {
    }

    public AnchorContaceDialog(String anchorWX) {
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so it survives the fragment being recreated.
        args.putString("anchorWX", anchorWX);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screens_dialog_text, container, false);
        // With no arguments at all, both the shown content and the copied text are empty.
        String contact = getArguments() == null ? "" : getArguments().getString("anchorWX");
        ((TextView) view.findViewById(R.id.screens_dialog_title)).setText(R.string.screens_anchor_contact);
        ((TextView) view.findViewById(R.id.screens_dialog_content)).setText(contact);
        TextView copy = view.findViewById(R.id.screens_dialog_ok);
        copy.setText(R.string.screens_copy);
        copy.setOnClickListener(v -> {
            AppUtil.copyText(getContext(), contact);
            showToast(getString(R.string.copy_success));
            dismiss();
        });
        view.findViewById(R.id.screens_dialog_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
