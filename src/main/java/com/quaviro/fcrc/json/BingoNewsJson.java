/*
 * Turns JSON text into BingoNews values: getBingoListJson fills lists from the "round" and
 * "circle" arrays, and getBingoNewsJson builds one BingoNewsDetail from a single object. Both
 * catch JSONException and print its trace.
 */
package com.quaviro.fcrc.json;

import com.quaviro.fcrc.entity.BingoNews;
import com.quaviro.fcrc.entity.BingoNewsDetail;
import com.quaviro.fcrc.entity.BingoNewsRound;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BingoNewsJson {
	
	public static BingoNews getBingoListJson(final String jsonStr){
		ArrayList<BingoNewsRound> listRound = new ArrayList<BingoNewsRound>();
		ArrayList<BingoNewsDetail> listDetail = new ArrayList<BingoNewsDetail>();
		// One try covers both arrays, so a failure in "round" also leaves listDetail empty; e.g.
		// if the third round entry lacks "imgurl", listRound keeps two items. The result is never
		// null.
		try {
			JSONObject object = new JSONObject(jsonStr);
			JSONArray array = object.getJSONArray("round");
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				BingoNewsRound round = new BingoNewsRound(obj.getString("id"), obj.getString("title"), obj.getString("imgurl"));
				listRound.add(round);
			}
			JSONArray array2 = object.getJSONArray("circle");
			for (int i = 0; i < array2.length(); i++) {
				JSONObject obj = array2.getJSONObject(i);
				BingoNewsDetail intro = new BingoNewsDetail(obj.getString("id"), obj.getString("title"));
				listDetail.add(intro);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BingoNews news = new BingoNews(listRound, listDetail);
		return news;
	}
	/**
	 * Returns null when the text is not an object or any of the six keys is missing.
	 */
	public static BingoNewsDetail getBingoNewsJson(final String jsonStr){
		BingoNewsDetail Bean = null;
		try {
			JSONObject obj = new JSONObject(jsonStr);
			Bean = new BingoNewsDetail(obj.getString("id"), obj.getString("title"), obj.getString("update_time"), obj.getString("view"), obj.getString("source"), obj.getString("content"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Bean;
	}
}
