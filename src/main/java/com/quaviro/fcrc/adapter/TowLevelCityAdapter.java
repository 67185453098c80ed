package com.quaviro.fcrc.adapter;

import android.content.Context;

import com.quaviro.fcrc.ui.findjob.DoubleListAdapter;

/**
 * Two-level list of provinces (groups) and the app's cities in them (children), shown like the
 * job picker's list.
 */
public class TowLevelCityAdapter extends DoubleListAdapter {

	public TowLevelCityAdapter(Context context) {
		super(context);
		group = new String[] { "河南", "北京", "广东", "江苏", "浙江", "山东", "上海", "陕西", "四川", "山西",
				"安徽", "湖北", "湖南", "江西" };
		// Row i lists the cities of group[i].
		child = new String[][] { { "郑州" }, { "北京" }, { "广州", "深圳" }, { "南京" }, { "杭州" },
				{ "济南" }, { "上海" }, { "西安" }, { "成都" }, { "太原" }, { "合肥" }, { "武汉" },
				{ "长沙" }, { "南昌" } };
	}
}
