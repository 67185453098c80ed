/*
 * Supplies one fixed list of filter options, chosen by type from the group table, as rows for an
 * adapter view. The area list depends on the saved city: pos() finds that city's index in citys,
 * and the matching areas row becomes cityAreas and then group[0]. getCount and getItem read the
 * selected row directly. getView reuses rows through a Holder stored in each view's tag and sets
 * each row's text from group[type][position].
 */
package com.quaviro.fcrc.ui.findjob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.util.MyPreference;

/**
 * 二级列表的adapter
 */

public class SingleListAdapter extends BaseAdapter {
	/**
	 * Used by pos() to read the saved city through MyPreference, and by getView to inflate rows.
	 */
	private Context activity;

	/**
	 * type picks a row of group: 0 area, 1 salary, 2 experience, 3 job type, 4 industry, 5 work
	 * years, 6 political status, 7 education. Any other value makes getCount throw.
	 */
	public SingleListAdapter(Context activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	/**
	 * citys and areas are parallel by index: areas[k] holds the areas of citys[k].
	 */
	private String citys[] = { "郑州", "北京", "广州", "深圳", "南京", "杭州", "济南", "上海", "西安",
			"成都", "太原", "合肥", "武汉", "长沙", "南昌" };

	private String areas[][] = {

	{ "不限", "金水区", "二七区", "管城区", "中原区", "惠济区", "郑东新区", "高新区", "经开区", "登封市",
			"巩义市", "新密市", "新郑市", "中牟县", "荥阳市", "上街区" },

	{ "不限", "北京市", "密云县", "延庆县" },

	{ "不限", "广州市", "增城市", "从化市" },

	{ "不限", "深圳市" },

	{ "不限", "南京市", "溧水区", "高淳区" },

	{ "不限", "杭州市", "富阳区", "临安市", "建德市", "桐庐县", "淳安县" },

	{ "不限", "济南市", "商河县", "章丘市", "平阴县", "济阳县" },

	{ "不限", "上海市", "崇明县" },

	{ "不限", "西安市", "周至县", "蓝田县", "户县", "高陵县" },

	{ "不限", "成都市", "崇州市", "大邑县", "都江堰市", "金堂县", "彭州市",
			"蒲江县", "双流县", "新津县", "邛崃市", "郫县" },

	{ "不限", "太原市", "清徐县", "阳曲县", "娄烦县", "古交市" },

	{ "不限", "合肥市", "长丰县", "肥东县", "肥西县" },

	{ "不限", "武汉市" },

	{ "不限", "长沙市", "长沙县", "望城区", "宁乡县", "浏阳市" },

	{ "不限", "南昌市", "南昌县", "新建县", "进贤县", "安义县" }

	};

	/**
	 * 查询已保存城市在城市列表中的位置，未找到时为0
	 */
	private int pos() {
		// Stays 0 when the saved city is not listed, so the 郑州 areas are used as a fallback.
		int position = 0;
		String city = MyPreference.getInstance(activity).getCity();
		// The loop has no break, so if a city appeared twice the last match would win. For
		// example, a saved city of 杭州 gives i = 5, and areas[5] starts with 不限 and 杭州市.
		for (int i = 0; i < citys.length; i++) {
			// getCity must return a non-null value, because equals is called on it.
			if (city.equals(citys[i])) {
				position = i;
			}
		}
		return position;
	}

	int type;

	/**
	 * Field initializers run in textual order, so citys and areas must stay declared above this
	 * line. cityAreas is fixed once per adapter, so a later city change needs a new adapter.
	 */
	private String cityAreas[] = areas[pos()];

	/**
	 * Row k serves type k. Row 0 is the cityAreas array itself, so the area options follow the
	 * city chosen when the adapter was created.
	 */
	String[][] group = {

	// 地域
	cityAreas,

	// 月薪
	{ "不限", "1000-2000", "2000-4000", "4000-6000", "6000-8000", "8000-10000",
			"10000-12000" },

	// 工作经验
	{ "不限", "一年以上 ", "二年以上", "三年以上", "四年以上", "五年以上", "十年以上 ", "二十年以上",
			"三十年以上 ", "退休人员 ", "应届毕业生" },

	// 职位性质
	{ "全职", "兼职", "全职，兼职均可", "临时" },

	// 行业
	{ "计算机(软件/硬件互联网/电子商务)", "电子/微电子(半导体/集成电路)", "通信(设备/运营/增值服务)",
			"广告(公关/市场推广/会展)", "房地产开发/建筑与工程", "物业管理/商业中心", "家居/室内设计/装潢",
			"专业服务(咨询/财会/法律等/中介服务/人力资源)", "金融业(投资/保险/证券/银行/基金)",
			"贸易/进出口", "媒体/出版/文化传播/影视/艺术", "印刷/包装/造纸", "快速消费品(食品/饮料/日化/烟酒等)",
			"耐用消费品(服饰/纺织/皮革/家具)", "批发/零售", "玩具/工艺品/收藏品/奢侈品", "家电业",
			"办公设备/用品", "旅游/酒店/餐饮服务", "交通/运输/物流", "娱乐/运动/休闲",
			"制药/生物工程", "医疗/保健/美容/卫生服务", "医疗设备/器械",
			"能源(石油/化工/矿产/采掘/冶炼/原材料)", "电力/水利", "仪器/仪表/工业自动化/电气",
			"汽车/摩托车(制造/维护/配件/销售)", "机械制造/机电/重工",
			"原材料及加工(金属/木材/橡胶/塑料等)", "服务业", "农/林/牧/渔", "航空/航天研究与制造",
			"教育/培训/科研/院校", "环保/园林等", "政府/非营利机构", "其他行业" },

	// 工作年限
	{ "不限", "一年以上 ", "二年以上", "三年以上", "四年以上", "五年以上", "十年以上 ", "二十年以上",
			"三十年以上 ", "退休人员 ", "应届毕业生" },

	// 政治面貌
	{ "群众", "中共党员", "共青团员 ", "民主党派", "无党派" },

	// 学历要求
	{ "初中", "高中", "大专", "本科", "硕士", "博士", "博士后", "中技", "中专", "MBA" }

	};

	@Override
	public int getCount() {

		// For example, type 1 (salary) gives 7 rows and type 3 (job type) gives 4.
		return group[type].length;
	}

	@Override
	public Object getItem(int position) {

		// position must lie in 0 to getCount() - 1, or the array access throws.
		return group[type][position];
	}

	@Override
	public long getItemId(int position) {

		// The row index doubles as the item id, so ids carry no meaning beyond position.
		return position;
	}

	/**
	 * Caches the row's TextView so a recycled row skips findViewById.
	 */
	public class Holder {
		TextView textView = null;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		View views = null;
		TextView textView = null;
		// A view without a tag is treated as not yet built, so a fresh select_tow row is inflated,
		// with no parent, and then tagged.
		if (convertView != null && convertView.getTag() != null) {
			holder = (Holder) convertView.getTag();
			textView = holder.textView;

		} else {
			views = LinearLayout.inflate(activity, R.layout.select_tow, null);
			textView = (TextView) views.findViewById(R.id.textview_tow);
			holder = new Holder();
			holder.textView = textView;
			convertView = views;
			convertView.setTag(holder);
		}

		// All eight cases set the same text, and any other type has already failed in getCount, so
		// the switch behaves like a single setText call.
		switch (type) {
		case 0:
			textView.setText(group[type][position]);
			break;
		case 1:
			textView.setText(group[type][position]);
			break;
		case 2:
			textView.setText(group[type][position]);
			break;
		case 3:
			textView.setText(group[type][position]);
			break;
		case 4:
			textView.setText(group[type][position]);
			break;
		case 5:
			textView.setText(group[type][position]);
			break;
		case 6:
			textView.setText(group[type][position]);
			break;
		case 7:
			textView.setText(group[type][position]);
			break;

		}
		return convertView;
	}
}
