package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quaviro.fcrc.center.CenterChangePassActivity;
import com.quaviro.fcrc.center.CenterSettingActivity;
import com.quaviro.fcrc.center.MemCenterFragment;
import com.quaviro.fcrc.center.NowCreateResumeFragment;
import com.quaviro.fcrc.center.ResumeRecordFragment;
import com.quaviro.fcrc.ui.login.LoginActivity;
import com.quaviro.fcrc.ui.login.LoginFragment;
import com.quaviro.fcrc.ui.login.RegActivity;
import com.quaviro.fcrc.util.MyPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import recruitapi.RecruitApi;

/** Jobs 13, 14 and 25 on the stub; also the screen helpers the other stub tests share. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static RecruitApi api;

	@BeforeClass
	public static void startStub() {
		api = Stub.start();
	}

	@AfterClass
	public static void stopStub() {
		api.stop();
	}

	@Test
	public void registerRefusesBadFormsThenFillsTheLoginForm() throws Exception {
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		tab(main, R.id.main_tab2);
		RegActivity reg = open(main, R.id.user_reg, RegActivity.class);
		assertEquals("用户名和密码不能为空", submitRegister(reg, "reg14", "", ""));
		assertEquals("两次输入的密码不一致", submitRegister(reg, "reg14", "pw14", "pw41"));
		assertEquals("用户名已存在", submitRegister(reg, "test", "pw14", "pw14"));
		assertFalse(reg.isFinishing());
		assertEquals("注册成功", submitRegister(reg, "reg14", "pw14", "pw14"));
		assertTrue(reg.isFinishing());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("reg14", text(login, R.id.edit_userName));
		assertEquals("pw14", text(login, R.id.edit_userPass));
	}

	@Test
	public void loginKeepsTheFormOnAWrongPasswordAndOpensTheUsersScreen() throws Exception {
		register("nameless13", "pw13");
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		tab(main, R.id.main_tab2);
		assertEquals("nameless13", text(main, R.id.edit_userName));
		assertEquals("用户名或密码错误", submitLogin(main, "nameless13", "wrong"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof LoginFragment);
		assertFalse(prefs().IsFlag());
		assertEquals("登录成功", submitLogin(main, "nameless13", "pw13"));
		Stub.waitFor(() -> shown(main) instanceof NowCreateResumeFragment);
		assertTrue(prefs().IsFlag());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("nameless13", text(again, R.id.edit_userName));
		assertEquals("pw13", text(again, R.id.edit_userPass));
		submitLogin(again, "test", "123456");
		Stub.waitFor(again::isFinishing);
		assertEquals("1", prefs().getUid());

		prefs().SetIsFlag(false);
		tab(main, R.id.main_tab2);
		submitLogin(main, "test", "123456");
		Stub.waitFor(() -> shown(main) instanceof MemCenterFragment);
		prefs().SetIsFlag(false);
		tab(main, R.id.main_tab3);
		submitLogin(main, "test", "123456");
		Stub.waitFor(() -> shown(main) instanceof ResumeRecordFragment);
	}

	@Test
	public void settingsChangeThePasswordAndLogOut() throws Exception {
		register("set25", "old25");
		login("set25", "old25");
		ActivityController<FcrcMain> controller = Robolectric.buildActivity(FcrcMain.class).setup();
		FcrcMain main = controller.get();
		tab(main, R.id.main_tab2);
		CenterSettingActivity settings = open(main, R.id.now_create_resume_setting, CenterSettingActivity.class);
		CenterChangePassActivity change = open(settings, R.id.center_setting_changePass, CenterChangePassActivity.class);
		assertEquals("原密码错误", changePassword(change, "wrong", "new25"));
		assertFalse(change.isFinishing());
		assertEquals("密码修改成功", changePassword(change, "old25", "new25"));
		assertTrue(change.isFinishing());

		settings.findViewById(R.id.quit_center).performClick();
		assertTrue(settings.isFinishing());
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(main) instanceof LoginFragment);
		assertEquals("", text(main, R.id.edit_userName));
		tab(main, R.id.main_tab3);
		assertTrue(shown(main) instanceof LoginFragment);
		assertEquals("登录成功", submitLogin(main, "set25", "new25"));
		Stub.waitFor(() -> shown(main) instanceof NowCreateResumeFragment);
	}

	private static String changePassword(CenterChangePassActivity change, String old, String pass) throws Exception {
		setText(change, R.id.user_oldPass, old);
		setText(change, R.id.user_newPass, pass);
		setText(change, R.id.user_rePass, pass);
		return clickForToast(change.findViewById(R.id.user_pass_submit));
	}

	private static String submitRegister(RegActivity reg, String name, String pass, String again) throws Exception {
		setText(reg, R.id.reg_userName, name);
		setText(reg, R.id.reg_passWord, pass);
		setText(reg, R.id.reg_secondPass, again);
		return clickForToast(reg.findViewById(R.id.reg_btn));
	}

	/** Registers through RegActivity, which remembers the name and password for the login form. */
	static void register(String name, String pass) throws Exception {
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		assertEquals("注册成功", submitRegister(reg, name, pass, pass));
	}

	/** Logs in through LoginActivity's form and waits for the screen to close. */
	static void login(String name, String pass) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submitLogin(login, name, pass);
		Stub.waitFor(login::isFinishing);
	}

	/** Fills the login form shown in the activity, taps log in and returns the reply's toast. */
	static String submitLogin(Activity activity, String name, String pass) throws Exception {
		setText(activity, R.id.edit_userName, name);
		setText(activity, R.id.edit_userPass, pass);
		return clickForToast(activity.findViewById(R.id.user_login));
	}

	/** The main tabs with the member centre shown and its reply handled (logged in, with a real name). */
	static FcrcMain memberCentre() throws Exception {
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		tab(main, R.id.main_tab2);
		Stub.waitFor(() -> text(main, R.id.center_main_realname).length() > 0);
		return main;
	}

	/** Taps the view and builds the activity it starts, which must be of the given class. */
	static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Taps the view and waits for the toast that the stub's reply brings. */
	static String clickForToast(View view) throws Exception {
		ShadowToast.reset();
		view.performClick();
		Stub.waitFor(() -> ShadowToast.shownToastCount() > 0);
		return ShadowToast.getTextOfLatestToast();
	}

	static void tab(FcrcMain main, int tab) {
		main.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment shown(FcrcMain main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static MyPreference prefs() {
		return MyPreference.getInstance(RuntimeEnvironment.getApplication());
	}
}
