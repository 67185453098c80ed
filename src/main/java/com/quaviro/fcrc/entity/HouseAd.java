/*
 * Serves both as one ad, with cid and adUrl, and as a holder of two lists of such ads; which
 * fields are set depends on the constructor used, and the rest stay null.
 */
package com.quaviro.fcrc.entity;

import java.util.ArrayList;

public class HouseAd {
	private String cid;
	private String adUrl;
	/**
	 * Elements share this type, so an element could itself carry lists; nothing here limits the
	 * nesting.
	 */
	private ArrayList<HouseAd> listAd;
	private ArrayList<HouseAd> listAdRound;
	public HouseAd(ArrayList<HouseAd> listAd,
			ArrayList<HouseAd> listAdRound) {
		super();
		this.listAd = listAd;
		this.listAdRound = listAdRound;
	}
	public HouseAd(String cid, String adUrl) {
		super();
		this.cid = cid;
		this.adUrl = adUrl;
	}
	
	public HouseAd(String adUrl) {
		super();
		this.adUrl = adUrl;
	}
	public HouseAd() {
		super();
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getAdUrl() {
		return adUrl;
	}
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
	public ArrayList<HouseAd> getListAd() {
		return listAd;
	}
	public void setListAd(ArrayList<HouseAd> listAd) {
		this.listAd = listAd;
	}
	public ArrayList<HouseAd> getListAdRound() {
		return listAdRound;
	}
	public void setListAdRound(ArrayList<HouseAd> listAdRound) {
		this.listAdRound = listAdRound;
	}
}
