/*
 * Provides two rows for the training part of a resume preview, each filled with the same
 * hard-coded text in its school, time, major, record and majorDetail views. getCount is fixed at
 * 2, and getItem and getItemId both return the position, so no data is read. The inflater comes
 * from the system service in the constructor. getView reuses a recycled row tagged with a Holder.
 * Otherwise it inflates user_preview_resume_03_train_items, finds its five text views once and
 * keeps them in the tag.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;

public class PreviewResumeTrainAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context con;

	public PreviewResumeTrainAdapter(Context con) {
		this.con = con;
		mInflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Both rows show identical text because getView never looks at position.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return position;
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
		TextView textView4 = null;
		TextView textView5 = null;
		// An untagged recycled view is dropped, and a new row is inflated in its place.
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
			textView1 = holder.textView1;
			textView2 = holder.textView2;
			textView3 = holder.textView3;
			textView4 = holder.textView4;
			textView5 = holder.textView5;
		} else {
			convertView = mInflater.inflate(
					R.layout.user_preview_resume_03_train_items, null);
			textView1 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_03_train_items_school);
			textView2 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_03_train_items_time);
			textView3 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_03_train_items_major);
			textView4 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_03_train_items_record);
			textView5 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_03_train_items_majorDetail);

			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			holder.textView4 = textView4;
			holder.textView5 = textView5;
			convertView.setTag(holder);
		}

		// The text is set on every call, so rows 0 and 1 end up the same whether they are new or
		// reused.
		textView1.setText("河南财经政法大学");
		textView2.setText("[2011-10 - 2015-06]");
		textView3.setText("专业：工程管理");
		textView4.setText("学历：本科");
		// The whole course list is one string in the majorDetail view, so how it wraps depends on
		// that view's layout.
		textView5
				.setText("课程：管理学，工程项目管理，土木工程施工，工程力学，结构力学，建筑结构，房屋建筑学，工程概预算，工程制图与识图，工程合同法律制度，财务管理学，会计学，市场营销学，CAD绘图，广联达软件。");

		return convertView;
	}

	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;
		TextView textView5 = null;
	}

}
