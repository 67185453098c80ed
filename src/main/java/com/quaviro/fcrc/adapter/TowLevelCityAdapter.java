package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.fcrc.R;

/**
 * Two-level list of provinces (groups) and the app's cities in them (children).
 */
public class TowLevelCityAdapter extends BaseExpandableListAdapter {
	private Context context;

	private String[] provinces = { "河南", "北京", "广东", "江苏", "浙江", "山东", "上海", "陕西",
			"四川", "山西", "安徽", "湖北", "湖南", "江西" };

	/** Row i lists the cities of provinces[i]. */
	private String[][] cities = { { "郑州" }, { "北京" }, { "广州", "深圳" }, { "南京" }, { "杭州" },
			{ "济南" }, { "上海" }, { "西安" }, { "成都" }, { "太原" }, { "合肥" }, { "武汉" },
			{ "长沙" }, { "南昌" } };

	public TowLevelCityAdapter(Context context) {
		this.context = context;
	}

	public int getGroupCount() {
		return provinces.length;
	}

	public int getChildrenCount(int groupPosition) {
		return cities[groupPosition].length;
	}

	public Object getGroup(int groupPosition) {
		return provinces[groupPosition];
	}

	public Object getChild(int groupPosition, int childPosition) {
		return cities[groupPosition][childPosition];
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		View layout = LinearLayout.inflate(context, R.layout.select_one, null);
		TextView textview = (TextView) layout.findViewById(R.id.textview_one);
		ImageView image = (ImageView) layout.findViewById(R.id.image_one);
		textview.setText(provinces[groupPosition]);
		image.setBackgroundResource(isExpanded ? R.drawable.list_selected : R.drawable.list_none);
		return layout;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View layout = LinearLayout.inflate(context, R.layout.select_tow, null);
		TextView textview = (TextView) layout.findViewById(R.id.textview_tow);
		textview.setText(cities[groupPosition][childPosition]);
		return layout;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
