/*
 * Lists entries of one category for the user's saved city, with an advertising header above them,
 * and opens HouseComDetail for a tapped row or ad. onCreate reads tag, intro, type and title from
 * the launching Intent; initListHead builds the header and starts getAdData, and initData fetches
 * page 1 of the list. Each request runs asynchronously through the shared AsyncHttpClient and does
 * its view work in onFinish, which runs after either onSuccess or onFailure. The ad reply fills
 * four fixed image slots and a three-page banner that a background thread advances every three
 * seconds through viewHandler, sharing the atomic counter what with the page listener.
 * Pull-to-refresh and load-more arrive from XListView through the IXListViewListener callbacks.
 */
package com.quaviro.fcrc.ui.house;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.HouseAd;
import com.quaviro.fcrc.entity.HouseIntro;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.HouseJson;
import com.quaviro.fcrc.ui.bingonews.ViewpagerAdapter;
import com.quaviro.fcrc.util.BaseTools;
import com.quaviro.fcrc.util.MyPreference;
import com.quaviro.fcrc.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;

public class HouseComListActivity extends Activity implements
		XListView.IXListViewListener {

	/**
	 * Pause in milliseconds between automatic banner page changes.
	 */
	private static final long TIME_INTERVAL = 3000;

	private Button back;
	private TextView title;
	private LinearLayout group;
	private ImageView imageView;
	private ImageView[] imageViews = null;
	private ImageView ad1, ad2, ad3, ad4, ad5, ad6;
	private ViewPager mPager;
	private LinearLayout adLinear1, progress;
	private HouseComListAdapter adapter;
	private XListView mListview;
	private AsyncHttpClient client;

	/**
	 * Volatile so the rotation thread sees the false that onDestroy writes on the UI thread.
	 */
	private volatile boolean isContinue = true;
	/**
	 * Index of the banner page to show next; the rotation thread writes it in whatOption and the
	 * UI thread writes it in onPageSelected, hence the atomic type.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	private ArrayList<HouseIntro> list = new ArrayList<HouseIntro>();
	private ArrayList<HouseAd> listAd = new ArrayList<HouseAd>();
	private ArrayList<HouseAd> listAdRound = new ArrayList<HouseAd>();
	private ArrayList<ImageView> listAdView = new ArrayList<ImageView>();
	/**
	 * Starts as an empty HouseAd, so the null check in getAdData's onFinish passes even after a
	 * failed request. In that case listAd and listAdRound remain the empty lists above, and setAd
	 * and initViewPager return early.
	 */
	private HouseAd houseAd = new HouseAd();

	/**
	 * Last list page requested; onLoadMore raises it before fetching and lowers it again on
	 * failure.
	 */
	private int page = 1;
	private String tag, city, type, intro;

	/**
	 * The Handler is created along with the activity, so it runs on the main thread's looper and
	 * can move the pager for messages sent from the rotation thread; msg.what carries the page
	 * index.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_company);
		client = HttpClientUtil.getClient();
		tag = this.getIntent().getStringExtra("tag");
		intro = this.getIntent().getStringExtra("intro");
		city = MyPreference.getInstance(this).getCity();

		type = getIntent().getStringExtra("type");
		initListHead();
		initData();
	}

	public void initListHead() {
		title = (TextView) findViewById(R.id.btn_title);
		title.setText(getIntent().getStringExtra("title"));

		back = (Button) findViewById(R.id.back_house);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HouseComListActivity.this.finish();
			}
		});

		// 初始化ListView
		mListview = (XListView) findViewById(R.id.list_house);
		View view = this.getLayoutInflater().inflate(
				R.layout.house_company_head, null);
		mPager = (ViewPager) view.findViewById(R.id.viewpage_house);
		group = (LinearLayout) view.findViewById(R.id.linear_pager);
		adLinear1 = (LinearLayout) view.findViewById(R.id.house_ad_linear1);
		// The ad block is twice BaseTools.getLinearHeight tall, with a 20-pixel margin on every
		// side, since setMargins takes pixels.
		LinearLayout.LayoutParams adP1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, BaseTools.getLinearHeight(this) * 2);
		adP1.setMargins(20, 20, 20, 20);
		adLinear1.setLayoutParams(adP1);

		ad1 = (ImageView) view.findViewById(R.id.house_com_ad1);
		ad2 = (ImageView) view.findViewById(R.id.house_com_ad2);
		ad4 = (ImageView) view.findViewById(R.id.house_com_ad4);
		ad5 = (ImageView) view.findViewById(R.id.house_com_ad5);

		// The inflated header becomes the list's first row and scrolls with it.
		mListview.addHeaderView(view);
		getAdData();
	}

	public void getAdData() {
		// The type taken from the launching Intent chooses which ad set the server returns.
		String url = "http://www.json.jobsite.example/index.php/ad/ad?type=" + type;

		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// One reply fills both the four-slot list and the banner list.
					houseAd = HouseJson.getAdJson(jsonStr);
					listAd = houseAd.getListAd();
					listAdRound = houseAd.getListAdRound();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(
						getApplicationContext(),
						HouseComListActivity.this.getResources().getString(
								R.string.internet), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after failure as well, so setAd and initViewPager are still
				// called, using whatever lists the fields hold.
				if (houseAd != null && listAdRound != null) {
					setAd();
					initViewPager();
				}
			}
		});
	}

	/**
	 * Pairs ad i with slot i among ad1, ad2, ad4 and ad5, reading listAd entries 0 through 3.
	 */
	public void setAd() {
		if (listAd.size() == 0) {
			return;
		}
		listAdView.add(ad1);
		listAdView.add(ad2);
		listAdView.add(ad4);
		listAdView.add(ad5);

		for (int i = 0; i < listAdView.size(); i++) {
			// ad and image are final so the download callback and the click listener below can use
			// this slot's values.
			final HouseAd ad = listAd.get(i);
			String url = ad.getAdUrl();
			final ImageView image = listAdView.get(i);
			client.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					// Each slot downloads on its own request and shows its decoded bitmap when its
					// reply arrives, in whatever order the replies come.
					Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody,
							0, responseBody.length);
					image.setImageBitmap(bitmap);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					Toast.makeText(
							getApplicationContext(),
							HouseComListActivity.this.getResources().getString(
									R.string.internet), Toast.LENGTH_SHORT)
							.show();
				}
			});

			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							HouseComDetail.class);
					Bundle bundle = new Bundle();
					// The keys match those HouseComDetail reads with getSerializableExtra; tag and
					// intro are this activity's own, and only cid differs from ad to ad.
					bundle.putSerializable("tag", tag);
					bundle.putSerializable("intro", intro);
					bundle.putSerializable("cid", ad.getCid());
					intent.putExtras(bundle);
					startActivity(intent);

				}
			});
		}

	}

	public void initData() {
		// The tag fills both path segments and the city comes from MyPreference; this call always
		// asks for page 1.
		String url = "http://www.json.jobsite.example/index.php/" + tag + "/" + tag + "?city=" + city
				+ "&page=1";
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// Replaces the list field with a newly parsed list instead of filling the
					// existing one; initListView then builds a new adapter around it.
					list = HouseJson.getListJson(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(
						getApplicationContext(),
						HouseComListActivity.this.getResources().getString(
								R.string.internet), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Also runs after a failure; the list field is then unchanged, and initListView
				// rebuilds the adapter over it.
				if (list != null) {

					initListView();
				}

			}
		});
	}

	private void initListView() {
		// The adapter holds this same list object, so rows added later by list.addAll in
		// onLoadMore appear after notifyDataSetChanged.
		adapter = new HouseComListAdapter(this, list);
		mListview.setPullLoadEnable(true);
		mListview.setAdapter(adapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition resolves the position through the list's wrapped adapter, so
				// the tapped row's HouseIntro is found even with the header row above it.
				HouseIntro houIntro = (HouseIntro) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(getApplicationContext(),
						HouseComDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("tag", tag);
				bundle.putSerializable("intro", intro);
				bundle.putSerializable("cid", houIntro.getCid());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mListview.setXListViewListener(this);
	}

	private void initViewPager() {
		if (listAdRound.size() == 0) {
			return;
		}
		ArrayList<View> advPics = new ArrayList<View>();
		// Only the first three banner entries are used, one page each; any further entries are
		// ignored.
		String[] adUrl = { listAdRound.get(0).getAdUrl(),
				listAdRound.get(1).getAdUrl(), listAdRound.get(2).getAdUrl() };
		for (int i = 0; i < 3; i++) {
			final ImageView img1 = new ImageView(this);
			img1.setScaleType(ImageView.ScaleType.FIT_XY);
			client.get(adUrl[i], new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody,
							0, responseBody.length);
					img1.setImageBitmap(bitmap);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					Toast.makeText(
							getApplicationContext(),
							HouseComListActivity.this.getResources().getString(
									R.string.internet), Toast.LENGTH_SHORT)
							.show();
				}
			});
			advPics.add(img1);
		}
		// Adds one 15×15-pixel indicator dot per page, 10 pixels apart; the first dot starts
		// selected to match page 0.
		imageViews = new ImageView[adUrl.length];
		for (int i = 0; i < advPics.size(); i++) {
			imageViews[i] = new ImageView(this);
			LinearLayout.LayoutParams red = new LinearLayout.LayoutParams(15, 15);
			red.setMargins(0, 0, 10, 0);
			imageViews[i].setLayoutParams(red);
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.pager_selected);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.pager_none);
			}
			group.addView(imageViews[i]);
		}
		mPager.setAdapter(new ViewpagerAdapter(getApplicationContext(), advPics));
		mPager.setOnPageChangeListener(new GuidePageChangeListener());
		// 定时轮播广告
		new Thread(new Runnable() {
			// The loop ends once onDestroy clears isContinue, and whatOption sleeps between posts.
			public void run() {
				while (isContinue) {
					if (isContinue) {
						// Posts the current index, then whatOption advances it and sleeps, so the
						// first message shows page 0 right away.
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				}
			}

		}).start();
	}

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Syncing what to a swiped page makes the automatic rotation carry on from that page.
			what.getAndSet(position);
			// On each pass the selected dot is set again and every other dot is reset to
			// pager_none.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.pager_selected);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.pager_none);
				}
			}
		}

	}

	/**
	 * Advances what and wraps it. With three pages, 2 becomes 3; since 3 is greater than 2, three
	 * is subtracted and the value becomes 0. The sleep that follows spaces the rotation thread's
	 * posts TIME_INTERVAL apart, and an interrupt only ends the sleep early.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > imageViews.length - 1) {
			what.getAndAdd(-imageViews.length);
		}

		try {
			Thread.sleep(TIME_INTERVAL);
		} catch (InterruptedException e) {
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag lets the rotation thread leave its loop after its current sleep.
		isContinue = false;
		super.onDestroy();
	}

	/**
	 * Hides the pull and load indicators and sets the header's refresh-time text to a fixed
	 * string.
	 */
	private void onLoad() {
		mListview.stopRefresh();
		mListview.stopLoadMore();
		mListview.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Clearing first empties the shown rows right away, and initData then loads page 1 again,
		// so the next load-more asks for page 2.
		page = 1;
		list.clear();
		adapter.notifyDataSetChanged();
		initData();
		// initData returns before its request completes, so the refresh indicator is hidden here
		// before the new page 1 arrives.
		onLoad();
	}

	private ArrayList<HouseIntro> listMore = new ArrayList<HouseIntro>();

	@Override
	public void onLoadMore() {
		// Raised before the request so the URL names the next page; for example, after the first
		// load page is 1 and this asks for page 2.
		page++;
        String url = "http://www.json.jobsite.example/index.php/" + tag + "/" + tag + "?city=" + city
				+ "&page=" + page;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					listMore = HouseJson.getListJson(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(
						getApplicationContext(),
						HouseComListActivity.this.getResources().getString(
								R.string.internet), Toast.LENGTH_SHORT).show();
				// After a failure, listMore is emptied so onFinish appends nothing, and page goes
				// back so the next load-more asks for the same page again.
				listMore.clear();
				page--;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs on both outcomes; after a success it appends the newly parsed rows
				// to the list the adapter shares.
				if (listMore != null) {
					list.addAll(listMore);
					adapter.notifyDataSetChanged();
					onLoad();
				}
			}

		});

	}

}
