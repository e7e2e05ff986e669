/*
 * Declares the view references of the proxy configuration layout, plus static entry points that
 * inflate that layout or attach to an already inflated one. Each inflate and bind overload without
 * a component argument passes DataBindingUtil's default component to the deprecated overload that
 * takes one. That overload hands the layout id to ViewDataBinding, which builds the concrete
 * binding. The view fields are final and filled once by the protected constructor, which
 * subclasses call with the views they find in the tree.
 */
package com.braralix.openvpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentProxyConfigurationBinding extends ViewDataBinding {

    @NonNull
    public final TextView buttonCheckProxy;
    @NonNull
    public final EditText editTextLogin;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final EditText editTextPort;
    @NonNull
    public final EditText editTextServer;
    @NonNull
    public final ImageView imageHomeBack;
    @NonNull
    public final ImageView imageSaveConfiguration;
    @NonNull
    public final LinearLayout layoutProxyConfig;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Spinner spinnerTypeProxy;
    @NonNull
    public final SwitchCompat switchProxyAuthorization;
    @NonNull
    public final SwitchCompat switchProxyOnOff;
    @NonNull
    public final TextView textCheckResult;
    @NonNull
    public final TextInputLayout textInputLayoutLogin;
    @NonNull
    public final TextInputLayout textInputLayoutPassword;
    @NonNull
    public final TextInputLayout textInputLayoutPort;
    @NonNull
    public final TextInputLayout textInputLayoutServer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments are assigned to the fields of the same names, so a subclass must pass each view in
     * its matching position. Swapping two views of one type, such as two EditTexts, still compiles
     * but binds the wrong views.
     */
    protected FragmentProxyConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                TextView buttonCheckProxy, EditText editTextLogin,
                                                EditText editTextPassword, EditText editTextPort,
                                                EditText editTextServer, ImageView imageHomeBack,
                                                ImageView imageSaveConfiguration,
                                                LinearLayout layoutProxyConfig,
                                                ProgressBar progressBar, Spinner spinnerTypeProxy,
                                                SwitchCompat switchProxyAuthorization,
                                                SwitchCompat switchProxyOnOff,
                                                TextView textCheckResult,
                                                TextInputLayout textInputLayoutLogin,
                                                TextInputLayout textInputLayoutPassword,
                                                TextInputLayout textInputLayoutPort,
                                                TextInputLayout textInputLayoutServer,
                                                Toolbar toolbar) {
        // _localFieldCount sizes the observable slots that the superclass tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCheckProxy = buttonCheckProxy;
        this.editTextLogin = editTextLogin;
        this.editTextPassword = editTextPassword;
        this.editTextPort = editTextPort;
        this.editTextServer = editTextServer;
        this.imageHomeBack = imageHomeBack;
        this.imageSaveConfiguration = imageSaveConfiguration;
        this.layoutProxyConfig = layoutProxyConfig;
        this.progressBar = progressBar;
        this.spinnerTypeProxy = spinnerTypeProxy;
        this.switchProxyAuthorization = switchProxyAuthorization;
        this.switchProxyOnOff = switchProxyOnOff;
        this.textCheckResult = textCheckResult;
        this.textInputLayoutLogin = textInputLayoutLogin;
        this.textInputLayoutPassword = textInputLayoutPassword;
        this.textInputLayoutPort = textInputLayoutPort;
        this.textInputLayoutServer = textInputLayoutServer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentProxyConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return FragmentProxyConfigurationBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProxyConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_proxy_configuration, attaching it to root only when
        // attachToRoot is true, and returns the binding for the new tree.
        return ViewDataBinding.<FragmentProxyConfigurationBinding>inflateInternal(inflater, R.layout.fragment_proxy_configuration, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProxyConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentProxyConfigurationBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentProxyConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is not attached and gets no
        // layout params from a parent.
        return ViewDataBinding.<FragmentProxyConfigurationBinding>inflateInternal(inflater, R.layout.fragment_proxy_configuration, null, false, component);
    }

    public static FragmentProxyConfigurationBinding bind(@NonNull View view) {
        return FragmentProxyConfigurationBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProxyConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind finds the binding for this layout id over the given view. The cast
        // assumes that binding is of this type.
        return (FragmentProxyConfigurationBinding) bind(component, view, R.layout.fragment_proxy_configuration);
    }
}
