/*
 * Shows a two-page detail screen for one entry, identified by the tag, intro and cid extras it
 * receives. onCreate reads those extras, and initView copies them into one Bundle, together with a
 * mark of 0, that is given to both a JobDetailTowFragment and a JobDetailThreeFragment. A
 * FragmentViewpagerAdapter serves those two fragments as pages 0 and 1. Tapping either tab label
 * moves the pager, and each page selection comes back through the page listener to recolor the two
 * labels, so the pager decides which tab looks selected.
 */
package com.quaviro.fcrc.ui.house;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.FragmentViewpagerAdapter;
import com.quaviro.fcrc.ui.findjob.JobDetailThreeFragment;
import com.quaviro.fcrc.ui.findjob.JobDetailTowFragment;

import java.util.ArrayList;

public class HouseComDetail extends FragmentActivity {

	private Button back;
	private TextView tab1, tab2;
	private String tag, intro, cid;
	private ArrayList<Fragment> fragmentArry;
	private ViewPager mPager;
	private FragmentViewpagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_company_detail);

		// The extras are read with getSerializableExtra and cast to String, matching
		// HouseComListActivity, which stores them with putSerializable; a missing extra gives
		// null, which is passed on to the fragments unchanged.
		tag = (String) getIntent().getSerializableExtra("tag");
		intro = (String) getIntent().getSerializableExtra("intro");
		cid = (String) getIntent().getSerializableExtra("cid");
		initView();
	}

	public void initView() {
		back = (Button) findViewById(R.id.back_house_detail);
		back.setOnClickListener(clickListener);
		Bundle bundle = new Bundle();
		bundle.putString("cid", cid);
		bundle.putString("tag", tag);
		bundle.putString("intro", intro);
		bundle.putInt("mark", 0);
		
		mPager = (ViewPager) findViewById(R.id.viewpage_house_detail);
		tab1 = (TextView) findViewById(R.id.house_com_detail01);
		tab2 = (TextView) findViewById(R.id.house_com_detail02);
		JobDetailTowFragment tab01 = new JobDetailTowFragment();
		JobDetailThreeFragment tab03 = new JobDetailThreeFragment();
		
		
		// Both fragments receive the same Bundle instance, so they see identical cid, tag, intro
		// and mark values.
		tab01.setArguments(bundle);
		tab03.setArguments(bundle);
		fragmentArry = new ArrayList<Fragment>();
		fragmentArry.add(tab01);
		fragmentArry.add(tab03);
		adapter = new FragmentViewpagerAdapter(this.getSupportFragmentManager(),
				fragmentArry);
		mPager.setAdapter(adapter);
		// Page 0, the JobDetailTowFragment, is shown first.
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(pageChangerListener);
		tab1.setOnClickListener(clickListener);
		tab2.setOnClickListener(clickListener);
	}


	private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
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

	/**
	 * The indexes follow the order the fragments were added: 0 gives tab1 blue text on the
	 * line_selected background, and 1 does the same for tab2; the other label gets black text on
	 * white. Any other index leaves both labels as they were.
	 */
	private void changeTabState(int index) {

		switch (index) {
		case 0:
			tab1.setTextColor(getResources().getColor(R.color.blue));
			tab1.setBackgroundResource(R.drawable.line_selected);

			tab2.setTextColor(getResources().getColor(R.color.black));
			tab2.setBackgroundResource(R.color.white);
			break;
		
		case 1:
			tab1.setTextColor(getResources().getColor(R.color.black));
			tab1.setBackgroundResource(R.color.white);

			tab2.setTextColor(getResources().getColor(R.color.blue));
			tab2.setBackgroundResource(R.drawable.line_selected);
			break;
		}

	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The back button closes this screen, while each label only moves the pager; the
			// resulting onPageSelected call is what restyles the labels.
			switch (v.getId()) {
			case R.id.back_house_detail:
				HouseComDetail.this.finish();

				break;
			case R.id.house_com_detail01:
				mPager.setCurrentItem(0);

				break;
			case R.id.house_com_detail02:
				mPager.setCurrentItem(1);

				break;
			}

		}

	};

}
