/*
 * Holds one training item: title, creation time, views, source, an int flag ismb, name, price,
 * contact and contact phone, and body content. Every value is a string except ismb. The
 * eleven-argument constructor sets every field; the empty one leaves the strings null and ismb
 * zero.
 */
package com.quaviro.fcrc.entity;

/** A training item; creatTime is "create_time", views "view", resouce "source", ismb "isbm". */
public class EduTrainDetail {
	private String id;
	private String title;
	private String creatTime;
	private String views;
	private String resouce;
	/**
	 * Kept as the raw int it was built with; no range of values is checked here.
	 */
	private int ismb;
	private String name;
	private String price;
	private String contact;
	private String contactPhone;
	private String content;
	public EduTrainDetail(String id, String title, String creatTime, String views,
			String resouce, int ismb, String name, String price, String contact,
			String contactPhone, String content) {
		super();
		this.id = id;
		this.title = title;
		this.creatTime = creatTime;
		this.views = views;
		this.resouce = resouce;
		this.ismb = ismb;
		this.name = name;
		this.price = price;
		this.contact = contact;
		this.contactPhone = contactPhone;
		this.content = content;
	}
	public EduTrainDetail() {
		super();
	}
	public String getTitle() {
		return title;
	}
	public String getCreatTime() {
		return creatTime;
	}
	public String getViews() {
		return views;
	}
	public String getResouce() {
		return resouce;
	}
	public int getIsmb() {
		return ismb;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getContact() {
		return contact;
	}
	public String getContactPhone() {
		return contactPhone;
	}
	public String getContent() {
		return content;
	}
}
