/*
 * Adds a fixed text header and an optional footer row to a ListView. onTouchEvent measures a pull
 * from the down position to the up position. When the first row is visible and the finger has
 * moved down more than PULL_DISTANCE, the header switches to a busy text and the listener's
 * onRefresh runs. Tapping the footer starts onLoadMore in the same way. The caller must later call
 * stopRefresh or stopLoadMore to put the idle text back.
 */
package com.quaviro.fcrc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when it is pulled down at the top and released, and loads more from
 * a footer row while that is enabled.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** How far, in pixels, the list must be pulled down at the top to refresh. */
	private static final int PULL_DISTANCE = 80;

	private IXListViewListener mListener;
	private TextView mHeader;
	private TextView mFooter;
	/**
	 * Tracks whether the footer is attached, so setPullLoadEnable adds or removes it only once.
	 */
	private boolean mPullLoad;
	private String mRefreshTime = "";
	/**
	 * Down position of the current gesture, or -1 when none has been seen; this blocks a refresh
	 * on an up event that had no matching down.
	 */
	private float mDownY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = createRow(context, "下拉刷新");
		// The header cannot be selected, and this one view is reused for every state text.
		addHeaderView(mHeader, null, false);
		mFooter = createRow(context, "加载更多");
		mFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener the tap is ignored and the footer keeps its idle text.
				if (mListener != null) {
					mFooter.setText("正在加载...");
					mListener.onLoadMore();
				}
			}
		});
	}

	private TextView createRow(Context context, String text) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 20, 0, 20);
		row.setText(text);
		return row;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		// These guards keep the footer from being added twice or removed when it is not attached.
		if (enable && !mPullLoad) {
			addFooterView(mFooter, null, false);
		} else if (!enable && mPullLoad) {
			removeFooterView(mFooter);
		}
		mPullLoad = enable;
	}

	public void stopRefresh() {
		// Restores the idle text and keeps any last-update suffix set by setRefreshTime.
		mHeader.setText("下拉刷新" + mRefreshTime);
	}

	public void stopLoadMore() {
		mFooter.setText("加载更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = "  最后更新：" + time;
		mHeader.setText("下拉刷新" + mRefreshTime);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Example: a down at y=100 and an up at y=190 is a pull of 90, which is above 80, so a
			// refresh starts when the list is at its top; an up at 170 gives 70 and does nothing.
			if (mDownY >= 0 && getFirstVisiblePosition() == 0
					&& ev.getY() - mDownY > PULL_DISTANCE && mListener != null) {
				mHeader.setText("正在刷新...");
				mListener.onRefresh();
			}
			mDownY = -1;
			break;
		}
		// The event always goes on to ListView as well, so normal scrolling and clicks keep
		// working.
		return super.onTouchEvent(ev);
	}
}
