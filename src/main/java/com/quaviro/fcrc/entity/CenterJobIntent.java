/*
 * Holds one user's job intention as eleven strings: pay, nature, trade, vocation and sub-vocation,
 * post, place from province to county, and work experience. The constructor sets them once and
 * there are no setters, so an instance is fixed after it is built. No argument is checked, so a
 * null passes straight through to its getter.
 */
package com.quaviro.fcrc.entity;

/** The job intention from person/aim; pos is "post", exp is "workexp". */
public class CenterJobIntent {
	private String uid;
	private String salary;
	private String nature;
	private String trade;
	private String vocation;
	private String vocation_sub;
	private String pos;
	private String province;
	private String city;
	private String county;
	private String exp;
	/**
	 * Arguments land in fields of the same position; since all eleven share one type, swapping two
	 * neighbours compiles without any warning.
	 */
	public CenterJobIntent(String uid, String salary, String nature, String trade,
			String vocation, String vocation_sub, String pos, String province,
			String city, String county, String exp) {
		super();
		this.uid = uid;
		this.salary = salary;
		this.nature = nature;
		this.trade = trade;
		this.vocation = vocation;
		this.vocation_sub = vocation_sub;
		this.pos = pos;
		this.province = province;
		this.city = city;
		this.county = county;
		this.exp = exp;
	}
	public String getSalary() {
		return salary;
	}
	public String getNature() {
		return nature;
	}
	public String getTrade() {
		return trade;
	}
	public String getVocation() {
		return vocation;
	}
	public String getVocation_sub() {
		return vocation_sub;
	}
	public String getPos() {
		return pos;
	}
	public String getProvince() {
		return province;
	}
	public String getCity() {
		return city;
	}
	public String getExp() {
		return exp;
	}
}
