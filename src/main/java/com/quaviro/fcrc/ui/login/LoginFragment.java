/*
 * Signs a user in against the server, pre-filling the fields from saved preferences and recording
 * the result there. A login tap posts the trimmed credentials. onSuccess writes status, info, uid
 * and realname into fields, and onFinish passes them to initEnter, so these fields are the state
 * shared between the request and the navigation step. The tag argument decides where a successful
 * login leads: it either finishes the host activity or swaps the R.id.fragment container for
 * another screen.
 */
package com.quaviro.fcrc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.center.MemCenterFragment;
import com.quaviro.fcrc.center.NowCreateResumeFragment;
import com.quaviro.fcrc.center.ResumeRecordFragment;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.util.MyPreference;
import com.quaviro.fcrc.view.CircleImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面！由传入参数中的tag来判断用户如何登录进来的！
 *
 */
public class LoginFragment extends Fragment{
	private CircleImageView image;
	private EditText userName,userPass;
	private Button login;
	private TextView reg;
	private String username,password,info,status,realname,uid;
	private CheckBox remPass;
	/**
	 * Only 1, 2 and 3 lead anywhere after a login. With 0, set when there are no arguments, or any
	 * other value, the login is saved but the screen stays.
	 */
	private int tag;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are later found through getActivity(), so they can only be looked up once this
		// view is attached to the activity.
		View v=inflater.inflate(R.layout.login, null);
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle=getArguments();
		if(bundle!=null){
			tag=bundle.getInt("tag");
		}else{
			tag=0;
		}
		// This runs in onActivityCreated rather than onCreateView because
		// getActivity().findViewById finds this fragment's views only after they are in the
		// activity's hierarchy.
		initView();
	}
	
	private void initView(){
		image=(CircleImageView)getActivity().findViewById(R.id.user_photo);
		userName=(EditText)getActivity().findViewById(R.id.edit_userName);
		userPass=(EditText)getActivity().findViewById(R.id.edit_userPass);
		
		userName.setText(MyPreference.getInstance(getActivity()).getLoginName());
		userPass.setText(MyPreference.getInstance(getActivity()).getPassword());
		
		login=(Button)getActivity().findViewById(R.id.user_login);
		reg=(TextView)getActivity().findViewById(R.id.user_reg);
		remPass=(CheckBox)getActivity().findViewById(R.id.rememberPassword);
		// Cleared before the listener is attached, so this line writes nothing. The
		// setChecked(true) below does fire the listener, which writes true back.
		remPass.setChecked(false);
		remPass.setOnCheckedChangeListener(changeListener);
		if(MyPreference.getInstance(getActivity()).IsSavePwd()){
			remPass.setChecked(true);
		}
		reg.setOnClickListener(clickListener);
		login.setOnClickListener(clickListener);
		image.setOnClickListener(clickListener);
	}
	
	private CompoundButton.OnCheckedChangeListener changeListener=new CompoundButton.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

			// Saves the choice as soon as the box changes, whether or not a login follows.
			if(remPass.isChecked()){
				System.out.println("记住密码已选中");
				MyPreference.getInstance(getActivity()).SetIsSavePwd(true);
			}else{
				System.out.println("记住密码没有选中");
				MyPreference.getInstance(getActivity()).SetIsSavePwd(false);
			}
		}
		
	};
	
	private View.OnClickListener clickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.user_login:
				//登陆
				username=userName.getText().toString().trim();
				password=userPass.getText().toString().trim();
				loginByAsyncHttpClientPost(username,password);
				break;
			case R.id.user_reg:
				Intent mIntent=new Intent(getActivity(), RegActivity.class);
				startActivity(mIntent);
				break;
			}
			
		}
		
	};
	
	/***
	 * 登录成功后，根据tag处理：
	 * tag==1：finish当前界面；
	 * tag==2：若没有真实姓名，进入简历创建；否则进入个人中心；
	 * tag==3：若没有真实姓名，进入简历创建；否则进入简历记录；
	 */
	private void initEnter(){
		// status is "1" only when the last reply was parsed, so a failed or unreadable reply
		// leaves it null and skips everything below.
		if("1".equals(status)){
			MyPreference.getInstance(getActivity()).SetIsFlag(true);
			// Credentials are written only while the box is checked. Unchecking it does not clear
			// values saved earlier.
			if(remPass.isChecked()){
				MyPreference.getInstance(getActivity()).SetLoginName(username);
				MyPreference.getInstance(getActivity()).SetPassword(password);
			}
			MyPreference.getInstance(getActivity()).SetRealname(realname);
			MyPreference.getInstance(getActivity()).SetUid(uid);
			if(tag==1){
				getActivity().finish();
			}
			
			if(tag==2){
				FragmentManager mManager=getFragmentManager();
				FragmentTransaction mTransaction=mManager.beginTransaction();
				// A null realname and an empty one are treated alike, and both send the user to
				// resume creation.
				if(realname==null||realname.length()==0){
					NowCreateResumeFragment createFragment=new NowCreateResumeFragment();
					mTransaction.replace(R.id.fragment, createFragment).commit();
				}else{
					mTransaction.replace(R.id.fragment, new MemCenterFragment()).commit();
				}
			}
			
			if(tag==3){
				FragmentManager mManager=getFragmentManager();
				FragmentTransaction mTransaction=mManager.beginTransaction();
				if(realname==null||realname.length()==0){
					NowCreateResumeFragment createFragment=new NowCreateResumeFragment();
					mTransaction.replace(R.id.fragment, createFragment).commit();
				}else{
					mTransaction.replace(R.id.fragment, new ResumeRecordFragment()).commit();
				}
			}
		}
	}
	
	public void loginByAsyncHttpClientPost(String userName,String userPass){
		AsyncHttpClient mAsyncHttpClient=HttpClientUtil.getClient();
		RequestParams params=new RequestParams();
		params.put("username", userName);
		params.put("password", userPass);
		String url="http://api.jobsite.example/index.php/user/login.html";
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
						// A missing "status" throws before any field is set, so status stays null.
						// A missing "info" throws after status is set, so status can be "1" while
						// info still holds the network error text.
						status=jsonObject.getString("status");
						info=jsonObject.getString("info");
						// isNull is true both for an absent key and for a JSON null, and either
						// way the field is set to null instead of keeping the previous login's
						// value.
						boolean isnull=jsonObject.isNull("uid");
						boolean isNull2=jsonObject.isNull("realname");
						if(!isnull){
							uid=jsonObject.getString("uid");
						}else{
							uid=null;
						}
						
						if(!isNull2){
							realname=jsonObject.getString("realname");
						}else{
							realname=null;
						}
						
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// The user may have left the screen before the reply came.
					if(isAdded()){
						// Shows the server's message, or the network error text if "info" could
						// not be read.
						Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if(isAdded()){
					Toast.makeText(getActivity(), 
							getResources().getString(R.string.internet),Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// initEnter uses getActivity() and getFragmentManager(), which need the fragment
				// to still be attached.
				if(isAdded()){
					initEnter();
				}
			}
			
			
		});
	}
	
	
}
