package com.quaviro.fcrc.ui.menu;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of MenuMoreFragment, in the order of its clickItem cases.
 */
public class MenuMoreAdapter extends ArrayAdapter<String> {
	private static final String[] ROWS = { "关于我们", "当前版本 1.0", "联系我们", "新手引导", "法律声明",
			"帮助中心" };

	public MenuMoreAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, ROWS);
	}
}
