/*
 * Binds a list of PostionDetail records to rows of user_interview_items, showing company, job and
 * send time for each row. getCount, getItem and getView all read the list given to the
 * constructor. getView reuses a recycled row that carries a Holder tag. Otherwise it inflates a
 * new row, finds its views once and stores them in the tag.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.PostionDetail;

import java.util.ArrayList;

public class CenterInterviewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<PostionDetail> list;
	LayoutInflater inflater;

	/**
	 * The list must be non-null, since getCount calls size() on it without a check.
	 */
	public CenterInterviewAdapter(Context context,
			ArrayList<PostionDetail> list) {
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
		// Row ids are positions, so an id follows the slot and not the record if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;
		LinearLayout layout = null;
		// A recycled view without a Holder tag is handled like a missing view and replaced by a
		// fresh inflation.
		if (convertView != null && convertView.getTag() != null) {
			Holder holder = (Holder) convertView.getTag();
			textView1 = holder.textView1;
			textView2 = holder.textView2;
			textView3 = holder.textView3;
			textView4 = holder.textView4;
			layout = holder.layout;
		} else {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_interview_items, null);
			textView1 = (TextView) convertView.findViewById(R.id.item_com);
			textView2 = (TextView) convertView.findViewById(R.id.item_work);
			textView3 = (TextView) convertView.findViewById(R.id.item_islooked);
			textView4 = (TextView) convertView.findViewById(R.id.item_time);
			layout = (LinearLayout) convertView.findViewById(R.id.item);

			Holder holder = new Holder();
			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			holder.textView4 = textView4;
			holder.layout = layout;
			// Keeping the found views in the tag means later reuse of this row needs no
			// findViewById lookups.
			convertView.setTag(holder);
		}
		PostionDetail p = list.get(position);
		textView1.setText(p.getCompany());
		// getJob() and getSendTime() are dereferenced through toString(), so a null in either
		// field throws NullPointerException here.
		textView2.setText(p.getJob().toString());
		textView4.setText(p.getSendTime().toString());
		return convertView;
	}

	/**
	 * Per-row cache of child views, stored as the row view's tag.
	 */
	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;
		LinearLayout layout = null;
	}
}
