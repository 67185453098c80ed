/*
 * Shows and edits the user's basic profile for the uid stored in MyPreference. On creation it
 * binds the form views and calls getData, which copies the server's values into the fields; the
 * request's onFinish then pushes them into the views through setView. Sex and marriage are kept as
 * 1/2 codes, and political status and degree as a list position plus one, picked from a bottom
 * popup. The finish button reads the form back into the same fields and posts them to the same
 * URL. A reply status of "1" triggers getData again, so the form then shows what the server holds.
 * The fields are the one piece of state shared by loading, popup picks and saving.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.http.HttpClientUtil;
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

public class BasicDataActivity extends Activity {
	private AsyncHttpClient client;
	private String name;
	/**
	 * Code 1 pairs with radioNan and 2 with radioNv in setView, getSex and changeListener; 1 is
	 * also the value used before anything loads.
	 */
	private int sex = 1;
	private String age;
	private String nation;
	/**
	 * degree and political hold a popup row position plus one, are posted unchanged, and are
	 * turned into label text by JobBasic in setView; both are 0 until a load or a pick sets them.
	 */
	private int degree;
	private int political;
	private String birthplace;
	/**
	 * 1 pairs with radioWei and 2 with radioYi in setView, getMarry and changeListener.
	 */
	private int marry = 1;

	/**
	 * Set from the last save reply; the post's onFinish shows info as a toast and reloads only
	 * when status is the string "1".
	 */
	private String info;
	private String status;

	private Button back;
	private LinearLayout parent;
	private EditText editName;
	private EditText editAge;
	private EditText editMinzu;
	private EditText editJiguan;

	private TextView textDangyuan;
	private TextView textDegree;

	private RadioGroup radioGroupSex;
	private RadioButton radioNan;
	private RadioButton radioNv;

	private RadioGroup radioGroupMarry;
	private RadioButton radioYi;
	private RadioButton radioWei;

	private Button finish;

	private RelativeLayout zhengzhiR;
	private RelativeLayout degreeR;

	/**
	 * One listener can serve both radio groups because it compares checkedId against each button's
	 * id, so an id from the other group matches nothing. postData re-reads both groups through
	 * getSex and getMarry, so these fields are refreshed again at save time.
	 */
	private RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == radioNan.getId()) {
				sex = 1;
			}
			if (checkedId == radioNv.getId()) {
				sex = 2;
			}
			if (checkedId == radioYi.getId())
				marry = 2;
			if (checkedId == radioWei.getId())
				marry = 1;

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_basic_data);
		// The client must be set before initView, because initView ends in getData, which uses it.
		client = HttpClientUtil.getClient();
		initView();
	}

	private void initView() {
		back = (Button) findViewById(R.id.back_basic);
		back.setOnClickListener(clickListener);
		parent = (LinearLayout) findViewById(R.id.user_basic_data);
		editName = (EditText) findViewById(R.id.user_basic_data_name);
		editAge = (EditText) findViewById(R.id.user_basic_data_age);
		editMinzu = (EditText) findViewById(R.id.user_basic_data_minzu);
		editJiguan = (EditText) findViewById(R.id.user_basic_data_jiguan);

		textDangyuan = (TextView) findViewById(R.id.user_basic_data_dangyuan);
		textDegree = (TextView) findViewById(R.id.user_basic_data_degree);

		radioGroupSex = (RadioGroup) findViewById(R.id.radioGroup_sex);
		radioNan = (RadioButton) findViewById(R.id.radioBtn_nan);
		radioNv = (RadioButton) findViewById(R.id.radioBtn_nv);

		radioGroupMarry = (RadioGroup) findViewById(R.id.radioGroup_marry);
		radioYi = (RadioButton) findViewById(R.id.radioBtn_yi);
		radioWei = (RadioButton) findViewById(R.id.radioBtn_wei);
		radioGroupMarry.setOnCheckedChangeListener(changeListener);
		radioGroupSex.setOnClickListener(clickListener);

		finish = (Button) findViewById(R.id.user_basic_data_finish);
		finish.setOnClickListener(clickListener);
		zhengzhiR = (RelativeLayout) findViewById(R.id.user_basic_data_zhengzhi);
		degreeR = (RelativeLayout) findViewById(R.id.user_basic_data_degreeR);
		zhengzhiR.setOnClickListener(clickListener);
		degreeR.setOnClickListener(clickListener);
		// Loading starts only after every view is bound, because the load's onFinish writes into
		// them through setView.
		getData();
	}

	/**
	 * Codes other than 1 or 2 for sex or marry leave that radio group as it is; political and
	 * degree get their label text from JobBasic.
	 */
	private void setView() {
		JobBasic basic = new JobBasic();
		editName.setText(name);
		editAge.setText(age);
		editMinzu.setText(nation);
		editJiguan.setText(birthplace);
		textDangyuan.setText(basic.initPolitical(political));
		textDegree.setText(basic.initDegree(degree));
		if (sex == 1) {
			radioNan.setChecked(true);
		}
		if (sex == 2) {
			radioNv.setChecked(true);
		}

		if (marry == 1) {
			radioWei.setChecked(true);
		}
		if (marry == 2) {
			radioYi.setChecked(true);
		}
	}

	/**
	 * onSuccess copies the keys into fields one by one, so a JSONException on a missing or
	 * mistyped key keeps the earlier keys and leaves later fields with their old values. onFinish
	 * runs after both success and failure, so setView redraws the form from whatever the fields
	 * hold.
	 */
	private void getData() {
		String uid = MyPreference.getInstance(getApplicationContext()).getUid();
		String url = "http://api.example/index.php/person/basic?uid="
				+ uid;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				if (arg2 != null) {
					String jsonStr = new String(arg2);
					try {
						JSONObject object = new JSONObject(jsonStr);
						name = object.getString("realname");
						sex = object.getInt("sex");
						age = object.getString("age");
						nation = object.getString("nation");
						political = object.getInt("political");
						birthplace = object.getString("birthplace");
						marry = object.getInt("marriage");
						degree = object.getInt("qualification");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				setView();
			}
		});
	}

	/**
	 * Routes taps by view id. The two rows open the popup with type 6 for political status and 7
	 * for degree; showPop uses the type both to build the list adapter and to choose which field a
	 * pick sets.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_basic:
				finish();
				break;

			case R.id.user_basic_data_finish:
				postData();
				break;
			case R.id.user_basic_data_zhengzhi:
				showPop(parent, textDangyuan, 6);
				break;
			case R.id.user_basic_data_degreeR:
				showPop(parent, textDegree, 7);
				break;
			}
		}
	};

	/**
	 * Reads the buttons rather than the field, and returns 1 when neither button is checked.
	 */
	public int getSex() {
		int sex = 1;
		if (radioNan.isChecked()) {
			sex = 1;
		}
		if (radioNv.isChecked()) {
			sex = 2;
		}
		return sex;
	}

	/**
	 * Returns 1 when neither button is checked; radioYi wins if both report checked, because it is
	 * tested last.
	 */
	public int getMarry() {
		int marry = 1;
		if (radioWei.isChecked())
			marry = 1;
		if (radioYi.isChecked())
			marry = 2;
		return marry;
	}

	/**
	 * Text and radio values are read again from the form. political and degree are not re-read,
	 * because the popup stored them when they were picked. Values go to the getData URL as POST
	 * parameters.
	 */
	private void postData() {
		name = editName.getText().toString().trim();
		sex = getSex();
		age = editAge.getText().toString().trim();
		nation = editMinzu.getText().toString().trim();
		birthplace = editJiguan.getText().toString().trim();
		marry = getMarry();
		String uid = MyPreference.getInstance(getApplicationContext()).getUid();
		String url = "http://api.example/index.php/person/basic?uid="
				+ uid;
		RequestParams params = new RequestParams();
		params.put("realname", name);
		params.put("sex", sex);
		params.put("age", age);
		params.put("nation", nation);
		params.put("political", political);
		params.put("birthplace", birthplace);
		params.put("marriage", marry);
		params.put("qualification", degree);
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
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				Toast.makeText(getApplicationContext(), info,
						Toast.LENGTH_LONG).show();
				// A successful save reloads from the server, which redraws the form with the
				// stored values.
				if ("1".equals(status)) {
					getData();
				}
			}
		});
	}

	/**
	 * Opens a bottom popup a third of the window tall that lists SingleListAdapter's entries for
	 * type. A tap stores the pick, copies the entry text into textView and closes the popup.
	 */
	@SuppressLint("NewApi")
	public void showPop(View parent, final TextView textView, final int type) {
		final View view = LinearLayout.inflate(getApplicationContext(),
				R.layout.popup_find_job_listview, null);
		view.setBackground(getResources().getDrawable(R.drawable.popupwindow_bg));
		final ListView listview = (ListView) view
				.findViewById(R.id.single_listview);
		final SingleListAdapter adapter = new SingleListAdapter(
				getApplicationContext(), type);
		listview.setAdapter(adapter);
		final PopupWindow pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				BaseTools.getWindowsHeight(this) / 3, true);
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for setOutsideTouchable to dismiss it on a tap
		// outside.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (type == 7) {
					// Example: the third row, position 2, stores 3.
					degree = position + 1;
				}
				if (type == 6) {
					political = position + 1;
				}
				textView.setText((CharSequence) adapter.getItem(position));
				pop.dismiss();
			}
		});
	}
}
