/*
 * Reads four sections of one JSON object into separate beans: "basic", "work", "train" and "Lang".
 * Each method parses the whole text again and picks its own nested object, so reading all four
 * parses it four times; the methods are instance methods but share no state. Each returns null if
 * parsing, the section lookup or any field read fails.
 */
package com.quaviro.fcrc.json;

import com.quaviro.fcrc.entity.CenterPreviewBasic;
import com.quaviro.fcrc.entity.CenterPreviewLanguage;
import com.quaviro.fcrc.entity.CenterPreviewTrain;
import com.quaviro.fcrc.entity.CenterPreviewWork;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterPreviewJson {
	public CenterPreviewBasic getBasicJson(final String jsonStr){
		CenterPreviewBasic Bean = null;
		try {
			JSONObject object = new JSONObject(jsonStr);
			JSONObject obj = object.getJSONObject("basic");
			// sex, political, marriage, qualification and nature are read as ints, every other
			// field as a string; a value that can't be read as a number makes the method return
			// null.
			Bean = new CenterPreviewBasic(obj.getString("uid"), obj.getString("realname"), obj.getInt("sex"), obj.getString("age"), obj.getString("nation"), obj.getInt("political"), obj.getString("birthplace"), obj.getInt("marriage"), obj.getInt("qualification"), obj.getString("home_addr"), obj.getString("qq"), obj.getString("phone"), obj.getString("email"), obj.getString("salary"), obj.getInt("nature"), obj.getString("province"), obj.getString("county"), obj.getString("trade"), obj.getString("vocation_sub"), obj.getString("appraise"), obj.getString("skill"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return Bean;
	}
	public CenterPreviewWork getWorkJson(final String jsonStr){
		CenterPreviewWork Bean = null;
		try {
			JSONObject object = new JSONObject(jsonStr);
			JSONObject obj = object.getJSONObject("work");
			// Every value here, "nature" included, is read as a string, unlike the int nature in
			// the basic section.
			Bean = new CenterPreviewWork(obj.getString("uid"), obj.getString("starttime"), obj.getString("endtime"), obj.getString("commany"), obj.getString("nature"), obj.getString("trade"), obj.getString("post"), obj.getString("remark"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return Bean;
	}
	public CenterPreviewTrain getTrainJson(final String jsonStr){
		CenterPreviewTrain Bean = null;
		try {
			JSONObject object = new JSONObject(jsonStr);
			JSONObject obj = object.getJSONObject("train");
			Bean = new CenterPreviewTrain(obj.getString("uid"), obj.getString("starttime"), obj.getString("endtime"), obj.getString("school"), obj.getString("specialty"), obj.getString("degree"), obj.getString("remark"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return Bean;
	}
	public CenterPreviewLanguage getLanguageJson(final String jsonStr){
		CenterPreviewLanguage Bean = null;
		try {
			JSONObject object = new JSONObject(jsonStr);
			// Keys are case-sensitive: the section is "Lang" while the field inside it is "lang".
			JSONObject obj = object.getJSONObject("Lang");
			Bean = new CenterPreviewLanguage(obj.getString("uid"), obj.getString("lang"), obj.getString("level"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return Bean;
	}
}
