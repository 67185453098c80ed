/*
 * Adapts the news detail list into rows that show each item's title. A row view that carries a
 * Holder tag is reused; otherwise a new row is inflated and tagged. The list is held by reference,
 * so changes the activity makes to it show after notifyDataSetChanged.
 */
package com.quaviro.fcrc.ui.bingonews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.BingoNewsDetail;

import java.util.ArrayList;

public class BingoNewsListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<BingoNewsDetail> listDetail = new ArrayList<BingoNewsDetail>();

	public BingoNewsListAdapter(Context context,
			ArrayList<BingoNewsDetail> listDetail) {
		this.context = context;
		this.listDetail = listDetail;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return listDetail.size();
	}

	@Override
	public Object getItem(int position) {

		return listDetail.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		TextView textView = null;
		// A recycled view with no Holder tag is treated like no view at all and replaced by a
		// freshly inflated row.
		if (convertView == null || convertView.getTag() == null) {
			convertView = mInflater.inflate(R.layout.bingo_news_list_items,
					null);
			textView = (TextView) convertView
					.findViewById(R.id.bingo_news_list_items_title);
			holder.textView = textView;
			convertView.setTag(holder);
			convertView.setId(position);

		} else {
			Holder h = (Holder) convertView.getTag();
			textView = h.textView;
		}
		textView.setText(listDetail.get(position).getTitle());
		return convertView;
	}

	public class Holder {
		TextView textView = null;
	}
}
