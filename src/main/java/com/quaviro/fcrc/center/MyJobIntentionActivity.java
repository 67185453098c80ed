/*
 * Loads the signed-in user's job intention from the server, fills the form with it, lets the user
 * change each field through popups at the bottom of the screen, and posts the edited values back.
 * onCreate reads the uid and client. initView binds the views and calls getData, whose onFinish
 * calls setView once a reply has been parsed into jobIntent. The fields type, trade, jobTrade,
 * job, province, city and exp are shared: setView seeds them from the server, the popup handlers
 * overwrite them, and postData sends them. A save whose reply has status "1" runs getData again,
 * so the form shows what the server stored.
 */
package com.quaviro.fcrc.center;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.TowLevelCityAdapter;
import com.quaviro.fcrc.entity.CenterJobIntent;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.ui.findjob.DoubleListAdapter;
import com.quaviro.fcrc.ui.findjob.SingleListAdapter;
import com.quaviro.fcrc.util.BaseTools;
import com.quaviro.fcrc.util.JobBasic;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 我的求职意向
 */
public class MyJobIntentionActivity extends Activity {
	
	private Button back,finish;
	private LinearLayout parent;
	
	private EditText editSalary,editPos;
	/**
	 * type and exp hold numeric codes, not labels: setView parses them from the reply, the popups
	 * set them from list positions, and postData sends them unchanged.
	 */
	private int type,exp;
	private TextView textType,textTrade,textJob,textCity,textExp;
	private String salary,pos;
	/**
	 * jobTrade holds the vocation group and job the sub-vocation, as setView and showJob fill
	 * them; province and city come from showCity.
	 */
	private String trade,jobTrade,job,province,city;
	
	/**
	 * Stays null until a GET reply parses in full; a later load that fails keeps the previous
	 * value.
	 */
	private CenterJobIntent jobIntent;
	
	private RelativeLayout typeR,tradeR,jobR,cityR,expR;
	
	/**
	 * status and info are written by the POST reply and read in its onFinish, where status "1"
	 * means the save succeeded.
	 */
	private String uid,status,info;
	
