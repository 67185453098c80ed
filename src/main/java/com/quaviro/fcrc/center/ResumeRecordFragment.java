/*
 * Lists either the user's job applications or the companies that invited the user to interview,
 * chosen by the "tag" argument. onActivityCreated reads the uid, finds the header views through
 * the host activity and sets tag and title. initData then requests person/<tag> for that uid and
 * parses the reply into list. onFinish calls setListView whether the request succeeded or failed;
 * setListView shows a placeholder when list is empty, fills the adapter and opens JobSecondDetail
 * for a tapped row.
 */
package com.quaviro.fcrc.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.CenterInterviewAdapter;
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
 * 个人中心-求职记录/面试邀请企业
 */
public class ResumeRecordFragment extends Fragment {
	private CenterInterviewAdapter mAdapter;
	private ArrayList<PostionDetail> list = new ArrayList<PostionDetail>();
	private AsyncHttpClient client;
	private PostionDetail detail;
	private String uid, tag;

	private ListView mListview;
	private ProgressBar progressBar;
	private Button back, setting;
	private TextView title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_send_record, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		uid = MyPreference.getInstance(getActivity()).getUid();
		// These views are looked up through the host activity's view tree rather than the view
		// returned by onCreateView.
		setting = (Button) getActivity().findViewById(R.id.center_resume_setting);
		title = (TextView) getActivity().findViewById(R.id.title);
		back = (Button) getActivity().findViewById(R.id.back_send);
		
		// With arguments, the tag comes from the bundle and the settings button is hidden; with
		// none, the fragment defaults to "apply" and hides the back button instead.
		Bundle bundle = getArguments();
		if (bundle != null) {
			tag = bundle.getString("tag");
			// Only "apply" gets the 求职记录 title; any other tag gets 邀请面试企业.
			if (tag.equals("apply")) {
				title.setText("求职记录");
			} else {
				title.setText("邀请面试企业");
			}
			setting.setVisibility(View.GONE);
		} else {
			tag = "apply";
			title.setText("求职记录");
			back.setVisibility(View.GONE);
		}
		
		// initData runs before initView, which binds mListview and progressBar. setListView still
		// finds them because the response handler is called back later, after onActivityCreated
		// returns.
		initData();
		initView();
		
	}

	private void initView() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent setting = new Intent(getActivity(),CenterSettingActivity.class);
				startActivity(setting);
			}
		});
		
		mListview = (ListView) getActivity().findViewById(R.id.list_send_record);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar1);
	}

	public void initData() {
		client = HttpClientUtil.getClient();
		// The tag becomes the last path segment, so "apply" requests person/apply?uid=<uid>.
		String url = "http://www.json.recruit.example/index.php/person/"+ tag +"?uid="+ uid;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// Replaces the list; on failure or an empty body it keeps its earlier value,
					// which starts out empty.
					list = FindJobListJson.getJobDetail(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getActivity(),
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
		// An empty list gets a centred, non-selectable "暂无数据" header, added before setAdapter, the
		// order older ListView versions require.
		if (list.size() == 0) {
			TextView textView = new TextView(getActivity());
			textView.setText("暂无数据");
			textView.setTextColor(getResources().getColor(R.color.black));
			textView.setTextSize(18);
			textView.setPadding(20, 30, 20, 20);
			textView.setGravity(Gravity.CENTER);
			mListview.addHeaderView(textView, null, false);
			progressBar.setVisibility(View.GONE);
		}

		mAdapter = new CenterInterviewAdapter(getActivity(), list);
		progressBar.setVisibility(View.GONE);
		mListview.setAdapter(mAdapter);
		// 监听
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the item through the ListView's adapter rather than from list, so any
				// header row is counted in the position.
				detail = (PostionDetail) parent.getItemAtPosition(position);
				Intent intent = new Intent(getActivity(),
						JobSecondDetail.class);
				Bundle bundle = new Bundle();
				// Passed as a Serializable extra under the "detail" key.
				bundle.putSerializable("detail", detail);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
