/*
 * Groups the four lists that EduTrainJson.getEduTrainAllJson reads from one response: listBegin
 * and listBest hold EduTrainListClassOne items, listAgency and listTeacher hold
 * EduTrainListClassTow items.
 */
package com.quaviro.fcrc.entity;

import java.util.ArrayList;

public class EduTrain {
	/**
	 * Filled from the "beginschool", "trainagency", "bestschool" and "recommteacher" arrays in
	 * turn.
	 */
	private ArrayList<EduTrainListClassOne> listBegin;
	private ArrayList<EduTrainListClassTow> listAgency;
	private ArrayList<EduTrainListClassOne> listBest;
	private ArrayList<EduTrainListClassTow> listTeacher;
	/**
	 * Parameters alternate between the two item types, so swapping listBegin with listBest, or
	 * listAgency with listTeacher, still compiles; the order here must match the call in
	 * getEduTrainAllJson.
	 */
	public EduTrain(ArrayList<EduTrainListClassOne> listBegin,
			ArrayList<EduTrainListClassTow> listAgency,
			ArrayList<EduTrainListClassOne> listBest,
			ArrayList<EduTrainListClassTow> listTeacher) {
		super();
		this.listBegin = listBegin;
		this.listAgency = listAgency;
		this.listBest = listBest;
		this.listTeacher = listTeacher;
	}
	public EduTrain() {
		super();
	}
	public ArrayList<EduTrainListClassOne> getListBegin() {
		return listBegin;
	}
	public void setListBegin(ArrayList<EduTrainListClassOne> listBegin) {
		this.listBegin = listBegin;
	}
	public ArrayList<EduTrainListClassTow> getListAgency() {
		return listAgency;
	}
	public void setListAgency(ArrayList<EduTrainListClassTow> listAgency) {
		this.listAgency = listAgency;
	}
	public ArrayList<EduTrainListClassOne> getListBest() {
		return listBest;
	}
	public void setListBest(ArrayList<EduTrainListClassOne> listBest) {
		this.listBest = listBest;
	}
	public ArrayList<EduTrainListClassTow> getListTeacher() {
		return listTeacher;
	}
	public void setListTeacher(ArrayList<EduTrainListClassTow> listTeacher) {
		this.listTeacher = listTeacher;
	}
}
