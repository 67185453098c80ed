/*
 * Robolectric tests for a member's records: applying for jobs, the applications and interview
 * invitations lists, recommended jobs, and the no-data row. Tests sign in through the inherited
 * login helpers or the login screen, open each record screen from the member centre, and compare
 * rows read as text with expected lines of company, job and date. Applications made in one test
 * remain for later ones, so checks on the applications list look only at rows whose place does not
 * depend on that.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviro.fcrc.center.PersonalRecordActivity;
import com.quaviro.fcrc.center.TuijianPositionActivity;
import com.quaviro.fcrc.ui.findjob.JobSecondDetail;
import com.quaviro.fcrc.ui.findjob.MainJobListDetailActivity;
import com.quaviro.fcrc.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8, 23 and 24 on the stub: apply, the seeded user's records, recommended jobs. */
public class RecordsTest extends StubScreens {

	@Test
	public void applyAsksForLoginThenStoresEachApplicationOnce() throws Exception {
		// The detail opens by company id cid and job id jid; applying while logged out opens
		// LoginActivity.
		Intent job = new Intent(RuntimeEnvironment.getApplication(), MainJobListDetailActivity.class)
				.putExtra("cid", "2").putExtra("jid", "4");
		MainJobListDetailActivity detail =
				Robolectric.buildActivity(MainJobListDetailActivity.class, job).setup().get();
		waitFor(() -> text(detail, R.id.find_job_detail_fragment01_pos).equals("会计"));
		LoginActivity login = open(detail, R.id.find_job_detail_fragment01_applyPos, LoginActivity.class);
		submitLogin(login, "test", "123456");
		// Once the login screen finishes, the first apply succeeds and a second tap gives the
		// already-applied toast.
		waitFor(login::isFinishing);
		View apply = detail.findViewById(R.id.find_job_detail_fragment01_applyPos);
		assertEquals("申请成功", clickForToast(apply));
		assertEquals("您已经申请过该职位", clickForToast(apply));

		// The company's other jobs open JobSecondDetail, whose apply must send the job it shows.
		tap(detail, R.id.job_detail_03);
		// Position 0 of the other jobs opens JobSecondDetail, whose apply must also succeed.
		list(detail, R.id.list_all_job, null).performItemClick(null, 0, 0);
		JobSecondDetail second = Robolectric.buildActivity(JobSecondDetail.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("房地产项目策划经理", text(second, R.id.find_job_detail_fragment01_pos));
		assertEquals("申请成功", clickForToast(second.findViewById(R.id.find_job_detail_fragment01_applyPos)));

		FcrcMain main = memberCentre();
		// Three applications: the two made here plus the seeded one, listed newest first, so row 0
		// is the second-detail job and row 1 the 会计 job.
		assertEquals("3", text(main, R.id.center_main_apply));
		PersonalRecordActivity applied = open(main, R.id.center22, PersonalRecordActivity.class);
		ListView rows = list(applied, R.id.list_send_record, "求职记录");
		assertEquals(3, rows.getCount());
		assertTrue(row(rows, 0).startsWith("郑州宏达房地产开发有限公司 房地产项目策划经理 "));
		assertTrue(row(rows, 1).startsWith("郑州宏达房地产开发有限公司 会计 "));
	}

	@Test
	public void recordsListInvitationsAndApplicationsAndOpenTheJobWithoutApply() throws Exception {
		login("test", "123456");
		FcrcMain main = memberCentre();
		PersonalRecordActivity invited = open(main, R.id.center21, PersonalRecordActivity.class);
		ListView rows = list(invited, R.id.list_send_record, "邀请面试企业",
				"郑州美居装饰工程有限公司 室内设计 2024-05-23 10:00", "郑州恒信置业有限公司 置业顾问 2024-05-22 14:30");
		assertEquals(2, rows.getCount());
		// Position 1 is the second invitation; its JobSecondDetail hides linear1, so an invitation
		// opens the job without apply.
		rows.performItemClick(null, 1, 1);
		JobSecondDetail job = Robolectric.buildActivity(JobSecondDetail.class,
				shadowOf(invited).getNextStartedActivity()).setup().get();
		assertShows(job, R.id.find_job_detail_fragment01_pos, "置业顾问",
				R.id.find_job_detail_fragment01_com, "郑州恒信置业有限公司");
		assertEquals(View.GONE, job.findViewById(R.id.linear1).getVisibility());
		// Recreated, as after a rotation, the screen keeps one list.
		PersonalRecordActivity turned = Robolectric.buildActivity(PersonalRecordActivity.class, invited.getIntent())
				.setup().recreate().get();
		assertEquals(1, ((ViewGroup) turned.findViewById(R.id.user_fragment)).getChildCount());

		// Tab 3 shows the applications; the seeded one is the oldest, whatever another test applied for.
		tap(main, R.id.main_tab3);
		rows = list(main, R.id.list_send_record, "求职记录");
		// The last row is the seeded application.
		assertEquals("郑州安居房产经纪有限公司 房产经纪人 2024-05-20 09:12", row(rows, rows.getCount() - 1));
	}

	@Test
	public void recommendedListsMatchingAndNewestJobs() throws Exception {
		login("test", "123456");
		FcrcMain main = memberCentre();
		// center3 reveals the recommended entries; center32 lists the two matching jobs and
		// center31 the ten newest.
		tap(main, R.id.center3);
		TuijianPositionActivity matching = open(main, R.id.center32, TuijianPositionActivity.class);
		ListView rows = list(matching, R.id.list_send_record, "最新匹配职位",
				"郑州恒信置业有限公司 置业顾问 2024-05-24", "郑州诚家地产代理有限公司 置业顾问 2024-05-16");
		assertEquals(2, rows.getCount());

		TuijianPositionActivity newest = open(main, R.id.center31, TuijianPositionActivity.class);
		rows = list(newest, R.id.list_send_record, "最新招聘", "北京安家房屋经纪有限公司 房产经纪人 2024-05-25");
		assertEquals(10, rows.getCount());
		assertEquals("郑州诚家地产代理有限公司 置业顾问 2024-05-16", row(rows, 9));
	}

	@Test
	public void emptyApplicationsAndMatchesShowANoDataRowThatOpensNothing() throws Exception {
		// A newly registered account has no applications and no matches.
		register("none23", "pw23");
		login("none23", "pw23");
		assertNoDataRowOpensNothing(PersonalRecordActivity.class, "apply");
		assertNoDataRowOpensNothing(TuijianPositionActivity.class, "pipei");
	}

	/** Opens the screen as the member centre does, then taps its only row, 暂无数据. */
	private static void assertNoDataRowOpensNothing(Class<? extends Activity> type, String tag) throws Exception {
		// The tag extra, apply or pipei, selects which list the screen loads.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("tag", tag);
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		ListView rows = list(screen, R.id.list_send_record, null);
		assertEquals(1, rows.getCount());
		assertEquals("暂无数据", ((TextView) rows.getAdapter().getView(0, null, rows)).getText().toString());
		// A swipe with no distance touches the no-data row, which must start no activity.
		swipe(rows, 10, 10);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
