/*
 * Shows a swipeable guide of three full-screen images with a row of dot indicators below them.
 * initView inflates one page per drawable, builds one dot per page and hands the pages to
 * ViewpagerAdapter. MyPagerChangeListener then moves the selected dot and, on the last page, makes
 * that page's image a tap target that leaves the guide. The "from" intent extra decides whether
 * leaving opens FcrcMain or only closes this screen.
 */
package com.quaviro.fcrc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaviro.fcrc.ui.bingonews.ViewpagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends Activity {
	private ViewPager mPager;// 页卡内容
	private ArrayList<View> mView = new ArrayList<View>(); // 图片集合
	private View view;
	/**
	 * Reassigned on each pass of the page loop, so afterwards it holds the third page's image,
	 * which is the one the last-page click listener is attached to.
	 */
	private ImageView image;
	/**
	 * Page order; index 2 is the page onPageSelected treats as the last one.
	 */
	private int[] mImages = { R.drawable.splash, R.drawable.guide02,
			R.drawable.guide03, };

	/** 底部小点图片 */
	private LinearLayout mIndicatorLayout;
	private ArrayList<ImageView> mIndicatorList = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initView();
	}

	private void initView() {
		mPager = (ViewPager) findViewById(R.id.viewpage_guide);
		
		for (int i = 0; i < mImages.length; i++) {
			view = getLayoutInflater().inflate(R.layout.activity_splash, null);
			image = (ImageView) view.findViewById(R.id.splash_image);
			image.setBackgroundResource(mImages[i]);
			mView.add(view); 
		}

		mIndicatorLayout = (LinearLayout) findViewById(R.id.guide_linear_pager);
		for (int i = 0; i < mView.size(); i++) {
			// 添加底部小点 ImageView 指示灯
			ImageView indicatorImg = new ImageView(GuideActivity.this);
			// Each dot is 15×15 pixels with a 10-pixel right margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);

			params.setMargins(0, 0, 10, 0);
			// 必须通过 LayoutParams 参数设置 宽高 否则显示异常
			indicatorImg.setLayoutParams(params);

			// The first dot starts selected, matching page 0, which is shown first.
			if (i == 0) {
				indicatorImg.setImageResource(R.drawable.guide_select);
			} else {
				indicatorImg.setImageResource(R.drawable.guide_none);
			}
			mIndicatorLayout.addView(indicatorImg);
			mIndicatorList.add(indicatorImg);
		}

		mPager.setAdapter(new ViewpagerAdapter(GuideActivity.this, mView));
		mPager.setOnPageChangeListener(new MyPagerChangeListener());
	}
	
	private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {	
		}

		@Override
		public void onPageSelected(int position) {
			Log.i("zj", "onPagerChange position=" + position);
			// Clears every dot and then marks the one at position; mIndicatorList has one entry
			// per page because both lists are built from the same count.
			for (int i = 0; i < mView.size(); i++) {
				mIndicatorList.get(i).setImageResource(R.drawable.guide_none);
			}
			mIndicatorList.get(position)
					.setImageResource(R.drawable.guide_select);
			
			// The fixed 2 matches the three entries in mImages; the click listener is set again
			// each time page 2 is selected and replaces the earlier one.
			if(position==2){					
				image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// "SplashActivity" opens FcrcMain and closes the guide, "MenuMoreFragment"
						// only closes it, and any other value does nothing.
						String from=getIntent().getStringExtra("from");					
						if(from.equals("SplashActivity")){
							Intent home=new Intent(getApplicationContext(),FcrcMain.class);
							startActivity(home);
							finish();
						}
						if(from.equals("MenuMoreFragment")){
							finish();
						}
						
					}
				});
			}

		}
	}
}
