/*
 * Shows a full-screen dialog that can only be left through its two buttons. The OK text opens the
 * system app-details settings screen for this app's package and then dismisses the dialog, while
 * the close image only dismisses it. The layout is inflated through data binding in onCreateView
 * and the listeners are wired in onViewCreated, so the binding exists before any click can arrive.
 */
package com.braralix.openvpn.gui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.braralix.openvpn.R;
import com.braralix.openvpn.databinding.FragmentDialogInfoBinding;

import java.util.Objects;

public class InfoDialogFragment extends FullScreenDialogFragment implements View.OnClickListener {

	public static InfoDialogFragment newInstance() {
		return new InfoDialogFragment();
	}

	private FragmentDialogInfoBinding mBinding;

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(false);
		// The back button and taps outside the dialog won't dismiss it.
		setCancelable(false);
	}

	@Nullable
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_info, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding.imageViewClose.setOnClickListener(this);
		mBinding.textOk.setOnClickListener(this);
	}

	@Override
	public void onClick (View view) {
		switch (view.getId()) {
			case R.id.text_ok:
				openPermissionsSetting();
				dismiss();
				break;
			case R.id.image_view_close:
				dismiss();
				break;
		}
	}

	private void openPermissionsSetting () {
		final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// requireNonNull throws if the fragment is no longer attached, which is why this runs
		// before dismiss in onClick.
		intent.setData(Uri.parse("package:" + Objects.requireNonNull(getContext()).getPackageName()));
		startActivity(intent);
	}
}