	private AsyncHttpClient client;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_job_intention);
		
		client=HttpClientUtil.getClient();
		uid=MyPreference.getInstance(this).getUid();
		
		// client and uid must be set first, because initView ends in getData, which builds its URL
		// from uid and sends it through client.
		initView();
		
	}
	/*
	 * 初始化
	 */
	private void initView(){
		back=(Button) findViewById(R.id.back_intent);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		finish=(Button) findViewById(R.id.user_job_intent_finish);
		// The finish button shares clickListener with the five row layouts; the listener switches
		// on view id, so these ids must match its cases.
		finish.setOnClickListener(clickListener);
		
		parent=(LinearLayout) findViewById(R.id.user_job_intent);
		
		/*
		 * 期望薪资 EditText
		 */
		editSalary=(EditText) findViewById(R.id.user_job_intent_salary);
		/*
		 * 期望工作 EditText
		 */
		editPos=(EditText) findViewById(R.id.user_job_intent_pos);
		/*
		 * 希望工作性质 TextView RelativeLayout
		 */
		textType=(TextView) findViewById(R.id.user_job_intent_type);
		typeR=(RelativeLayout) findViewById(R.id.user_job_intent_typeR);
		typeR.setOnClickListener(clickListener);
		/*
		 * 希望从事行业 TextView RelativeLayout
		 */
		textTrade=(TextView) findViewById(R.id.user_job_intent_trade);
		tradeR=(RelativeLayout) findViewById(R.id.user_job_intent_tradeR);
		tradeR.setOnClickListener(clickListener);
		/*
		 * 希望从事职业 TextView RelativeLayout
		 */
		textJob=(TextView) findViewById(R.id.user_job_intent_job);
		jobR=(RelativeLayout) findViewById(R.id.user_job_intent_jobR);
		jobR.setOnClickListener(clickListener);
		/*
		 * 所在地区 TextView RelativeLayout
		 */
		textCity=(TextView) findViewById(R.id.user_job_intent_city);
		cityR=(RelativeLayout) findViewById(R.id.user_job_intent_cityR);
		cityR.setOnClickListener(clickListener);
		/*
		 * 工作经验 TextView RelativeLayout
		 */
		textExp=(TextView) findViewById(R.id.user_job_intent_exp);
		expR=(RelativeLayout) findViewById(R.id.user_job_intent_expR);
		expR.setOnClickListener(clickListener);
		
		// Called last so every view that setView writes to is already bound.
		getData();
	}
	/*
	 * 获取个人 求职意向 信息
	 */
	private void getData(){
		String url="http://api.recruit.example/index.php/person/aim"+"?uid="+uid;
		
		client.get(url, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// getString throws on the first key that is missing, so a partial reply leaves
				// jobIntent as it was (null on first load) and the form stays unfilled.
				if (arg2 != null) {
					String jsonStr = new String(arg2);
					try{
						JSONObject jsonObject = new JSONObject(jsonStr);
				
						jobIntent=new CenterJobIntent(jsonObject.getString("uid"), jsonObject.getString("salary"), 
								jsonObject.getString("nature"), jsonObject.getString("trade"), 
								jsonObject.getString("vocation"), jsonObject.getString("vocation_sub"), 
								jsonObject.getString("post"), jsonObject.getString("province"), 
								jsonObject.getString("city"), jsonObject.getString("county"), 
								jsonObject.getString("workexp"));
						
					}catch (JSONException e){
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after either onSuccess or onFailure, so after a failed reload an
				// earlier jobIntent is drawn again.
				if (jobIntent!=null) {
					setView();
				}
			}
		});
	}
	/*
	 * 设置界面，初始化信息
	 */
	private void setView(){
		// Writes each field to its widget and copies the values that postData sends into the
		// shared fields. nature and workexp must be numeric strings, since parseInt throws on
		// anything else.
		JobBasic basic=new JobBasic();
		// 期望薪资
		if (jobIntent.getSalary().equals("0")) {
			editSalary.setText("面议");
		}else{
			// Example: salary "3000" is shown as "3000元", and "0" is shown as "面议"; postData turns
			// both forms back into numbers.
			editSalary.setText(jobIntent.getSalary()+"元");
		}
		//期望职位
		editPos.setText(jobIntent.getPos());
		//工作性质
		type=Integer.parseInt(jobIntent.getNature());
		// type keeps the numeric code for postData; only the text from basic.initType is shown.
		textType.setText(basic.initType(type));
		//希望从事行业
		trade=jobIntent.getTrade();
		textTrade.setText(trade);
		//希望从事职业
		jobTrade=jobIntent.getVocation();
		job=jobIntent.getVocation_sub();
		textJob.setText(job);
		//所在地区
		province=jobIntent.getProvince();
		city=jobIntent.getCity();
		// Province and city are joined with no separator, the same way showCity shows them.
		textCity.setText(province+city);
		//工作经验
		exp=Integer.parseInt(jobIntent.getExp());
		textExp.setText(basic.initWorkExp(exp));
		
	}
	/*
	 * 提交数据
	 */
	private void postData(){
		String url="http://api.recruit.example/index.php/person/aim"+"?uid="+uid;
		// Example: "面议" gives 0, "4500元" gives 4500, and "abc" shows a toast and returns before
		// any request is sent.
		salary=editSalary.getText().toString().trim();
		int sa;
		if (salary.equals("面议")) {
			sa=0;
		}else{
			// 去掉显示时追加的“元”
			try {
				sa=Integer.parseInt(salary.replace("元", "").trim());
			} catch (NumberFormatException e) {
				Toast.makeText(getApplicationContext(), "期望薪资请填写数字或面议", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		
		// job is read back from its label, but jobTrade is not; it keeps whatever setView or
		// showJob last stored.
		job=textJob.getText().toString().trim();
		pos=editPos.getText().toString().trim();
		
		RequestParams params = new RequestParams();
		params.put("salary", sa);//期望月薪
		// type and exp are still 0, the int default, if neither a load nor a popup has set them.
		params.put("nature", type);//工作性质
		params.put("trade", trade);//期望从事行业
		params.put("vocation", jobTrade);//期望从事职业
		params.put("vocation_sub", job);//期望从事职位
		params.put("post", pos);//期望职位
		params.put("province", province);//省份
		params.put("city", city);//城市
		params.put("workexp", exp);//工作经验
		// A reply that fails or cannot be read must not reuse the last one's status and message.
		status=null;
		info=getResources().getString(R.string.internet);

		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if (arg2!=null) {
					String jsonStr=new String(arg2);
					try{
						JSONObject jsonObject=new JSONObject(jsonStr);
						status=jsonObject.getString("status");
						info=jsonObject.getString("info");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// info is the server message when the reply parsed, and otherwise the network text
				// preset before the request.
				Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
				if ("1".equals(status)) {
					// Reloading refreshes both jobIntent and the form from what the server now
					// holds.
					getData();
				}
			}
		});
	}
	/*
	 * PopupWindow 显示单层列表，popType 区分内容
	 */
	@SuppressLint("NewApi")
	private void showPop(View parent,final TextView textView,final int popType){
		// The popup is a third of the window height, full width, anchored to the bottom of parent,
		// and focusable so it takes touches.
		final View view=LinearLayout.inflate(getApplicationContext(),R.layout.popup_find_job_listview,null);
		view.setBackground(getResources().getDrawable(R.drawable.popupwindow_bg));
		final ListView listview=(ListView) view.findViewById(R.id.single_listview);
		final SingleListAdapter adapter=new SingleListAdapter(getApplicationContext(), popType);
		listview.setAdapter(adapter);
		final PopupWindow pop=new PopupWindow(view, LayoutParams.MATCH_PARENT, BaseTools.getWindowsHeight(this)/3, true);
		pop.setFocusable(true);
		// PopupWindow 相应点击外面时，消失
		pop.setOutsideTouchable(true);
		// A PopupWindow only closes on an outside touch when it has a background drawable, so an
		// empty BitmapDrawable is set.
		pop.setBackgroundDrawable(new BitmapDrawable());
		
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String s=(String) adapter.getItem(position);
	
				// Row position p becomes type p+1 for popType 3, so the first row gives 1; for
				// popType 5 it becomes exp p, so the first row gives 0. popType 4 keeps the row
				// text as trade, and any other popType changes only the label.
				if (popType==3) {
					type=position+1;
				}
				if (popType==4) {
					trade=s;
				}
				if (popType==5) {
					exp=position;
				}
				textView.setText(s);
				
				pop.dismiss();
				
			}
		});
	}
	/*
	 * 显示二级列表 JOB
	 */
	@SuppressLint("NewApi")
    public void showJob(View parent){
		
		final View view=LinearLayout.inflate(this,R.layout.popup_find_job_pos,null);
		view.setBackground(getResources().getDrawable(R.drawable.popupwindow_bg));
		final ExpandableListView listview=(ExpandableListView) view.findViewById(R.id.double_list);
		final DoubleListAdapter adapter=new DoubleListAdapter(this);
		listview.setAdapter(adapter);
		final PopupWindow pop=new PopupWindow(view, LayoutParams.MATCH_PARENT, BaseTools.getWindowsHeight(this)/3, true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());

		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				
				// The group text becomes jobTrade and the child text becomes job; returning true
				// marks the click as handled.
				jobTrade=(String)adapter.getGroup(groupPosition);
				job=(String) adapter.getChild(groupPosition, childPosition);
				textJob.setText(job);
				pop.dismiss();
				return true;
			}
		});
	}
	/*
	 * 显示二级列表  City
	 */
	@SuppressLint("NewApi")
    public void showCity(View parent){
		
		final View view=LinearLayout.inflate(this,R.layout.popup_find_job_pos,null);
		view.setBackground(getResources().getDrawable(R.drawable.popupwindow_bg));
		final ExpandableListView listview=(ExpandableListView) view.findViewById(R.id.double_list);
		final TowLevelCityAdapter adapter=new TowLevelCityAdapter(this);
		listview.setAdapter(adapter);
		final PopupWindow pop=new PopupWindow(view, LayoutParams.MATCH_PARENT, BaseTools.getWindowsHeight(this)/3, true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {

				// The group text is taken as the province and the child as the city; both are kept
				// for postData.
				province=(String)adapter.getGroup(groupPosition);
				city=(String) adapter.getChild(groupPosition, childPosition);
				textCity.setText(province+city);
				pop.dismiss();
				return true;
			}
		});
	}
	/*
	 * 点击监听
	 */
	private View.OnClickListener clickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.user_job_intent_typeR:
				// Pop types 3, 4 and 5 here must match the branches in showPop's item handler,
				// which turn the chosen row into a value.
				showPop(parent, textType, 3);
				break;
			case R.id.user_job_intent_tradeR:
				showPop(parent, textTrade, 4);
				break;
			case R.id.user_job_intent_jobR:
				showJob(parent);
				break;
			case R.id.user_job_intent_cityR:
				showCity(parent);
				break;
			case R.id.user_job_intent_expR:
				showPop(parent, textExp, 5);
				break;
			case R.id.user_job_intent_finish:
				postData();
				break;
			default:
				break;
			}
		}
	};
	
}
