/*
 * Holds one work-history entry of a resume preview: start and end times, company, nature, trade,
 * position and a description of the position, all as strings. The eight-argument constructor sets
 * every field in declaration order; the empty one leaves them all null. Nature is a string here,
 * while CenterPreviewBasic keeps nature as an int.
 */
package com.quaviro.fcrc.entity;

/** Resume preview "work"; company is "commany", position "post", posDetail "remark". */
public class CenterPreviewWork {
	private String uid;
	private String startTime;
	private String endTime;
	private String company;
	private String nature;
	private String trade;
	private String position;
	private String posDetail;
	public CenterPreviewWork(String uid, String startTime, String endTime,
			String company, String nature, String trade, String position,
			String posDetail) {
		super();
		this.uid = uid;
		this.startTime = startTime;
		this.endTime = endTime;
		this.company = company;
		this.nature = nature;
		this.trade = trade;
		this.position = position;
		this.posDetail = posDetail;
	}
	public CenterPreviewWork() {
		super();
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getCompany() {
		return company;
	}
	public String getNature() {
		return nature;
	}
	public String getTrade() {
		return trade;
	}
	public String getPosition() {
		return position;
	}
	public String getPosDetail() {
		return posDetail;
	}
}
