/*
 * Supplies ten identical sample rows for a send-record list. getCount is fixed at 10, and every
 * row gets the same hard-coded company, position and date text whatever its position. getItem
 * returns the position because no data backs the rows. getView reuses a tagged recycled row, or
 * inflates user_send_record_items and caches its three text views in a Holder.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;

public class CenterSendRecordAdapter extends BaseAdapter {

	private Context context;

	public CenterSendRecordAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return 10;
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
		// This Holder is kept only when a new row is inflated. On reuse it is replaced by the
		// row's tag.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_send_record_items, null);
			textView1 = (TextView) convertView
					.findViewById(R.id.user_send_record_items_com);
			textView2 = (TextView) convertView
					.findViewById(R.id.user_send_record_items_pos);
			textView3 = (TextView) convertView
					.findViewById(R.id.user_send_record_items_time);

			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			convertView.setTag(holder);
		}
		// Text is set on every call, reused rows included, so all ten rows end up showing the same
		// values.
		textView1.setText("示例企业");
		textView2.setText("广告策划");
		textView3.setText("2015-3-31");

		return convertView;
	}

	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
	}

}
