/*
 * Shows one job posting and lets the user apply for it. Once the activity exists, the views are
 * looked up, and then the posting is fetched by the cid and jid arguments. When the request
 * finishes, setView copies the parsed detail into those views. The apply button either sends an
 * application with the stored uid or, when the stored flag is false, opens LoginActivity. The
 * detail, client and info fields are shared between the request callbacks and the methods that
 * start them.
 */
package com.quaviro.fcrc.ui.findjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.PostionDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.ui.login.LoginActivity;
import com.quaviro.fcrc.json.FindJobListJson;
import com.quaviro.fcrc.util.JobBasic;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JobDetailOneFragment extends Fragment {
	private TextView pos, time, demand, salaryhead, company;
	private TextView type, count, age, sex, salary, degree, workPlace, workExp,
			addTime, endTime;
	private Button btnApply;
	private WebView content;
	private String cid,uid, jid, status,info;
	private AsyncHttpClient client;
	private PostionDetail detail;

	/**
	 * Inflates with no parent, so the root's layout attributes are not applied against the
	 * container; the views inside are found later through the activity.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.main_list_job_detail_fragment01,null);
		return view;
	}

	/**
	 * Runs after onCreateView, when the fragment's views are already in the activity's hierarchy,
	 * which is what lets initView find them with getActivity().findViewById. initView must come
	 * before initData because the request's finish callback writes into the fields it fills.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();

	}

	/**
	 * Requires an arguments bundle holding cid and jid; without a bundle, the call on it throws a
	 * NullPointerException. The request carries mark=1, and the reply is parsed into a list whose
	 * first entry becomes detail.
	 */
	private void initData() {
		Bundle bundle = getArguments();
		cid = bundle.getString("cid");
		jid = bundle.getString("jid");
		client = HttpClientUtil.getClient();
		String url = "http://api.jobs.example/index.php/job/jobintro?cid="
				+ cid + "&jid=" + jid + "&mark=1";
		client.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// Takes only the first parsed entry, so the reply must hold at least one
					// posting; an empty list would throw here.
					detail = FindJobListJson.getJobDetail(jsonStr).get(0);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(JobDetailOneFragment.this.getActivity(),
						getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}
			// onFinish follows both success and failure, so this null check is what keeps a failed
			// request, or one with an empty body, from rendering.
			@Override
			public void onFinish() {
				super.onFinish();
				if (detail!=null) {
					setView();
				}
			}

		});
	}

	private void initView() {
		pos = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_pos);
		time = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_time);
		demand = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_demand);
		salaryhead = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_money);
		company = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_com);

		type = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_type);
		count = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_count);
		age = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_age);
		sex = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_sex);
		salary = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_salary);
		degree = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_degree);
		workPlace = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_workplace);
		workExp = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_workExp);
		addTime = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_addtime);
		endTime = (TextView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_endtime);

		content = (WebView) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_content);

		btnApply = (Button) this.getActivity().findViewById(
				R.id.find_job_detail_fragment01_applyPos);
		btnApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored flag decides the branch: true sends the application at once, while
				// false opens LoginActivity and nothing is posted.
				boolean flag = MyPreference.getInstance(getActivity()).IsFlag();
				if (flag) {
					postPosition();
				} else {
					Intent intent=new Intent(getActivity(),LoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Sends cid, jid and the stored uid as query parameters and reports the server's info message
	 * in a toast from onFinish.
	 */
	private void postPosition() {
		uid=MyPreference.getInstance(getActivity()).getUid();
		String url="http://api.jobs.example/index.php/ask/ask?cid="+cid+"&jid="+jid+"&uid="+uid;
		client=HttpClientUtil.getClient();
		// A reply that fails or cannot be read must not reuse the last one's message.
		info=getResources().getString(R.string.internet);
		client.get(url,new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody!=null) {
					String jsonStr=new String(responseBody);
					JSONObject object;
					try {
						// status and info are read in order, so if info is missing the default
						// message set above stays, while status may already hold the new value.
						object = new JSONObject(jsonStr);
						status=object.getString("status");
						info=object.getString("info");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}
			
			// Runs after success or failure, so info is either the reply's message or the default
			// network message, and a failed request also reaches this toast.
			@Override
			public void onFinish() {
				super.onFinish();
				Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Public, but it depends on initView having filled the view fields and on detail being
	 * non-null, which initData's finish callback checks. The degree, experience and salary texts
	 * are converted once and shown both in the header line and in the detail rows. For example,
	 * city "X", degree text "D" and experience text "E" give "X | D | E".
	 */
	public void setView() {

		pos.setText(detail.getJob());
		time.setText(detail.getUpdateTime());

		// 所在市+学历+工作经验
		JobBasic basic = new JobBasic();
		String degreeText = basic.initDegree(detail.getDegree());
		String workExpText = basic.initWorkExp(detail.getWorkExp());
		String salaryText = basic.initSalary(detail.getSalary());

		demand.setText(detail.getCity() + " | " + degreeText + " | "
				+ workExpText);
		salaryhead.setText(salaryText);
		company.setText(detail.getCompany());

		// 所属行业
		type.setText(basic.initType(detail.getType()));

		// 招聘人数
		count.setText(detail.getCount() + "人");

		// 性别年龄
		age.setText(basic.initAge(detail.getAgeBegin(), detail.getAgeEnd()));
		sex.setText(basic.initSex(detail.getSex()));

		// 薪水
		salary.setText(salaryText);
		// 学历
		degree.setText(degreeText);
		
		// When the county equals this literal, only the city is shown; otherwise city "X" and
		// county "Y" give "X - Y". Calling equals on the literal means a null county does not
		// throw and simply takes the else branch.
		if ("不限".equals(detail.getCounty())) {
			workPlace.setText(detail.getCity());
		} else {
			workPlace.setText(detail.getCity() + " - " + detail.getCounty());
		}

		// 工作年限
		workExp.setText(workExpText);
		// 职位发布日期
		addTime.setText(detail.getAddTime());
		// 失效/截止 时间
		endTime.setText(detail.getEndTime());

		// 职位描述
		content.setFocusable(false);
		// Loaded with no base URL and no history URL. The description is wrapped in a grey font
		// tag and passed as HTML, so any markup in it is rendered rather than shown as text. The
		// WebView is made non-focusable first.
		content.loadDataWithBaseURL(null,"<font color=#7b7b7b>" + detail.getContent()+ " </font> ","text/html", "utf-8", null);

	}
}
