/*
 * Lists the company's other postings. onActivityCreated shows a progress panel, and fromActivity
 * builds the request URL from the arguments and the stored city. The finish callback then fills
 * the ListView and hides the panel, whether or not the request succeeded. A tapped row is passed
 * to JobSecondDetail along with the cid.
 */
package com.quaviro.fcrc.ui.findjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.JobDetailThreeAdapter;
import com.quaviro.fcrc.entity.PostionDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.FindJobListJson;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class JobDetailThreeFragment extends Fragment {
	private ListView mListview;
	private ArrayList<PostionDetail> list=new ArrayList<PostionDetail>();
	private LinearLayout processLinear;
	private String url,cid,city;
	private String in,tag;
	private int mark;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.main_list_job_detail_fragment03, null);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		processLinear=(LinearLayout) this.getActivity().findViewById(R.id.process_linear2);
		processLinear.setVisibility(View.VISIBLE);
		fromActivity();
	}
	/**
	 * mark is read with getInt, which gives 0 when the key is absent, so a bundle without mark
	 * takes the first branch and needs tag and intro. With mark 0, tag "t" and intro "i" give the
	 * path index.php/t/i plus city and cid; any other mark uses the jobintro path. Both branches
	 * send mark=3.
	 */
	public void fromActivity(){
		city=MyPreference.getInstance(getActivity()).getCity();
		Bundle bundle=this.getArguments();
		cid=bundle.getString("cid");
		mark=bundle.getInt("mark");
		if (mark==0) {
			in=bundle.getString("intro");
			tag=bundle.getString("tag");
			url="http://api.jobs.example/index.php/"+tag+"/"+in+"?city="+city+"&cid="+cid+"&mark=3";
		}else {
			url="http://api.jobs.example/index.php/job/jobintro?cid="+cid+"&mark=3";
		}
		initData();
	}
	private void initData() {
		AsyncHttpClient client=HttpClientUtil.getClient();		
		client.get(url,new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody!=null) {
					String jsonStr=new String(responseBody);
					// Replaces the initial empty list. If the request fails, list stays empty and
					// initView shows the empty-state header.
					list=FindJobListJson.getJobDetail(jsonStr);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getActivity(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFinish() {
				super.onFinish();
				initView();
			}
			
		});
	}
	private void initView() {	
		mListview=(ListView) getActivity().findViewById(R.id.list_all_job);
		// With no postings, a non-selectable header holding the message is added before
		// setAdapter, so the list shows only that text and a tap on it triggers no item click.
		if (list.size()==0) {
			TextView nullview=new TextView(getActivity());
			nullview.setText("当前该企业没有其他职位");
			nullview.setTextColor(getResources().getColor(R.color.black));
			nullview.setTextSize(16);
			nullview.setPadding(20, 20, 20, 20);
			mListview.addHeaderView(nullview, null, false);
		}
		mListview.setAdapter(new JobDetailThreeAdapter(getActivity(),list));
		processLinear.setVisibility(View.GONE);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItemAtPosition goes through the ListView's own adapter, which counts header
				// rows, so the position maps to the right posting. Both the posting and the cid
				// string travel as Serializable extras.
				PostionDetail detail=(PostionDetail)parent.getItemAtPosition(position);
				Intent intent=new Intent(getActivity(),JobSecondDetail.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("detail", detail);
				bundle.putSerializable("cid", cid);
				Toast.makeText(getActivity(), "cid:"+cid, Toast.LENGTH_SHORT).show();
				intent.putExtras(bundle);
				startActivity(intent);		
			}
		});
	}
}
