package com.quaviro.fcrc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and login state, kept in one SharedPreferences file.
 */
public class MyPreference {
	private static MyPreference preference;
	private Context app;
	private SharedPreferences sp;

	private MyPreference(Context context) {
		app = context.getApplicationContext();
		sp = app.getSharedPreferences("fcrc", Context.MODE_PRIVATE);
	}

	/** One instance per application; a call without a context gets the current one. */
	public static synchronized MyPreference getInstance(Context context) {
		if (preference == null || context != null && preference.app != context.getApplicationContext()) {
			preference = new MyPreference(context);
		}
		return preference;
	}

	/** Whether the guide has been seen. */
	public boolean IsEnterNum() {
		return sp.getBoolean("isEnterNum", false);
	}

	public void SetIsEnterNum(boolean isEnterNum) {
		sp.edit().putBoolean("isEnterNum", isEnterNum).commit();
	}

	/** Whether a user is logged in. */
	public boolean IsFlag() {
		return sp.getBoolean("isFlag", false);
	}

	public void SetIsFlag(boolean isFlag) {
		sp.edit().putBoolean("isFlag", isFlag).commit();
	}

	/** Whether to keep the login; true until LoginFragment's box is unticked. */
	public boolean IsSavePwd() {
		return sp.getBoolean("isSavePwd", true);
	}

	public void SetIsSavePwd(boolean isSavePwd) {
		sp.edit().putBoolean("isSavePwd", isSavePwd).commit();
	}

	public String getCity() {
		return sp.getString("city", "郑州");
	}

	public void SetCity(String city) {
		sp.edit().putString("city", city).commit();
	}

	public String getUid() {
		return sp.getString("uid", null);
	}

	public void SetUid(String uid) {
		sp.edit().putString("uid", uid).commit();
	}

	/** Never null: an unset real name, or one stored as null, reads "". */
	public String getRealname() {
		String realname = sp.getString("realname", "");
		return realname == null ? "" : realname;
	}

	public void SetRealname(String realname) {
		sp.edit().putString("realname", realname).commit();
	}

	public String getLoginName() {
		return sp.getString("loginName", "");
	}

	public void SetLoginName(String loginName) {
		sp.edit().putString("loginName", loginName).commit();
	}

	public String getPassword() {
		return sp.getString("password", "");
	}

	public void SetPassword(String password) {
		sp.edit().putString("password", password).commit();
	}
}
