/*
 * Fragment whose two rows both start TuijianPositionActivity. Each row passes a different "tag"
 * extra, "zhaopin" or "pipei", so one screen can serve both entries. The rows are bound after the
 * host activity exists, as in the other center fragments.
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

public class CenterThreeFragment extends Fragment {
	private RelativeLayout center31;
	private RelativeLayout center32;
	
	private Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.center_three, null);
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
		center31 = (RelativeLayout) getActivity().findViewById(R.id.center31);
		center32 = (RelativeLayout) getActivity().findViewById(R.id.center32);
		center31.setOnClickListener(clickListener);
		center32.setOnClickListener(clickListener);
	}
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//招聘信息
			case R.id.center31:
				intent = new Intent(getActivity(),TuijianPositionActivity.class);
				// The "tag" string is all that differs between the two launches, so any new value
				// must be one TuijianPositionActivity reads.
				Bundle bundle1=new Bundle();
				bundle1.putString("tag", "zhaopin");
				intent.putExtras(bundle1);
				startActivity(intent);
				break;
			//智能匹配
			case R.id.center32:
				intent = new Intent(getActivity(),TuijianPositionActivity.class);
				Bundle bundle2=new Bundle();
				bundle2.putString("tag", "pipei");
				intent.putExtras(bundle2);
				startActivity(intent);
				break;
			}
		}
	};
}
