/*
 * Shows a small popup with an OK button that closes it, plus an optional message passed in the
 * launching intent's extras.
 */
package com.braralix.openvpn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PopupActivity extends Activity {
	
	public static final String MESSAGE_TAG = "com.braralix.openvpn.message_tag";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup_activity);
		
		TextView ok = (TextView) findViewById(R.id.btnOk);
		ok.setOnClickListener(v -> finish());
		
		// The OK handler is wired before these early returns, so the popup can still be dismissed
		// when no message arrives.
		if (getIntent() == null) return;
		
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) return;
		
		String message = bundle.getString(MESSAGE_TAG);
		
		if (message != null && message.length() > 0)
			((TextView) findViewById(R.id.tvMessage)).setText(message);
	}
}
