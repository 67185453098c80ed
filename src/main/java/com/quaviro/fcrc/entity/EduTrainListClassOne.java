/*
 * One item of the "beginschool" or "bestschool" arrays, or of the array getEduTrainClassOneJson
 * parses, with "title", "summary" and "create_time" mapped to eduTitle, eduIntro and eduTime.
 */
package com.quaviro.fcrc.entity;

public class EduTrainListClassOne {
	private String id;
	private String eduTitle;
	private String eduIntro;
	private String eduTime;
	/**
	 * isbm is read with getInt from the "isbm" key, so a value that can't be read as a number ends
	 * the parse and leaves this item and all later ones out of the result.
	 */
	private int isbm;
	public EduTrainListClassOne(String id, String eduTitle, String eduIntro,
			String eduTime, int isbm) {
		super();
		this.id = id;
		this.eduTitle = eduTitle;
		this.eduIntro = eduIntro;
		this.eduTime = eduTime;
		this.isbm = isbm;
	}
	public EduTrainListClassOne() {
		super();
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getEduTitle() {
		return eduTitle;
	}
	public void setEduTitle(String eduTitle) {
		this.eduTitle = eduTitle;
	}
	public String getEduIntro() {
		return eduIntro;
	}
	public void setEduIntro(String eduIntro) {
		this.eduIntro = eduIntro;
	}
	public String getEduTime() {
		return eduTime;
	}
	public void setEduTime(String eduTime) {
		this.eduTime = eduTime;
	}
	public int getIsbm() {
		return isbm;
	}
	public void setIsbm(int isbm) {
		this.isbm = isbm;
	}
	
}
