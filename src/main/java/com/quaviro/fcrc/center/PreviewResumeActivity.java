/*
 * Shows a read-only preview of the signed-in user's resume, fetched from the server. onCreate
 * loads the layout and the client, and initView binds the labels and then calls getData, which
 * requests person/view for the uid kept in MyPreference. onSuccess parses the one reply body four
 * times, into basic, work, education and language parts. onFinish, which the async-http library
 * calls after either success or failure, runs setView only when all four parts are non-null.
 * setView writes the labelled text, turns coded values into words through JobBasic, and hides
 * work, education and language rows whose fields are empty.
 */
package com.quaviro.fcrc.center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.CenterPreviewBasic;
import com.quaviro.fcrc.entity.CenterPreviewLanguage;
import com.quaviro.fcrc.entity.CenterPreviewTrain;
import com.quaviro.fcrc.entity.CenterPreviewWork;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.json.CenterPreviewJson;
import com.quaviro.fcrc.util.JobBasic;
import com.quaviro.fcrc.util.MyPreference;
import com.quaviro.fcrc.view.MyLinearLayoutForListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 个人中心-个人简历-预览简历
 */
public class PreviewResumeActivity extends Activity {
	private AsyncHttpClient client;
	// Null until a reply is read, so that onFinish shows nothing after a failed request.
	private CenterPreviewBasic basic;
	/**
	 * Work, education and language parts of the same reply; like basic they stay null until
	 * parsed, and setView reads all four without checks.
	 */
	private CenterPreviewWork work;
	private CenterPreviewTrain train;
	private CenterPreviewLanguage lang;

	// 生成json实体
	private CenterPreviewJson json = new CenterPreviewJson();

	// 头部显示
	private TextView headName, headWorkPlace, headPos, headSalary;

	// 自我评价
	private TextView otherAppraise, otherSkill; 
	/**
	 * Labels for the single work entry shown; setView hides the nature, trade and duty rows when
	 * their fields are empty.
	 */
	private TextView workTime, workCom, workNature, workTrade, workPosition,workPosDetail;
	// 基本资料
	private TextView basicName, basicSex, basicAge, basicNation, basicPolitical,
			basicBirthPlace, basicMarry, basicDegree, basicHomeAddr, basicQQ,
			basicPhone, basicEmail, basicSalary, basicNature, basicWorkPlace,
			basicTrade, basicPos;

	//教育经历
	private MyLinearLayoutForListView mListview_train;
	/**
	 * Labels for the single education entry; the degree and course rows are hidden when empty.
	 */
	private TextView trainSchool, trainTime, trainMajor, trainRecord, trainMajorDetail;

