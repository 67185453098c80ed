/*
 * Registers a new account. The three fields are posted to the server, and the reply's status and
 * info are kept in fields. onFinish shows the message and, when status is "1", saves the name and
 * password to preferences and closes the screen. When the screen starts, initString recolours the
 * end of two hint texts.
 */
package com.quaviro.fcrc.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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

public class RegActivity extends Activity {
	private Button back,btnReg;
	private TextView text1,text2;
	private EditText userName,userPass,secondPass;
	/**
	 * status and info are written by the response callbacks and read in onFinish, and they are
	 * reset before each request.
	 */
	private String name,pass,spass,status,info;
	private AsyncHttpClient client;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		client=HttpClientUtil.getClient();
		initView();
	}

	private void initView() {
		text1=(TextView)findViewById(R.id.reg_limit);
		text2=(TextView)findViewById(R.id.reg_login);
		userName=(EditText)findViewById(R.id.reg_userName);
		userPass=(EditText)findViewById(R.id.reg_passWord);
		secondPass=(EditText)findViewById(R.id.reg_secondPass);
		back=(Button)findViewById(R.id.back_reg);
		back.setOnClickListener(clickListener);
		btnReg=(Button)findViewById(R.id.reg_btn);
		btnReg.setOnClickListener(clickListener);
		
		initString();
	}
	
	private void initString() {
		String limitText=text1.getText().toString().trim();
		SpannableString sp=new SpannableString(limitText);
		// Colours from index 7 to the end of the trimmed text, so the string resource must be at
		// least 7 characters long; otherwise setSpan throws.
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),
				7, limitText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text1.setText(sp);
		// LinkMovementMethod passes taps to clickable spans in text1; the colour span alone does
		// not react to taps.
		text1.setMovementMethod(LinkMovementMethod.getInstance());
		
		String loginText=text2.getText().toString().trim();
		SpannableString sp1=new SpannableString(loginText);
		// Same recolouring for text2, starting at index 5, so that text needs at least 5
		// characters.
		sp1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),
				5, loginText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		text2.setText(sp1);
	}

	private View.OnClickListener clickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.back_reg:
				finish();
				break;
			case R.id.reg_btn:
				getData();
				break;
			}
		}
		
	};

	public void getData(){
		name=userName.getText().toString().trim();
		pass=userPass.getText().toString().trim();
		// Both password entries are sent as typed, and any check that they match is left to the
		// server.
		spass=secondPass.getText().toString().trim();
		AsyncHttpClient mAsyncHttpClient=HttpClientUtil.getClient();
		RequestParams params=new RequestParams();
		params.put("username", name);
		params.put("password", pass);
		params.put("repassword", spass);
		String url="http://api.jobsite.example/index.php/user/reg.html";
		// A reply that fails or cannot be read must not reuse the last one's status and message.
		status=null;
		info=getResources().getString(R.string.internet);
		mAsyncHttpClient.post(url, params, new AsyncHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if(responseBody!=null){
					try {
						String json=new String(responseBody);
						JSONObject jsonObject=new JSONObject(json);
						status=jsonObject.getString("status");
						info=jsonObject.getString("info");
			
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
				// onFinish follows both success and failure, so after a failure the network error
				// text held in info shows here as well as in onFailure.
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
				// status stays null after a failed request or an unreadable reply, so only a
				// parsed "1" saves the details and closes the screen.
				if("1".equals(status)){
					//保存用户名和密码，返回
					MyPreference.getInstance(getApplicationContext()).SetLoginName(name);
					// Saves the same trimmed password that was posted, so the login screen can
					// pre-fill exactly what was registered.
					MyPreference.getInstance(getApplicationContext()).SetPassword(pass);
					finish();
				}
			}
			
		});
		
	}
	
}
