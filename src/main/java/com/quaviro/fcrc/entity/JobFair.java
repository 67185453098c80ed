/*
 * Holds one job fair's id, time, title and address as strings fixed at construction; the time is
 * kept exactly as given, not parsed into a date.
 */
package com.quaviro.fcrc.entity;

/** One fair of JobFairListJson.getListJson; time comes from "occurtime". */
public class JobFair {
	private String id;
	private String time;
	private String title;
	private String addr;
	public JobFair(String id, String time, String title, String addr) {
		super();
		this.id = id;
		this.time = time;
		this.title = title;
		this.addr = addr;
	}
	public String getId() {
		return id;
	}
	public String getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public String getAddr() {
		return addr;
	}
}
