/*
 * Lays out every row of a BaseAdapter at once in a vertical LinearLayout, so the list takes its
 * full height inside a scrolling parent instead of scrolling itself. setAdapter rebuilds all the
 * children and wires each one to a single shared click listener.
 */
package com.quaviro.fcrc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows every row of an adapter, for lists inside a scrolling page.
 */
public class MyLinearLayoutForListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClicked(View v, Object obj, int position);
	}

	private OnItemClickListener mListener;

	public MyLinearLayoutForListView(Context context) {
		this(context, null);
	}

	public MyLinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	public void setAdapter(final BaseAdapter adapter) {
		// Clear the old rows first, so calling setAdapter again replaces the rows instead of
		// appending to them.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is null, so rows are never recycled; to show changed data, call
			// setAdapter again.
			View child = adapter.getView(i, null, this);
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so one set after setAdapter still gets
					// the clicks; with no listener set, a click does nothing.
					if (mListener != null) {
						mListener.onItemClicked(v, adapter.getItem(position), position);
					}
				}
			});
			addView(child);
		}
	}
}
