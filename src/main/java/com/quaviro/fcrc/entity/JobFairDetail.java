/*
 * Holds four strings about a job fair, currentTime, addr, byCar and content, with no parsing or
 * validation of their contents.
 */
package com.quaviro.fcrc.entity;

public class JobFairDetail {
	/**
	 * Fields have package access, so code in this package can assign them directly; the
	 * no-argument constructor leaves all four null.
	 */
	String currentTime;
	String addr;
	String byCar;
	String content;
	public JobFairDetail(String currentTime, String addr, String byCar,
			String content) {
		super();
		this.currentTime = currentTime;
		this.addr = addr;
		this.byCar = byCar;
		this.content = content;
	}
	public JobFairDetail() {
		super();
	}
	public String getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getByCar() {
		return byCar;
	}
	public void setByCar(String byCar) {
		this.byCar = byCar;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
