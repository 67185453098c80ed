package com.quaviro.fcrc.entity;

/** One entry of the "round" array; cid comes from "id", imgUrl from "imgurl". */
public class BingoNewsRound {
	private String cid;
	private String title;
	private String imgUrl;
	public BingoNewsRound(String cid, String title, String imgUrl) {
		super();
		this.cid = cid;
		this.title = title;
		this.imgUrl = imgUrl;
	}
	public String getCid() {
		return cid;
	}
	public String getTitle() {
		return title;
	}
	public String getImgUrl() {
		return imgUrl;
	}
}
