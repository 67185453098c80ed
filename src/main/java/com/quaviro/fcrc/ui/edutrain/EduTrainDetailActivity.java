/*
 * Shows the details of one training item. initView reads the "id" and "type" extras that both list
 * screens send, then binds the views. getData fetches the item by id and stores the parsed result
 * in detail. onFinish calls setView, which fills the fields, renders the content as HTML and uses
 * selectView to choose label pairs by type. The sign-up button is visible only when the item's
 * ismb value is non-zero.
 */
package com.quaviro.fcrc.ui.edutrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.EduTrainDetail;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.EduTrainJson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class EduTrainDetailActivity extends Activity {
	private AsyncHttpClient client;
	private EduTrainDetail detail = new EduTrainDetail();
	private TextView title, time, resouce, text1, text2, text3, text4, content, views;
	private Button baoming, back;
	private String id;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edu_train_all_list_detail);
		initView();
		getData();
	}

	private void initView() {
		client = HttpClientUtil.getClient();
		id = (String) getIntent().getSerializableExtra("id");
		// The "type" extra must be present: it is cast to Integer and unboxed into an int, which
		// throws on a missing value.
		type = (Integer) getIntent().getSerializableExtra("type");
		back = (Button) findViewById(R.id.back_edu_train_detail);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.edu_train_detail_title);
		time = (TextView) findViewById(R.id.edu_train_detail_time);
		views = (TextView) findViewById(R.id.edu_train_detail_views);
		resouce = (TextView) findViewById(R.id.edu_train_detail_resouce);
		text1 = (TextView) findViewById(R.id.edu_train_detail_text1);
		text2 = (TextView) findViewById(R.id.edu_train_detail_text2);
		text3 = (TextView) findViewById(R.id.edu_train_detail_text3);
		text4 = (TextView) findViewById(R.id.edu_train_detail_text4);
		content = (TextView) findViewById(R.id.edu_train_detail_content);
		baoming = (Button) findViewById(R.id.edu_train_detail_baoming);
		// Opens the sign-up screen with the same extra as a list row's sign-up button.
		baoming.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(EduTrainDetailActivity.this, ToSignUpActivity.class)
						.putExtra("id", detail.getTitle()));
			}
		});
	}

	public void getData() {
		// The id is appended to the URL as received, with no encoding.
		String url = "http://www.json.training.example/index.php/edutrain/eintro?id=" + id;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					String jsonStr = new String(responseBody);
					// Replaces detail with the parser's result, which onFinish checks for null
					// before drawing.
					detail = EduTrainJson.getEduTrainDetailJson(jsonStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// If the response body was null, detail is still the initial empty instance, and
				// setView runs on it.
				if (detail != null) {
					setView();
				}
			}
		});
	}

	public void setView() {
		title.setText(detail.getTitle());
		time.setText(detail.getCreatTime());
		resouce.setText(detail.getResouce());
		views.setText("浏览次数：" + detail.getViews());
		selectView();
		// Html.fromHtml turns the content's markup into styled spans; LinkMovementMethod on the
		// next line makes any links in them respond to taps.
		Spanned html = Html.fromHtml(detail.getContent());
		content.setMovementMethod(LinkMovementMethod.getInstance());
		content.setText(html);
		// An ismb of 0 hides the sign-up button; any other value shows it.
		if (detail.getIsmb() == 0) {
			baoming.setVisibility(View.GONE);
		} else {
			baoming.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示信息部分，根据页面类型选择
	 */
	public void selectView() {
		// Types 1 and 3 label price and lecturer, and types 2 and 4 label contact and phone. Any
		// other type leaves the four text views as the layout defines them.
		switch (type) {
		case 1:
			text1.setText("培训费用：");
			text2.setText(detail.getPrice());
			text3.setText("培训讲师：");
			text4.setText(detail.getName());
			break;
		case 2:
			text1.setText("联系人：");
			text2.setText(detail.getContact());
			text3.setText("联系电话：");
			text4.setText(detail.getContactPhone());
			break;
		case 3:
			text1.setText("培训费用：");
			text2.setText(detail.getPrice());
			text3.setText("培训讲师：");
			text4.setText(detail.getName());
			break;
		case 4:
			text1.setText("联系人：");
			text2.setText(detail.getContact());
			text3.setText("联系电话：");
			text4.setText(detail.getContactPhone());
			break;
		default:
			break;
		}
	}
}
