package com.quaviro.fcrc.ui.menu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quaviro.fcrc.R;

/**
 * Static law statement screen that shows one fixed text in the layout's TextView.
 */
public class MenuLawStatement extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_menu_law_statement);
		String text = "		本应用所载的职位、企业与培训信息由发布者提供，其真实性、准确性由发布者负责。\n"
				+ "		用户在使用本应用时应遵守国家法律法规，不得发布虚假或违法信息。\n"
				+ "		未经许可，任何单位和个人不得复制、转载本应用的内容。";
		((TextView) findViewById(R.id.menu_law_statement)).setText(text);
	}
}
