/*
 * Lists either positions matched to the user (tag "pipei") or the latest openings (tag "zhaopin"),
 * chosen by the "tag" intent extra. onCreate reads uid and tag, binds the title and calls
 * initData, which sets the title and URL for the tag and starts the request. initView then binds
 * the back button and progress bar. onFinish calls setListView after success or failure;
 * setListView shows a placeholder when list is empty, sets the adapter and opens JobSecondDetail
 * for a tapped row.
 */
package com.quaviro.fcrc.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.CenterTuijianPositionAdapter;
import com.quaviro.fcrc.entity.PostionDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.FindJobListJson;
import com.quaviro.fcrc.ui.findjob.JobSecondDetail;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 个人中心-最新匹配职位
 * 个人中心-最新招聘
 */
public class TuijianPositionActivity extends Activity {
	private AsyncHttpClient client;
	private CenterTuijianPositionAdapter mAdapter;
	private ArrayList<PostionDetail> list = new ArrayList<PostionDetail>();
	private PostionDetail detail;
	private String uid, tag,url;

	private ListView mListview;
	private ProgressBar progressBar;
	private Button back;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_send_record);

		uid = MyPreference.getInstance(getApplicationContext()).getUid();
		// The "tag" extra decides both the title and the URL; only "pipei" and "zhaopin" set url.
		tag = getIntent().getStringExtra("tag");
		
		// Bound before initData, which sets its text at once.
		title = (TextView) findViewById(R.id.title);
		initData();
		initView();
	}

	private void initView() {
		back = (Button) findViewById(R.id.back_send);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
	}

	public void initData() {
		client = HttpClientUtil.getClient();
		// "pipei" sends the uid, giving person/pipei?uid=<uid>, while "zhaopin" asks for
		// person/zhaopin with no uid, so the second list does not depend on the user.
		if (tag.equals("pipei")) {
			title.setText("最新匹配职位");
			url = "http://www.json.recruit.example/index.php/person/"+ tag +"?uid="+uid;
		}
		
		if (tag.equals("zhaopin")) {
			title.setText("最新招聘");
			url = "http://www.json.recruit.example/index.php/person/"+ tag;
		}
		
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// Replaces the list; if the request fails it stays empty, and setListView
					// shows the placeholder.
					list = FindJobListJson.getJobDetail(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				setListView();
			}
		});
	}

	private void setListView() {
		// The list view is found here, when the reply arrives, rather than in initView.
		mListview = (ListView) findViewById(R.id.list_send_record);

		// For an empty list, a centred, non-selectable "暂无数据" header is added before the adapter
		// is set.
		if (list.size() == 0) {
			TextView textView = new TextView(getApplicationContext());
			textView.setText("暂无数据");
			textView.setTextColor(getResources().getColor(R.color.black));
			textView.setTextSize(18);
			textView.setPadding(20, 30, 20, 20);
			textView.setGravity(Gravity.CENTER);
			mListview.addHeaderView(textView, null, false);
			progressBar.setVisibility(View.GONE);
		}

		mAdapter = new CenterTuijianPositionAdapter(getApplicationContext(), list);
		progressBar.setVisibility(View.GONE);
		mListview.setAdapter(mAdapter);
		// 监听
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taken from the ListView's adapter by position and sent to JobSecondDetail as a
				// Serializable extra under "detail".
				detail = (PostionDetail) parent.getItemAtPosition(position);
				Intent intent = new Intent(getApplicationContext(),
						JobSecondDetail.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("detail", detail);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
