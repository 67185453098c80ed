/*
 * Converts numeric job and résumé codes into Chinese display text, with one stateless method per
 * field. Most methods switch on the code starting from null, so a code with no case returns null
 * and callers must handle that. initSalary and initAge always return text, and initCounty joins
 * two location strings. No state is kept, so one instance can serve any number of calls.
 */
package com.quaviro.fcrc.util;

public class JobBasic {
	/**
	 * Codes 0 to 10 are mapped; 0 gives the same label that initCounty treats as a wildcard, and
	 * any code outside 0 to 10 returns null.
	 */
	public String initDegree(int degree) {
		String h_degree = null;
		switch (degree) {
		case 0:
			h_degree = "不限";
			break;
		case 1:
			h_degree = "初中";
			break;
		case 2:
			h_degree = "高中";
			break;
		case 3:
			h_degree = "大专";
			break;
		case 4:
			h_degree = "本科";
			break;
		case 5:
			h_degree = "硕士";
			break;
		case 6:
			h_degree = "博士";
			break;
		case 7:
			h_degree = "博士后";
			break;
		case 8:
			h_degree = "中技";
			break;
		case 9:
			h_degree = "中专";
			break;
		case 10:
			h_degree = "MBA";
			break;
		}
		return h_degree;
	}

	/**
	 * Uses the same 0 to 10 range and the same code-0 label as initDegree; codes outside that
	 * range return null.
	 */
	public String initWorkExp(int wx) {
		String h_wx = null;
		switch (wx) {
		case 0:
			h_wx = "不限";
			break;
		case 1:
			h_wx = "一年以上";
			break;
		case 2:
			h_wx = "两年以上";
			break;
		case 3:
			h_wx = "三年以上";
			break;
		case 4:
			h_wx = "四年以上";
			break;
		case 5:
			h_wx = "五年以上";
			break;
		case 6:
			h_wx = "十年以上";
			break;
		case 7:
			h_wx = "二十年以上";
			break;
		case 8:
			h_wx = "三十年以上";
			break;
		case 9:
			h_wx = "退休人员";
			break;
		case 10:
			h_wx = "应届毕业生";
			break;
		}
		return h_wx;
	}

	public String initSalary(int salary) {
		String h_salary;
		// A zero salary is shown as a fixed label instead of an amount; any other value, negative
		// included, gets a unit suffix, e.g. 3000 becomes "3000元".
		if (salary == 0) {
			h_salary = "面议";
		} else {
			h_salary = salary + "元";
		}
		return h_salary;
	}

	/**
	 * 0, 1 and 2 are the only recognised codes; any other value returns null.
	 */
	public String initSex(int sex) {
		String h_sex = null;
		switch (sex) {
		case 0:
			h_sex = "不限";
			break;
		case 1:
			h_sex = "男";
			break;
		case 2:
			h_sex = "女";
			break;
		}

		return h_sex;
	}

	/**
	 * Numbering starts at 1, so 0 returns null here, unlike initSex or initDegree.
	 */
	public String initType(int type) {
		String h_type = null;
		switch (type) {
		case 1:
			h_type = "全职";
			break;
		case 2:
			h_type = "兼职";
			break;
		case 3:
			h_type = "全职，兼职均可";
			break;
		case 4:
			h_type = "临时";
			break;
		}

		return h_type;
	}

	public String initAge(int minAge, int maxAge) {
		String h_age;
		// The wildcard label replaces the range only when both bounds are 0; a single zero bound
		// is printed as is, so (0, 35) gives "0 - 35" and (18, 35) gives "18 - 35".
		if (minAge == 0 && maxAge == 0) {
			h_age = "不限";
		} else {
			h_age = minAge + " - " + maxAge;
		}
		return h_age;
	}

	public String initCounty(String city, String county) {
		String h_county;
		// county must not be null because equals is called on it; when it holds the wildcard
		// label, only the city is shown, otherwise city "A" and county "B" give "A | B".
		if (county.equals("不限")) {
			h_county = city;
		} else {
			h_county = city+" | "+county;
		}
		return h_county;
	}

	/**
	 * Codes 1 to 11 are mapped; 0 or anything above 11 returns null.
	 */
	public String initNature(int nature) {
		String h_nature = null;
		switch (nature) {
		case 1:
			h_nature = "私营企业";
			break;
		case 2:
			h_nature = "国有企业";
			break;
		case 3:
			h_nature = "集体企业";
			break;
		case 4:
			h_nature = "乡镇企业";
			break;
		case 5:
			h_nature = "外商独资";
			break;
		case 6:
			h_nature = "中外合资";
			break;
		case 7:
			h_nature = "股份制公司";
			break;
		case 8:
			h_nature = "行政团体";
			break;
		case 9:
			h_nature = "社会团体";
			break;
		case 10:
			h_nature = "事业单位";
			break;
		case 11:
			h_nature = "其他";
			break;
		}
		return h_nature;
	}

	/**
	 * Returns only a unit word for codes 1 to 3, not an amount, so the caller must place the
	 * number in front of it.
	 */
	public String initFund(int fund) {
		String h_fund = null;
		switch (fund) {
		case 1:
			h_fund = "万元";
			break;
		case 2:
			h_fund = "千万元";
			break;
		case 3:
			h_fund = "亿元";
			break;
		}
		return h_fund;
	}

	/**
	 * Code 0 maps to a prompt label rather than a value, so an unset field displays that prompt.
	 */
	public String initPolitical(int political) {
		String h_political = null;
		switch (political) {
		case 0:
			h_political = "请选择";
			break;
		case 1:
			h_political = "群众";
			break;
		case 2:
			h_political = "中共党员";
			break;
		case 3:
			h_political = "共青团员";
			break;
		case 4:
			h_political = "民主党派";
			break;
		case 5:
			h_political = "无党派";
			break;
		}

		return h_political;
	}

	/**
	 * Only 1 and 2 are mapped; 0 and every other code return null.
	 */
	public String initMarriage(int marriage) {
		String h_marriage = null;
		switch (marriage) {
		case 1:
			h_marriage = "未婚";
			break;
		case 2:
			h_marriage = "已婚";
			break;
		}
		return h_marriage;
	}

	/**
	 * Levels 1 to 4 are mapped; any other level returns null.
	 */
	public String initLangLevel(int level) {
		String h_level = null;
		switch (level) {
		case 1:
			h_level = "一般";
			break;
		case 2:
			h_level = "良好";
			break;
		case 3:
			h_level = "熟练";
			break;
		case 4:
			h_level = "精通";
			break;
		}
		return h_level;
	}
}
