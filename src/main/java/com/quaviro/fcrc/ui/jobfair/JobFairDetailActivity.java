/*
 * Shows one job fair. The title passed in by the list screen appears at once, and the other fields
 * are fetched by id from the server and filled in when the request ends. initView must run before
 * initData, because it looks up the TextViews that the onFinish callback writes into. Both reads
 * of the launching Intent rely on the extras "title" and "fid" set by JobFairActivity.
 */
package com.quaviro.fcrc.ui.jobfair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.JobFairDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.JobFairListJson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class JobFairDetailActivity extends Activity {
	private Button back;
	private Intent intent;
	private TextView title,time,addr,car,content;
	private String tit,id;
	/**
	 * Starts as an empty JobFairDetail, so onFinish always has an object to read from, even when
	 * the request fails or returns no body.
	 */
	private JobFairDetail detail=new JobFairDetail();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_fair_list_detail);
		
		initView();
		initData();
	}
	
	private void initData() {
		Intent in=getIntent();
		// The id is appended straight to the query string; for example, fid "12" gives
		// "...meeting.html?id=12".
		id=(String) in.getSerializableExtra("fid");
		AsyncHttpClient mAsyncHttpClient=HttpClientUtil.getClient();
		String url="http://api.jobsite.example/index.php/zph/meeting.html?id="+id;
		mAsyncHttpClient.get(url, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody!=null){
					String json=new String(responseBody);
					// Replaces the default object only when a body arrives; otherwise the defaults
					// stay in place for onFinish.
					detail=JobFairListJson.getDetailJson(json);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), 
						getResources().getString(R.string.internet),Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish follows both success and failure, so after a failure these views show
				// whatever the default detail returns.
				time.setText(detail.getCurrentTime());
				addr.setText(detail.getAddr());
				car.setText(detail.getByCar());
				content.setText(detail.getContent());
			}
		});
		
		
	}

	private void initView() {
		back=(Button)findViewById(R.id.back_job_fair_detail);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		intent=getIntent();
		Bundle bundle=intent.getExtras();
		tit=(String) bundle.getSerializable("title");
		title=(TextView)findViewById(R.id.job_fair_detail_title);
		title.setText(tit);
		time=(TextView)findViewById(R.id.job_fair_detail_time);
		addr=(TextView)findViewById(R.id.job_fair_detail_addr);
		car=(TextView)findViewById(R.id.job_fair_detail_bycar);
		content=(TextView)findViewById(R.id.job_fair_detail_content);
		
	}
}
