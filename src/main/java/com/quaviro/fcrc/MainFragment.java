/*
 * Home tab screen with a city picker, a position and keyword search, and buttons that open listing
 * screens. initView, called from onActivityCreated, looks up the views through the host activity
 * and gives each one the shared clickListener, which switches on view id to start the matching
 * activity with its extras. City and position choices come back through onActivityResult under
 * request codes 1 to 3; these update the labels and, for code 1, the city stored in MyPreference.
 * postData sends a fixed city as JSON to a server endpoint through the client from HttpClientUtil.
 */
package com.quaviro.fcrc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.ui.bingonews.BingoNewsListActivity;
import com.quaviro.fcrc.ui.edutrain.EduTrainActivity;
import com.quaviro.fcrc.ui.findjob.MainJobListActivity;
import com.quaviro.fcrc.ui.house.HouseComListActivity;
import com.quaviro.fcrc.ui.jobfair.JobFairActivity;
import com.quaviro.fcrc.util.MyPreference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

	private TextView city;
	private ImageView cityImg;
	private TextView mainCity;  
	private TextView zhiwei;  
	private EditText editSearch; 
	private Button fangchan;
	private Button daili;
	private Button jianzhu;
	private Button jiazhuang;
	private Button findjob;
	/**
	 * Shared by the click cases; each case assigns a new Intent before calling startActivity.
	 */
	private Intent intent;
	private Button news;
	private Button jobfair;
	private Button train;
	private RelativeLayout rCity;
	private RelativeLayout rPosition;
	private Button btnSearch;
	/**
	 * Request codes: 1 for the header city (the label or its icon), 2 for the search-form city, 3
	 * for the position picked in MainSearchJob; onActivityResult depends on these numbers.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {			
			switch (v.getId()) {
			case R.id.main_city:
				turnCity(1);
				break;
			case R.id.main_city_img:
				turnCity(1);
				break;				
			case R.id.main_btn_fang:				
				// The four company buttons all open HouseComListActivity and differ only in their
				// extras: title, tag, intro key and a type from "2" to "5".
				intent = new Intent(getActivity(),HouseComListActivity.class);
				Bundle b=new Bundle();
				b.putString("title", "房产企业");
				b.putString("tag", "house");
				b.putString("intro", "hintro");
				b.putString("type", "2");
				intent.putExtras(b);
				startActivity(intent);
				break;
			case R.id.main_btn_dai:
				intent = new Intent(getActivity(),HouseComListActivity.class);
				Bundle b1=new Bundle();
				b1.putString("title", "代理公司");	
				b1.putString("tag", "agent");
				b1.putString("intro", "aintro");
				b1.putString("type", "3");
				intent.putExtras(b1);
				startActivity(intent);
				break;
			case R.id.main_btn_jianzhu:
				intent = new Intent(getActivity(),HouseComListActivity.class);
				Bundle b2=new Bundle();
				b2.putString("title", "建筑.园艺");	
				b2.putString("tag", "bulid");
				b2.putString("intro", "bintro");
				b2.putString("type", "4");
				intent.putExtras(b2);
				startActivity(intent);
				break;	
			case R.id.main_btn_jiazhuang:
				intent = new Intent(getActivity(),HouseComListActivity.class);
				Bundle b3=new Bundle();
				b3.putString("title", "家装.其他");
				b3.putString("tag", "decorate");
				b3.putString("intro", "dintro");
				b3.putString("type", "5");
				intent.putExtras(b3);
				startActivity(intent);
				break;	
			case R.id.main_btn_findjob:
				intent = new Intent(getActivity(),MainJobListActivity.class);
				Bundle b4=new Bundle();
				// Here "from" carries a label, while the search button below puts a URL under the
				// same key.
				b4.putString("from", "找工作");
				intent.putExtras(b4);
				startActivity(intent);
				break;
			case R.id.main_btn_news:	
				intent = new Intent(getActivity(),BingoNewsListActivity.class);
				startActivity(intent);
				break;
			case R.id.main_btn_jobfair:
				intent = new Intent(getActivity(),JobFairActivity.class);
				startActivity(intent);
				break;
			case R.id.main_btn_train:
				intent = new Intent(getActivity(),EduTrainActivity.class);
				startActivity(intent);
				break;	
			case R.id.main_select_position:
				Intent positionIntent = new Intent(getActivity(),MainSearchJob.class);
				startActivityForResult(positionIntent, 3);
				break;
			case R.id.main_select_city:
			     turnCity(2);
				break;
			case R.id.main_btn_search:
				intent = new Intent(getActivity(),MainJobListActivity.class);
				// The keyword, city and position are read trimmed from the form and joined into
				// the query string, which ends with an empty page value.
				String edit = editSearch.getText().toString().trim();
				String c = mainCity.getText().toString().trim();
				String j = zhiwei.getText().toString().trim();
				// The 不限 option is sent as an empty job parameter.
				if(j.equals("不限")){
					j ="";
				}
				String url = "http://www.json.jobsite.example/index.php/job/job?city="+c+"&job="+j+"&&keyword="+edit+"&page=";
				Bundle b5 = new Bundle();
				b5.putString("from", url);
				intent.putExtras(b5);
				startActivity(intent);
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the container attaches it.
		View view = inflater.inflate(R.layout.activity_main, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	private void initView() {
		// The views are found through getActivity(), which works only once this fragment's view is
		// in the activity's hierarchy. That is why the lookup happens in onActivityCreated and not
		// in onCreateView.
		city = (TextView) getActivity().findViewById(R.id.main_city);
		cityImg = (ImageView) getActivity().findViewById(R.id.main_city_img);
		// Both city labels start from the stored city.
		city.setText(MyPreference.getInstance(getActivity()).getCity());
		city.setOnClickListener(clickListener);
		cityImg.setOnClickListener(clickListener);
		mainCity = (TextView) getActivity().findViewById(R.id.main_chengshi);
		mainCity.setText(MyPreference.getInstance(getActivity()).getCity());
		zhiwei = (TextView) getActivity().findViewById(R.id.main_zhiwei);
		editSearch = (EditText) getActivity().findViewById(R.id.main_edit_search);
		fangchan = (Button) getActivity().findViewById(R.id.main_btn_fang);
		daili = (Button) getActivity().findViewById(R.id.main_btn_dai);
		jianzhu = (Button) getActivity().findViewById(R.id.main_btn_jianzhu);
		jiazhuang = (Button) getActivity().findViewById(R.id.main_btn_jiazhuang);
		findjob = (Button) getActivity().findViewById(R.id.main_btn_findjob);
		news = (Button) getActivity().findViewById(R.id.main_btn_news);
		jobfair = (Button) getActivity().findViewById(R.id.main_btn_jobfair);
		train = (Button) getActivity().findViewById(R.id.main_btn_train);
		rCity = (RelativeLayout) getActivity().findViewById(R.id.main_select_city);
		rPosition = (RelativeLayout) getActivity().findViewById(R.id.main_select_position);
		btnSearch = (Button) getActivity().findViewById(R.id.main_btn_search);
		fangchan.setOnClickListener(clickListener);
		daili.setOnClickListener(clickListener);
		jianzhu.setOnClickListener(clickListener);
		jiazhuang.setOnClickListener(clickListener);
		findjob.setOnClickListener(clickListener);
		news.setOnClickListener(clickListener);
		jobfair.setOnClickListener(clickListener);
		train.setOnClickListener(clickListener);
		rPosition.setOnClickListener(clickListener);
		rCity.setOnClickListener(clickListener);
		btnSearch.setOnClickListener(clickListener);
	}

	public void turnCity(int requestCode) {
		Intent intent = new Intent(getActivity(),MainSelectCity.class);
		startActivityForResult(intent, requestCode);
	}

    @Override  
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Canceled results, such as leaving MainSearchJob with its back button, are ignored, and
        // null data returns early.
        if(resultCode == Activity.RESULT_OK){  
            switch(requestCode){  
            // Code 1 updates both labels and saves the city, so initView shows it again next time.
            case 1:  
                   if(data == null){return;}            	
                   Bundle bundle = data.getExtras(); 
                   if(bundle !=null){
                       city.setText(bundle.getString("city"));
                       mainCity.setText(bundle.getString("city"));
                       MyPreference.getInstance(getActivity()).SetCity(bundle.getString("city"));
                   }
                break;
            // Code 2 changes only the search-form city and does not save it.
            case 2:  
                if(data == null){return;}            	
                Bundle b = data.getExtras(); 
                if(b !=null){
                     mainCity.setText(b.getString("city"));
                }
             	break;
            // Code 3 sets the position label from the "job" extra that MainSearchJob returns.
            case 3:  
                if(data == null){return;}            	
                Bundle b1 = data.getExtras(); 
                if(b1 !=null){
                     zhiwei.setText(b1.getString("job"));
                }
             	break;
            }  
        }  
    }  
    
    public void postData(){  
    	
    	try{  
    		AsyncHttpClient client = HttpClientUtil.getClient();
    		JSONObject jsonObject = new JSONObject();  
    		jsonObject.put("city", "郑州");  
    		// The body is the JSON text with content type and charset given; an
    		// UnsupportedEncodingException from here is caught below.
    		StringEntity stringEntity = new StringEntity(jsonObject.toString(), "application/json", "UTF-8");  
    		String url = "http://www.json.jobsite.example/index.php/city/city.html";
    		// The success handler only calls super, so the response is not used here; the
    		// exceptions caught below are only printed.
    		client.post(getActivity(), url, stringEntity, "application/json", new JsonHttpResponseHandler(){    			
    			@Override  
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {  
                    super.onSuccess(statusCode, headers, response);  
                }             		
    		});
    	}catch(UnsupportedEncodingException e){  
            e.printStackTrace();  
        }catch(JSONException e){  
            e.printStackTrace();  
        }  
    }  
   
}
