/*
 * Feeds HouseIntro rows into a list view, one house_company_items row per entry, showing company,
 * city with nature, job and update time. The adapter keeps the list reference passed to its
 * constructor, so rows the owner appends or clears appear after notifyDataSetChanged. getView
 * reuses recycled rows through a Holder stored as the view tag, so the four findViewById lookups
 * run only when a row is first inflated.
 */
package com.quaviro.fcrc.ui.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.HouseIntro;
import com.quaviro.fcrc.util.JobBasic;

import java.util.ArrayList;

public class HouseComListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context con;
	private ArrayList<HouseIntro> list = new ArrayList<HouseIntro>();

	public HouseComListAdapter(Context con, ArrayList<HouseIntro> list) {
		this.con = con;
		this.list = list;
		inflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		TextView textView1 = null, textView2 = null, textView3 = null, textView4 = null;
		// A recycled view without a tag holds no Holder, so it is treated as having no view and a
		// new row is inflated.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.house_company_items, null);
			textView1 = (TextView) convertView
					.findViewById(R.id.house_company_items_com);
			textView2 = (TextView) convertView
					.findViewById(R.id.house_company_items_intro);
			textView3 = (TextView) convertView
					.findViewById(R.id.house_company_items_pos);
			textView4 = (TextView) convertView
					.findViewById(R.id.house_company_items_time);

			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			holder.textView4 = textView4;

			convertView.setTag(holder);
			// setId records the position at inflation time only; a reused row keeps that first id.
			convertView.setId(position);
		} else {
			holder = (Holder) convertView.getTag();
			textView1 = holder.textView1;
			textView2 = holder.textView2;
			textView3 = holder.textView3;
			textView4 = holder.textView4;
		}
		HouseIntro houIntro = list.get(position);
		// The result of JobBasic.initNature for the nature field is shown after the city,
		// separated by " | ".
		JobBasic jobBasic = new JobBasic();

		textView1.setText(houIntro.getCompany());
		textView2.setText(houIntro.getCity() + " | "
				+ jobBasic.initNature(houIntro.getNature()));
		textView3.setText(houIntro.getJob());
		textView4.setText(houIntro.getUpdateTime());

		return convertView;
	}

	private class Holder {
		TextView textView1 = null, textView2 = null, textView3 = null,
				textView4 = null;

	}

}
