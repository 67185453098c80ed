/*
 * Turns JSON text from the server into house entities. getListJson maps a top-level array to
 * HouseIntro items. getAdJson reads an object with an "ad" array and a "round" array and wraps
 * both lists in one HouseAd. Both methods print and swallow JSONException, so callers get whatever
 * was parsed before the failure and never see an exception.
 */
package com.quaviro.fcrc.json;

import com.quaviro.fcrc.entity.HouseAd;
import com.quaviro.fcrc.entity.HouseIntro;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseJson {

	public static ArrayList<HouseIntro> getListJson(String json) {

		ArrayList<HouseIntro> listHouse = new ArrayList<HouseIntro>();
		try {
			JSONArray job = new JSONArray(json);
			for (int i = 0; i < job.length(); i++) {
				JSONObject detail = job.getJSONObject(i);
				// Each element must have all seven keys, and nature must be an int. A missing key
				// or wrong type ends the loop but keeps the items already added.
				HouseIntro item = new HouseIntro(detail.getString("cid"),
						detail.getString("jid"), detail.getString("job"),
						detail.getInt("nature"), detail.getString("updatetime"),
						detail.getString("city"), detail.getString("company"));
				listHouse.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listHouse;

	}
	public static HouseAd getAdJson(String json) {

		ArrayList<HouseAd> listAd = new ArrayList<HouseAd>();
		ArrayList<HouseAd> listAdRound = new ArrayList<HouseAd>();
		try {
			JSONObject object=new JSONObject(json);
			JSONArray array=object.getJSONArray("ad");
			for (int i = 0; i < array.length(); i++) {
				JSONObject detail = array.getJSONObject(i);
				HouseAd item = new HouseAd(detail.getString("cid"),
						detail.getString("addr"));
				listAd.add(item);
			}
			// If the ad array fails, this loop never runs and the round list stays empty. The
			// wrapper below is built either way, so the method never returns null.
			JSONArray array2=object.getJSONArray("round");
			for (int i = 0; i < array2.length(); i++) {
				JSONObject detail = array2.getJSONObject(i);
				HouseAd item = new HouseAd(detail.getString("addr"));
				listAdRound.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HouseAd adEntity=new HouseAd(listAd, listAdRound);
		return adEntity;

	}
}
