/*
 * Holds the full details of one job: title, times, place, company, requirements such as degree,
 * experience, age range and sex, plus headcount, pay and body text. It implements Serializable, so
 * a whole instance can be written out by Java serialization, for example into a Bundle, and read
 * back. The constructor does not take cid and jid; those are filled afterwards through their
 * setters, the only mutable fields, so a caller that skips the setters gets null ids.
 */
package com.quaviro.fcrc.entity;

import java.io.Serializable;

/** A job from FindJobListJson.getJobDetail; degree is "qualification", sendTime may be null. */
public class PostionDetail implements Serializable {
	/**
	 * Fixed version id for serialization; changing it makes instances written under the old value
	 * fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	private String job;
	private String updateTime;
	private String city;
	private int degree;
	private int workExp;
	private int salary;
	private String company;
	private int type;
	private int count;
	/**
	 * ageBegin and ageEnd bound the wanted age range; nothing here checks that the start is not
	 * above the end.
	 */
	private int ageBegin;
	private int ageEnd;
	private int sex;
	private String county;
	private String addTime;
	private String endTime;
	private String content;
	private String sendTime;
	private String cid;
	private String jid;
	/**
	 * Takes seventeen arguments in field order, many of them adjacent ints (degree, workExp,
	 * salary; type, count, ageBegin, ageEnd, sex), so a swapped pair compiles and goes unnoticed.
	 */
	public PostionDetail(String job, String updateTime, String city, int degree,
			int workExp, int salary, String company, int type, int count, int ageBegin,
			int ageEnd, int sex, String county, String addTime, String endTime,
			String content, String sendTime) {
		super();
		this.job = job;
		this.updateTime = updateTime;
		this.city = city;
		this.degree = degree;
		this.workExp = workExp;
		this.salary = salary;
		this.company = company;
		this.type = type;
		this.count = count;
		this.ageBegin = ageBegin;
		this.ageEnd = ageEnd;
		this.sex = sex;
		this.county = county;
		this.addTime = addTime;
		this.endTime = endTime;
		this.content = content;
		this.sendTime = sendTime;
	}
	public String getJob() {
		return job;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getCity() {
		return city;
	}
	public int getDegree() {
		return degree;
	}
	public int getWorkExp() {
		return workExp;
	}
	public int getSalary() {
		return salary;
	}
	public String getCompany() {
		return company;
	}
	public int getType() {
		return type;
	}
	public int getCount() {
		return count;
	}
	public int getAgeBegin() {
		return ageBegin;
	}
	public int getAgeEnd() {
		return ageEnd;
	}
	public int getSex() {
		return sex;
	}
	public String getCounty() {
		return county;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getContent() {
		return content;
	}
	public String getSendTime() {
		return sendTime;
	}
	public String getCid() {
		return cid;
	}
	/**
	 * Call after construction to attach the ids; a second call simply overwrites the earlier
	 * value.
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getJid() {
		return jid;
	}
	public void setJid(String jid) {
		this.jid = jid;
	}
}
