/*
 * Menu fragment whose five rows each start a profile or resume screen. The rows are looked up once
 * the host activity exists, and a single listener routes each tap by view id to its screen.
 * Nothing is passed to those screens; each one loads its own data.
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
import com.quaviro.fcrc.ui.edutrain.EduTrainActivity;

public class CenterOneFragment extends Fragment {
	private RelativeLayout center11;
	private RelativeLayout center12;
	private RelativeLayout center13;
	private RelativeLayout center14;
	private RelativeLayout center15;

	/**
	 * Overwritten on each tap; it only carries the intent to startActivity.
	 */
	private Intent intent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the view is not attached here; the fragment manager adds
		// the returned view to the activity.
		View view = inflater.inflate(R.layout.center_one, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lookups run here, not in onCreateView, because they go through getActivity(), which can
		// find the rows only once this fragment's view is in the activity.
		initView();
	}

	private void initView() {
		// findViewById on the activity searches its whole layout, so these ids must not be reused
		// by another view the activity shows.
		center11 = (RelativeLayout) getActivity().findViewById(R.id.center11);
		center12 = (RelativeLayout) getActivity().findViewById(R.id.center12);
		center13 = (RelativeLayout) getActivity().findViewById(R.id.center13);
		center14 = (RelativeLayout) getActivity().findViewById(R.id.center14);
		center15 = (RelativeLayout) getActivity().findViewById(R.id.center15);
		center11.setOnClickListener(clickListener);
		center12.setOnClickListener(clickListener);
		center13.setOnClickListener(clickListener);
		center14.setOnClickListener(clickListener);
		center15.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 基本资料
			case R.id.center11:
				intent = new Intent(getActivity(), BasicDataActivity.class);
				startActivity(intent);
				break;
			// 联系方式
			case R.id.center12:
				intent = new Intent(getActivity(), MyContactActivity.class);
				startActivity(intent);
				break;
			// 教育培训
			case R.id.center13:
				intent = new Intent(getActivity(), EduTrainActivity.class);
				startActivity(intent);
				break;
			// 求职意向
			case R.id.center14:
				intent = new Intent(getActivity(), MyJobIntentionActivity.class);
				startActivity(intent);
				break;
			// 预览简历
			case R.id.center15:
				intent = new Intent(getActivity(), PreviewResumeActivity.class);
				startActivity(intent);
				break;
			}
		}
	};
}
