/*
 * Shows a fixed array of fifteen city names in a list and hands the tapped one back to the
 * activity that started this one. onCreate sets the layout and keeps the launching Intent. It then
 * calls getView and init in that order, because init uses the back button and list fields that
 * getView fills. A tap finishes with RESULT_OK and the chosen name. The back button finishes
 * without setting any result.
 */
package com.quaviro.fcrc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.quaviro.fcrc.adapter.SeclectCityAdapter;

public class MainSelectCity extends Activity {

	private ListView listView;
	private Button back;
	/**
	 * Reused as the result Intent, so extras the caller put in it come back along with "city".
	 */
	private Intent intent;
	private String[] cities = { "郑州", "北京", "广州", "深圳", "南京", "杭州",
			"济南", "上海", "西安", "成都", "太原", "合肥", "武汉", "长沙", "南昌" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_city);
		this.intent = getIntent();
		getView();
		init();

	}

	private void getView() {
		back = (Button) findViewById(R.id.back_main_selectCity);
		listView = (ListView) findViewById(R.id.search_listview);
	}

	public void init() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SeclectCityAdapter adapter = new SeclectCityAdapter(getApplicationContext(), cities);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position is used as an index into cities, the same array that was given to the
				// adapter.
				bundle.putString("city", cities[position]);
				MainSelectCity.this.intent.putExtras(bundle);
				MainSelectCity.this.setResult(RESULT_OK, MainSelectCity.this.intent);
				MainSelectCity.this.finish();

			}
		});
	}

}
