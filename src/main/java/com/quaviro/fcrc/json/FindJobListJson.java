/*
 * Parses job search responses: getListJson and getJobDetail read a top-level JSON array into
 * JobList and PostionDetail items, and getComDetail reads one object into a CompanyIntro. On
 * JSONException each prints the trace; the list methods return the items parsed before the failure
 * and getComDetail returns null.
 */
package com.quaviro.fcrc.json;

import com.quaviro.fcrc.entity.CompanyIntro;
import com.quaviro.fcrc.entity.JobList;
import com.quaviro.fcrc.entity.PostionDetail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindJobListJson {
	public static ArrayList<JobList> getListJson(final String jsonStr){
		ArrayList<JobList> list = new ArrayList<JobList>();
		try {
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// qualification, workexp and salary are read as ints, the other six values as
				// strings; one bad entry ends the loop, e.g. a failure at index 4 returns entries
				// 0 to 3.
				JobList job = new JobList(obj.getString("cid"), obj.getString("jid"),
						obj.getString("job"), obj.getString("updatetime"), obj.getString("city"), obj.getInt("qualification"), obj.getInt("workexp"), obj.getInt("salary"),
						obj.getString("company"));
				list.add(job);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	public static ArrayList<PostionDetail> getJobDetail(final String jsonStr){
		ArrayList<PostionDetail> list = new ArrayList<PostionDetail>();
		try {
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// "sendtime", "cid" and "jid" are optional: sendTime stays null when "sendtime" is
				// absent or JSON null, cid and jid read "" when absent. Every other key is required.
				String sendTime = null;
				if(!obj.isNull("sendtime"))
					sendTime = obj.getString("sendtime");
				// type, count, agebegin, ageend and sex join qualification, workexp and salary as
				// int reads.
				PostionDetail Bean = new PostionDetail(obj.getString("job"), obj.getString("updatetime"),
						obj.getString("city"), obj.getInt("qualification"), obj.getInt("workexp"),
						obj.getInt("salary"), obj.getString("company"), obj.getInt("type"),
						obj.getInt("count"), obj.getInt("agebegin"), obj.getInt("ageend"), obj.getInt("sex"),
						obj.getString("county"), obj.getString("addtime"), obj.getString("endtime"), obj.getString("content"),
						sendTime);
				// cid and jid are set through setters after construction because the constructor
				// call takes neither.
				Bean.setCid(obj.optString("cid"));
				Bean.setJid(obj.optString("jid"));
				list.add(Bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	public static CompanyIntro getComDetail(final String jsonStr){
		CompanyIntro Bean = null;
		try {
			JSONObject obj = new JSONObject(jsonStr);
			// Maps "company" to comName, "trade" to comField and "year" to comFoundTime; nature,
			// fund, h_fund and year must read as numbers.
			Bean = new CompanyIntro(obj.getString("company"), obj.getString("trade"),
					obj.getInt("nature"), obj.getInt("fund"), obj.getInt("h_fund"), obj.getString("city"),
					obj.getString("county"), obj.getString("updatetime"), obj.getInt("year"),
					obj.getString("content"), obj.getString("addr"), obj.getString("tel"),
					obj.getString("mobile"), obj.getString("contact"), obj.getString("email"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Bean;
	}
}
