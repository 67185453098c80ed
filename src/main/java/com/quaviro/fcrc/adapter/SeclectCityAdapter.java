/*
 * Feeds a ListView one row per string in the given array, each row a select_tow layout whose
 * textview_tow shows that string.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.fcrc.R;

/**
 * One select_tow row per string.
 */
public class SeclectCityAdapter extends BaseAdapter {
	private Context context;
	private String[] items;

	public SeclectCityAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored, so every call inflates a fresh row instead of recycling one;
	 * getItemId simply hands back the position as the id.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = LinearLayout.inflate(context, R.layout.select_tow, null);
		TextView textview = (TextView) layout.findViewById(R.id.textview_tow);
		textview.setText(items[position]);
		return layout;
	}
}
