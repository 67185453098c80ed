/*
 * Lists job postings page by page from a remote JSON service, with filter popups, a keyword
 * search, pull-to-refresh and load-more. Each query sets page and which, and initUrl builds url
 * from those fields plus mainCity, county, job, salary, workExp and edit. getData fetches page one
 * into list and rebuilds the adapter. onLoadMore fetches the next page into listMore and appends
 * it to list, which the adapter shares. The "from" intent extra decides whether this screen builds
 * its own query URLs or pages through an address supplied by the caller. Tapping a row opens
 * MainJobListDetailActivity with that job's cid and jid.
 */
package com.quaviro.fcrc.ui.findjob;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.JobList;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.FindJobListJson;
import com.quaviro.fcrc.util.MyPreference;
import com.quaviro.fcrc.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class MainJobListActivity extends Activity implements XListView.IXListViewListener
{
	private Button back;
	private TextView pos;
	private TextView city;
	private TextView money;
	private TextView exp;
	private EditText editSearch;
	private Button btnSearch;
	/**
	 * list is the very object handed to MainJobListAdapter, so appending to it and calling
	 * notifyDataSetChanged shows new rows. getData replaces it outright, which is why getData then
	 * builds a new adapter.
	 */
	private ArrayList<JobList> list = new ArrayList<JobList>();
	private ArrayList<JobList> listMore = new ArrayList<JobList>();
	private XListView mListview;
	private LinearLayout pLinear, cLinear, eLinear, mLinear, processLinear;
	private MainJobListAdapter mAdapter;
	private String url, mainCity, county, job, salary, edit;
	/**
	 * page counts from 1. Each new query (filter, search, refresh) resets it to 1, and load-more
	 * moves it forward one page at a time.
	 */
	private int workExp, page = 1;
	private int which = 0; // 定义查询的类型 0表示默认的查询，1表示筛选查询，2表示搜索查询
	private PopupWindow popup;
	private AsyncHttpClient client;
	private TextView num_CV;
	private Button btn_CV;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list_job);
		// 获取SharePreference数据
		mainCity = MyPreference.getInstance(getApplicationContext()).getCity();
		client = HttpClientUtil.getClient();
		initView();
		getData();
	}

	private void initView()
	{
		back = (Button) findViewById(R.id.back_findjob_list);
		back.setOnClickListener(clickListener);
		cLinear = (LinearLayout) findViewById(R.id.findjob_city);
		pLinear = (LinearLayout) findViewById(R.id.findjob_position);
		mLinear = (LinearLayout) findViewById(R.id.findjob_money);
		eLinear = (LinearLayout) findViewById(R.id.findjob_jingyan);
		cLinear.setOnClickListener(clickListener);
		pLinear.setOnClickListener(clickListener);
		mLinear.setOnClickListener(clickListener);
		eLinear.setOnClickListener(clickListener);
		pos = (TextView) findViewById(R.id.findjob_position_text);
		city = (TextView) findViewById(R.id.findjob_city_text);
		money = (TextView) findViewById(R.id.findjob_money_text);
		exp = (TextView) findViewById(R.id.findjob_jingyan_text);
		editSearch = (EditText) findViewById(R.id.find_job_search);
		btnSearch = (Button) findViewById(R.id.find_job_search_btn);
		btnSearch.setOnClickListener(clickListener);
		processLinear = (LinearLayout) findViewById(R.id.process_linear1);

	}
	
	/**
	 * Makes the batch panel inside the current layout visible and keeps its counter text and
	 * button in num_CV and btn_CV.
	 */
	public void showPop(){
		LinearLayout viewpop = (LinearLayout) findViewById(R.id.job_list_pop);
		num_CV = (TextView) viewpop.findViewById(R.id.num_batch_CV);
		btn_CV = (Button) viewpop.findViewById(R.id.job_list_batch_CV);
		viewpop.setVisibility(View.VISIBLE);
		
	}

	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			// 找工作首页
			case R.id.back_findjob_list:
				finish();
				break;
			// 城市区域
			case R.id.findjob_city:
				showOther(cLinear, 0);
				break;
			// 职业
			case R.id.findjob_position:
				showPos(pLinear);
				break;
			// 期望月薪
			case R.id.findjob_money:
				showOther(mLinear, 1);
				break;
			// 经验
			case R.id.findjob_jingyan:
				showOther(eLinear, 2);
				break;
			// 模糊搜索
			case R.id.find_job_search_btn:
				allSearch();
				break;

			default:
				break;
			}
		}
	};

	// 判断是哪一种的url
	public void initUrl()
	{
		// The value "找工作" makes this screen build its own query URLs. Any other value is treated
		// as a URL prefix, and the page number is appended directly: a prefix ending in "page="
		// with page 2 yields "...page=2".
		String from = getIntent().getStringExtra("from");
		if (from.equals("找工作"))
		{
			if (which == 0)
			{
				url = "http://www.json.jobsite.example/index.php/job/job?city=" + mainCity + "&page="
						+ page;
			}
			if (which == 1)
			{
				url = "http://www.json.jobsite.example/index.php/job/job?city=" + mainCity + "&county="
						+ county + "&job=" + job + "&salary=" + salary + "&workexp=" + workExp
						+ "&page=" + page;
			}
			if (which == 2)
			{
				url = "http://www.json.jobsite.example/index.php/job/job?city=" + mainCity
						+ "&keyword=" + edit + "&page=" + page;
			}
		} else
		{ // 传入的地址后接页码
			url = from + page;
		}
	}

	public void getData()
	{
		initUrl();
		client.get(url, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response)
			{
				if (response != null)
				{
					String json = new String(response);
					list = FindJobListJson.getListJson(json);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response,
					Throwable throwable)
			{
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				// The first load with an empty result leaves the progress panel showing, because
				// only setListView hides it. Once an adapter exists, even an empty result rebuilds
				// the list, so rows from an earlier query are cleared.
				if (list.size() != 0 || mAdapter != null)
				{
					setListView();
				}
			}
		});
	}

	public void setListView()
	{
		mListview = (XListView) findViewById(R.id.list_job_list);
		mListview.setPullLoadEnable(true);
		// Each call builds a new adapter around the current list object. setListView also
		// re-attaches the item click and XListView listeners, which is why it runs on every
		// getData completion and not once in initView.
		mAdapter = new MainJobListAdapter(list, getApplicationContext());
		mListview.setAdapter(mAdapter);
		processLinear.setVisibility(View.GONE);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Only cid and jid are passed to the detail activity; that screen has to look up
				// the rest of the record itself.
				Intent intent = new Intent(getApplicationContext(), MainJobListDetailActivity.class);
				JobList job = (JobList) parent.getItemAtPosition(position);
				String cid = job.getCid();
				String jid = job.getJid();
				Bundle bundle = new Bundle();
				bundle.putSerializable("cid", cid);
				bundle.putSerializable("jid", jid);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mListview.setXListViewListener(this);
	}

	/**
	 * 职业显示PopupWindow
	 * 
	 * @param parent
	 *            弹出位置
	 */
	public void showPos(View parent)
	{
		View view = LinearLayout.inflate(this, R.layout.popup_find_job_pos, null);
		ExpandableListView posList = (ExpandableListView) view.findViewById(R.id.double_list);
		final DoubleListAdapter adapter = new DoubleListAdapter(this);
		posList.setAdapter(adapter);

		final PopupWindow p = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		// 设置popupWindow可获得焦点
		p.setFocusable(true);
		// 触摸popupWindow外部,popupWindow消失
		p.setOutsideTouchable(true);
		// 设置PopupWindow打开方式
		p.setBackgroundDrawable(new BitmapDrawable());
		// The popup opens under the tapped filter bar, one pixel lower, and fills the screen. A
		// tap on its own root view, outside the list, dismisses it.
		p.showAsDropDown(parent, 0, 1);

		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				p.dismiss();
			}
		});
		posList.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id)
			{
				// 点击第一层不作处理
				String position = (String) adapter.getChild(groupPosition, childPosition);
				// The chosen job name goes into the position label. selectData reads the filter
				// back from that label text, not from the adapter.
				pos.setText(position);
				selectData();
				p.dismiss();
				// Returning true marks the child click as handled.
				return true;
			}
		});
	}

	/**
	 * 城市，期望月薪及经验
	 * 
	 * @param parent
	 *            弹出位置
	 * @param i
	 */
	public void showOther(View parent, final int i)
	{
		View view = LinearLayout.inflate(this, R.layout.popup_find_job_listview, null);
		ListView posList = (ListView) view.findViewById(R.id.single_listview);
		// The index i picks the option set for SingleListAdapter and, in the click handler below,
		// which label receives the choice: 0 is the area, 1 the salary, 2 the experience.
		final SingleListAdapter adapter = new SingleListAdapter(getApplicationContext(), i);
		posList.setAdapter(adapter);

		final PopupWindow p = new PopupWindow(view, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		// 设置popupWindow可获得焦点
		p.setFocusable(true);
		// 触摸popupWindow外部,popupWindow消失
		p.setOutsideTouchable(true);
		// 设置PopupWindow打开方式
		p.setBackgroundDrawable(new BitmapDrawable());
		p.showAsDropDown(parent, 0, 1);

		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				p.dismiss();
			}
		});
		posList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				String s = (String) adapter.getItem(position);
				switch (i)
				{
				case 0:
					city.setText(s);
					selectData();
					break;
				case 1:
					money.setText(s);
					selectData();
					break;
				case 2:
					exp.setText(s);
					// Experience is sent as the row index of the choice, not as its text.
					// selectData never reads the experience label; workExp travels to initUrl
					// unchanged.
					workExp = position;
					selectData();
					break;
				default:
					break;
				}
				p.dismiss();
			}
		});
	}

	/**
	 * 筛选查询
	 */
	public void selectData()
	{
		page = 1;
		which = 1;
		// The url built here is overwritten: getData calls initUrl again after county, job and
		// salary below have been read, so the request carries the new filter values.
		initUrl();
		county = city.getText().toString().trim();
		// A placeholder label or "不限" becomes an empty string, so the parameter is still sent but
		// with no value. For example, an untouched area label "区域" gives "&county=".
		if (county.equals("区域") || county.equals("不限"))
		{
			county = "";
		}
		job = pos.getText().toString().trim();
		if (job.equals("职业") || job.equals("不限"))
		{
			job = "";
		}
		salary = money.getText().toString().trim();
		if (salary.equals("薪资") || salary.equals("不限"))
		{
			salary = "";
		}
		getData();
	}

	/**
	 * 模糊搜索
	 */
	public void allSearch()
	{
		page = 1;
		which = 2;
		initUrl();
		// The trimmed box text becomes the keyword. An empty box still runs a search, with
		// "&keyword=" and no value.
		edit = editSearch.getText().toString().trim();
		getData();
	}

	/**
	 * 停止刷新
	 */
	private void onLoad()
	{
		mListview.stopRefresh();
		mListview.stopLoadMore();
		mListview.setRefreshTime("刚刚");
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh()
	{
		page = 1;
		which = 0;
		// The old rows are cleared at once through the shared list, so the screen empties before
		// the request returns. The labels are then put back to their placeholder texts so a later
		// selectData treats every filter as unset.
		list.clear();
		mAdapter.notifyDataSetChanged();
		city.setText("区域");
		pos.setText("职业");
		money.setText("薪资");
		exp.setText("经验");
		workExp = 0;
		editSearch.setText("");
		getData();
		// onLoad runs as soon as the request is sent, not when it returns, so the pull indicator
		// stops before the new rows arrive.
		onLoad();
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore()
	{
		// load-more keeps the current query type: initUrl uses whatever which holds, so filtered
		// or searched results page on with the same parameters.
		page++;
		initUrl();
		client.get(url, new AsyncHttpResponseHandler()
		{
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] response)
			{
				if (response != null)
				{
					String json = new String(response);
					listMore = FindJobListJson.getListJson(json);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] response,
					Throwable throwable)
			{
				Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
				listMore.clear();
				// On failure, listMore is emptied so onFinish appends nothing, and page steps
				// back. For example, if page 3 fails, page returns to 2 and the next load-more
				// asks for page 3 again.
				page--;
			}

			@Override
			public void onFinish()
			{
				super.onFinish();
				if (listMore != null)
				{
					// The new page is appended to the list the adapter already holds, so
					// notifyDataSetChanged alone shows it, with no new adapter.
					list.addAll(listMore);
					mAdapter.notifyDataSetChanged();
					onLoad();
				}
			}
		});
	}
}
