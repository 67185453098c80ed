/*
 * Parses education and training responses into entity objects. getEduTrainAllJson reads four named
 * arrays from one object into an EduTrain, the two list methods read a top-level array of one item
 * type, and getEduTrainDetailJson reads one object into an EduTrainDetail. Each catches
 * JSONException and prints its trace; the list methods then return the items read so far and never
 * null, while the detail method returns null.
 */
package com.quaviro.fcrc.json;

import com.quaviro.fcrc.entity.EduTrain;
import com.quaviro.fcrc.entity.EduTrainDetail;
import com.quaviro.fcrc.entity.EduTrainListClassOne;
import com.quaviro.fcrc.entity.EduTrainListClassTow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EduTrainJson {
	public static EduTrain getEduTrainAllJson(final String jsonStr){
		ArrayList<EduTrainListClassOne> listBegin = new ArrayList<EduTrainListClassOne>();
		ArrayList<EduTrainListClassTow> listAgency = new ArrayList<EduTrainListClassTow>();
		ArrayList<EduTrainListClassOne> listBest = new ArrayList<EduTrainListClassOne>();
		ArrayList<EduTrainListClassTow> listTeacher = new ArrayList<EduTrainListClassTow>();
		// A single try spans all four arrays, so a failure stops every later array too: if
		// "trainagency" is missing, listBegin is complete and the other three lists stay empty.
		try {
			JSONObject object = new JSONObject(jsonStr);
			JSONArray array = object.getJSONArray("beginschool");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				EduTrainListClassOne begin = new EduTrainListClassOne(obj.getString("id"), obj.getString("title"), obj.getString("summary"), obj.getString("create_time"), obj.getInt("isbm"));
				// Prints each beginschool title to standard output as it is read.
				System.out.println("++++++++++++"+obj.getString("title"));
				listBegin.add(begin);
			}
			JSONArray array2 = object.getJSONArray("trainagency");
			for (int i = 0; i < array2.length(); i++) {
				JSONObject obj = array2.getJSONObject(i);
				// Six-argument constructor, so "imgurl" is required here and in the recommteacher
				// entries.
				EduTrainListClassTow agency = new EduTrainListClassTow(obj.getString("id"), obj.getString("title"), obj.getString("summary"), obj.getString("create_time"), obj.getString("source"), obj.getString("imgurl"));
				listAgency.add(agency);
			}
			JSONArray array3 = object.getJSONArray("bestschool");
			for (int i = 0; i < array3.length(); i++) {
				JSONObject obj = array3.getJSONObject(i);
				// Same keys and types as the beginschool entries.
				EduTrainListClassOne best = new EduTrainListClassOne(obj.getString("id"), obj.getString("title"), obj.getString("summary"), obj.getString("create_time"), obj.getInt("isbm"));
				listBest.add(best);
			}
			JSONArray array4 = object.getJSONArray("recommteacher");
			for (int i = 0; i < array4.length(); i++) {
				JSONObject obj = array4.getJSONObject(i);
				EduTrainListClassTow teacher = new EduTrainListClassTow(obj.getString("id"), obj.getString("title"), obj.getString("summary"), obj.getString("create_time"), obj.getString("source"), obj.getString("imgurl"));
				listTeacher.add(teacher);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Built after the try, so it is returned even when parsing stopped partway.
		EduTrain train = new EduTrain(listBegin,listAgency,listBest,listTeacher);
		return train;
	}
	public static ArrayList<EduTrainListClassOne> getEduTrainClassOneJson(final String jsonStr){
		ArrayList<EduTrainListClassOne> list = new ArrayList<EduTrainListClassOne>();
		try {
			// Expects the text to be a JSON array itself, not an object wrapping one; an object
			// here throws and yields an empty list.
			JSONArray array  = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				EduTrainListClassOne begin = new EduTrainListClassOne(obj.getString("id"), obj.getString("title"), obj.getString("summary"), obj.getString("create_time"), obj.getInt("isbm"));
				list.add(begin);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Counterpart of getEduTrainClassOneJson for EduTrainListClassTow items, with the same keys as
	 * the trainagency entries, "imgurl" included.
	 */
	public static ArrayList<EduTrainListClassTow> getEduTrainClassTowJson(final String jsonStr){
		ArrayList<EduTrainListClassTow> list = new ArrayList<EduTrainListClassTow>();
		try {
			JSONArray array  = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				EduTrainListClassTow begin = new EduTrainListClassTow(obj.getString("id"), obj.getString("title"), obj.getString("summary"), obj.getString("create_time"), obj.getString("source"), obj.getString("imgurl"));
				list.add(begin);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	public static EduTrainDetail getEduTrainDetailJson(final String jsonStr){
		EduTrainDetail Bean = null;
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// isbm is the only int; all eleven keys must be present or the result is null.
			Bean = new EduTrainDetail(obj.getString("id"), obj.getString("title"), obj.getString("create_time"),
					obj.getString("view"), obj.getString("source"), obj.getInt("isbm"), obj.getString("name"), obj.getString("price"),
					obj.getString("contact"), obj.getString("contact_phone"), obj.getString("content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Bean;
	}
}
