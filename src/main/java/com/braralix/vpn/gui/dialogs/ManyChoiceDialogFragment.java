/*
 * Shows a RecyclerView of selectable items inside an AlertDialog. When the dialog is dismissed,
 * the items' states are written into Settings. onCreateDialog resolves Settings and builds the
 * view, and the OK button only dismisses. onDismiss then maps item ids to preference setters,
 * records the change time, picks the next optimal server and posts refresh events on the EventBus.
 */
package com.braralix.vpn.gui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.example.basemodule.databinding.DialogManyChoiceBindingImpl;
import com.example.basemodule.viewmodel.ItemDialogSelectionViewModel;
import com.braralix.openvpn.R;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.vpn.eventbus.RefreshObfuscationInfo;
import com.braralix.vpn.eventbus.RefreshOptimalEvent;
import com.braralix.vpn.gui.adapters.ItemDialogManySelectionRvAdapter;
import com.braralix.vpn.settings.Settings;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-select dialog whose selections are copied into Settings on dismissal. The adapter arrives
 * only through constructors, not arguments; Settings, when none is given, is the application's.
 * After the framework recreates the fragment with the no-arg constructor, the adapter is null, so
 * the dialog closes itself on start, and onDismiss ends in its outer catch.
 */
public class ManyChoiceDialogFragment extends DialogFragment {

    public static final String TAG = ManyChoiceDialogFragment.class.getSimpleName();
    /**
     * Marks an unset string resource id; stringResource and onCreateDialog check against it.
     */
    private static final int EMPTY = -1;

    private int titleId = EMPTY;
    private int descriptionId = EMPTY;
    private ItemDialogManySelectionRvAdapter baseRecyclerListAdapter;

    private Settings mSettings = null;

    public ManyChoiceDialogFragment() {}

    /**
     * Leaves mSettings null; onCreateDialog takes the application's Settings.
     */
    public ManyChoiceDialogFragment(@StringRes int titleId,
                                    ItemDialogManySelectionRvAdapter baseRecyclerListAdapter) {
        this.titleId = titleId;
        this.baseRecyclerListAdapter = baseRecyclerListAdapter;
    }

    /**
     * Only forwards to the constructor; nothing is put in the fragment's arguments Bundle.
     */
    public static ManyChoiceDialogFragment newInstance(@StringRes int titleId,
                                                       ItemDialogManySelectionRvAdapter baseRecyclerListAdapter){
        return new ManyChoiceDialogFragment(titleId, baseRecyclerListAdapter);
    }

    public static ManyChoiceDialogFragment newInstance(@StringRes int titleId,
                                                       @StringRes int descriptionId,
                                                       ItemDialogManySelectionRvAdapter baseRecyclerListAdapter,
                                                       Settings settings){
        return new ManyChoiceDialogFragment(titleId, descriptionId, baseRecyclerListAdapter, settings);
    }

    public ManyChoiceDialogFragment(@StringRes int titleId,
                                    @StringRes int descriptionId,
                                    ItemDialogManySelectionRvAdapter baseRecyclerListAdapter,
                                    Settings settings) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.baseRecyclerListAdapter = baseRecyclerListAdapter;
        this.mSettings = settings;
    }

    /**
     * Called from the positive button so dismissal goes through onDismiss, which saves the
     * selections.
     */
    void dismissDialog(){
        dismiss();
    }

    /**
     * super runs first. Items whose id is not 1, 2, 3 or 6 are ignored, and a preference with no
     * matching item keeps its value. If two items share an id, the later one wins. Example: an
     * item with id 2 that is selected sets TLS to enabled.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            for (ItemDialogSelectionViewModel model : baseRecyclerListAdapter.getAll()) {
                if (model.getId() == 1)
                    mSettings.setPrefIsChameleonEnabled(model.isSelected().get());

                if (model.getId() == 2)
                    mSettings.setPrefIsTlsEnabled(model.isSelected().get());

                if (model.getId() == 3)
                    mSettings.setPrefIsTlsV2Enabled(model.isSelected().get());

                if (model.getId() == 6)
                    mSettings.setPrefIsWsNewEnabled(model.isSelected().get());
            }

            // remember when settings were last updated
            mSettings.setLastSettingChangeDate(System.currentTimeMillis());

            try {
                ConfigurationServersEntity server = ServersManager.selectOptimalServer(requireContext());
                mSettings.setNextRandomServerId(server.getIdConfig());
                EventBus.getDefault().post(new RefreshOptimalEvent());
            } catch (Exception e) {
                Log.e("server change", "Failed to assert next optimal server");
            }

            EventBus.getDefault().post(new RefreshObfuscationInfo());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss() throws after
        // the activity's state has been saved.
        if (baseRecyclerListAdapter == null) dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A Settings passed to the constructor takes precedence. requireContext() throws if the
        // fragment is not attached.
        if (mSettings == null) mSettings = Settings.from(requireContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Needs both a title and an adapter. Otherwise the dialog is created with no title, list
        // or buttons.
        if(titleId != EMPTY && baseRecyclerListAdapter != null){
            builder.setTitle(stringResource(titleId));

            if(descriptionId != EMPTY)
                builder.setMessage(stringResource(descriptionId));

            builder.setPositiveButton(R.string.state_ok,
                    (dialog, id) -> dismissDialog());

            // Inflated with no parent and without attaching; setView adds the root to the dialog.
            DialogManyChoiceBindingImpl viewBinding =
                    DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                            R.layout.dialog_many_choice,
                            null,
                            false);

            builder.setView(viewBinding.getRoot());

            viewBinding.recyclerView.setAdapter(baseRecyclerListAdapter);
        }

        AlertDialog alertDialog = builder.create();

        // getButton returns usable buttons only once the dialog is shown, so the coloring is done
        // in the show listener.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button buttonNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                buttonNeutral.setTextColor(getResources().getColor(R.color.colorPrimary));

                Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                buttonNegative.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        return alertDialog;
    }

    /**
     * Returns "" for EMPTY instead of calling getString(-1), which would throw
     * Resources.NotFoundException.
     */
    private String stringResource(@StringRes int id) {
        if(id == EMPTY) return "";
        return getResources().getString(id);
    }
}
