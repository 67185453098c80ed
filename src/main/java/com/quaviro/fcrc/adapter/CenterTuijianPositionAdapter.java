/*
 * Binds a list of PostionDetail records to rows that reuse the user_interview_items layout. Each
 * row shows company, job and update time, and the item_islooked view is hidden. Count, item and
 * row content all come from the list passed to the constructor, which replaces the empty list the
 * field starts with. getView reuses a recycled row tagged with a Holder. Otherwise it inflates the
 * layout and caches the found views in a new Holder set as the tag.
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

public class CenterTuijianPositionAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor always overwrites this empty list with its argument, so a null argument
	 * makes getCount throw.
	 */
	private ArrayList<PostionDetail> list = new ArrayList<PostionDetail>();
	LayoutInflater inflater;

	public CenterTuijianPositionAdapter(Context context,
			ArrayList<PostionDetail> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		// Positions serve as ids, so ids are not tied to particular records.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;
		LinearLayout layout = null;
		// Only views tagged by this method are reused; an untagged view is dropped and a new row
		// is inflated.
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
			convertView.setTag(holder);
		}
		PostionDetail p = list.get(position);
		textView1.setText(p.getCompany());
		textView2.setText(p.getJob());
		// This layout is shared with the interview list, so the islooked view is set GONE on each
		// bind, including for reused rows.
		textView3.setVisibility(View.GONE);
		textView4.setText(p.getUpdateTime());
		return convertView;
	}

	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;
		LinearLayout layout = null;
	}
}
