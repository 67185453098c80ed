/*
 * One item of the "trainagency" or "recommteacher" arrays, or of the array getEduTrainClassTowJson
 * parses; "title", "summary", "create_time", "source" and "imgurl" map to the train* fields in
 * that order.
 */
package com.quaviro.fcrc.entity;

public class EduTrainListClassTow {
	private String id;
	private String trainTitle;
	private String trainIntro;
	private String trainTime;
	private String trainSource;
	private String trainImgUrl;
	
	public EduTrainListClassTow() {
		super();
	}
	/**
	 * Every parser in EduTrainJson that builds this type calls this constructor, so all of them
	 * require the "imgurl" key.
	 */
	public EduTrainListClassTow(String id, String trainTitle,
			String trainIntro, String trainTime, String trainSource,
			String trainImgUrl) {
		super();
		this.id = id;
		this.trainTitle = trainTitle;
		this.trainIntro = trainIntro;
		this.trainTime = trainTime;
		this.trainSource = trainSource;
		this.trainImgUrl = trainImgUrl;
	}
	/**
	 * Leaves trainImgUrl null; its assignments repeat those of the six-argument constructor, so a
	 * field added to one must be added to the other.
	 */
	public EduTrainListClassTow(String id, String trainTitle,
			String trainIntro, String trainTime, String trainSource) {
		super();
		this.id = id;
		this.trainTitle = trainTitle;
		this.trainIntro = trainIntro;
		this.trainTime = trainTime;
		this.trainSource = trainSource;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTrainTitle() {
		return trainTitle;
	}
	public void setTrainTitle(String trainTitle) {
		this.trainTitle = trainTitle;
	}
	public String getTrainIntro() {
		return trainIntro;
	}
	public void setTrainIntro(String trainIntro) {
		this.trainIntro = trainIntro;
	}
	public String getTrainTime() {
		return trainTime;
	}
	public void setTrainTime(String trainTime) {
		this.trainTime = trainTime;
	}
	public String getTrainSource() {
		return trainSource;
	}
	public void setTrainSource(String trainSource) {
		this.trainSource = trainSource;
	}
	public String getTrainImgUrl() {
		return trainImgUrl;
	}
	public void setTrainImgUrl(String trainImgUrl) {
		this.trainImgUrl = trainImgUrl;
	}
}
