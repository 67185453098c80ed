package com.quaviro.fcrc;

import static com.quaviro.fcrc.AccountTest.clickForToast;
import static com.quaviro.fcrc.AccountTest.login;
import static com.quaviro.fcrc.AccountTest.memberCentre;
import static com.quaviro.fcrc.AccountTest.open;
import static com.quaviro.fcrc.AccountTest.submitLogin;
import static com.quaviro.fcrc.AccountTest.tab;
import static com.quaviro.fcrc.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviro.fcrc.center.PersonalRecordActivity;
import com.quaviro.fcrc.center.TuijianPositionActivity;
import com.quaviro.fcrc.ui.findjob.JobSecondDetail;
import com.quaviro.fcrc.ui.findjob.MainJobListDetailActivity;
import com.quaviro.fcrc.ui.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import recruitapi.RecruitApi;

/** Jobs 8, 23 and 24 on the stub: apply, the records of the seeded user, recommended jobs. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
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
	public void applyAsksForLoginThenStoresEachApplicationOnce() throws Exception {
		Intent job = new Intent(RuntimeEnvironment.getApplication(), MainJobListDetailActivity.class)
				.putExtra("cid", "2").putExtra("jid", "4");
		MainJobListDetailActivity detail = Robolectric.buildActivity(MainJobListDetailActivity.class, job).setup().get();
		Stub.waitFor(() -> text(detail, R.id.find_job_detail_fragment01_pos).equals("会计"));
		LoginActivity login = open(detail, R.id.find_job_detail_fragment01_applyPos, LoginActivity.class);
		submitLogin(login, "test", "123456");
		Stub.waitFor(login::isFinishing);
		View apply = detail.findViewById(R.id.find_job_detail_fragment01_applyPos);
		assertEquals("申请成功", clickForToast(apply));
		assertEquals("您已经申请过该职位", clickForToast(apply));

		detail.findViewById(R.id.job_detail_03).performClick();
		ListView others = loaded(detail, R.id.list_all_job);
		others.performItemClick(null, 0, 0);
		JobSecondDetail second = Robolectric.buildActivity(JobSecondDetail.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("房地产项目策划经理", text(second, R.id.find_job_detail_fragment01_pos));
		assertEquals("申请成功", clickForToast(second.findViewById(R.id.find_job_detail_fragment01_applyPos)));

		FcrcMain main = memberCentre();
		assertEquals("3", text(main, R.id.center_main_apply));
		PersonalRecordActivity applied = open(main, R.id.center22, PersonalRecordActivity.class);
		ListView rows = loaded(applied, R.id.list_send_record);
		assertEquals(3, rows.getCount());
		assertTrue(row(rows, 0).startsWith("郑州宏达房地产开发有限公司 房地产项目策划经理 "));
		assertTrue(row(rows, 1).startsWith("郑州宏达房地产开发有限公司 会计 "));
	}

	@Test
	public void recordsListInvitationsAndApplicationsAndOpenTheJobWithoutApply() throws Exception {
		login("test", "123456");
		FcrcMain main = memberCentre();
		PersonalRecordActivity invited = open(main, R.id.center21, PersonalRecordActivity.class);
		ListView rows = loaded(invited, R.id.list_send_record);
		assertEquals("邀请面试企业", text(invited, R.id.title));
		assertEquals(2, rows.getCount());
		assertEquals("郑州美居装饰工程有限公司 室内设计 2024-05-23 10:00", row(rows, 0));
		assertEquals("郑州恒信置业有限公司 置业顾问 2024-05-22 14:30", row(rows, 1));
		rows.performItemClick(null, 1, 1);
		JobSecondDetail job = Robolectric.buildActivity(JobSecondDetail.class,
				shadowOf(invited).getNextStartedActivity()).setup().get();
		assertEquals("置业顾问", text(job, R.id.find_job_detail_fragment01_pos));
		assertEquals("郑州恒信置业有限公司", text(job, R.id.find_job_detail_fragment01_com));
		assertEquals(View.GONE, job.findViewById(R.id.linear1).getVisibility());

		tab(main, R.id.main_tab3);
		rows = loaded(main, R.id.list_send_record);
		assertEquals("求职记录", text(main, R.id.title));
		assertEquals("郑州安居房产经纪有限公司 房产经纪人 2024-05-20 09:12", row(rows, rows.getCount() - 1));
	}

	@Test
	public void recommendedListsMatchingAndNewestJobs() throws Exception {
		login("test", "123456");
		FcrcMain main = memberCentre();
		tab(main, R.id.center3);
		TuijianPositionActivity matching = open(main, R.id.center32, TuijianPositionActivity.class);
		ListView rows = loaded(matching, R.id.list_send_record);
		assertEquals("最新匹配职位", text(matching, R.id.title));
		assertEquals(2, rows.getCount());
		assertEquals("郑州恒信置业有限公司 置业顾问 2024-05-24", row(rows, 0));
		assertEquals("郑州诚家地产代理有限公司 置业顾问 2024-05-16", row(rows, 1));

		TuijianPositionActivity newest = open(main, R.id.center31, TuijianPositionActivity.class);
		rows = loaded(newest, R.id.list_send_record);
		assertEquals("最新招聘", text(newest, R.id.title));
		assertEquals(10, rows.getCount());
		assertEquals("北京安家房屋经纪有限公司 房产经纪人 2024-05-25", row(rows, 0));
		assertEquals("郑州诚家地产代理有限公司 置业顾问 2024-05-16", row(rows, 9));
	}

	/** The list once the stub's reply has filled it. */
	private static ListView loaded(Activity activity, int id) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(id);
		Stub.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** A row as shown: company, job and time. */
	private static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.item_com)).getText() + " "
				+ ((TextView) row.findViewById(R.id.item_work)).getText() + " "
				+ ((TextView) row.findViewById(R.id.item_time)).getText();
	}
}
