/*
 * Holds typed references to the four views of the speed test info dialog layout (a card, a close
 * image and two text views) and offers static ways to obtain the binding. The inflate overloads
 * and bind resolve a binding for fragment_dialog_speed_test_info, using DataBindingUtil's default
 * component when the caller passes none. ViewDataBinding builds the concrete binding, and this
 * constructor only stores the views it is given. No data variables are declared, so callers set
 * text and listeners directly on the fields.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;

public abstract class FragmentDialogSpeedTestInfoBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardViewInfo;
    @NonNull
    public final ImageView imageViewClose;
    @NonNull
    public final TextView textRunSpeedTest;
    @NonNull
    public final TextView textViewRunSpeedMessage;

    protected FragmentDialogSpeedTestInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardViewInfo, ImageView imageViewClose, TextView textRunSpeedTest,
        TextView textViewRunSpeedMessage) {
        // Subclasses pass in views already cast from the mapped array, and this class keeps them
        // as final fields as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewInfo = cardViewInfo;
        this.imageViewClose = imageViewClose;
        this.textRunSpeedTest = textRunSpeedTest;
        this.textViewRunSpeedMessage = textViewRunSpeedMessage;
    }

    @NonNull
    public static FragmentDialogSpeedTestInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, so this call ends in the same inflateInternal path as
        // the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogSpeedTestInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding; attachToRoot true also adds
        // the root view to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_speed_test_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogSpeedTestInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogSpeedTestInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attachment, the caller must add the returned root itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_speed_test_info, null, false, component);
    }

    public static FragmentDialogSpeedTestInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogSpeedTestInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this dialog layout for the cast to succeed.
        return (FragmentDialogSpeedTestInfoBinding)bind(component, view, R.layout.fragment_dialog_speed_test_info);
    }
}
