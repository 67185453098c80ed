/*
 * Holds the basic section of a resume preview: name and personal details, contacts, expectations
 * such as salary and place, and self-description. Sex, political status, marriage, degree and
 * nature are int codes whose meaning is not defined here, while age and salary stay strings. The
 * full constructor sets all twenty-one fields. The empty constructor leaves strings null and ints
 * zero, so a reader cannot tell an unset code from a real code of zero.
 */
package com.quaviro.fcrc.entity;

/** Resume preview "basic"; degree is "qualification", position "vocation_sub". */
public class CenterPreviewBasic {
	private String uid;
	private String realName;
	private int sex;
	private String age;
	private String nation;
	private int political;
	private String birthPlace;
	private int marriage;
	/**
	 * Takes the qualification value as an int code; turning it into text is left to whoever reads
	 * it.
	 */
	private int degree;
	private String homeAddr;
	private String qq;
	private String phone;
	private String email;
	private String salary;
	private int nature;
	private String province;
	private String county;
	private String trade;
	private String position;
	private String appraise;
	private String skill;
	/**
	 * Parameters follow the field order exactly. The int codes sex, political, marriage, degree
	 * and nature are positional, so mixing two of them up compiles silently and shows a wrong
	 * value.
	 */
	public CenterPreviewBasic(String uid, String realName, int sex, String age,
			String nation, int political, String birthPlace, int marriage, int degree,
			String homeAddr, String qq, String phone, String email, String salary,
			int nature, String province, String county, String trade, String position,
			String appraise, String skill) {
		super();
		this.uid = uid;
		this.realName = realName;
		this.sex = sex;
		this.age = age;
		this.nation = nation;
		this.political = political;
		this.birthPlace = birthPlace;
		this.marriage = marriage;
		this.degree = degree;
		this.homeAddr = homeAddr;
		this.qq = qq;
		this.phone = phone;
		this.email = email;
		this.salary = salary;
		this.nature = nature;
		this.province = province;
		this.county = county;
		this.trade = trade;
		this.position = position;
		this.appraise = appraise;
		this.skill = skill;
	}
	public CenterPreviewBasic() {
		super();
	}
	public String getRealName() {
		return realName;
	}
	public int getSex() {
		return sex;
	}
	public String getAge() {
		return age;
	}
	public String getNation() {
		return nation;
	}
	public int getPolitical() {
		return political;
	}
	public String getBirthPlace() {
		return birthPlace;
	}
	public int getMarriage() {
		return marriage;
	}
	public int getDegree() {
		return degree;
	}
	public String getHomeAddr() {
		return homeAddr;
	}
	public String getQq() {
		return qq;
	}
	public String getPhone() {
		return phone;
	}
	public String getEmail() {
		return email;
	}
	public String getSalary() {
		return salary;
	}
	public int getNature() {
		return nature;
	}
	public String getProvince() {
		return province;
	}
	public String getCounty() {
		return county;
	}
	public String getTrade() {
		return trade;
	}
	public String getPosition() {
		return position;
	}
}
