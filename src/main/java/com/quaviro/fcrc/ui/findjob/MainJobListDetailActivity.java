/*
 * Shows one job's details as three swipeable pages, each given the same cid, jid and mark = 1
 * arguments taken from the launching Intent. onCreate inflates the layout, then initView wires the
 * views and builds the pages. The ViewPager and the three tab labels stay in step both ways:
 * tapping a tab moves the pager, and selecting a page recolors the tabs through changeTabState.
 * The back button shares the tab click listener and closes the activity.
 */
package com.quaviro.fcrc.ui.findjob;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.FragmentViewpagerAdapter;

import java.util.ArrayList;

/** 职位详情Activity */
public class MainJobListDetailActivity extends FragmentActivity {

	private ViewPager mPager;// 页卡内容
	private Button back;
	private FragmentManager manager;
	/**
	 * Holds the three detail pages, and its order fixes the page indexes 0, 1 and 2 used by the
	 * tab clicks and by changeTabState.
	 */
	private ArrayList<Fragment> fragmentArry;
	private FragmentViewpagerAdapter adapter;
	private TextView tab1, tab2, tab3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list_job_detail);
		initView();
	}

	/** 初始化控件 */
	public void initView() {
		// A missing extra comes back as null and is passed to the fragments unchanged, so each
		// page must cope with a null cid or jid.
		String cid = (String) getIntent().getSerializableExtra("cid");
		String jid = (String) getIntent().getSerializableExtra("jid");
		// A single Bundle instance is handed to all three fragments, so they receive identical
		// arguments.
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		bundle.putString("jid", jid);
		bundle.putInt("mark", 1);
		back = (Button) findViewById(R.id.back_job_detail);
		back.setOnClickListener(clickListener);
		mPager = (ViewPager) findViewById(R.id.viewpage_job_detail);
		tab1 = (TextView) findViewById(R.id.job_detail_01);
		tab2 = (TextView) findViewById(R.id.job_detail_02);
		tab3 = (TextView) findViewById(R.id.job_detail_03);
		JobDetailOneFragment fragmentOne = new JobDetailOneFragment();
		JobDetailTowFragment fragmentTow = new JobDetailTowFragment();
		JobDetailThreeFragment fragmentThree = new JobDetailThreeFragment();
		fragmentOne.setArguments(bundle);
		fragmentTow.setArguments(bundle);
		fragmentThree.setArguments(bundle);
		// Adding fragmentOne, fragmentTow and fragmentThree in this order maps them to pages 0, 1
		// and 2, matching tab1, tab2 and tab3.
		fragmentArry = new ArrayList<Fragment>();
		fragmentArry.add(fragmentOne);
		fragmentArry.add(fragmentTow);
		fragmentArry.add(fragmentThree);
		adapter = new FragmentViewpagerAdapter(getSupportFragmentManager(),
				fragmentArry);
		mPager.setAdapter(adapter);

		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(pageChangerListener);
		tab1.setOnClickListener(clickListener);
		tab2.setOnClickListener(clickListener);
		tab3.setOnClickListener(clickListener);

	}

	/** 内容监听事件 */
	private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {// 页面切换时，实现头标切换
			// Runs on swipes and on tab taps alike, so the tab highlight follows the visible page
			// however it was reached.
			mPager.setCurrentItem(arg0);
			changeTabState(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/** 头标监听事件 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A single listener serves the back button and the three tabs, so it dispatches on the
			// clicked view's id.
			switch (v.getId()) {
			case R.id.back_job_detail:
			     finish();
			  break;
			case R.id.job_detail_01:
				mPager.setCurrentItem(0);// 设置点击时，显示的内容
				break;
			case R.id.job_detail_02:
				mPager.setCurrentItem(1);// 设置点击时，显示的内容
				break;
			case R.id.job_detail_03:
				mPager.setCurrentItem(2);// 设置点击时，显示的内容
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Highlights the tab at index i (blue text, line_selected background) and resets the other two
	 * to black on white; any i outside 0 to 2 leaves all tabs unchanged.
	 */
	private void changeTabState(int i) {
		switch (i) {
		case 0:
			tab1.setTextColor(getResources().getColor(R.color.blue));
			tab1.setBackgroundResource(R.drawable.line_selected);
			tab2.setTextColor(getResources().getColor(R.color.black));
			tab2.setBackgroundResource(R.color.white);
			tab3.setTextColor(getResources().getColor(R.color.black));
			tab3.setBackgroundResource(R.color.white);
			break;

		case 1:
			tab1.setTextColor(getResources().getColor(R.color.black));
			tab1.setBackgroundResource(R.color.white);
			tab2.setTextColor(getResources().getColor(R.color.blue));
			tab2.setBackgroundResource(R.drawable.line_selected);
			tab3.setTextColor(getResources().getColor(R.color.black));
			tab3.setBackgroundResource(R.color.white);
			break;
		case 2:
			tab1.setTextColor(getResources().getColor(R.color.black));
			tab1.setBackgroundResource(R.color.white);
			tab2.setTextColor(getResources().getColor(R.color.black));
			tab2.setBackgroundResource(R.color.white);
			tab3.setTextColor(getResources().getColor(R.color.blue));
			tab3.setBackgroundResource(R.drawable.line_selected);
			break;
		}
	}

}
