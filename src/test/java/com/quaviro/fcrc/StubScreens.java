package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.fcrc.ui.login.LoginActivity;
import com.quaviro.fcrc.ui.login.RegActivity;
import com.quaviro.fcrc.util.MyPreference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import recruitapi.RecruitApi;

/** Starts one stub for each test class that extends it, and drives the app's screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubScreens {
	private static RecruitApi api;

	/** A fresh stub, with the app's proxy setting pointed at it. */
	@BeforeClass
	public static void startStub() {
		api = RecruitApi.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(api.port()));
	}

	@AfterClass
	public static void stopStub() {
		api.stop();
	}

	/** While down, every request fails with 503, as when the API is out of service; each test ends with it up. */
	static void apiDown(boolean down) {
		api.down(down);
	}

	@After
	public void apiUp() {
		apiDown(false);
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the stub's reply");
			}
			Thread.sleep(20);
		}
	}

	/** The rows of a list, without its header and footer rows. */
	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A finger on the list from y0 to y1: a tap where they are equal, a pull down to refresh from the top. */
	static void swipe(ListView list, int y0, int y1) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, y1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Fills RegActivity's form, taps register and returns the reply's toast. */
	static String submitRegister(RegActivity reg, String name, String pass, String again) throws Exception {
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
		waitFor(login::isFinishing);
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
		tap(main, R.id.main_tab2);
		waitFor(() -> text(main, R.id.center_main_realname).length() > 0);
		return main;
	}

	/** Taps the view and builds the activity it starts, which must be of the given class. */
	static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		tap(from, id);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Opens the activity like {@link #open} and waits until the view shows the stub's value. */
	static <T extends Activity> T open(Activity from, int id, Class<T> type, int view, String loaded) throws Exception {
		T screen = open(from, id, type);
		waitFor(() -> text(screen, view).equals(loaded));
		return screen;
	}

	/** Taps the view and waits for the toast that the stub's reply brings. */
	static String clickForToast(View view) throws Exception {
		ShadowToast.reset();
		view.performClick();
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The list once the stub's reply has filled it; the screen's title and first rows must match. */
	static ListView list(Activity activity, int id, String title, String... rows) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(id);
		waitFor(() -> list.getAdapter() != null);
		if (title != null) {
			assertEquals(title, text(activity, R.id.title));
		}
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], row(list, i));
		}
		return list;
	}

	/** A record or recommended row as shown: company, job and time. */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.item_com)).getText() + " "
				+ ((TextView) row.findViewById(R.id.item_work)).getText() + " "
				+ ((TextView) row.findViewById(R.id.item_time)).getText();
	}

	/** Taps the view, then a row of the single-list popup it shows. */
	static void pick(Activity activity, int id, int position) {
		tap(activity, id);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.single_listview);
		list.performItemClick(null, position, position);
		assertFalse(popup.isShowing());
	}

	/** Taps the view, then a child of the two-level popup it shows. */
	static void pickChild(Activity activity, int id, int group, int child) {
		tap(activity, id);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ExpandableListView list = (ExpandableListView) popup.getContentView().findViewById(R.id.double_list);
		list.expandGroup(group);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, 0);
		assertFalse(popup.isShowing());
	}

	/** Checks the texts of the views: pairs of id and text. */
	static void assertShows(Activity activity, Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			assertEquals(idsAndTexts[i + 1], text(activity, (Integer) idsAndTexts[i]));
		}
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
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
