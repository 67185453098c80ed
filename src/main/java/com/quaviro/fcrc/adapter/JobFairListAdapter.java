/*
 * Binds a list of JobFair records to rows of job_fair_list_items, showing time, title and address.
 * getCount and getItem read the list passed to the constructor, and getItemId returns the
 * position. getView reuses a recycled row that has a Holder tag. Otherwise it inflates a new row,
 * finds the three text views once and stores them in the tag, then fills them from the record at
 * position.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.JobFair;

import java.util.ArrayList;

public class JobFairListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor always overwrites this empty list with its argument, so the argument alone
	 * decides the contents, including null.
	 */
	private ArrayList<JobFair> list = new ArrayList<JobFair>();

	public JobFairListAdapter(Context context, ArrayList<JobFair> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		// A tagged view was built by this method, so its Holder fields point at this layout's
		// views.
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
			textView1 = holder.textView1;
			textView2 = holder.textView2;
			textView3 = holder.textView3;
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.job_fair_list_items, null);
			textView1 = (TextView) convertView
					.findViewById(R.id.job_fair_list_items_time);
			textView2 = (TextView) convertView
					.findViewById(R.id.job_fair_list_items_title);
			textView3 = (TextView) convertView
					.findViewById(R.id.job_fair_list_items_address);

			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			convertView.setTag(holder);
		}
		// All three views are rewritten on each call, so a reused row never keeps text from the
		// record it showed before.
		textView1.setText(list.get(position).getTime());
		textView2.setText(list.get(position).getTitle());
		textView3.setText(list.get(position).getAddr());
		return convertView;
	}

	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
	}

}
