/*
 * Fetches the list of job fairs from the server, shows it in a list, and opens a detail screen for
 * the fair that is tapped. onCreate sets up the views before starting the request, because the
 * response callbacks fill the shared list field and then bind it to mListview. The chosen fair's
 * title and id are passed to JobFairDetailActivity as Bundle extras.
 */
package com.quaviro.fcrc.ui.jobfair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.JobFairListAdapter;
import com.quaviro.fcrc.entity.JobFair;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.JobFairListJson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class JobFairActivity extends Activity {
	/**
	 * Starts empty and is replaced by the parsed reply, so after a failed request or a null body
	 * the adapter is built over an empty list.
	 */
	private ArrayList<JobFair> list=new ArrayList<JobFair>();
	private Button back;
	private ListView mListview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.job_fair_list);
		// Must run before initdata, because setListView, called from onFinish, uses mListview.
		initView();
		initdata();
	}

	private void initdata() {
		AsyncHttpClient mAsyncHttpClient=HttpClientUtil.getClient();
		String url="http://api.jobsite.example/index.php/zph/zph.html";
		mAsyncHttpClient.get(url, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody!=null){
					String json=new String(responseBody);
					// Replaces the reference instead of adding to it, so the adapter built later
					// sees only this reply's fairs.
					list=JobFairListJson.getListJson(json);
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
				// onFinish runs after onSuccess or onFailure, so the list is bound in either case;
				// after a failure it shows whatever list holds, at first nothing.
				setListView();
			}
		});
		
		
	}

	private void initView() {
		back=(Button)findViewById(R.id.back_job_fair);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListview=(ListView)findViewById(R.id.list_job_fair);
	}
	
	public void setListView(){
		mListview.setAdapter(new JobFairListAdapter(getApplicationContext(),list));
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				JobFair fair=(JobFair)parent.getItemAtPosition(position);
				String title=fair.getTitle();
				String fid=fair.getId();
				Intent mIntent=new Intent(getApplicationContext(), JobFairDetailActivity.class);
				Bundle mBundle=new Bundle();
				// The keys "title" and "fid" must match the ones JobFairDetailActivity reads back.
				mBundle.putSerializable("title", title);
				mBundle.putSerializable("fid", fid);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			}
			
		});
	}
	
}
