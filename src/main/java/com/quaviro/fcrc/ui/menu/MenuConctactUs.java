/*
 * Shows a contact page with two phone numbers, each paired with a call button. Both buttons share
 * one click listener. It reads the matching number from its text view at tap time and starts a
 * direct call to it.
 */
package com.quaviro.fcrc.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaviro.fcrc.R;

public class MenuConctactUs extends Activity {
	private TextView phone1,phone2;
	private ImageButton call1,call2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_menu_contact_us);
		initView();
	}
	private void initView() {
		phone1=(TextView)findViewById(R.id.menu_phone1);
		phone2=(TextView)findViewById(R.id.menu_phone2);
		call1=(ImageButton)findViewById(R.id.contact_us_call1);
		call2=(ImageButton)findViewById(R.id.contact_us_call2);
		call1.setOnClickListener(clickListener);
		call2.setOnClickListener(clickListener);
	}
	/**
	 * Declared as a field initializer, so it already exists when onCreate calls initView and
	 * registers it on both buttons.
	 */
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Dispatches on the tapped view's id. Views other than the two call buttons fall to
			// default and do nothing.
			switch (v.getId()) {
			case R.id.contact_us_call1:
				String pn1=phone1.getText().toString().trim();
				// ACTION_CALL places the call without a dialer confirmation and needs the
				// CALL_PHONE permission. Trimming keeps stray whitespace from the layout text out
				// of the tel: URI.
				Intent iCall1=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+pn1));
				startActivity(iCall1);
				break;
			case R.id.contact_us_call2:
				String pn2=phone2.getText().toString().trim();
				Intent iCall2=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+pn2));
				startActivity(iCall2);
				break;

			default:
				break;
			}
		}
	};

}
