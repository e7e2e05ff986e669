/*
 * Dialog that shows a title, an optional message and a RecyclerView driven by a caller-supplied
 * adapter inside an AlertDialog. Title and description are string resource ids, with -1 meaning
 * absent. The content is only built when both a title id and an adapter are present; otherwise a
 * bare AlertDialog is returned. Once shown, the negative and positive buttons are tinted with the
 * primary colour. The adapter lives only in a field, so an instance made through the no-argument
 * constructor has no adapter and shows no content.
 */
package com.braralix.vpn.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.example.basemodule.databinding.DialogSingleChoiceBinding;
import com.example.basemodule.gui.adapter.BaseRecyclerListAdapter;
import com.braralix.openvpn.R;

public class SingleChoiceDialogFragment extends DialogFragment {
    /**
     * Marks an absent title or description id; checked in onCreateDialog and stringResource.
     */
    private static final int EMPTY = -1;

    public static final String TAG = "SingleChoiceDialogFragment";

    private BaseRecyclerListAdapter baseRecyclerListAdapter;
    private int titleId;
    private int descriptionId;

    /**
     * Leaves the adapter null, so onCreateDialog builds neither title nor list.
     */
    public SingleChoiceDialogFragment() {
        titleId = EMPTY;
        descriptionId = EMPTY;
    }

    /**
     * This form has no description, so only the title and list appear.
     */
    public SingleChoiceDialogFragment(int titleId, BaseRecyclerListAdapter baseRecyclerListAdapter) {
        descriptionId = EMPTY;
        this.titleId = titleId;
        this.baseRecyclerListAdapter = baseRecyclerListAdapter;
    }

    public static SingleChoiceDialogFragment newInstance(int titleId, BaseRecyclerListAdapter baseRecyclerListAdapter) {
        return new SingleChoiceDialogFragment(titleId, baseRecyclerListAdapter);
    }

    /**
     * Both ids are string resources; pass -1 as descriptionId to leave out the message.
     */
    public static SingleChoiceDialogFragment newInstance(@StringRes int titleId, @StringRes int descriptionId,
                                                         BaseRecyclerListAdapter baseRecyclerListAdapter) {
        return new SingleChoiceDialogFragment(titleId, descriptionId, baseRecyclerListAdapter);
    }

    /**
     * Takes the ids as given; the checks on -1 happen later in onCreateDialog.
     */
    public SingleChoiceDialogFragment(int titleId, int descriptionId, BaseRecyclerListAdapter baseRecyclerListAdapter) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.baseRecyclerListAdapter = baseRecyclerListAdapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Both a title and an adapter are required: an adapter with a -1 title gives a dialog
        // without the list.
        if (titleId != EMPTY && baseRecyclerListAdapter != null) {
            builder.setTitle(stringResource(titleId));
            // The message is optional and added only when a description id was given.
            if (descriptionId != EMPTY) {
                builder.setMessage(stringResource(descriptionId));
            }
            // Inflated with no parent and attachToRoot false, because the view is handed to the
            // AlertDialog through setView.
            DialogSingleChoiceBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                    R.layout.dialog_single_choice, null, false);
            builder.setView(binding.getRoot());
            // The adapter is attached after inflation; no layout manager is set here, so the list
            // relies on what the layout defines.
            binding.recyclerView.setAdapter(baseRecyclerListAdapter);
        }

        final AlertDialog alertDialog = builder.create();

        // The buttons are tinted in the show listener, after the dialog has been shown.
        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        return alertDialog;
    }

    /**
     * Returns "" for -1; any other id is resolved through the fragment's resources, which requires
     * the fragment to be attached.
     */
    private String stringResource(int id) {
        if(id == EMPTY) {
            return "";
        } else {
            return getResources().getString(id);
        }
    }
}
