/*
 * Shows the full record of one position, handed over in the intent as a serialized PostionDetail
 * under "detail", and lets the user apply for it. onCreate reads the record first, then initView
 * binds the views and the apply logic, and fillView writes the record into those views. Applying
 * needs a logged-in user; otherwise LoginActivity is opened. The apply request is an asynchronous
 * GET carrying cid, jid and uid, and the message from the server's reply is shown as a toast when
 * the request finishes.
 */
package com.quaviro.fcrc.ui.findjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.PostionDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.ui.login.LoginActivity;
import com.quaviro.fcrc.util.JobBasic;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class JobSecondDetail extends Activity
{
	private TextView pos;
	private TextView time;
	private TextView demand;
	private TextView salaryhead;
	private TextView company;
	private TextView type;
	private TextView count;
	private TextView age;
	private TextView sex;
	private TextView salary;
	private TextView degree;
	private TextView workPlace;
	private TextView workExp;
	private TextView addTime;
	private TextView endTime;
	private WebView content;
	private Button back;
	private AsyncHttpClient client;
	private Button btnApply;
	private LinearLayout linear;
	private PostionDetail detail;
	private String cid, jid, uid, status, info;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findjob_second_posdetail);

		// The "detail" extra must be present. Its cid and jid are kept in fields because
		// postPosition builds the request from them later, possibly long after onCreate.
		detail = (PostionDetail) getIntent().getSerializableExtra("detail");
		cid = detail.getCid();
		jid = detail.getJid();

		// The order matters: initView reads detail.getSendTime(), so detail must be set first, and
		// fillView writes into views that exist only after initView has found them.
		initView();
		fillView();
	}

	private void initView()
	{
		pos = (TextView) findViewById(R.id.find_job_detail_fragment01_pos);
		time = (TextView) findViewById(R.id.find_job_detail_fragment01_time);
		demand = (TextView) findViewById(R.id.find_job_detail_fragment01_demand);
		salaryhead = (TextView) findViewById(R.id.find_job_detail_fragment01_money);
		company = (TextView) findViewById(R.id.find_job_detail_fragment01_com);
		type = (TextView) findViewById(R.id.find_job_detail_fragment01_type);
		count = (TextView) findViewById(R.id.find_job_detail_fragment01_count);
		age = (TextView) findViewById(R.id.find_job_detail_fragment01_age);
		sex = (TextView) findViewById(R.id.find_job_detail_fragment01_sex);
		salary = (TextView) findViewById(R.id.find_job_detail_fragment01_salary);
		degree = (TextView) findViewById(R.id.find_job_detail_fragment01_degree);
		workPlace = (TextView) findViewById(R.id.find_job_detail_fragment01_workplace);
		workExp = (TextView) findViewById(R.id.find_job_detail_fragment01_workExp);
		addTime = (TextView) findViewById(R.id.find_job_detail_fragment01_addtime);
		endTime = (TextView) findViewById(R.id.find_job_detail_fragment01_endtime);
		content = (WebView) findViewById(R.id.find_job_detail_fragment01_content);
		back = (Button) findViewById(R.id.back_findjob_second_pos);
		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});
		linear = (LinearLayout) findViewById(R.id.linear1);
		btnApply = (Button) findViewById(R.id.find_job_detail_fragment01_applyPos);
		// When the record carries a send time, the row holding the apply button is hidden and no
		// click listener is attached. The button can then never start postPosition from this
		// screen.
		if (detail.getSendTime() != null)
		{
			linear.setVisibility(View.GONE);
		} else
		{
			btnApply.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// The login flag is read on every tap. When it is false, LoginActivity opens
					// and nothing else happens, so the user has to tap apply again after logging
					// in.
					boolean flag = MyPreference.getInstance(getApplicationContext()).IsFlag();
					if (flag)
					{
						postPosition();
					} else
					{
						Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
						startActivity(intent);
					}
				}
			});
		}
	}

	/**
	 * 求职申请
	 */
	private void postPosition()
	{

		// uid is read at tap time, not in onCreate, so a login completed in between is picked up.
		uid = MyPreference.getInstance(getApplicationContext()).getUid();
		String url = "http://www.json.jobsite.example/index.php/ask/ask?cid=" + cid + "&jid=" + jid
				+ "&uid=" + uid;
		client = HttpClientUtil.getClient();
		// A reply that fails or cannot be read must not reuse the last one's message.
		info = getResources().getString(R.string.internet);
		// onSuccess only parses the reply into status and info. The user sees the result in
		// onFinish, which runs after either onSuccess or onFailure. Only info reaches the screen;
		// status is just stored.
		client.get(url, new AsyncHttpResponseHandler()
		{

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
			{
				if (arg2 != null)
				{
					String json = new String(arg2);
					try
					{
						JSONObject jsonObject = new JSONObject(json);
						// getString throws JSONException when a key is missing, which skips the
						// rest of the block. For example, a body {"status":"1"} updates status,
						// but info keeps the preset network message.
						status = jsonObject.getString("status");
						info = jsonObject.getString("info");
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
			{
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				// Because onFinish runs after onFailure too, a failed request shows the network
				// message twice: once from onFailure and once from info.
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void fillView()
	{
		pos.setText(detail.getJob());
		time.setText(detail.getUpdateTime());
		// JobBasic turns the stored codes into display text. Degree, experience and salary are
		// converted once and reused for both the header line and the detail rows. These locals
		// shadow the view fields of the same names, which is why the view fields are reached
		// through this.
		JobBasic basic = new JobBasic();
		String degree = basic.initDegree(detail.getDegree());
		String workExp = basic.initWorkExp(detail.getWorkExp());
		String salary = basic.initSalary(detail.getSalary());
		// The header joins city, degree and experience with " | ". For example, city "A", degree
		// text "B" and experience text "C" give "A | B | C".
		demand.setText(detail.getCity() + " | " + degree + " | " + workExp);
		salaryhead.setText(salary);
		company.setText(detail.getCompany());
		this.type.setText(basic.initType(detail.getType()));
		this.count.setText(detail.getCount() + "人");
		this.age.setText(basic.initAge(detail.getAgeBegin(), detail.getAgeEnd()));
		this.sex.setText(basic.initSex(detail.getSex()));
		this.salary.setText(salary);
		this.degree.setText(degree);
		this.workPlace.setText(basic.initCounty(detail.getCity(), detail.getCounty()));
		this.workExp.setText(workExp);
		this.addTime.setText(detail.getAddTime());
		this.endTime.setText(detail.getEndTime());
		this.content.setFocusable(false);
		// The description is loaded as HTML, wrapped in a grey font tag, with no base URL. Making
		// the WebView non-focusable stops it from taking focus when the screen opens.
		this.content.loadDataWithBaseURL(null, "<font color=#7b7b7b>" + detail.getContent()
				+ " </font> ", "text/html", "utf-8", null);

	}
}
