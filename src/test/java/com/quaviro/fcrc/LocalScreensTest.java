/*
 * Robolectric tests for the home screen's four tabs and back-key prompt, the city and job pickers,
 * the More menu with its guide and contact screens, and the member photo menu. This class runs
 * with RobolectricTestRunner directly instead of extending StubScreens. Pickers are started for a
 * result: a test builds the picker from the recorded intent, acts on it, then passes its result
 * code and intent back to the caller through returnResult, which stands in for Android delivering
 * the result. Tab switches and pager moves idle the main looper so posted work runs before the
 * checks.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.fcrc.center.MemCenterFragment;
import com.quaviro.fcrc.ui.login.LoginFragment;
import com.quaviro.fcrc.ui.menu.MenuAboutBingo;
import com.quaviro.fcrc.ui.menu.MenuConctactUs;
import com.quaviro.fcrc.ui.menu.MenuHelpCenter;
import com.quaviro.fcrc.ui.menu.MenuLawStatement;
import com.quaviro.fcrc.ui.menu.MenuMoreFragment;
import com.quaviro.fcrc.util.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 2, 3, 4, 17 and 26: the screens that work without the API. */
@RunWith(RobolectricTestRunner.class)
public class LocalScreensTest {

	@Test
	public void mainTabsHighlightOneTabAndShowItsScreen() {
		// With no login flag set, tabs 1 and 2 both show LoginFragment; the photo test sets the
		// flag and tab 1 then shows MemCenterFragment.
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		assertShown(main, 0, MainFragment.class);
		assertShown(main, 1, LoginFragment.class);
		assertTrue(main.findViewById(R.id.user_login).isShown());
		assertShown(main, 2, LoginFragment.class);
		assertShown(main, 3, MenuMoreFragment.class);
		// Returning to tab 0 checks that the highlight moves back.
		assertShown(main, 0, MainFragment.class);

		// One back press only shows the exit prompt toast and leaves the activity running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void homeCityPickerSetsSavedCityOrOnlyTheSearchCity() {
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		TextView city = (TextView) main.findViewById(R.id.main_city);
		TextView searchCity = (TextView) main.findViewById(R.id.main_chengshi);
		// 郑州 is the city shown on a fresh home screen.
		assertEquals("郑州", city.getText().toString());

		// Picking row 3 from the main_city picker sets both labels and saves 深圳 to MyPreference.
		pickCity(main, R.id.main_city, 3);
		assertEquals("深圳", city.getText().toString());
		assertEquals("深圳", searchCity.getText().toString());
		assertEquals("深圳", MyPreference.getInstance(main).getCity());

		// Picking row 1 from main_select_city changes only the search city, to 北京, and leaves the
		// saved city.
		pickCity(main, R.id.main_select_city, 1);
		assertEquals("深圳", city.getText().toString());
		assertEquals("北京", searchCity.getText().toString());
		assertEquals("深圳", MyPreference.getInstance(main).getCity());

		// Leaving the picker with its back button must change neither label.
		IntentForResult request = click(main, R.id.main_select_city);
		MainSelectCity picker = Robolectric.buildActivity(MainSelectCity.class, request.intent).setup().get();
		picker.findViewById(R.id.back_main_selectCity).performClick();
		returnResult(main, request, picker);
		assertEquals("北京", searchCity.getText().toString());
		assertEquals("深圳", city.getText().toString());
	}

