package com.quaviro.fcrc.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.quaviro.fcrc.R;

/**
 * The login screen opened from other screens: it hosts LoginFragment with "tag" 1, which closes
 * this screen after a login.
 */
public class LoginActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.setId(R.id.fragment);
		setContentView(frame);
		if (savedInstanceState == null) {
			LoginFragment login = new LoginFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("tag", 1);
			login.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment, login).commit();
		}
	}
}
