/*
 * Robolectric tests for finding jobs: the home search box, the job list with its salary,
 * experience and district filters, keyword search, refresh and load-more, and the job detail with
 * the company's other jobs. Each flow starts on FcrcMain or builds MainJobListActivity from an
 * intent, then waits until the list shows an expected row count before checking the JobList items
 * read from it with jobs. openJobList and jobs are package-visible rather than private.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviro.fcrc.entity.JobList;
import com.quaviro.fcrc.ui.findjob.JobSecondDetail;
import com.quaviro.fcrc.ui.findjob.MainJobListActivity;
import com.quaviro.fcrc.ui.findjob.MainJobListDetailActivity;
import com.quaviro.fcrc.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** Jobs 5, 6 and 7: home search, the job list with its filters, and the job detail. */
public class FindJobTest extends StubScreens {
	@Test
	public void homeSearchListsOnlyMatchingJobs() throws Exception {
		// Searching 置业 from home must give three jobs, each in 郑州 with the word in its title or
		// company name.
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		((EditText) main.findViewById(R.id.main_edit_search)).setText("置业");
		main.findViewById(R.id.main_btn_search).performClick();
		XListView list = openJobList(shadowOf(main).getNextStartedActivity(), 3);
		for (JobList job : jobs(list)) {
			assertEquals("郑州", job.getCity());
			// The assertion message is the combined text, so a failure names the job that did not
			// match.
			assertTrue(job.getJob() + job.getCompany(), (job.getJob() + job.getCompany()).contains("置业"));
		}
	}

	@Test
	public void jobListFiltersSearchesRefreshesAndLoadsMore() throws Exception {
		FcrcMain main = Robolectric.buildActivity(FcrcMain.class).setup().get();
		main.findViewById(R.id.main_btn_findjob).performClick();
		XListView list = openJobList(shadowOf(main).getNextStartedActivity(), 10);
		Activity screen = (Activity) list.getContext();

		// Filters stack on the shown list: salary row 2 leaves 8 jobs paying 2000 to 4000,
		// experience row 1 then leaves 3 jobs with experience 1, and district row 1 leaves 2 and
		// sets the district label.
		choose(screen, R.id.findjob_money, 2, list, 8);
		for (JobList job : jobs(list)) {
			assertTrue(job.getSalary() >= 2000 && job.getSalary() <= 4000);
		}
		choose(screen, R.id.findjob_jingyan, 1, list, 3);
		for (JobList job : jobs(list)) {
			assertEquals(1, job.getWorkExp());
		}
		choose(screen, R.id.findjob_city, 1, list, 2);
		assertEquals("金水区", ((TextView) screen.findViewById(R.id.findjob_city_text)).getText().toString());

		((EditText) screen.findViewById(R.id.find_job_search)).setText("会计");
		// A keyword search narrows the list to one 会计 job; a word no job has empties it.
		screen.findViewById(R.id.find_job_search_btn).performClick();
		waitFor(() -> rows(list) == 1);
		assertEquals("会计", jobs(list).get(0).getJob());
		((EditText) screen.findViewById(R.id.find_job_search)).setText("没有这个职位");
		screen.findViewById(R.id.find_job_search_btn).performClick();
		waitFor(() -> rows(list) == 0);

		// Refresh brings back the first ten jobs and resets the district label to 区域.
		swipe(list, 10, 400);
		waitFor(() -> rows(list) == 10);
		assertEquals("区域", ((TextView) screen.findViewById(R.id.findjob_city_text)).getText().toString());

		// Load-more from the footer adds six jobs, taking the list from 10 to 16.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitFor(() -> rows(list) == 16);
	}

	@Test
	public void jobDetailShowsJobCompanyAndOtherJobs() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainJobListActivity.class);
		// The list is opened from an intent carrying the from extra instead of through the home
		// screen.
		XListView list = openJobList(intent.putExtra("from", "找工作"), 10);
		int row = 0;
		// The row is found by title so list order does not matter; if the job is missing, get
		// throws once row passes the last index.
		while (!"工程监理".equals(jobs(list).get(row).getJob())) {
			row++;
		}
		list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
		Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		Activity detail = Robolectric.buildActivity(MainJobListDetailActivity.class, open).setup().get();

		// The demand line joins city, education and experience with " | ".
		TextView demand = (TextView) detail.findViewById(R.id.find_job_detail_fragment01_demand);
		waitFor(() -> demand.getText().length() > 0);
		assertEquals("郑州 | 大专 | 三年以上", demand.getText().toString());
		assertEquals("6000元", text(detail, R.id.find_job_detail_fragment01_salary));
		assertEquals("全职", text(detail, R.id.find_job_detail_fragment01_type));
		assertEquals("郑州 - 高新区", text(detail, R.id.find_job_detail_fragment01_workplace));
		assertEquals("郑州宏基建筑安装有限公司", text(detail, R.id.job_detail_comName));
		assertEquals("保密", text(detail, R.id.job_detail_comMoney));

		// job_detail_03 shows the company's other jobs; of its two rows, position 1 opens
		// JobSecondDetail.
		detail.findViewById(R.id.job_detail_03).performClick();
		waitFor(() -> detail.findViewById(R.id.list_all_job) != null
				&& ((ListView) detail.findViewById(R.id.list_all_job)).getAdapter() != null);
		ListView others = (ListView) detail.findViewById(R.id.list_all_job);
		assertEquals(2, others.getAdapter().getCount());
		others.performItemClick(null, 1, 1);
		Intent second = shadowOf(detail).getNextStartedActivity();
		Activity secondDetail = Robolectric.buildActivity(JobSecondDetail.class, second).setup().get();
		assertEquals("造价师", text(secondDetail, R.id.find_job_detail_fragment01_pos));
		assertEquals("面议", text(secondDetail, R.id.find_job_detail_fragment01_salary));
	}

	/** Opens the job list from the intent the app started and waits for its first page. */
	static XListView openJobList(Intent intent, int expected) throws Exception {
		Activity screen = Robolectric.buildActivity(MainJobListActivity.class, intent).setup().get();
		XListView list = (XListView) screen.findViewById(R.id.list_job_list);
		waitFor(() -> list.getAdapter() != null && rows(list) == expected);
		return list;
	}

	/** Picks a row of one of the filter popups and waits for the narrowed list. */
	private static void choose(Activity screen, int filter, int row, XListView list, int expected) throws Exception {
		screen.findViewById(filter).performClick();
		// The filter opens a popup; its single_listview is clicked at row with row as the id, and
		// the list must narrow to expected rows.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) popup.findViewById(R.id.single_listview)).performItemClick(null, row, row);
		waitFor(() -> rows(list) == expected);
	}

	static List<JobList> jobs(ListView list) {
		List<JobList> jobs = new ArrayList<JobList>();
		// Items are read from past the header views, one per row counted by rows.
		for (int i = 0; i < rows(list); i++) {
			jobs.add((JobList) list.getItemAtPosition(i + list.getHeaderViewsCount()));
		}
		return jobs;
	}
}
