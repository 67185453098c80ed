/*
 * Adapts a list of JobList records to rows in the job list, showing position, update time, a
 * city/degree/experience line, salary and company. The adapter keeps the caller's list object
 * instead of a copy, so rows added to that list appear after notifyDataSetChanged. Rows are
 * recycled through ViewHolder instances stored as view tags, and JobBasic turns coded fields into
 * display text.
 */
package com.quaviro.fcrc.ui.findjob;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.JobList;
import com.quaviro.fcrc.util.JobBasic;

import java.util.ArrayList;

public class MainJobListAdapter extends BaseAdapter
{
	private ArrayList<JobList> joblist = new ArrayList<JobList>();
	private LayoutInflater inflater = null;
	private Context context;

	public MainJobListAdapter(ArrayList<JobList> list, Context context)
	{
		// Assigning the reference means the list created with the field is discarded, and the
		// adapter reads the caller's list from then on.
		this.joblist = list;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return joblist.size();
	}

	@Override
	public Object getItem(int position)
	{
		return joblist.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the row position, so it changes whenever rows are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh holder is created each call, but on a recycled view it is replaced by the one
		// stored in the tag, whose text views were found when that view was first inflated.
		ViewHolder holder = new ViewHolder();
		TextView pos = null, time = null, demand = null, salary = null, com = null;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.main_list_job_items, null);
			pos = (TextView) convertView.findViewById(R.id.main_list_job_items_pos);
			time = (TextView) convertView.findViewById(R.id.main_list_job_items_time);
			demand = (TextView) convertView.findViewById(R.id.main_list_job_items_demand);
			salary = (TextView) convertView.findViewById(R.id.main_list_job_items_money);
			com = (TextView) convertView.findViewById(R.id.main_list_job_items_com);
			holder.textView1 = pos;
			holder.textView2 = time;
			holder.textView3 = demand;
			holder.textView4 = salary;
			holder.textView5 = com;

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
			pos = holder.textView1;
			time = holder.textView2;
			demand = holder.textView3;
			salary = holder.textView4;
			com = holder.textView5;
		}
		// Every call re-converts degree, experience and salary with a new JobBasic, so the row
		// text follows the current list entry even on a recycled view.
		JobBasic basic = new JobBasic();
		String degree = basic.initDegree(joblist.get(position).getDegree());
		String workExp = basic.initWorkExp(joblist.get(position).getWorkExp());
		pos.setText(joblist.get(position).getJob());
		time.setText(joblist.get(position).getUpdateTime());
		demand.setText(joblist.get(position).getCity() + " | " + degree + " | " + workExp);
		salary.setText(basic.initSalary(joblist.get(position).getSalary()));
		com.setText(joblist.get(position).getCompany());

		return convertView;
	}

	public static class ViewHolder
	{
		TextView textView1 = null;
		TextView textView2 = null;
		TextView textView3 = null;
		TextView textView4 = null;
		TextView textView5 = null;
	}
}
