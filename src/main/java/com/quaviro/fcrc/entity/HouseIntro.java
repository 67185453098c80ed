/*
 * Holds one row of a job list: the ids cid and jid, the job title, nature as an int code, update
 * time, city and company. The constructor sets them once and there are no setters, so a row is
 * fixed once it is built.
 */
package com.quaviro.fcrc.entity;

/** One row of HouseJson.getListJson. */
public class HouseIntro {
	private String cid;
	private String jid;
	private String job;
	private int nature;
	private String updateTime;
	private String city;
	private String company;
	public HouseIntro(String cid, String jid, String job, int nature, String updateTime,
			String city, String company) {
		super();
		this.cid = cid;
		this.jid = jid;
		this.job = job;
		this.nature = nature;
		this.updateTime = updateTime;
		this.city = city;
		this.company = company;
	}
	public String getCid() {
		return cid;
	}
	public String getJob() {
		return job;
	}
	public int getNature() {
		return nature;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getCity() {
		return city;
	}
	public String getCompany() {
		return company;
	}
}
