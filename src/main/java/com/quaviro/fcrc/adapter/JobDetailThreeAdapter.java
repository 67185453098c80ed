/*
 * Lists PostionDetail records in rows of main_list_job_detail_fragment03_items, each showing job,
 * company and update time. All methods read the list passed to the constructor, and getItemId
 * returns the position. getView reuses a recycled row that carries a Holder tag. Otherwise it
 * inflates the layout, caches the three text views in a new Holder set as the tag, and then binds
 * the record at position.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.PostionDetail;

import java.util.ArrayList;

public class JobDetailThreeAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with its argument, which must be non-null for
	 * getCount to work.
	 */
	private ArrayList<PostionDetail> list = new ArrayList<PostionDetail>();
	private Context con;

	public JobDetailThreeAdapter(Context con, ArrayList<PostionDetail> list) {
		this.con = con;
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
		// Used only when a new row is inflated; on reuse it is replaced by the tag.
		Holder holder = new Holder();
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
			textView1 = holder.textView1;
			textView2 = holder.textView2;
			textView3 = holder.textView3;
		} else {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.main_list_job_detail_fragment03_items, null);
			textView1 = (TextView) convertView
					.findViewById(R.id.main_list_job_detail_fragment03_items_pos);
			textView2 = (TextView) convertView
					.findViewById(R.id.main_list_job_detail_fragment03_items_com);
			textView3 = (TextView) convertView
					.findViewById(R.id.main_list_job_detail_fragment03_items_time);

			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			convertView.setTag(holder);
		}

		// The first text view gets the job and the second the company, matching the _pos and _com
		// view ids. The record is fetched with list.get(position) once per field.
		textView1.setText(list.get(position).getJob());
		textView2.setText(list.get(position).getCompany());
		textView3.setText(list.get(position).getUpdateTime());

		return convertView;
	}

	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
	}

}
