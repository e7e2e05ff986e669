/*
 * Shows a non-cancelable full-screen dialog with a message from the caller and an offer to run a
 * speed test on all servers. newInstance stores the message in the fragment arguments, onCreate
 * reads it back, and onViewCreated puts it into the bound text view. The run button posts
 * StartSpeedTestOnAllServers on the default EventBus for whatever subscribers are registered and
 * then dismisses; the close image only dismisses.
 */
package com.braralix.openvpn.gui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.braralix.openvpn.R;
import com.braralix.openvpn.bus.events.StartSpeedTestOnAllServers;
import com.braralix.openvpn.databinding.FragmentDialogSpeedTestInfoBinding;

import org.greenrobot.eventbus.EventBus;

public class SpeedTestInfoDialogFragment extends FullScreenDialogFragment implements View.OnClickListener {

	private static final String BUNDLE_MESSAGE = "bundle_message";

	public static SpeedTestInfoDialogFragment newInstance (String message) {
		Bundle bundle = new Bundle();
		// Keeping the message in the arguments rather than only in a field lets it come back when
		// the framework recreates the fragment.
		bundle.putString(BUNDLE_MESSAGE, message);
		SpeedTestInfoDialogFragment fragment = new SpeedTestInfoDialogFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private FragmentDialogSpeedTestInfoBinding mBinding;
	private String mMessage;

	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(false);
		setCancelable(false);
		if (getArguments() != null) {
			mMessage = getArguments().getString(BUNDLE_MESSAGE);
		} else {
			// With no arguments, the message view shows empty text.
			mMessage = "";
		}
	}

	@Nullable
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_speed_test_info, container, false);
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mBinding.imageViewClose.setOnClickListener(this);
		mBinding.textRunSpeedTest.setOnClickListener(this);
		mBinding.textViewRunSpeedMessage.setText(mMessage);
	}

	@Override
	public void onClick (View view) {
		switch (view.getId()) {
			case R.id.text_run_speed_test:
				// The event goes out before the dialog is dismissed, and the dialog gets nothing
				// back from the subscribers.
				EventBus.getDefault().post(new StartSpeedTestOnAllServers());
				dismiss();
				break;
			case R.id.image_view_close:
				dismiss();
				break;
		}
	}
}
