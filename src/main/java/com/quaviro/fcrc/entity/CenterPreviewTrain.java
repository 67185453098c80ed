/*
 * Holds one education or training entry of a resume preview: start and end times, school, major,
 * degree and a free-text note on the major, all as strings. Here degree is a string, while
 * CenterPreviewBasic keeps degree as an int code. The empty constructor leaves every field null.
 */
package com.quaviro.fcrc.entity;

/** Resume preview "train"; major is "specialty", majorDetail "remark". */
public class CenterPreviewTrain {
	private String uid;
	private String startTime;
	private String endTime;
	private String school;
	private String major;
	private String degree;
	private String majorDetail;
	public CenterPreviewTrain(String uid, String startTime, String endTime,
			String school, String major, String degree, String majorDetail) {
		super();
		this.uid = uid;
		this.startTime = startTime;
		this.endTime = endTime;
		this.school = school;
		this.major = major;
		this.degree = degree;
		this.majorDetail = majorDetail;
	}
	public CenterPreviewTrain() {
		super();
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getSchool() {
		return school;
	}
	public String getMajor() {
		return major;
	}
	public String getDegree() {
		return degree;
	}
	public String getMajorDetail() {
		return majorDetail;
	}
}
