/*
 * Lets the user pick a position from a two-level list and returns it to the caller. Tapping a
 * child item puts its string under "job" in the launching intent and finishes with RESULT_OK,
 * which MainFragment reads for request code 3. The back button closes the screen without a result.
 */
package com.quaviro.fcrc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.quaviro.fcrc.ui.findjob.DoubleListAdapter;

public class MainSearchJob extends Activity{

	private Button back;
	private ExpandableListView mListView;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_job);
		// The launching intent is kept and reused as the result intent.
		intent = getIntent();
		initView();
	}
	
	private void initView(){
		back = (Button) findViewById(R.id.back_main_search_job);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// setResult is not called here, so the caller gets RESULT_CANCELED and keeps its
				// current position.
				finish();
			}
		});
		mListView = (ExpandableListView) findViewById(R.id.main_double_list);
		final DoubleListAdapter adapter = new DoubleListAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// The cast requires DoubleListAdapter's child items to be Strings; returning true
				// marks the click as handled.
				String job = (String) adapter.getChild(groupPosition, childPosition);
				Bundle b = new Bundle();
				b.putString("job", job);
				intent.putExtras(b);
				setResult(RESULT_OK,intent);
				finish();
				return true;
			}
		});
	}
}
