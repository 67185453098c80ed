/*
 * Shows a list of menu entries from MenuMoreAdapter and turns a tap into an activity launch.
 * onCreateView inflates the layout. onActivityCreated then finds the list among the host
 * activity's views and attaches the adapter and a click listener. clickItem maps the tapped row
 * position to the screen to open.
 */
package com.quaviro.fcrc.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaviro.fcrc.GuideActivity;
import com.quaviro.fcrc.R;

public class MenuMoreFragment extends Fragment {
	/**
	 * Reused by every click; it holds only the most recently built launch intent.
	 */
	private Intent intent;
	private ListView mListview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.more_menu, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up through the activity rather than through the fragment's own view; by
		// onActivityCreated the inflated layout is already part of the activity's hierarchy, so
		// the lookup finds it.
		mListview = (ListView) getActivity().findViewById(R.id.more_listview);

		mListview.setAdapter(new MenuMoreAdapter(getActivity()));

		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				clickItem(position);
			}
		});
	}

	public void clickItem(int position) {
		// Positions are adapter row indexes, so reordering the rows in MenuMoreAdapter changes
		// which screen opens; a position with no case, such as 1, starts nothing.
		switch (position) {
		case 0:
			intent = new Intent(getActivity(), MenuAboutBingo.class);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent(getActivity(), MenuConctactUs.class);
			startActivity(intent);
			break;
		case 3:
			intent = new Intent(getActivity(), GuideActivity.class);
			// Adds this class's name under the key "from" so the launched activity receives its
			// origin as an extra.
			intent.putExtra("from", "MenuMoreFragment");
			startActivity(intent);
			break;
		case 4:
			intent = new Intent(getActivity(), MenuLawStatement.class);
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(getActivity(), MenuHelpCenter.class);
			startActivity(intent);
			break;
		}
	}
}
