/*
 * Collects a short resume (name, sex, degree, wanted post, phone and email), posts it under the
 * stored uid, and on success replaces itself with MemCenterFragment. Views are looked up through
 * the host activity in onActivityCreated, after onCreateView has inflated the layout. sex and
 * sDegree are set by the radio group and the degree popup and read by postData. status, info and
 * realname are written by the reply handler and read in onFinish.
 */
package com.quaviro.fcrc.center;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.SeclectCityAdapter;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.util.BaseTools;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的简历界面
 * 当前状态：暂时没有简历（未填写简历），快速创建简历
 */
public class NowCreateResumeFragment extends Fragment{
	
	private Button setting,post;
	private RadioGroup radioGroup;
	private RadioButton radio1,radio2;
	
	private EditText name,position,phone,email;
	
	private TextView degree;
	private RelativeLayout relativeLayout;
	/**
	 * sex starts at 1, matching radioBtn1, so an untouched group still sends a value; sDegree
	 * stays 0 until a degree is picked.
	 */
	private int sex=1,sDegree;
	private String sName,sPos,sPhone,sEmail;

	/**
	 * Row order defines the codes: postData sends index+1, so 初中 is 1 and MBA is 10, and
	 * reordering the list changes the codes sent.
	 */
	private String[] degrees={"初中","高中","大专","本科","硕士","博士","博士后","中技","中专","MBA"};
	private String uid,sUid,status,info,realname;
	
	private AsyncHttpClient client;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.center_create_resume, null);
		return view;
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		client=HttpClientUtil.getClient();

		// These ids resolve through getActivity() because, by onActivityCreated, the fragment's
		// view is attached to the activity's view tree.
		radioGroup=(RadioGroup) getActivity().findViewById(R.id.radioGroup);
		radio1=(RadioButton) getActivity().findViewById(R.id.radioBtn1);
		radio2=(RadioButton) getActivity().findViewById(R.id.radioBtn2);
		
		name=(EditText) getActivity().findViewById(R.id.now_create_resume_realname);
		degree=(TextView) getActivity().findViewById(R.id.now_create_resume_degree);
		position=(EditText) getActivity().findViewById(R.id.now_create_resume_position);
		phone=(EditText) getActivity().findViewById(R.id.now_create_resume_phoneNum);
		email=(EditText) getActivity().findViewById(R.id.now_create_resume_email);
		
		post=(Button) getActivity().findViewById(R.id.now_create_resume_post);
		setting=(Button) getActivity().findViewById(R.id.now_create_resume_setting);
		
		relativeLayout=(RelativeLayout) getActivity().findViewById(R.id.now_create_resume_degreeRelative);
		relativeLayout.setOnClickListener(clickListener);
		
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
		setting.setOnClickListener(clickListener);
		post.setOnClickListener(clickListener);

	}
	
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// A checked id matching neither button leaves sex as it was.
			if (checkedId==radio1.getId()) {
				sex=1;
			}
			if (checkedId==radio2.getId()) {
				sex=2;
			}
		}
	};
	
	private View.OnClickListener clickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.now_create_resume_degreeRelative:
				showOther(degree);
				break;
				
			case R.id.now_create_resume_post:
				postData();
				break;
				
			case R.id.now_create_resume_setting:
				Intent setting=new Intent(getActivity(),CenterSettingActivity.class);
				startActivity(setting);
				break;
				
			default:
				break;
			}
		}
	};
	/*
	 * 显示学历
	 */
	public void showOther(View parent){
		View view=LinearLayout.inflate(getActivity(),R.layout.popup_find_job_listview,null);
		ListView listview=(ListView) view.findViewById(R.id.single_listview);
		final SeclectCityAdapter adapter=new SeclectCityAdapter(getActivity(), degrees);
		listview.setAdapter(adapter);
		
		// The popup is a third of the window width and as tall as its list. It drops below the
		// degree label, shifted 50 px left and 4 px down.
		final PopupWindow pop=new PopupWindow(view, BaseTools.getWindowsWidth(getActivity())/3, LayoutParams.WRAP_CONTENT, true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		
		pop.showAsDropDown(parent, -50, 4);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Example: picking the fourth row, 本科, stores 4 and shows 本科.
				sDegree=position+1;
				degree.setText(degrees[position]);
				
				pop.dismiss();
			}
		});
		
	}
	
	/*
	 * 提交简历信息
	 */
	public void postData(){
		// uid is read at submit time and kept in the field, because onFinish puts it into the
		// bundle it passes on.
		uid=MyPreference.getInstance(getActivity()).getUid();

		sName=name.getText().toString().trim();
		
		sPos=position.getText().toString().trim();
		
		sPhone=phone.getText().toString().trim();
		sEmail=email.getText().toString().trim();
		
		String url="http://api.recruit.example/index.php/user/fast"+"?uid="+uid;
		RequestParams params=new RequestParams();
		params.put("realname", sName);
		params.put("sex", sex);
		params.put("qualification",sDegree);
		params.put("post", sPos);
		params.put("phone", sPhone);
		params.put("email", sEmail);
		// A reply that fails or cannot be read must not reuse the last one's status and message.
		status=null;
		info=getResources().getString(R.string.internet);
		
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if (arg2!=null) {
					String s=new String(arg2);
					try {
						JSONObject jsonObject = new JSONObject(s);
						status=jsonObject.getString("status");
						info=jsonObject.getString("info");
						// isNull is true both for a missing key and for JSON null, so either case
						// clears the field instead of throwing.
						boolean isUid=jsonObject.isNull("uid");
						if (!isUid) {
							sUid=jsonObject.getString("uid");
						}else{
							sUid=null;
						}

						boolean isName=jsonObject.isNull("realname");
						if (!isName) {
							realname=jsonObject.getString("realname");
						}else{
							realname=null;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// The user may have left the screen before the reply came.
				if (isAdded()) {
					Toast.makeText(getActivity(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish follows both success and failure; once the fragment is detached, the
				// toast and the swap are skipped.
				if (!isAdded()) {
					return;
				}
				Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();
				if ("1".equals(status)) {
					// If the reply had status "1" but no realname, null is stored here and passed
					// in the bundle.
					MyPreference.getInstance(getActivity()).SetRealname(realname);
					
					FragmentManager manager=NowCreateResumeFragment.this.getFragmentManager();
					FragmentTransaction transaction=manager.beginTransaction();
					MemCenterFragment memCenterFragment=new MemCenterFragment();
					Bundle bundle=new Bundle();
					bundle.putString("uid", uid);
					bundle.putString("realname", realname);
					memCenterFragment.setArguments(bundle);
					// The replace removes this form from R.id.fragment, and since nothing is added
					// to the back stack, Back does not return to it.
					transaction.replace(R.id.fragment, memCenterFragment).commit();
				}
			}
		});
	}
	
	
}
