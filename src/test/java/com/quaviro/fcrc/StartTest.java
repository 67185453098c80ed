/*
 * Follows the app's start-up: the splash opens the guide, whose last page opens FcrcMain, and a
 * second splash in the same test goes straight to FcrcMain. The second run therefore depends on
 * what the first run stored, since Robolectric gives each test fresh app state. startSplash polls
 * for the started intent, and lastPageImage finds the last page's image among the pager's
 * children.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the splash hands over to the guide on a first run, then straight to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsGuideThenMainTabs() throws Exception {
		Intent guide = startSplash();
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

		GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.viewpage_guide);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// Idling lets the pager lay out the last page, so its image exists among the children.
		shadowOf(Looper.getMainLooper()).idle();
		lastPageImage(pager).performClick();
		Intent main = shadowOf(guideActivity).getNextStartedActivity();
		assertEquals(FcrcMain.class.getName(), main.getComponent().getClassName());

		FcrcMain fcrcMain = Robolectric.buildActivity(FcrcMain.class, main).setup().get();
		assertNotNull(fcrcMain.findViewById(R.id.main_btn_search));
		assertNotNull(fcrcMain.findViewById(R.id.main_btn_findjob));

		assertEquals(FcrcMain.class.getName(), startSplash().getComponent().getClassName());
	}

	/** Starts SplashActivity and waits for the screen it opens after its two seconds. */
	static Intent startSplash() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Polls every 50 ms for up to six seconds, which leaves room beyond the splash's
		// two-second delay.
		long end = System.currentTimeMillis() + 6000;
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertNotNull("splash opened nothing", next);
		return next;
	}

	/**
	 * A ViewPager's children are not in page order, so the image is found as the only one with a
	 * click listener.
	 */
	private static View lastPageImage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View image = pager.getChildAt(i).findViewById(R.id.splash_image);
			if (image.hasOnClickListeners()) {
				return image;
			}
		}
		// No such image means the last page offers no way on to the main tabs.
		throw new AssertionError("no clickable last page");
	}
}
