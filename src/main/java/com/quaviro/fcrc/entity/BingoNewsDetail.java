/*
 * Holds one news item's id, title, update time, view count, source and body, all as strings. The
 * two-argument constructor fills only id and title and leaves the other four null; the empty
 * constructor leaves all six null. There are no setters, so an instance never changes once built.
 */
package com.quaviro.fcrc.entity;

/** A news item; cid comes from "id", resouce from "source". */
public class BingoNewsDetail {
	private String cid;
	private String title;
	private String updateTime;
	private String view;
	private String resouce;
	private String content;
	public BingoNewsDetail(String cid, String title) {
		super();
		this.cid = cid;
		this.title = title;
	}
	public BingoNewsDetail(String cid, String title, String updateTime, String view,
			String resouce, String content) {
		super();
		this.cid = cid;
		this.title = title;
		this.updateTime = updateTime;
		this.view = view;
		this.resouce = resouce;
		this.content = content;
	}
	public BingoNewsDetail() {
		super();
	}
	public String getCid() {
		return cid;
	}
	public String getTitle() {
		return title;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getView() {
		return view;
	}
	public String getResouce() {
		return resouce;
	}
	public String getContent() {
		return content;
	}
}
