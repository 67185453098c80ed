/*
 * Parses job-fair JSON. getListJson turns a top-level array into JobFair items and stops at the
 * first bad element, keeping those already added. getDetailJson reads one object into a
 * JobFairDetail.
 */
package com.quaviro.fcrc.json;

import com.quaviro.fcrc.entity.JobFair;
import com.quaviro.fcrc.entity.JobFairDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘会列表和详情
 */
public class JobFairListJson {

	public static ArrayList<JobFair> getListJson(String json){
		
		ArrayList<JobFair> list=new ArrayList<JobFair>();
		try {
			JSONArray array=new JSONArray(json);
			for(int i=0;i<array.length();i++){
				JSONObject object=array.getJSONObject(i);
				JobFair jobFair=new JobFair(object.getString("id"), object.getString("occurtime"),
						object.getString("title"),object.getString("addr"));
				list.add(jobFair);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static JobFairDetail getDetailJson(String json){
		// This stays null if the text is not an object or any of the four keys is missing, because
		// the constructor runs only after every getString succeeds. Callers must check for null.
		JobFairDetail detail=null;
		try {
			JSONObject object=new JSONObject(json);
			detail=new JobFairDetail(object.getString("occurtime"), object.getString("addr"),
					object.getString("by_car"), object.getString("content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detail;
	
	
	}
}
