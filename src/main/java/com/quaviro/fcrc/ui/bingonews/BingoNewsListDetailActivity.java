/*
 * Shows one news article. onCreate reads the cid extra that the list screen puts in the intent,
 * and initView finds the views and starts the fetch. When the request finishes, setView fills in
 * the title, time, view count, source and HTML body. setView runs from onFinish, which comes after
 * both success and failure.
 */
package com.quaviro.fcrc.ui.bingonews;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.BingoNewsDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.BingoNewsJson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class BingoNewsListDetailActivity extends Activity {

	private Button back;
	private TextView title;
	private TextView time;
	private TextView resouce;
	private TextView views;
	private WebView content;

	/**
	 * Starts as an empty entity and is replaced by the parsed one on success. A parse that returns
	 * null stops setView from running.
	 */
	private BingoNewsDetail detail = new BingoNewsDetail();
	private String cid;
	private AsyncHttpClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bingo_news_list_detail);
		Intent intent = getIntent();
		cid = (String) intent.getSerializableExtra("cid");
		client = HttpClientUtil.getClient();
		initView();
	}

	private void initView() {
		back = (Button) findViewById(R.id.back_bingo_news_detail);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		title = (TextView) findViewById(R.id.bingo_news_detail_title);
		time = (TextView) findViewById(R.id.bingo_news_detail_time);
		views = (TextView) findViewById(R.id.bingo_news_detail_view);
		resouce = (TextView) findViewById(R.id.bingo_news_detail_resouce);
		content = (WebView) findViewById(R.id.bingo_news_detail_content);
		getData();
	}

	private void getData() {
		// The cid from the intent is appended as the id query value without encoding.
		String url = "http://www.json.example/index.php/circle/cintro?id=" + cid;
		client.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					detail = BingoNewsJson.getBingoNewsJson(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (detail != null) {
					setView();
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void setView() {
		title.setText(detail.getTitle());
		time.setText(detail.getUpdateTime());
		// The view count is shown after a fixed label prefix.
		views.setText("浏览次数：" + detail.getView());
		resouce.setText(detail.getResouce());
		String con = detail.getContent().trim();
		content.setFocusable(false);
		WebSettings settings = content.getSettings();
		settings.setJavaScriptEnabled(false);
		// The trimmed body is loaded as HTML with no base URL, wrapped in a font tag that makes
		// the text grey. JavaScript is turned off just before this.
		content.loadDataWithBaseURL(null, "<font color=#7b7b7b>" + con
				+ " </font> ", "text/html", "utf-8", null);
	}

}
