/*
 * Shows a paged, pull-to-refresh list for one section, chosen by the "title" and "type" extras
 * from EduTrainActivity. initView reads the extras and calls getData for page 1; its onFinish
 * builds the list view through initListView, which picks an adapter by matching the title. Types 1
 * and 2 keep EduTrainListClassOne rows in list; types 3 and 4 keep EduTrainListClassTow rows in
 * listimg. onLoadMore fetches the next page into a buffer and appends it. onRefresh resets the
 * page and reloads page 1.
 */
package com.quaviro.fcrc.ui.edutrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.EduTrainListClassOne;
import com.quaviro.fcrc.entity.EduTrainListClassTow;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.EduTrainJson;
import com.quaviro.fcrc.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class EduTrainListActivity extends Activity implements XListView.IXListViewListener {
	private Button back;
	private TextView textTitle;
	private String title;
	private int type;
	private XListView mListview;
	private AsyncHttpClient client;
	private EduTrainListAdater adapter;
	private EduTrainListImgAdapter adapterImg;
	/**
	 * Holds the current rows for types 1 and 2. getData replaces this reference, and the adapter
	 * is rebuilt around the new list.
	 */
	private ArrayList<EduTrainListClassOne> list = new ArrayList<EduTrainListClassOne>();
	private ArrayList<EduTrainListClassTow> listimg=new ArrayList<EduTrainListClassTow>();
	private int page = 1;	//加载页数
	/**
	 * These two buffers hold the last load-more page before onFinish appends it to list or
	 * listimg.
	 */
	private ArrayList<EduTrainListClassOne> listMore=new ArrayList<EduTrainListClassOne>();
	private ArrayList<EduTrainListClassTow> listimgMore=new ArrayList<EduTrainListClassTow>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_train_all_list);
		initView();
	}

	private void initView() {
		title = getIntent().getStringExtra("title");
		// getExtras must be non-null here; EduTrainActivity always supplies both extras.
		type = getIntent().getExtras().getInt("type");
		client = HttpClientUtil.getClient();
		back = (Button) findViewById(R.id.back_edu_train_all_list);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		textTitle = (TextView) findViewById(R.id.title_edu_train_all);
		textTitle.setText(title);
		getData();
	}

	private void initListView() {
		// Runs after every getData, including refreshes, so a fresh adapter wraps whatever list or
		// listimg currently references.
		mListview = (XListView) findViewById(R.id.list_edu_train_all);
		mListview.setPullLoadEnable(true);
		// The adapter is chosen by exact title match. A title other than the three strings sent by
		// EduTrainActivity leaves no adapter set here.
		if (title.equals("即将开课课程")||title.equals("精品课程")) {
			adapter = new EduTrainListAdater(list, this);
			mListview.setAdapter(adapter);
			mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					EduTrainListClassOne one = (EduTrainListClassOne) parent.getItemAtPosition(position);
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", one.getId());
					// Forwards this screen's own type so the detail screen picks the matching
					// labels.
					bundle.putSerializable("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
		if (title.equals("推荐培训机构")) {
			adapterImg = new EduTrainListImgAdapter(listimg, 1, this);
			mListview.setAdapter(adapterImg);
			mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					EduTrainListClassTow tow = (EduTrainListClassTow) parent.getItemAtPosition(position);
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", tow.getId());
					bundle.putSerializable("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
		if (title.equals("推荐讲师")) {
			adapterImg = new EduTrainListImgAdapter(listimg, 2, this);
			mListview.setAdapter(adapterImg);
			mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					EduTrainListClassTow tow = (EduTrainListClassTow) parent.getItemAtPosition(position);
					Intent intent = new Intent(getApplicationContext(), EduTrainDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("id", tow.getId());
					bundle.putSerializable("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
		mListview.setXListViewListener(this);
	}

	public void getData() {
		// Always requests page 1, whatever the page field holds.
		String url = "http://www.json.training.example/index.php/edutrain/edu?type=" + type+"&page=1";
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// Types 1 and 2 parse into list, the others into listimg.
					if(type==1||type==2){
						// Replaces the list reference rather than filling the old one. That is why
						// initListView must run afterward to rebind the adapter.
						list = EduTrainJson.getEduTrainClassOneJson(jsonStr);
					}
					else{
						listimg=EduTrainJson.getEduTrainClassTowJson(jsonStr);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish also runs after a failure, so the list view is built from the previous
				// contents of list or listimg.
				initListView();
			}
		});
	}
	
	/**
	 * Stops both the pull-down header and the load-more footer, and sets the header's last-refresh
	 * label.
	 */
	private void onLoad() {
		mListview.stopRefresh();
		mListview.stopLoadMore();
		mListview.setRefreshTime("刚刚");
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// Resets paging, so the next load-more after a refresh asks for page 2.
		page = 1;
		list.clear();
		if(type==1||type==2){
			adapter.notifyDataSetChanged();
		}
		if(type==3||type==4){
			adapterImg.notifyDataSetChanged();
		}
		getData();
		// Called right after the request starts, so the pull indicator stops before the new data
		// arrives.
		onLoad();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// Incremented before the request. After the first load page is 1, so the first load-more
		// asks for page 2.
		page++;
		String url = "http://www.json.training.example/index.php/edutrain/edu?type=" + type+"&page="+page;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					if(type==1||type==2){
						listMore = EduTrainJson.getEduTrainClassOneJson(jsonStr);
					}
					else{
						listimgMore=EduTrainJson.getEduTrainClassTowJson(jsonStr);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT)
						.show();
				// Emptying the buffers keeps onFinish from re-appending the previous page.
				// Decrementing page makes the next attempt ask for the same page: a failed page 3
				// returns page to 2, and the next load-more asks for 3 again.
				listMore.clear();
				listimgMore.clear();
				page--;
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// For types 1 and 2 with a non-null buffer, the page is appended to list.
				// Otherwise the image buffer is appended to listimg and the image adapter is
				// notified.
				if((type==1||type==2)&&listMore!=null){
					list.addAll(listMore);
					adapter.notifyDataSetChanged();
				}
				else{
					listimg.addAll(listimgMore);
					adapterImg.notifyDataSetChanged();
				}
				onLoad();
			}
		});
	}
}
