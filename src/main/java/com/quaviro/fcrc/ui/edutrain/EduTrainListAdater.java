/*
 * Binds a list of EduTrainListClassOne items to rows showing a title, intro and time, with a
 * button shown only for items whose getIsbm() is not 0. getView inflates a row once, keeps its
 * views in a Holder stored as the view tag, and reuses that Holder when a row is recycled. Tapping
 * the button starts ToSignUpActivity with the item's title in the extras under the key "id".
 */
package com.quaviro.fcrc.ui.edutrain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.EduTrainListClassOne;

import java.util.ArrayList;

public class EduTrainListAdater extends BaseAdapter {

	private ArrayList<EduTrainListClassOne> list = new ArrayList<EduTrainListClassOne>();

	private Activity con;

	private LayoutInflater mInflater;

	public EduTrainListAdater(ArrayList<EduTrainListClassOne> list,
			Activity con) {
		// The caller's list is held by reference, so changes to it appear here once the adapter is
		// told its data changed.
		this.list = list;
		this.con = con;
		mInflater = (LayoutInflater) con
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
		// Ids are just positions, so they do not follow an item when the list is reordered.
		return position;
	}
	public class Holder
	{
		TextView textView1=null;
		TextView textView2=null;
		TextView textView3=null;
		Button button=null;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		Holder holder=new Holder();
		final TextView textView1,textView2,textView3;
        final Button button;
		// A view without a Holder tag cannot be reused and is replaced by a fresh inflation.
		if(convertView==null||convertView.getTag()==null)
		{
			convertView=mInflater.inflate(R.layout.edu_train_all_list_items01, null);
			textView1=((TextView) convertView.findViewById(R.id.edu_train_all_list_items01_name));
			textView2=((TextView) convertView.findViewById(R.id.edu_train_all_list_items01_intro));
			textView3=((TextView) convertView.findViewById(R.id.edu_train_all_list_items01_time));
			button=((Button) convertView.findViewById(R.id.edu_train_all_list_items01_btn));
			holder.textView1=textView1;
			holder.textView2=textView2;
			holder.textView3=textView3;
			holder.button=button;
			convertView.setTag(holder);
		}
		else
		{
			holder=(Holder) convertView.getTag();
			textView1=holder.textView1;
			textView2=holder.textView2;
			textView3=holder.textView3;
			button=holder.button;
		}
		// The listener is set again on every bind so a recycled row's button opens the screen for
		// its current position, not the one it first showed.
		button.setOnClickListener(new View.OnClickListener() {           //按钮点击事件
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(con, ToSignUpActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("id", list.get(position).getEduTitle());
						intent.putExtras(bundle);
						con.startActivity(intent);
					}
				});
		// Visibility is set both ways because a recycled row may still carry GONE from an earlier
		// item whose getIsbm() was 0.
		if(list.get(position).getIsbm()==0)
		{
			button.setVisibility(Button.GONE);
		}
		else
		{
			button.setVisibility(Button.VISIBLE);
			button.setClickable(true);
		}
		textView1.setText(list.get(position).getEduTitle());
		textView2.setText(list.get(position).getEduIntro());
		textView3.setText(list.get(position).getEduTime());
		return convertView;
	}

}
