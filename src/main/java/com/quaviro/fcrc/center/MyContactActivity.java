/*
 * Shows and edits the user's contact details: current and home addresses, QQ number and phone. On
 * creation it fetches them from the server by the stored uid and fills the four edit fields once
 * the request finishes. The submit button reads and trims the fields, posts them to the same URL,
 * toasts the server's message and, when the returned status is "1", fetches them again so the
 * fields show what the server stored.
 */
package com.quaviro.fcrc.center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyContactActivity extends Activity {

	private Button back;
	private Button finish;
	private EditText editNowAddr;
	private EditText editHomeAddr;
	private EditText editQQ;
	private EditText editPhone;
	private TextView textEamil;

	private AsyncHttpClient client;

	private String nowAddr;
	private String homeAddr;
	private String qq;
	private String phone;
	private String status;
	private String info;
	private String email;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_contact);
		// Assigned before initView, because initView ends by calling getData, which sends its
		// request on this client.
		client = HttpClientUtil.getClient();
		initView();
	}

	private void initView() {
		back = (Button) findViewById(R.id.back_contact);// 返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				MyContactActivity.this.finish();
			}
		});
		finish = (Button) findViewById(R.id.user_contact_finish);// 提交post
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				postData();
			}
		});
		editNowAddr = (EditText) findViewById(R.id.user_contact_now_addr);
		editHomeAddr = (EditText) findViewById(R.id.user_contact_home_addr);
		editQQ = (EditText) findViewById(R.id.user_contact_qq);
		editPhone = (EditText) findViewById(R.id.user_contact_phone);
		getData();
	}

	/**
	 * Called from getData's onFinish, which runs after success or failure alike, so after a failed
	 * load the fields show whatever these strings held before.
	 */
	public void setView() {
		editNowAddr.setText(nowAddr);
		editHomeAddr.setText(homeAddr);
		editQQ.setText(qq);
		editPhone.setText(phone);
	}

	public void getData() {
		final String uid = MyPreference.getInstance(getApplicationContext())
				.getUid();
		final String url = "http://www.json.jobsite.example/index.php/person/contact?uid=" + uid;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(final int statusCode,
					final Header[] headers, final byte[] responseBody) {
				if (responseBody != null) {
					final String jsonStr = new String(responseBody);
					try {
						// A missing key throws at that point and leaves later fields unchanged;
						// for example, a reply without qq updates both addresses but keeps qq and
						// phone as they were.
						final JSONObject object = new JSONObject(jsonStr);
						nowAddr = object.getString("now_addr");
						homeAddr = object.getString("home_addr");
						qq = object.getString("qq");
						phone = object.getString("phone");
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(final int statusCode, final Header[] headers,
					final byte[] responseBody, final Throwable error) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				setView();
			}
		});
	}

	public void postData() {
		nowAddr = editNowAddr.getText().toString().trim();
		homeAddr = editHomeAddr.getText().toString().trim();
		qq = editQQ.getText().toString().trim();
		phone = editPhone.getText().toString().trim();
		final String uid = MyPreference.getInstance(getApplicationContext())
				.getUid();
		// Same URL as getData: the uid stays in the query string and the four fields travel in the
		// POST body.
		final String url = "http://www.json.jobsite.example/index.php/person/contact?uid=" + uid;
		final RequestParams params = new RequestParams();
		params.put("now_addr", nowAddr);
		params.put("home_addr", homeAddr);
		params.put("qq", qq);
		params.put("phone", phone);
		// A reply that fails or cannot be read must not reuse the last one's status and message.
		status = null;
		info = getResources().getString(R.string.internet);
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(final int statusCode,
					final Header[] headers, final byte[] responseBody) {
				if (responseBody != null) {
					final String jsonStr = new String(responseBody);
					try {
						final JSONObject object = new JSONObject(jsonStr);
						// getString also returns a numeric status as text, so a status of 1
						// becomes "1" for the check in onFinish.
						status = object.getString("status");//status=1 success
						info = object.getString("info");
					} catch (final JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void onFailure(final int statusCode, final Header[] headers,
					final byte[] responseBody, final Throwable error) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// info is either the server's message or, when no reply was parsed, the network
				// string preset before the request.
				Toast.makeText(getApplicationContext(), info,
						Toast.LENGTH_LONG).show();
				// Calling equals on the literal tolerates a null status, so a failed or unreadable
				// reply skips the reload.
				if ("1".equals(status)) {
					getData();
				}
			}
		});
	}
}
