/*
 * Shows a dialog after a connection error. It offers a connection type, passed to newInstance and
 * kept in the arguments. OK saves that type through SettingsDbImpl and asks the callback to
 * reconnect; Cancel asks it to disconnect. Both buttons dismiss the dialog. setCallback must be
 * called before a button is pressed, because both listeners call the callback directly.
 */
package com.braralix.openvpn.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.braralix.openvpn.R;
import com.braralix.openvpn.db.queries.SettingsDbImpl;

public class ErrorConnectDialog extends DialogFragment {
    private static final String CONNECTION_TYPE = "CONNECTION_TYPE";
    private int connectionType;
    private Callback callback;

    public static ErrorConnectDialog newInstance(int connTyp) {
        ErrorConnectDialog dialog = new ErrorConnectDialog();
        Bundle arguments = new Bundle();
        // Kept in the arguments so the type survives recreation; onCreate reads it back.
        arguments.putInt(CONNECTION_TYPE, connTyp);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setCallback(Callback back) {
        // Held only in a field, so after the dialog is recreated the callback is null until set
        // again.
        callback = back;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        connectionType = getArguments().getInt(CONNECTION_TYPE);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.error_connect_dialog_layout, container, false);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        btnOk.setOnClickListener(view -> {
            // The chosen type is saved before reconnect is called.
            new SettingsDbImpl().updateConnectionType(connectionType);
            callback.reconnect();
            dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            callback.disconnect();
            dismiss();
        });
        return dialog;
    }

    public interface Callback {
        void reconnect();

        void disconnect();
    }
}