	@Test
	public void homeJobPickerReturnsTheTappedJob() {
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		IntentForResult request = click(main, R.id.main_select_position);
		MainSearchJob picker = Robolectric.buildActivity(MainSearchJob.class, request.intent).setup().get();
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.main_double_list);
		list.expandGroup(1);
		// getFlatListPosition turns the packed group 1, child 2 into the flat position
		// performItemClick needs, since the expanded group's children shift later rows.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
		list.performItemClick(null, flat, 0);
		returnResult(main, request, picker);
		assertEquals("物业主管", ((TextView) main.findViewById(R.id.main_zhiwei)).getText().toString());
	}

	@Test
	public void moreMenuRowsOpenTheirScreens() {
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		main.findViewById(R.id.main_tab4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) main.findViewById(R.id.more_listview);
		// Expected screen for each menu row; null means row 1 starts nothing. The intent from row
		// 3 is kept to build the guide later.
		Class<?>[] opens = { MenuAboutBingo.class, null, MenuConctactUs.class, GuideActivity.class,
				MenuLawStatement.class, MenuHelpCenter.class };
		Intent guide = null;
		for (int i = 0; i < opens.length; i++) {
			rows.performItemClick(null, i, i);
			Intent next = shadowOf(main).getNextStartedActivity();
			if (opens[i] == null) {
				assertNull(next);
			} else {
				assertEquals(opens[i].getName(), next.getComponent().getClassName());
				guide = i == 3 ? next : guide;
			}
		}

		// call2 must start ACTION_CALL with a tel: URI for exactly the number shown in
		// menu_phone2.
		MenuConctactUs contact = Robolectric.buildActivity(MenuConctactUs.class).setup().get();
		contact.findViewById(R.id.contact_us_call2).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		String shown = ((TextView) contact.findViewById(R.id.menu_phone2)).getText().toString();
		assertEquals("tel:" + shown, call.getData().toString());

		GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.viewpage_guide);
		// Moves to page 2 and idles so its page is laid out; only the page images with click
		// listeners are tapped, and the guide then finishes without starting another screen.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.splash_image);
			if (image.hasOnClickListeners()) {
				image.performClick();
			}
		}
		assertTrue(guideActivity.isFinishing());
		assertNull(shadowOf(guideActivity).getNextStartedActivity());
	}

	@Test
	public void memberPhotoIsPickedFromTheGalleryOrTakenWithTheCamera() throws Exception {
		// Setting the flag and a real name makes tab 1 show the member centre.
		MyPreference.getInstance(RuntimeEnvironment.getApplication()).SetIsFlag(true);
		MyPreference.getInstance(RuntimeEnvironment.getApplication()).SetRealname("张三");
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		assertShown(main, 1, MemCenterFragment.class);

		PopupWindow popup = openPhotoMenu(main);
		popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		assertFalse(popup.isShowing());
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// The decoded bytes go to a real temp file whose file URI is returned as the gallery
		// result; the centre photo must then hold a BitmapDrawable.
		File image = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(android.util.Base64.decode(
					"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC", 0));
		}
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		ImageView photo = (ImageView) main.findViewById(R.id.center_photo);
		assertTrue(photo.getDrawable() instanceof BitmapDrawable);

		// External storage is set to mounted before the camera button is pressed; the button must
		// then start ACTION_IMAGE_CAPTURE.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openPhotoMenu(main).getContentView().findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
	}

	private static PopupWindow openPhotoMenu(FcrcMain main) {
		main.findViewById(R.id.center_photo).performClick();
		// The popup is the latest one the application shadow recorded, and it must be showing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	/** Taps the tab and checks that it alone is highlighted and that it shows the fragment. */
	private static void assertShown(FcrcMain main, int tab, Class<? extends Fragment> shown) {
		int[] tabs = { R.id.main_tab1, R.id.main_tab2, R.id.main_tab3, R.id.main_tab4 };
		main.findViewById(tabs[tab]).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each tab background must be a ColorDrawable, and only the tapped tab may have the
		// deep_black colour.
		int highlight = main.getResources().getColor(R.color.deep_black);
		for (int i = 0; i < tabs.length; i++) {
			int color = ((ColorDrawable) main.findViewById(tabs[i]).getBackground()).getColor();
			assertEquals("tab " + i, i == tab, color == highlight);
		}
		// The fragment in R.id.fragment must be exactly the expected class, not a subclass.
		assertEquals(shown, main.getSupportFragmentManager().findFragmentById(R.id.fragment).getClass());
	}

	private static void pickCity(FcrcMain main, int row, int position) {
		IntentForResult request = click(main, row);
		MainSelectCity picker = Robolectric.buildActivity(MainSelectCity.class, request.intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.search_listview);
		// position is passed as both the position and the id.
		list.performItemClick(null, position, position);
		returnResult(main, request, picker);
	}

	private static IntentForResult click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the next activity the click started for a result.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Hands the picker's result back to the screen that opened it, as Android would. */
	private static void returnResult(Activity caller, IntentForResult request, Activity picker) {
		// The picker must have finished itself; its result code and intent are delivered against
		// the original request intent.
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}
}
