/*
 * Changes the password for the stored uid. The submit button posts the old, new and repeated
 * password and shows the server's info message in a toast. The screen closes only when the reply's
 * status is "1"; on any other status it stays open so the user can retry.
 */
package com.quaviro.fcrc.center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class CenterChangePassActivity extends Activity {
	private EditText editOld;
	private EditText editNew;
	private EditText editRe;

	/**
	 * Shared between postData and its response handler, which fills status and info for onFinish
	 * to read.
	 */
	private String oldPass;
	private String newPass;
	private String rePass;
	private String status;
	private String info;

	private Button back;
	private Button submit;
	private AsyncHttpClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center_setting_shange_pass);
		initView();
	}

	private void initView() {
		editOld = (EditText) findViewById(R.id.user_oldPass);
		editNew = (EditText) findViewById(R.id.user_newPass);
		editRe = (EditText) findViewById(R.id.user_rePass);
		back = (Button) findViewById(R.id.back_change_pass);
		submit = (Button) findViewById(R.id.user_pass_submit);
		back.setOnClickListener(clickListener);
		submit.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_change_pass:
				finish();
				break;
			case R.id.user_pass_submit:
				postData();
				break;
			}
		}
	};

	/**
	 * The three fields are trimmed and sent as entered; the server's reply decides whether the
	 * change worked.
	 */
	public void postData() {
		oldPass = editOld.getText().toString().trim();
		newPass = editNew.getText().toString().trim();
		rePass = editRe.getText().toString().trim();
		String uid = MyPreference.getInstance(getApplicationContext()).getUid();
		// A client is fetched again on every submit rather than once in onCreate.
		client = HttpClientUtil.getClient();
		String url = "http://api.example/index.php/person/change?uid="
				+ uid;
		RequestParams params = new RequestParams();
		params.put("oldpassword", oldPass);
		params.put("password", newPass);
		params.put("renewpass", rePass);
		// A reply that fails or cannot be read must not reuse the last one's status and message.
		status = null;
		info = getResources().getString(R.string.internet);
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if (arg2 != null) {
					String jsonStr = new String(arg2);
					try {
						JSONObject object = new JSONObject(jsonStr);
						status = object.getString("status");
						info = object.getString("info");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// After this short toast, onFinish also shows info, which still holds the network
				// message set before the request.
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				Toast.makeText(getApplicationContext(), info,
						Toast.LENGTH_LONG).show();
				// Any other status, including null after a failure or a bad reply, keeps the
				// screen open so the user can edit and resubmit.
				if ("1".equals(status)) {
					finish();
				}
			}
		});
	}
}
