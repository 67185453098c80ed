/*
 * Holds one row of a job search list. Ids, job title, update time, city and company are strings;
 * degree, work experience and salary are int codes kept exactly as given, with no range check. The
 * constructor is the only way to set them, so each row is fixed once built.
 */
package com.quaviro.fcrc.entity;

/** One row of FindJobListJson.getListJson; degree comes from "qualification". */
public class JobList {
	private String cid;
	private String jid;
	private String job;
	private String updateTime;
	private String city;
	private int degree;
	private int workExp;
	private int salary;
	private String company;
	public JobList(String cid, String jid, String job, String updateTime, String city,
			int degree, int workExp, int salary, String company) {
		super();
		this.cid = cid;
		this.jid = jid;
		this.job = job;
		this.updateTime = updateTime;
		this.city = city;
		this.degree = degree;
		this.workExp = workExp;
		this.salary = salary;
		this.company = company;
	}
	public String getCid() {
		return cid;
	}
	public String getJid() {
		return jid;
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
}
