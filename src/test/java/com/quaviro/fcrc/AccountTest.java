/*
 * Drives the account screens end to end with Robolectric: registering, logging in from the tabs
 * and from the separate login screen, changing the password and logging out. Each test builds real
 * activities, fills in forms, clicks, and reads the toast text the click produces, then checks the
 * saved preferences and which fragment is shown. Helpers such as tap, open, text, submitLogin,
 * register, login, shown, prefs and waitFor are inherited from StubScreens.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.quaviro.fcrc.center.CenterChangePassActivity;
import com.quaviro.fcrc.center.CenterSettingActivity;
import com.quaviro.fcrc.center.MemCenterFragment;
import com.quaviro.fcrc.center.NowCreateResumeFragment;
import com.quaviro.fcrc.center.ResumeRecordFragment;
import com.quaviro.fcrc.ui.login.LoginActivity;
import com.quaviro.fcrc.ui.login.LoginFragment;
import com.quaviro.fcrc.ui.login.RegActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 13, 14 and 25 on the stub: register, log in, settings. */
public class AccountTest extends StubScreens {

	@Test
	public void registerRefusesBadFormsThenFillsTheLoginForm() throws Exception {
		// setup runs the whole create, start and resume cycle, so the views exist and can be
		// clicked.
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		tap(main, R.id.main_tab2);
		RegActivity reg = open(main, R.id.user_reg, RegActivity.class);
		// Each refusal keeps RegActivity open, as checked below; "test" is a name that already
		// exists, so registering it is refused.
		assertEquals("用户名和密码不能为空", submitRegister(reg, "reg14", "", ""));
		assertEquals("两次输入的密码不一致", submitRegister(reg, "reg14", "pw14", "pw41"));
		assertEquals("用户名已存在", submitRegister(reg, "test", "pw14", "pw14"));
		assertFalse(reg.isFinishing());
		assertEquals("注册成功", submitRegister(reg, "reg14", "pw14", "pw14"));
		assertTrue(reg.isFinishing());

		// A fresh LoginActivity shows the name and password just registered, so registration saves
		// them where the login form reads them.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("reg14", text(login, R.id.edit_userName));
		assertEquals("pw14", text(login, R.id.edit_userPass));
	}

	@Test
	public void loginKeepsTheFormOnAWrongPasswordAndOpensTheUsersScreen() throws Exception {
		register("nameless13", "pw13");
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		tap(main, R.id.main_tab2);
		assertEquals("nameless13", text(main, R.id.edit_userName));
		// The box starts ticked, and the double back press keeps the login by the same setting.
		assertTrue(((CheckBox) main.findViewById(R.id.rememberPassword)).isChecked() && prefs().IsSavePwd());
		// A wrong password leaves the login fragment in place and the logged-in flag false.
		assertEquals("用户名或密码错误", submitLogin(main, "nameless13", "wrong"));
		// Run the pending main-thread work, so any fragment change the failed login queued has
		// happened before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof LoginFragment);
		assertFalse(prefs().IsFlag());
		assertEquals("登录成功", submitLogin(main, "nameless13", "pw13"));
		// After a good login the tab changes fragments asynchronously, so this polls instead of
		// checking at once.
		waitFor(() -> shown(main) instanceof NowCreateResumeFragment);
		assertTrue(prefs().IsFlag());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("nameless13", text(again, R.id.edit_userName));
		assertEquals("pw13", text(again, R.id.edit_userPass));
		// Logging in as "test" on the standalone screen closes it and saves uid "1".
		submitLogin(again, "test", "123456");
		waitFor(again::isFinishing);
		assertEquals("1", prefs().getUid());

		// Clear the flag so each tab shows its login form again; for "test" the second tab then
		// lands on MemCenterFragment and the third on ResumeRecordFragment.
		prefs().SetIsFlag(false);
		tap(main, R.id.main_tab2);
		submitLogin(main, "test", "123456");
		waitFor(() -> shown(main) instanceof MemCenterFragment);
		prefs().SetIsFlag(false);
		tap(main, R.id.main_tab3);
		submitLogin(main, "test", "123456");
		waitFor(() -> shown(main) instanceof ResumeRecordFragment);
	}

	@Test
	public void settingsChangeThePasswordAndLogOut() throws Exception {
		register("set25", "old25");
		login("set25", "old25");
		// Keep the controller so the main screen can be paused and resumed after settings closes.
		ActivityController<FcrcMain> controller = Robolectric.buildActivity(FcrcMain.class).setup();
		FcrcMain main = controller.get();
		tap(main, R.id.main_tab2);
		CenterSettingActivity settings = open(main, R.id.now_create_resume_setting, CenterSettingActivity.class);
		CenterChangePassActivity change =
				open(settings, R.id.center_setting_changePass, CenterChangePassActivity.class);
		// A wrong old password keeps the change screen open; the right one closes it.
		assertEquals("原密码错误", changePassword(change, "wrong", "new25"));
		assertFalse(change.isFinishing());
		assertEquals("密码修改成功", changePassword(change, "old25", "new25"));
		assertTrue(change.isFinishing());

		// Logging out finishes settings; pausing and resuming the main screen then brings back an
		// empty login form.
		settings.findViewById(R.id.quit_center).performClick();
		assertTrue(settings.isFinishing());
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof LoginFragment);
		assertEquals("", text(main, R.id.edit_userName));
		// The login form that the return to the tabs put up moves on like the tab's own.
		assertEquals("登录成功", submitLogin(main, "set25", "new25"));
		waitFor(() -> shown(main) instanceof NowCreateResumeFragment);
	}

	/**
	 * Types the old password and the new one twice, clicks submit, and returns the toast text.
	 */
	private static String changePassword(CenterChangePassActivity change, String old, String pass) throws Exception {
		setText(change, R.id.user_oldPass, old);
		setText(change, R.id.user_newPass, pass);
		setText(change, R.id.user_rePass, pass);
		return clickForToast(change.findViewById(R.id.user_pass_submit));
	}
}
