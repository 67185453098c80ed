/*
 * Settings screen with two actions. The change-password row starts CenterChangePassActivity, and
 * the quit button logs the user out. Logging out blanks the saved login name and password and
 * clears the flag in MyPreference, then closes this screen.
 */
package com.quaviro.fcrc.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.util.MyPreference;

public class CenterSettingActivity extends FragmentActivity {
	private RelativeLayout changePass;
	private Button quit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_setting);
		initView();
	}

	private void initView() {
		changePass = (RelativeLayout) findViewById(R.id.center_setting_changePass);
		quit = (Button) findViewById(R.id.quit_center);
		quit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 退出登录，清除保存的登录信息
				MyPreference.getInstance(getApplicationContext())
						.SetLoginName("");
				MyPreference.getInstance(getApplicationContext()).SetPassword(
						"");
				// Only this screen closes on logout; no other activity is started or finished
				// here.
				MyPreference.getInstance(getApplicationContext()).SetIsFlag(
						false);
				finish();
			}
		});

		changePass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						CenterChangePassActivity.class);
				startActivity(intent);
			}
		});
	}
}
