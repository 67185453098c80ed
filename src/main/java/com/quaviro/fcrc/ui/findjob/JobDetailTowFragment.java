/*
 * Shows the company behind a posting. onActivityCreated calls initView, which looks up the views
 * and then calls fromActivity. fromActivity builds the URL from the arguments and the stored city
 * and calls initData, whose finish callback runs setView when a company was parsed. The intro
 * field is shared between the response callback and setView.
 */
package com.quaviro.fcrc.ui.findjob;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.CompanyIntro;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.FindJobListJson;
import com.quaviro.fcrc.util.JobBasic;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class JobDetailTowFragment extends Fragment {
	private TextView comName, comField, comNature, comMoney, comPlace,
			comUpdateTime, comFoundTime;
	private TextView comAdress, comTel, comPhone, comLinkman, comEmail;
	private WebView comIntro;
	private CompanyIntro intro;
	private String url, cid,city;
	private String in,tag;
	private int mark;

	/**
	 * Inflated with no parent; the views are looked up later through the activity, once it has
	 * been created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_list_job_detail_fragment02,
				null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * fromActivity is called last so that every view field is assigned before any response can
	 * reach setView.
	 */
	private void initView() {
		comName = (TextView) getActivity().findViewById(R.id.job_detail_comName);
		comField = (TextView) getActivity().findViewById(R.id.job_detail_comField);
		comNature = (TextView) getActivity().findViewById(R.id.job_detail_comNature);
		comMoney = (TextView) getActivity().findViewById(R.id.job_detail_comMoney);
		comPlace = (TextView) getActivity().findViewById(R.id.job_detail_comPlace);
		comUpdateTime = (TextView) getActivity().findViewById(R.id.job_detail_comUptateTime);
		comFoundTime = (TextView) getActivity().findViewById(R.id.job_detail_comYear);
		comIntro = (WebView) getActivity().findViewById(R.id.job_detail_comIntro);
		comAdress = (TextView) getActivity().findViewById(R.id.job_detail_comAdress);
		comTel = (TextView) getActivity().findViewById(R.id.job_detail_comTel);
		comPhone = (TextView) getActivity().findViewById(R.id.job_detail_comPhone);
		comLinkman = (TextView) getActivity().findViewById(R.id.job_detail_comContact);
		comEmail = (TextView) getActivity().findViewById(R.id.job_detail_comEmail);
		fromActivity();
	}

	
	/**
	 * Follows the same URL rule as the job-list tab, but with mark=2. mark is read with getInt and
	 * is 0 when absent, which selects the path built from tag and intro; for example, tag "t" and
	 * intro "i" give index.php/t/i with city and cid. Any other mark uses jobintro.
	 */
	public void fromActivity() {
		city=MyPreference.getInstance(getActivity()).getCity();
		Bundle bundle = this.getArguments();
		cid = bundle.getString("cid");
		mark=bundle.getInt("mark");
		if (mark==0) {
			in=bundle.getString("intro");
			tag=bundle.getString("tag");
			url="http://api.jobs.example/index.php/"+tag+"/"+in+"?city="+city+"&cid="+cid+"&mark=2";
		}else {
			url="http://api.jobs.example/index.php/job/jobintro?cid="+cid+"&mark=2";
		}
		initData();

	}

	private void initData() {
		AsyncHttpClient client = HttpClientUtil.getClient();
		
		client.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					intro = FindJobListJson.getComDetail(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
					Toast.makeText(JobDetailTowFragment.this.getActivity(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}
			// onFinish follows success and failure alike, and the null check stops setView when
			// the request failed or nothing was parsed.
			@Override
			public void onFinish() {
				super.onFinish();
				if (intro!=null) {
					setView();
				}
			}
		});
	}

	private void setView() {
		comName.setText(intro.getComName());
		comField.setText(intro.getComField());
		JobBasic basic=new JobBasic();
		comNature.setText(basic.initNature(intro.getComNature()));

		// A fund of 0 shows a fixed placeholder. Otherwise the number is followed by the unit text
		// that initFund derives from hfund, so fund 50 gives "50" plus that text.
		int fund=intro.getComFund();
		int hfund=intro.getComHfund();
		if (fund==0) {
			comMoney.setText("保密");
		}else {
			comMoney.setText(fund+basic.initFund(hfund));
		}

		comPlace.setText(basic.initCounty(intro.getComCity(), intro.getComCounty()));
		comUpdateTime.setText(intro.getComUpdateTime());
		
		// A found year of 0 shows the same placeholder; any other value is shown as its number, so
		// 1998 gives "1998".
		if (intro.getComFoundTime()==0) {
			comFoundTime.setText("保密");
		}else {
			comFoundTime.setText(intro.getComFoundTime()+"");
		}
		
		// The intro text must be non-null, since trim is called on it directly. It is rendered as
		// HTML inside a grey font tag with no base URL, after the WebView is made non-focusable.
		String content = intro.getComIntro().trim();
		comIntro.setFocusable(false);
		comIntro.loadDataWithBaseURL(null, "<font color=#7b7b7b>" + content
				+ " </font> ", "text/html", "utf-8", null);
		comAdress.setText(intro.getComAdress());
		comTel.setText(intro.getComTel());
		comPhone.setText(intro.getComPhone());
		comLinkman.setText(intro.getComContact());
		comEmail.setText(intro.getComEmail());

	}

}
