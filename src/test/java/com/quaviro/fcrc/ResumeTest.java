/*
 * Covers the quick resume for a new user, the member centre's figures and tab switching, the
 * preview of the seeded resume and of a failed request, and the training entry. Each test logs in
 * through StubScreens and drives FcrcMain, then reads views or toasts once waitFor or open has
 * seen the stub's reply. One stub serves the whole class, so the user registered here stays in it
 * for the class's later tests.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quaviro.fcrc.center.NowCreateResumeFragment;
import com.quaviro.fcrc.center.PreviewResumeActivity;
import com.quaviro.fcrc.ui.edutrain.EduTrainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 15, 16, 21 and 22 on the stub: quick resume, member centre, resume preview, the training
 * entry. A new user reaches the preview only through the quick resume, so the quick resume test
 * also checks the new user's preview.
 */
public class ResumeTest extends StubScreens {

	@Test
	public void quickResumeRefusesAnEmptyNameThenSavesAndOpensTheMemberCentre() throws Exception {
		register("quick15", "pw15");
		login("quick15", "pw15");
		// FcrcMain is built directly rather than through memberCentre, because memberCentre waits
		// for a non-empty real name and the stub gives a newly registered user none.
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		tap(main, R.id.main_tab2);
		View post = main.findViewById(R.id.now_create_resume_post);
		assertEquals("请填写真实姓名", clickForToast(post));
		// After the refusal the quick-resume form is still the fragment on show.
		assertTrue(shown(main) instanceof NowCreateResumeFragment);

		setText(main, R.id.now_create_resume_realname, "李娜");
		// radioBtn2 is the choice that the preview below reports as 性别：女.
		tap(main, R.id.radioBtn2);
		// Position 3 of the degree popup is the entry that reads 本科, as the next line checks.
		pick(main, R.id.now_create_resume_degreeRelative, 3);
		assertEquals("本科", text(main, R.id.now_create_resume_degree));
		setText(main, R.id.now_create_resume_position, "置业顾问");
		setText(main, R.id.now_create_resume_phoneNum, "13700000015");
		setText(main, R.id.now_create_resume_email, "lina@mail.example");
		assertEquals("简历创建成功", clickForToast(post));
		// The member centre writes the name followed by a tab, as in "张伟\t欢迎您进入应聘管理中心", so a
		// prefix check is enough to show that it has replaced the form.
		waitFor(() -> text(main, R.id.center_main_realname).startsWith("李娜\t"));

		PreviewResumeActivity preview = open(main, R.id.center15, PreviewResumeActivity.class,
				R.id.preview_basic_realName, "真实姓名：李娜");
		assertShows(preview, R.id.preview_basic_sex, "性别：女", R.id.preview_basic_degree, "学历：本科",
				R.id.preview_basic_phone, "联系电话：13700000015",
				R.id.preview_basic_email, "电子邮箱：lina@mail.example");
		// The quick resume fills no work, training or language data, so the preview hides those
		// rows.
		for (int empty : new int[] { R.id.preview_work_nature, R.id.preview_work_trade, R.id.preview_work_posDetail,
				R.id.preview_train_record, R.id.preview_train_majorDetail, R.id.preview_language_read }) {
			assertEquals(View.GONE, preview.findViewById(empty).getVisibility());
		}
	}

	@Test
	public void memberCentreShowsTheUserAndItsTabsSwitchPages() throws Exception {
		login("test", "123456");
		FcrcMain main = memberCentre();
		// The counts are the seeded user's two invitations and one application.
		assertShows(main, R.id.center_main_username, "test", R.id.center_main_realname, "张伟\t欢迎您进入应聘管理中心",
				R.id.center_main_invite, "2", R.id.center_main_apply, "1");
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpage_center);
		int blue = main.getResources().getColor(R.color.blue);
		int[] tabs = { R.id.center2, R.id.center3, R.id.center1 };
		for (int i = 0; i < tabs.length; i++) {
			tap(main, tabs[i]);
			// The tabs map to pages through (i + 1) % 3: center2 gives page 1, center3 page 2, and
			// center1 wraps to page 0.
			assertEquals((i + 1) % 3, pager.getCurrentItem());
			assertEquals(blue, ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
		}

		// A reply that fails after the user has left the member centre is handled without it.
		ActivityController<FcrcMain> left = Robolectric.buildActivity(FcrcMain.class).setup();
		apiDown(true);
		left.get().findViewById(R.id.main_tab2).performClick();
		// Running the pending transactions attaches the member-centre fragment now, so its
		// real-name view can be found before the activity is destroyed.
		left.get().getSupportFragmentManager().executePendingTransactions();
		TextView realname = (TextView) left.get().findViewById(R.id.center_main_realname);
		left.pause().stop().destroy();
		// The wait ends once the failure handling has put text into the real-name view of the
		// destroyed screen.
		waitFor(() -> realname.length() > 0);
	}

	@Test
	public void previewShowsEverySectionOfTheSeededResume() throws Exception {
		login("test", "123456");
		FcrcMain main = memberCentre();
		PreviewResumeActivity preview = open(main, R.id.center15, PreviewResumeActivity.class,
				R.id.preview_basic_realName, "真实姓名：张伟");
		assertShows(preview, R.id.preview_basic_sex, "性别：男", R.id.preview_basic_political, "政治面貌：共青团员",
				R.id.preview_basic_marriage, "婚姻状况：未婚", R.id.preview_basic_degree, "学历：大专",
				R.id.preview_basic_qq, "QQ：10001", R.id.preview_basic_salary, "月薪要求：4000",
				R.id.preview_basic_nature, "工作性质：全职", R.id.preview_basic_position, "拟定职位：置业顾问/售楼员",
				R.id.preview_work_time, "[ 2018-07 ] ~ [ 2023-12 ]", R.id.preview_work_com, "郑州安居房产经纪有限公司",
				R.id.preview_work_nature, "公司性质：私营企业",
				R.id.preview_work_posDetail, "工作职责描述：负责二手房带看与签约。",
				R.id.preview_train_school, "郑州职业技术学院", R.id.preview_train_record, "学历：大专",
				R.id.preview_train_majorDetail, "课程：在校期间获得奖学金。",
				R.id.preview_language_lang, "英语", R.id.preview_language_read, "听写能力：良好");
		// Each of these rows is hidden for the new user in the quick resume test, but shown here
		// because the seeded resume has those sections.
		for (int shown : new int[] { R.id.preview_work_trade, R.id.preview_train_record, R.id.preview_language_read }) {
			assertEquals(View.VISIBLE, preview.findViewById(shown).getVisibility());
		}

		// A preview whose request fails says so and shows nothing.
		apiDown(true);
		ShadowToast.reset();
		// This form of open does not wait for a value, because with the stub down nothing will
		// load.
		PreviewResumeActivity failed = open(main, R.id.center15, PreviewResumeActivity.class);
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		Thread.sleep(100); // onFinish is posted just after onFailure
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(failed, R.id.preview_basic_realName));
	}

	@Test
	public void educationEntryOfTheMemberCentreOpensTheTrainingScreen() throws Exception {
		login("test", "123456");
		// No value is awaited: open checks only that the tapped entry starts EduTrainActivity.
		open(memberCentre(), R.id.center13, EduTrainActivity.class);
	}
}
