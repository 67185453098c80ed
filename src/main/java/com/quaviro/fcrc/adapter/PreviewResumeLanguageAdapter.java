/*
 * Provides a single fixed row for the language part of a resume preview. getCount is 1, and
 * getView always writes the same hard-coded text into the lang, read and listen views. The
 * inflater is taken once from the system service in the constructor and used for new rows. getView
 * reuses a recycled row carrying a Holder tag. Otherwise it inflates
 * user_preview_resume_04_language_items and caches its three text views.
 */
package com.quaviro.fcrc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;

public class PreviewResumeLanguageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context con;

	public PreviewResumeLanguageAdapter(Context con) {
		this.con = con;
		mInflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Fixed at one, so exactly one entry appears no matter what resume data exists.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as the item because no data backs the row.
		return position;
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
		// With only one row, reuse happens only when the list view hands back that same row.
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
			textView1 = holder.textView1;
			textView2 = holder.textView2;
			textView3 = holder.textView3;
		} else {
			convertView = mInflater.inflate(
					R.layout.user_preview_resume_04_language_items, null);
			textView1 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_04_language_items_lang);
			textView2 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_04_language_items_read);
			textView3 = (TextView) convertView
					.findViewById(R.id.user_preview_resume_04_language_items_listen);

			holder.textView1 = textView1;
			holder.textView2 = textView2;
			holder.textView3 = textView3;
			convertView.setTag(holder);
		}

		// The text is written on every call rather than only at inflation, so a reused row still
		// shows the same values.
		textView1.setText("英语");
		textView2.setText("读写能力：精通");
		textView3.setText("听说能力：精通");

		return convertView;
	}

	public class Holder {
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
	}

}
