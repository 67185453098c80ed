/*
 * Shows the splash layout, then sleeps for two seconds on a new thread before routing. If the
 * stored IsEnterNum flag is false, it opens GuideActivity with "from" set to "SplashActivity" and
 * sets the flag to true, so later launches open FcrcMain directly. Both branches finish the
 * splash.
 */
package com.quaviro.fcrc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaviro.fcrc.util.MyPreference;

public class SplashActivity extends Activity {

	private boolean isNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		new Thread(){
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				gotoMainPage();
			}
		}.start();
	}

	private void gotoMainPage() {
		isNum = MyPreference.getInstance(SplashActivity.this).IsEnterNum();
		if (!isNum) {
			Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
			intent.putExtra("from", "SplashActivity");
			startActivity(intent);
			finish();
			MyPreference.getInstance(SplashActivity.this).SetIsEnterNum(true);
		} else {
			Intent intent = new Intent(SplashActivity.this, FcrcMain.class);
			startActivity(intent);
			finish();
		}		
	}
}
