/*
 * Shows a news screen with a picture banner above a pull-to-refresh list. onCreate inflates the
 * banner header and starts getData. When the request finishes, initView builds one banner page per
 * round item and binds the detail list. Between onStart and onStop, a scheduled task advances
 * currentItem every five seconds and posts to a main-thread handler that turns the pager and
 * updates the title. Tapping a banner page or a list row opens the detail screen with that item's
 * cid. A refresh empties the shared lists and fetches again.
 */
package com.quaviro.fcrc.ui.bingonews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.BingoNews;
import com.quaviro.fcrc.entity.BingoNewsDetail;
import com.quaviro.fcrc.entity.BingoNewsRound;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.BingoNewsJson;
import com.quaviro.fcrc.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

public class BingoNewsListActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener {

	private int[] pic = { R.drawable.yuanyi01, R.drawable.yuanyi02, R.drawable.yuanyi03 };
	private ViewPager mPager;
	/**
	 * This is set while the pager settles and cleared while the user drags. The idle branch wraps
	 * pages only when it is false.
	 */
	private boolean isAutoPlay = false;
	/**
	 * The banner index is shared: the scroll thread advances it, and the handler reads it to show
	 * the page and title.
	 */
	private int currentItem = 0;
	private TextView picTitle;
	private Button back;
	private View view;
	private XListView mListview;
	private int[] imgs;
	private BingoNewsListAdapter adapter;

	/**
	 * Holds one page view per round item, added in list order, so a page index also indexes the
	 * round list for titles. The scroll task also locks on this list.
	 */
	private ArrayList<View> advPics = new ArrayList<View>();
	private BingoNews news = new BingoNews();
	private ArrayList<BingoNewsRound> listRound = new ArrayList<BingoNewsRound>();
	private ArrayList<BingoNewsDetail> listCircle = new ArrayList<BingoNewsDetail>();

	private AsyncHttpClient client;
	private ScheduledExecutorService scheduledExecutorService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bingo_news_list);
		client = HttpClientUtil.getClient();
		back = (Button) findViewById(R.id.back_bingo_news);
		back.setOnClickListener(this);
		// Inflated once, before any data arrives, and reused on every reload. initView finds the
		// banner views inside it.
		view = getLayoutInflater().inflate(R.layout.bingo_news_list_head, null);
		getData();
	}

	/**
	 * Runs after each fetch finishes and builds the banner and the list from whatever news holds
	 * at that moment.
	 */
	private void initView() {
		picTitle = (TextView) view.findViewById(R.id.bingo_news_pic_title);
		mPager = (ViewPager) view.findViewById(R.id.viewpage_bingo_news);
		listRound = news.getListRound();
		if (listRound != null) {
			for (int i = 0; i < listRound.size(); i++) {
				final ImageView img1 = new ImageView(BingoNewsListActivity.this);
				img1.setScaleType(ImageView.ScaleType.FIT_XY);
				final BingoNewsRound round = listRound.get(i);
				String url = round.getImgUrl();
				// Each page starts as an empty ImageView, and its picture is set later when the
				// response bytes decode to a bitmap.
				client.get(url, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						Bitmap bitmap = BitmapFactory.decodeByteArray(
								responseBody, 0, responseBody.length);
						img1.setImageBitmap(bitmap);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.internet),
								Toast.LENGTH_SHORT).show();
					}
				});
				// round is a final copy per iteration, so each page opens the detail for its own
				// cid.
				img1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(),
								BingoNewsListDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("cid", round.getCid());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				advPics.add(img1);
			}
		}
		// A new pager adapter is set on every call, over advPics, which onRefresh empties
		// beforehand.
		mPager.setAdapter(new ViewpagerAdapter(getApplicationContext(), advPics));
		mPager.setOnPageChangeListener(new pagerChangeListener());

		mListview = (XListView) findViewById(R.id.listView_bingo_news);
		mListview.setPullLoadEnable(true);
		mListview.addHeaderView(view);

		listCircle = news.getListDetail();
		if (listCircle != null) {
			adapter = new BingoNewsListAdapter(getApplicationContext(),
					listCircle);
			mListview.setAdapter(adapter);
			mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					BingoNewsDetail detail = (BingoNewsDetail) parent
							.getItemAtPosition(position);
					Intent intent = new Intent(getApplicationContext(),
							BingoNewsListDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cid", detail.getCid());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			mListview.setXListViewListener(this);
		}
	}

	/**
	 * 网络获取
	 */
	public void getData() {
		String url = "http://www.json.example/index.php/circle/circle";
		// news is replaced only when a body came back. onFinish follows both success and failure,
		// so the views are rebuilt even after a failed request, using the previous or initial
		// news.
		client.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					news = BingoNewsJson.getBingoListJson(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (news != null) {
					initView();
				}
			}
		});
	}

	/**
	 * 设置轮播时间
	 */
	@Override
	protected void onStart() {
		// A new executor is created on each start because onStop shuts the old one down. The first
		// tick comes after one second and then every five seconds.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		scheduledExecutorService.shutdown();
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bingo_news:
			this.finish();
			break;
		}
	}

	/**
	 * 页面改变事件监听
	 */
	private class pagerChangeListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Idle after a drag that never settled means the user pulled past an end. At the last
			// page it wraps to the first; at the first it wraps to the last.
			switch (arg0) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				isAutoPlay = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				isAutoPlay = true;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				if (mPager.getCurrentItem() == mPager.getAdapter().getCount() - 1
						&& !isAutoPlay) {
					mPager.setCurrentItem(0);
					// Titles come from the round list by page index, which lines up with advPics
					// because the pages were added in list order.
					picTitle.setText(news.getListRound().get(0).getTitle());
				} else if (mPager.getCurrentItem() == 0 && !isAutoPlay) {
					mPager.setCurrentItem(mPager.getAdapter().getCount() - 1);
					picTitle.setText(news
							.getListRound()
							.get(mPager.getAdapter().getCount() - 1).getTitle());
				}
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there. The scroll task
	 * sends only an empty message, and the handler reads currentItem itself.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// When there are no round items the handler does nothing, so get(currentItem) is never
			// called on an empty list.
			if (news.getListRound().size() != 0) {
			mPager.setCurrentItem(currentItem);
			picTitle.setText(news.getListRound().get(currentItem).getTitle());
			}
		}
	};

	/**
	 * 设置定时图片切换器
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (advPics) {
				System.out.println("currentItem: " + currentItem);
				// The index wraps: with 3 pages it goes 0→1→2→0. Until initView has built pages
				// (the pager is unset before the first reply), nothing turns.
				if (advPics.size() != 0) {
					currentItem = (currentItem + 1) % advPics.size();
					// The handler, not this background thread, touches the pager and the title
					// view.
					handler.obtainMessage().sendToTarget();
				}
			}
		}
	}

	/**
	 * Stops both list indicators and sets the refresh-time text shown by the list.
	 */
	private void onLoad() {
		mListview.stopRefresh();
		mListview.stopLoadMore();
		mListview.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// The header is removed because initView adds it again when new data arrives. The shared
		// lists and the banner pages are emptied now, and onLoad runs at once, so the indicator
		// stops before the reload finishes.
		mListview.removeHeaderView(view);
		listCircle.clear();
		listRound.clear();
		advPics.clear();
		adapter.notifyDataSetChanged();
		getData();
		onLoad();
	}

	@Override
	public void onLoadMore() {
		Toast.makeText(getApplicationContext(), "加载完毕", Toast.LENGTH_SHORT)
				.show();
		onLoad();
	}

}