	// 工作经历
	private MyLinearLayoutForListView mListview_work;
	// 语言能力
	private TextView language,languageRead;
	private MyLinearLayoutForListView mListview_language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_preview_resume);
		// The client must exist before initView, since initView ends by calling getData, which
		// sends the request through it.
		client = HttpClientUtil.getClient();
		initView();
	}

	/**
	 * Binds every label before getData starts the request, so setView, run from the response
	 * callback, finds them all set.
	 */
	private void initView() {
		basicName = (TextView) findViewById(R.id.preview_basic_realName);
		basicSex = (TextView) findViewById(R.id.preview_basic_sex);
		basicAge = (TextView) findViewById(R.id.preview_basic_age);
		basicNation = (TextView) findViewById(R.id.preview_basic_nation);
		basicPolitical = (TextView) findViewById(R.id.preview_basic_political);
		basicBirthPlace = (TextView) findViewById(R.id.preview_basic_birthplace);
		basicMarry = (TextView) findViewById(R.id.preview_basic_marriage);
		basicDegree = (TextView) findViewById(R.id.preview_basic_degree);
		basicHomeAddr = (TextView) findViewById(R.id.preview_basic_home_addr);

		basicQQ = (TextView) findViewById(R.id.preview_basic_qq);
		basicPhone = (TextView) findViewById(R.id.preview_basic_phone);
		basicEmail = (TextView) findViewById(R.id.preview_basic_email);
		basicSalary = (TextView) findViewById(R.id.preview_basic_salary);
		basicNature = (TextView) findViewById(R.id.preview_basic_nature);
		basicWorkPlace = (TextView) findViewById(R.id.preview_basic_workPlace);
		basicTrade = (TextView) findViewById(R.id.preview_basic_trade);
		basicPos = (TextView) findViewById(R.id.preview_basic_position);

		workTime = (TextView) findViewById(R.id.preview_work_time);
		workCom = (TextView) findViewById(R.id.preview_work_com);
		workNature = (TextView) findViewById(R.id.preview_work_nature);
		workTrade = (TextView) findViewById(R.id.preview_work_trade);
		workPosition = (TextView) findViewById(R.id.preview_work_position);
		workPosDetail = (TextView) findViewById(R.id.preview_work_posDetail);
		
		trainSchool = (TextView) findViewById(R.id.preview_train_school);
		trainTime = (TextView) findViewById(R.id.preview_train_time);
		trainMajor = (TextView) findViewById(R.id.preview_train_major);
		trainRecord = (TextView) findViewById(R.id.preview_train_record);
		trainMajorDetail = (TextView) findViewById(R.id.preview_train_majorDetail);
		
		language = (TextView) findViewById(R.id.preview_language_lang);
		languageRead = (TextView) findViewById(R.id.preview_language_read);
		getData();
	}

	private void getData() {
		// The uid stored in MyPreference picks whose resume the server returns.
		String uid = MyPreference.getInstance(getApplicationContext()).getUid();
		String url = "http://www.json.recruit.example/index.php/person/view?uid=" + uid;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (responseBody != null) {
					// Decoded with the platform default charset; the whole string is then handed
					// to each of the four parsers below.
					String jsonStr = new String(responseBody);
					basic = json.getBasicJson(jsonStr);
					work = json.getWorkJson(jsonStr);
					train = json.getTrainJson(jsonStr);
					lang = json.getLanguageJson(jsonStr);
				}
			}

			// On failure the four parts stay null, so onFinish skips setView and only this toast
			// is shown.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.internet), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after both success and failure; this check keeps setView from
				// reading a part that is still null.
				if (basic != null && work != null && train != null
						&& lang != null) {
					setView();
				}
			}
		});

	}

	/**
	 * Precondition: basic, work, train and lang are all non-null. Coded fields such as sex,
	 * political status, marriage, degree and work type are turned into text through JobBasic
	 * before display.
	 */
	public void setView() {
		JobBasic jobBasic = new JobBasic();
		basicName.setText("真实姓名：" + basic.getRealName());
		basicSex.setText("性别：" + jobBasic.initSex(basic.getSex()));
		basicAge.setText("年龄：" + basic.getAge());
		basicNation.setText("民族：" + basic.getNation());
		basicPolitical.setText("政治面貌：" + jobBasic.initPolitical(basic.getPolitical()));
		basicBirthPlace.setText("籍贯：" + basic.getBirthPlace());
		basicMarry.setText("婚姻状况：" + jobBasic.initMarriage(basic.getMarriage()));
		basicDegree.setText("学历：" + jobBasic.initDegree(basic.getDegree()));
		basicHomeAddr.setText("家庭地址：" + basic.getHomeAddr());
		basicQQ.setText("QQ：" + basic.getQq());
		basicPhone.setText("联系电话：" + basic.getPhone());
		basicEmail.setText("电子邮箱：" + basic.getEmail());
		// A salary of "0" means negotiable: "0" shows 月薪要求：面议, while "3000" shows 月薪要求：3000.
		if (basic.getSalary().equals("0")) {
			basicSalary.setText("月薪要求：面议");
		}else {
			basicSalary.setText("月薪要求：" + basic.getSalary());
		}
		
		basicNature.setText("工作性质：" + jobBasic.initType(basic.getNature()));
		// Province and county are joined with no separator.
		basicWorkPlace.setText("期望地址：" + basic.getProvince()
				+ basic.getCounty());
		basicTrade.setText("拟定职业：" + basic.getTrade());
		basicPos.setText("拟定职位：" + basic.getPosition());

		workTime.setText("[ " + work.getStartTime() + " ] ~ [ " + work.getEndTime() + " ]");
		workCom.setText(work.getCompany());
		// An empty nature hides the row. A non-empty value must be a decimal integer string,
		// because Integer.parseInt throws NumberFormatException otherwise, and initNature maps the
		// number to text.
		if (work.getNature().length() != 0) {
			int n = Integer.parseInt(work.getNature());
			workNature.setText("公司性质：" + jobBasic.initNature(n));
		} else {
			workNature.setVisibility(View.GONE);
			workNature.setText("公司性质：");
		}

		// Trade is shown as stored, with no code lookup; an empty value hides the row.
		if (work.getTrade().length() != 0) {
			workTrade.setText("行    业：" + work.getTrade());
		} else {
			workTrade.setVisibility(View.GONE);
		}

		workPosition.setText("职    位：" + work.getPosition());
		// An empty duty description hides the row instead of showing a bare label.
		if (work.getPosDetail().length() != 0) {
			workPosDetail.setText("工作职责描述：" + work.getPosDetail());
		} else {
			workPosDetail.setVisibility(View.GONE);
		}
		
		trainSchool.setText(train.getSchool());
		trainTime.setText("[ " + train.getStartTime() + " ] ~ [ " + train.getEndTime() + " ]");
		trainMajor.setText("专业：" + train.getMajor());
		// Follows the same rule as the work nature: an empty value hides the row, otherwise the
		// string is parsed as an int and mapped through initDegree, the lookup also used for the
		// basic degree.
		if (train.getDegree().length() != 0) {
			int n = Integer.parseInt(train.getDegree());
			trainRecord.setText("学历：" + jobBasic.initDegree(n));
		} else {
			trainRecord.setVisibility(View.GONE);
			trainRecord.setText("学历：");
		}
		
		// Empty course text hides the row.
		if (train.getMajorDetail().length() != 0) {
			trainMajorDetail.setText("课程：" + train.getMajorDetail());
		} else {
			trainMajorDetail.setVisibility(View.GONE);
		}
		
		language.setText(lang.getLanguage());
		// An empty level hides the row; otherwise the level string is parsed as an int and turned
		// into text by initLangLevel.
		if (lang.getLevel().length() != 0) {
			int n = Integer.parseInt(lang.getLevel());
			languageRead.setText("听写能力：" + jobBasic.initLangLevel(n));
		} else {
			languageRead.setVisibility(View.GONE);
			languageRead.setText("听写能力：");
		}
	}
}
