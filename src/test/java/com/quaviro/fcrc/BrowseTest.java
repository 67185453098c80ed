/*
 * Robolectric tests for the browsing screens reached from the home activity: the company category
 * list with its ad banner and company detail, the news list and detail, job fairs, and the
 * training sections with their more-lists. Each test builds FcrcMain or a screen, taps a home
 * button through the inherited open helper, then uses waitFor with a condition on the loaded views
 * before asserting. Each follow-on screen is built from the intent the previous activity started,
 * read with shadowOf(...).getNextStartedActivity(), so each click that starts a screen must be
 * followed by reading that intent before the next one. The private helpers hold the refresh and
 * load-more check, the company jobs tab and the detail openers that several tests share.
 */
package com.quaviro.fcrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaviro.fcrc.entity.HouseIntro;
import com.quaviro.fcrc.ui.bingonews.BingoNewsListActivity;
import com.quaviro.fcrc.ui.bingonews.BingoNewsListDetailActivity;
import com.quaviro.fcrc.ui.edutrain.EduTrainActivity;
import com.quaviro.fcrc.ui.edutrain.EduTrainDetailActivity;
import com.quaviro.fcrc.ui.edutrain.EduTrainListActivity;
import com.quaviro.fcrc.ui.edutrain.ToSignUpActivity;
import com.quaviro.fcrc.ui.house.HouseComDetail;
import com.quaviro.fcrc.ui.house.HouseComListActivity;
import com.quaviro.fcrc.ui.jobfair.JobFairActivity;
import com.quaviro.fcrc.ui.jobfair.JobFairDetailActivity;
import com.quaviro.fcrc.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Jobs 9 to 12: company categories, news, job fairs and training, opened from the home tab. */
public class BrowseTest extends StubScreens {
	@Test
	public void companyCategoryListsCompaniesAdsAndDetail() throws Exception {
		// The company list must reach its first page of ten rows before anything is checked; the
		// adapter test comes first so rows is only counted once an adapter is set.
		Activity list = open(home(), R.id.main_btn_fang, HouseComListActivity.class);
		XListView companies = (XListView) list.findViewById(R.id.list_house);
		waitFor(() -> companies.getAdapter() != null && rows(companies) == 10);
		assertEquals("房产企业", text(list, R.id.btn_title));
		// Data rows sit after the header views, so row i is read at i + getHeaderViewsCount();
		// every company on the first page must be in 郑州.
		for (int i = 0; i < rows(companies); i++) {
			HouseIntro company = (HouseIntro) companies.getItemAtPosition(i + companies.getHeaderViewsCount());
			assertEquals("郑州", company.getCity());
		}
		// Both the banner adapter and the fifth ad image must be present before the banner counts
		// are checked and an ad is clicked.
		ViewPager banner = (ViewPager) list.findViewById(R.id.viewpage_house);
		waitFor(() -> banner.getAdapter() != null
				&& ((ImageView) list.findViewById(R.id.house_com_ad5)).getDrawable() != null);
		assertEquals(3, banner.getAdapter().getCount());
		// The indicator row linear_pager has as many children as the banner has pages, three here.
		assertEquals(3, ((LinearLayout) list.findViewById(R.id.linear_pager)).getChildCount());

		// The adapter's last position is the load-more footer; clicking its view takes the list
		// from 10 to 11 rows, so page two adds one company.
		companies.getAdapter().getView(companies.getAdapter().getCount() - 1, null, companies).performClick();
		waitFor(() -> rows(companies) == 11);
		refreshThenLoadMore(companies, 10, 11);

		// The fourth ad opens a company detail, built from the intent the list started; the name
		// is awaited because it arrives after setup.
		list.findViewById(R.id.house_com_ad4).performClick();
		Activity detail = Robolectric.buildActivity(HouseComDetail.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		waitFor(() -> text(detail, R.id.job_detail_comName).length() > 0);
		assertEquals("洛阳河洛置业有限公司", text(detail, R.id.job_detail_comName));

		// Row 0's company lists two other jobs. Row 10, the eleventh company, exists only because
		// page two was loaded above, and its jobs list shows one row with the no-other-jobs
		// message instead of being empty.
		assertEquals(2, companyJobs(list, 0, "郑州恒信置业有限公司").getAdapter().getCount());
		ListView none = companyJobs(list, 10, "郑州亚星置业有限公司");
		assertEquals(1, none.getCount());
		assertEquals("当前该企业没有其他职位", ((TextView) none.getAdapter().getView(0, null, none)).getText().toString());
	}

	@Test
	public void companyAdsStopRotatingOnceTheListIsLeft() throws Exception {
		FcrcMain main = home();
		// main_btn_dai also opens HouseComListActivity; the controller is kept so the screen can
		// be paused, stopped and destroyed.
		tap(main, R.id.main_btn_dai);
		ActivityController<HouseComListActivity> screen = Robolectric.buildActivity(HouseComListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ViewPager banner = (ViewPager) screen.get().findViewById(R.id.viewpage_house);
		waitFor(() -> banner.getAdapter() != null);
		// Leaving the screen and idling the main looper runs whatever is already posted; the page
		// shown at that point is recorded.
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		int shown = banner.getCurrentItem();
		// After 3.5 s of wall-clock time and another idle, the banner must still show the recorded
		// page.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, banner.getCurrentItem());
	}

	@Test
	public void newsShowsBannerListAndCountedDetail() throws Exception {
		Activity news = open(home(), R.id.main_btn_news, BingoNewsListActivity.class);
		XListView list = (XListView) news.findViewById(R.id.listView_bingo_news);
		// The news list's first page has eight rows; the banner's picture title is filled
		// separately and so is awaited on its own.
		waitFor(() -> list.getAdapter() != null && rows(list) == 8);
		waitFor(() -> text(news, R.id.bingo_news_pic_title).length() > 0);
		assertEquals("洛阳新区多个地块集中出让", text(news, R.id.bingo_news_pic_title));
		// A pull from 10 to 400 refreshes, and the list must come back with the same eight rows,
		// not sixteen.
		swipe(list, 10, 400);
		waitFor(() -> rows(list) == 8);
		assertEquals(3, ((ViewPager) news.findViewById(R.id.viewpage_bingo_news)).getAdapter().getCount());

		// Position getHeaderViewsCount() is the first news row. The same intent is opened twice
		// and readNews returns the view count, 101 and then 102, so each opening counts one view.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent open = shadowOf(news).getNextStartedActivity();
		assertEquals("101", readNews(open));
		assertEquals("102", readNews(open));
	}

	@Test
	public void newsBannerTurnsAfterASlowFirstReply() throws Exception {
		ActivityController<BingoNewsListActivity> news = Robolectric.buildActivity(BingoNewsListActivity.class)
				.create().start();
		// The banner's task first runs 1 s after onStart; the reply is handled only after that.
		Thread.sleep(1500);
		// The activity resumes only after the banner's first timed task has run, and the picture
		// title must still be filled.
		news.resume().visible();
		waitFor(() -> text(news.get(), R.id.bingo_news_pic_title).length() > 0);
	}

	@Test
	public void jobFairListOpensItsDetail() throws Exception {
		Activity fairs = open(home(), R.id.main_btn_jobfair, JobFairActivity.class);
		ListView list = (ListView) fairs.findViewById(R.id.list_job_fair);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// Position 0 is passed directly, with no header offset.
		list.performItemClick(null, 0, 0);
		Activity detail = Robolectric.buildActivity(JobFairDetailActivity.class,
				shadowOf(fairs).getNextStartedActivity()).setup().get();
		waitFor(() -> text(detail, R.id.job_fair_detail_addr).length() > 0);
		assertEquals("高校毕业生双选会", text(detail, R.id.job_fair_detail_title));
		assertEquals("2024-06-22 08:30", text(detail, R.id.job_fair_detail_time));
		assertEquals("洛阳人才交流中心", text(detail, R.id.job_fair_detail_addr));
		assertEquals("乘坐5路公交至人才中心站", text(detail, R.id.job_fair_detail_bycar));
		// The content is only checked to begin with the fair's title.
		assertTrue(text(detail, R.id.job_fair_detail_content).startsWith("高校毕业生双选会"));
	}

	@Test
	public void trainingSectionsMoreListsAndDetailsByType() throws Exception {
		Activity train = open(home(), R.id.main_btn_train, EduTrainActivity.class);
		LinearLayout begin = (LinearLayout) train.findViewById(R.id.edu_train_linearList01);
		// Only the first section is awaited; the other three are then expected to hold four rows
		// too.
		waitFor(() -> begin.getChildCount() == 4);
		int[] sections = { R.id.edu_train_linearList02, R.id.edu_train_linearList03, R.id.edu_train_linearList04 };
		for (int id : sections) {
			assertEquals(4, ((LinearLayout) train.findViewById(id)).getChildCount());
		}

		// A row of the first section carries a visible sign-up button that starts ToSignUpActivity
		// straight from the list.
		View signUp = begin.getChildAt(0).findViewById(R.id.edu_train_all_list_items01_btn);
		assertEquals(View.VISIBLE, signUp.getVisibility());
		signUp.performClick();
		assertEquals(ToSignUpActivity.class.getName(),
				shadowOf(train).getNextStartedActivity().getComponent().getClassName());

		// Clicking the row itself opens EduTrainDetailActivity; for this course text2 holds the
		// price, text4 the teacher, and the sign-up button is visible.
		begin.getChildAt(0).performClick();
		Activity course = openDetail(shadowOf(train).getNextStartedActivity());
		assertEquals("800元", text(course, R.id.edu_train_detail_text2));
		assertEquals("王老师", text(course, R.id.edu_train_detail_text4));
		assertEquals(View.VISIBLE, course.findViewById(R.id.edu_train_detail_baoming).getVisibility());
		ToSignUpActivity signUpFromDetail = open(course, R.id.edu_train_detail_baoming, ToSignUpActivity.class);
		// The sign-up screen gets the course title as its id extra.
		assertEquals(text(course, R.id.edu_train_detail_title), signUpFromDetail.getIntent().getStringExtra("id"));

		((LinearLayout) train.findViewById(R.id.edu_train_linearList03)).getChildAt(3).performClick();
		// The fourth row of the third section fills the same fields with a contact and a phone
		// number, and its sign-up button is GONE.
		Activity best = openDetail(shadowOf(train).getNextStartedActivity());
		assertEquals("黄女士", text(best, R.id.edu_train_detail_text2));
		assertEquals("0371-65550016", text(best, R.id.edu_train_detail_text4));
		assertEquals(View.GONE, best.findViewById(R.id.edu_train_detail_baoming).getVisibility());

		// The first section's more button opens EduTrainListActivity, paged like the company list:
		// 10 rows, then 12 after load-more, so page two adds two courses.
		train.findViewById(R.id.edu_train_linearList01_btn).performClick();
		Activity more = Robolectric.buildActivity(EduTrainListActivity.class,
				shadowOf(train).getNextStartedActivity()).setup().get();
		XListView list = (XListView) more.findViewById(R.id.list_edu_train_all);
		waitFor(() -> list.getAdapter() != null && rows(list) == 10);
		assertEquals("即将开课课程", text(more, R.id.title_edu_train_all));
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitFor(() -> rows(list) == 12);
		refreshThenLoadMore(list, 10, 12);
	}

	@Test
	public void recycledAgencyRowDropsItsOldPicture() throws Exception {
		Activity train = open(home(), R.id.main_btn_train, EduTrainActivity.class);
		Activity agencies = open(train, R.id.edu_train_linearList02_btn, EduTrainListActivity.class);
		XListView list = (XListView) agencies.findViewById(R.id.list_edu_train_all);
		// At least two rows are needed because the view built for the first row is reused for the
		// second.
		waitFor(() -> list.getAdapter() != null && rows(list) > 1);
		int first = list.getHeaderViewsCount();
		// The row is built without a convertView and its picture awaited; passing that same view
		// back as convertView for the next position must leave the ImageView empty.
		View row = list.getAdapter().getView(first, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.edu_train_all_list_items02_img);
		waitFor(() -> picture.getDrawable() != null);
		list.getAdapter().getView(first + 1, row, list);
		assertNull(picture.getDrawable());
	}

	/**
	 * Pulls the list to refresh, then loads more: a refresh starts over, and a load-more that
	 * fails adds nothing, so page 2 comes again.
	 */
	private static void refreshThenLoadMore(XListView list, int firstPage, int twoPages) throws Exception {
		swipe(list, 10, 400);
		waitFor(() -> rows(list) == firstPage);
		// The footer view is built once and clicked twice, first with the API down and then with
		// it back up.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		apiDown(true);
		clickForToast(more);
		apiDown(false);
		// The failed load-more left the count at the first page, so the retry must bring the list
		// to exactly twoPages, for companies 10 then 11.
		assertEquals(firstPage, rows(list));
		more.performClick();
		waitFor(() -> rows(list) == twoPages);
	}

	/** Opens the company of a row of the company list, then its jobs tab. */
	private static ListView companyJobs(Activity list, int row, String name) throws Exception {
		ListView companies = (ListView) list.findViewById(R.id.list_house);
		// row counts from the first data row, so the header count is added.
		companies.performItemClick(null, companies.getHeaderViewsCount() + row, 0);
		Activity company = Robolectric.buildActivity(HouseComDetail.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
		// Waiting for the exact name ensures the detail shows this row's company, not an empty or
		// earlier value.
		waitFor(() -> text(company, R.id.job_detail_comName).equals(name));
		// house_com_detail02 switches to the jobs tab; the null check guards the cast until
		// list_all_job is present.
		company.findViewById(R.id.house_com_detail02).performClick();
		waitFor(() -> company.findViewById(R.id.list_all_job) != null
				&& ((ListView) company.findViewById(R.id.list_all_job)).getAdapter() != null);
		return (ListView) company.findViewById(R.id.list_all_job);
	}

	private static FcrcMain home() {
		// Each call builds a new, fully set-up home activity.
		return Robolectric.buildActivity(FcrcMain.class).setup().get();
	}

	/**
	 * Opens the news detail, checks its title, time and source, and returns the view-count text
	 * without its label, so 浏览次数：101 becomes 101.
	 */
	private static String readNews(Intent open) throws Exception {
		Activity detail = Robolectric.buildActivity(BingoNewsListDetailActivity.class, open).setup().get();
		waitFor(() -> text(detail, R.id.bingo_news_detail_view).length() > 0);
		assertEquals("郑州楼市五月成交量回升", text(detail, R.id.bingo_news_detail_title));
		assertEquals("2024-05-20 09:10", text(detail, R.id.bingo_news_detail_time));
		assertEquals("本站编辑部", text(detail, R.id.bingo_news_detail_resouce));
		return text(detail, R.id.bingo_news_detail_view).replace("浏览次数：", "");
	}

	private static Activity openDetail(Intent open) throws Exception {
		// Waits for the title before returning so callers can read the other detail fields.
		Activity detail = Robolectric.buildActivity(EduTrainDetailActivity.class, open).setup().get();
		waitFor(() -> text(detail, R.id.edu_train_detail_title).length() > 0);
		return detail;
	}
}
