/*
 * Holds the two lists that BingoNewsJson.getBingoListJson builds from one response, the "round"
 * entries and the "circle" entries, so they travel as one value.
 */
package com.quaviro.fcrc.entity;

import java.util.ArrayList;

public class BingoNews {
	private ArrayList<BingoNewsRound> listRound;
	private ArrayList<BingoNewsDetail> listDetail;
	/**
	 * Keeps the given lists by reference, so later changes to them show through the getters; the
	 * no-argument constructor leaves both null.
	 */
	public BingoNews(ArrayList<BingoNewsRound> listRound,
			ArrayList<BingoNewsDetail> listDetail) {
		super();
		this.listRound = listRound;
		this.listDetail = listDetail;
	}
	public BingoNews() {
		super();
	}
	public ArrayList<BingoNewsRound> getListRound() {
		return listRound;
	}
	public void setListRound(ArrayList<BingoNewsRound> listRound) {
		this.listRound = listRound;
	}
	public ArrayList<BingoNewsDetail> getListDetail() {
		return listDetail;
	}
	public void setListDetail(ArrayList<BingoNewsDetail> listDetail) {
		this.listDetail = listDetail;
	}
}
