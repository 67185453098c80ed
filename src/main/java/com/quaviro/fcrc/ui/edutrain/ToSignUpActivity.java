/*
 * Shows the edu_train_sign_up layout, where the only wired control is a back button whose click
 * finishes the activity and returns to the screen that started it.
 */
package com.quaviro.fcrc.ui.edutrain;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quaviro.fcrc.R;

public class ToSignUpActivity extends Activity {
	private Button back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_train_sign_up);
		initView();
	}
	private void initView()
	{
		back=((Button) findViewById(R.id.back_edu_train_sign_up));   //返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
