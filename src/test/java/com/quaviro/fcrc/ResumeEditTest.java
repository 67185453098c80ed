/*
 * Takes three resume screens of the member centre through a load, edit, save and reopen cycle
 * against the stub. Each test logs in as the seeded user "test" and opens a screen with the
 * waiting form of open, which returns only once a field shows the stub's value. It then edits
 * fields with setText, tap, pick or pickChild, saves with clickForToast and reopens the screen to
 * check what was stored. StubScreens starts one stub in @BeforeClass, so every save made here
 * stays in the stub for the class's later tests.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.quaviro.fcrc.center.BasicDataActivity;
import com.quaviro.fcrc.center.MyContactActivity;
import com.quaviro.fcrc.center.MyJobIntentionActivity;
import com.quaviro.fcrc.center.PreviewResumeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 18, 19 and 20 on the stub: the member centre's resume screens load the seeded user's resume,
 * save an edit and show it when opened again. Each edits its own part of the resume.
 */
public class ResumeEditTest extends StubScreens {

	@Test
	public void basicDataLoadsSavesAndShowsTheEdit() throws Exception {
		FcrcMain main = loggedIn();
		// Waiting until the name reads 张伟 makes sure the GET reply has filled the form before the
		// assertions below read it.
		BasicDataActivity basic = open(main, R.id.center11, BasicDataActivity.class, R.id.user_basic_data_name, "张伟");
		assertShows(basic, R.id.user_basic_data_age, "28", R.id.user_basic_data_minzu, "汉族",
				R.id.user_basic_data_jiguan, "河南郑州", R.id.user_basic_data_dangyuan, "共青团员",
				R.id.user_basic_data_degree, "大专");
		// Both radio groups start on the seeded choices, radioBtn_nan and radioBtn_wei.
		assertTrue(checked(basic, R.id.radioBtn_nan) && checked(basic, R.id.radioBtn_wei));

		setText(basic, R.id.user_basic_data_age, "29");
		tap(basic, R.id.radioBtn_nv);
		tap(basic, R.id.radioBtn_yi);
		// Positions count in the popup's list: the reopened screen below expects 中共党员 for position
		// 1 here and 硕士 for position 4 in the degree list.
		pick(basic, R.id.user_basic_data_zhengzhi, 1);
		pick(basic, R.id.user_basic_data_degreeR, 4);
		assertEquals("保存成功", clickForToast(basic.findViewById(R.id.user_basic_data_finish)));

		// Waiting on the edited age rather than the unchanged name shows that the reply carries
		// the saved data, not the seeded data.
		BasicDataActivity again = open(main, R.id.center11, BasicDataActivity.class, R.id.user_basic_data_age, "29");
		assertShows(again, R.id.user_basic_data_name, "张伟", R.id.user_basic_data_dangyuan, "中共党员",
				R.id.user_basic_data_degree, "硕士");
		assertTrue(checked(again, R.id.radioBtn_nv) && checked(again, R.id.radioBtn_yi));
	}

	@Test
	public void contactLoadsSavesAndShowsTheEdit() throws Exception {
		FcrcMain main = loggedIn();
		MyContactActivity contact = open(main, R.id.center12, MyContactActivity.class, R.id.user_contact_qq, "10001");
		assertShows(contact, R.id.user_contact_now_addr, "郑州市金水区文化路88号",
				R.id.user_contact_home_addr, "河南省开封市", R.id.user_contact_phone, "13900000001");

		setText(contact, R.id.user_contact_now_addr, "郑州市二七区大学路1号");
		setText(contact, R.id.user_contact_qq, "20002");
		assertEquals("保存成功", clickForToast(contact.findViewById(R.id.user_contact_finish)));

		MyContactActivity again = open(main, R.id.center12, MyContactActivity.class, R.id.user_contact_qq, "20002");
		// The phone was not touched, yet it still reads 13900000001 after the save.
		assertShows(again, R.id.user_contact_now_addr, "郑州市二七区大学路1号", R.id.user_contact_phone, "13900000001");

		// A save that fails after one that succeeded neither says 保存成功 nor reloads.
		apiDown(true);
		// Resetting first makes the toast count below start at zero, so only toasts from the
		// failing save are counted; the @After hook brings the stub back up.
		ShadowToast.reset();
		contact.findViewById(R.id.user_contact_finish).performClick();
		// Waits for two toasts from the failed request, then checks that neither of them is the
		// success text.
		waitFor(() -> ShadowToast.shownToastCount() >= 2);
		assertFalse(ShadowToast.showedToast("保存成功"));
	}

	@Test
	public void jobIntentionLoadsSavesPopupChoicesAndNegotiableSalary() throws Exception {
		FcrcMain main = loggedIn();
		MyJobIntentionActivity aim = open(main, R.id.center14, MyJobIntentionActivity.class,
				R.id.user_job_intent_salary, "4000元");
		assertShows(aim, R.id.user_job_intent_pos, "置业顾问", R.id.user_job_intent_type, "全职",
				R.id.user_job_intent_trade, "房地产开发/建筑与工程", R.id.user_job_intent_job, "置业顾问/售楼员",
				R.id.user_job_intent_city, "河南郑州", R.id.user_job_intent_exp, "两年以上");

		setText(aim, R.id.user_job_intent_salary, "3000-5000");
		// A range such as "3000-5000" is refused with a toast before anything is saved; 面议 is then
		// accepted as well as a number.
		assertEquals("期望薪资请填写数字或面议", clickForToast(aim.findViewById(R.id.user_job_intent_finish)));
		setText(aim, R.id.user_job_intent_salary, "面议");
		setText(aim, R.id.user_job_intent_pos, "物业主管");
		pick(aim, R.id.user_job_intent_typeR, 1);
		pick(aim, R.id.user_job_intent_tradeR, 5);
		// pickChild opens group 1 and taps its child 1, which the reopened screen shows as 物业经理;
		// group 2, child 1 of the city list gives 广东深圳.
		pickChild(aim, R.id.user_job_intent_jobR, 1, 1);
		pickChild(aim, R.id.user_job_intent_cityR, 2, 1);
		pick(aim, R.id.user_job_intent_expR, 3);
		assertEquals("保存成功", clickForToast(aim.findViewById(R.id.user_job_intent_finish)));

		MyJobIntentionActivity again = open(main, R.id.center14, MyJobIntentionActivity.class,
				R.id.user_job_intent_salary, "面议");
		assertShows(again, R.id.user_job_intent_pos, "物业主管", R.id.user_job_intent_type, "兼职",
				R.id.user_job_intent_trade, "物业管理/商业中心", R.id.user_job_intent_job, "物业经理",
				R.id.user_job_intent_city, "广东深圳", R.id.user_job_intent_exp, "三年以上");
		// The preview's place line reflects the city saved above, which shows that the preview
		// reads the same stored intention.
		open(main, R.id.center15, PreviewResumeActivity.class, R.id.preview_basic_workPlace, "期望地址：广东深圳");
	}

	/**
	 * memberCentre waits until the centre's reply has filled in the real name, so the centre
	 * entries tapped by open are ready.
	 */
	private static FcrcMain loggedIn() throws Exception {
		login("test", "123456");
		return memberCentre();
	}

	/**
	 * The id must name a RadioButton, or the cast throws.
	 */
	private static boolean checked(BasicDataActivity basic, int id) {
		return ((RadioButton) basic.findViewById(id)).isChecked();
	}
}
