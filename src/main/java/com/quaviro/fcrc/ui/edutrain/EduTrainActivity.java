/*
 * Fetches one combined training payload and fills four short lists on a summary screen, each with
 * a spinner until its data arrives. onCreate calls initView to bind views and the HTTP client,
 * then getData starts an async GET. onSuccess parses the body into train, and onFinish calls
 * initListView. For each list that is non-null, initListView hides its spinner, attaches an
 * adapter, and adds a row click listener that opens EduTrainDetailActivity with the row id and a
 * type number. The four "more" buttons open EduTrainListActivity with a title and the same type
 * numbers.
 */
package com.quaviro.fcrc.ui.edutrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.EduTrain;
import com.quaviro.fcrc.entity.EduTrainListClassOne;
import com.quaviro.fcrc.entity.EduTrainListClassTow;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.EduTrainJson;
import com.quaviro.fcrc.view.MyLinearLayoutForListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class EduTrainActivity extends Activity {
	/**
	 * The numbering of these views does not follow the type numbers: listview1 is type 1,
	 * listview3 is type 2, listview2 is type 3 and listview4 is type 4.
	 */
	private MyLinearLayoutForListView listview1, listview2, listview3, listview4;
	private AsyncHttpClient client;
	private Button back, more1, more2, more3, more4;
	/**
	 * Written by each "more" button click just before startActivity; it holds no state between
	 * clicks.
	 */
	private Intent intent;
	/**
	 * Starts as an empty instance rather than null. If the response body is null, onFinish still
	 * calls initListView with whatever this instance's getters return.
	 */
	private EduTrain train = new EduTrain();
	private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_train_all);
		initView();
		getData();
	}

	public void initView() {
		// Must run before getData in onCreate, because getData calls client.get.
		client = HttpClientUtil.getClient();
		back = (Button) findViewById(R.id.back_edu_train_all);
		more1 = (Button) findViewById(R.id.edu_train_linearList01_btn);
		more2 = (Button) findViewById(R.id.edu_train_linearList02_btn);
		more3 = (Button) findViewById(R.id.edu_train_linearList03_btn);
		more4 = (Button) findViewById(R.id.edu_train_linearList04_btn);

		// One shared listener serves all five buttons; it dispatches on the view id.
		back.setOnClickListener(clickListener);
		more1.setOnClickListener(clickListener);
		more2.setOnClickListener(clickListener);
		more3.setOnClickListener(clickListener);
		more4.setOnClickListener(clickListener);

		progressBar1 = (ProgressBar) findViewById(R.id.edu_progressBar1);
		progressBar2 = (ProgressBar) findViewById(R.id.edu_progressBar2);
		progressBar3 = (ProgressBar) findViewById(R.id.edu_progressBar3);
		progressBar4 = (ProgressBar) findViewById(R.id.edu_progressBar4);
	}

	/**
	 * Runs from getData's onFinish once a response or failure has been handled. Each of the four
	 * blocks either fills its list or leaves its spinner visible when that list is null, so a
	 * partial payload fills only some sections.
	 */
	private void initListView() {
		listview1 = (MyLinearLayoutForListView) findViewById(R.id.edu_train_linearList01);
		if (train.getListBegin() != null) {
			progressBar1.setVisibility(View.GONE);
			// Rows in this list and listview3 are cast to EduTrainListClassOne in the click
			// handlers, so the lists passed to EduTrainListAdater must hold that type.
			listview1.setAdapter(new EduTrainListAdater(train.getListBegin(), this));
			listview1.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
				public void onItemClicked(View v, Object obj, int position) {
					EduTrainListClassOne one = (EduTrainListClassOne) obj;
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", one.getId());
					// Type 1 tells EduTrainDetailActivity to show the price and lecturer labels.
					bundle.putSerializable("type", 1);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} else {
			progressBar1.setVisibility(View.VISIBLE);
		}
		listview3 = (MyLinearLayoutForListView) findViewById(R.id.edu_train_linearList03);
		if (train.getListBest() != null) {
			progressBar3.setVisibility(View.GONE);
			listview3.setAdapter(new EduTrainListAdater(train.getListBest(), this));
			listview3.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
				public void onItemClicked(View v, Object obj, int position) {
					EduTrainListClassOne one = (EduTrainListClassOne) obj;
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", one.getId());
					// Type 2 makes the detail screen show the contact and phone labels.
					bundle.putSerializable("type", 2);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} else {
			progressBar3.setVisibility(View.VISIBLE);
		}
		listview2 = (MyLinearLayoutForListView) findViewById(R.id.edu_train_linearList02);
		if (train.getListAgency() != null) {
			progressBar2.setVisibility(View.GONE);
			// The image adapter gets 1 here and 2 for the teacher list; rows are cast to
			// EduTrainListClassTow.
			listview2.setAdapter(new EduTrainListImgAdapter(train.getListAgency(), 1, this));
			listview2.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
				public void onItemClicked(View v, Object obj, int position) {
					EduTrainListClassTow tow = (EduTrainListClassTow) obj;
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", tow.getId());
					// Type 3 shows the same labels as type 1 on the detail screen.
					bundle.putSerializable("type", 3);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} else {
			progressBar2.setVisibility(View.VISIBLE);
		}
		listview4 = (MyLinearLayoutForListView) findViewById(R.id.edu_train_linearList04);
		if (train.getListTeacher() != null) {
			progressBar4.setVisibility(View.GONE);
			listview4.setAdapter(new EduTrainListImgAdapter(train.getListTeacher(), 2, this));
			listview4.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
				public void onItemClicked(View v, Object obj, int position) {
					EduTrainListClassTow tow = (EduTrainListClassTow) obj;
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", tow.getId());
					// Type 4 shows the same labels as type 2 on the detail screen.
					bundle.putSerializable("type", 4);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		} else {
			progressBar4.setVisibility(View.VISIBLE);
		}
	}

	public void getData() {
		// The list screen uses the same endpoint with a type number and page appended; this
		// request appends neither, and its body is parsed by the all-sections parser.
		String url = "http://www.json.training.example/index.php/edutrain/edu?type=";
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// The parser's result replaces train and may be null; onFinish guards against
					// that.
					train = EduTrainJson.getEduTrainAllJson(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// After a failure, onFinish still runs and train keeps its initial empty instance,
				// so the spinners stay up only if its getters return null.
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Skips filling the lists when the parser returned null.
				if (train != null) {
					initListView();
				}
			}
		});
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_edu_train_all:
				finish();
				break;
			// The type sent with each title matches the type that the same section's row clicks
			// send. EduTrainListActivity picks its adapter by comparing this exact title string,
			// so title and type must stay paired.
			case R.id.edu_train_linearList01_btn:
				intent = new Intent(getApplicationContext(), EduTrainListActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("title", "即将开课课程");
				bundle1.putInt("type", 1);
				intent.putExtras(bundle1);
				startActivity(intent);
				break;
			// The second button opens the agency section, which is type 3, not 2.
			case R.id.edu_train_linearList02_btn:
				intent = new Intent(getApplicationContext(), EduTrainListActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("title", "推荐培训机构");
				bundle2.putInt("type", 3);
				intent.putExtras(bundle2);
				startActivity(intent);
				break;
			// The third button opens the section shown in listview3, which is type 2.
			case R.id.edu_train_linearList03_btn:
				intent = new Intent(getApplicationContext(), EduTrainListActivity.class);
				Bundle bundle3 = new Bundle();
				bundle3.putString("title", "精品课程");
				bundle3.putInt("type", 2);
				intent.putExtras(bundle3);
				startActivity(intent);
				break;
			case R.id.edu_train_linearList04_btn:
				intent = new Intent(getApplicationContext(), EduTrainListActivity.class);
				Bundle bundle4 = new Bundle();
				bundle4.putString("title", "推荐讲师");
				bundle4.putInt("type", 4);
				intent.putExtras(bundle4);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
}
