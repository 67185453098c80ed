/*
 * Fragment whose two rows both start PersonalRecordActivity. Each row passes a different "tag"
 * extra, "invit" or "apply", so one screen serves both records. The rows are bound in
 * onActivityCreated through the host activity.
 */
package com.quaviro.fcrc.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaviro.fcrc.R;

public class CenterTowFragment extends Fragment {
	private RelativeLayout center21;
	private RelativeLayout center22;
	private Intent intent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.center_tow, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The rows are found through getActivity(), which needs this fragment's view already in
		// the activity, as it is by this callback.
		initView();
	}
	
	private void initView(){
		center21 = (RelativeLayout) getActivity().findViewById(R.id.center21);
		center22 = (RelativeLayout) getActivity().findViewById(R.id.center22);
		center21.setOnClickListener(clickListener);
		center22.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//职位邀请记录
			case R.id.center21:
				intent = new Intent(getActivity(), PersonalRecordActivity.class);
				// The "tag" string is the only difference between the two launches, so any new
				// value must be one PersonalRecordActivity reads.
				Bundle bundle1=new Bundle();
				bundle1.putString("tag", "invit");
				intent.putExtras(bundle1);
				startActivity(intent);
				break;
			//职位申请记录
			case R.id.center22:
				intent = new Intent(getActivity(), PersonalRecordActivity.class);
				Bundle bundle2=new Bundle();
				bundle2.putString("tag", "apply");
				intent.putExtras(bundle2);
				startActivity(intent);
				break;
			}
		}
	};
}
