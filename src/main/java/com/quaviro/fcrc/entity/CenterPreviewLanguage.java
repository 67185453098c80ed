/*
 * Holds one language entry of a resume preview, the language and its level as strings; the empty
 * constructor leaves all three fields null.
 */
package com.quaviro.fcrc.entity;

/** Resume preview "Lang"; language is "lang". */
public class CenterPreviewLanguage {
	private String uid;
	private String language;
	private String level;
	public CenterPreviewLanguage(String uid, String language, String level) {
		super();
		this.uid = uid;
		this.language = language;
		this.level = level;
	}
	public CenterPreviewLanguage() {
		super();
	}
	public String getLanguage() {
		return language;
	}
	public String getLevel() {
		return level;
	}
}
