/*
 * Binds EduTrainListClassTow items to rows with an image and four text fields: title, intro, time
 * and source. getView inflates a row once, keeps its views in a Holder set as the view tag, and
 * reuses that Holder for recycled rows. When type is 1 or 2 it sizes the ImageView and fetches the
 * item's image URL with the client from HttpClientUtil.getClient(). On success the reply bytes are
 * decoded into a bitmap, and on failure a toast is shown. The type is fixed at construction, so
 * every row of one adapter uses the same image mode.
 */
package com.quaviro.fcrc.ui.edutrain;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.entity.EduTrainListClassTow;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Shows rows with an image, title, intro, time and source. The value of type picks the image size.
 */
public class EduTrainListImgAdapter extends BaseAdapter {

	private ArrayList<EduTrainListClassTow> list = new ArrayList<EduTrainListClassTow>();

	private Activity con;

	private LayoutInflater mInflater;

	private int type;// 用于判断显示什么样的listView

	public EduTrainListImgAdapter(ArrayList<EduTrainListClassTow> list,int type,
			Activity con) {
		// The caller's list is kept by reference, and the empty list from the field initializer is
		// discarded.
		this.list = list;
		this.type=type;
		this.con = con;
		mInflater = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so they are not stable if items move.
		return position;
	}
	public class Holder
	{
		ImageView imageView=null;
		TextView textView1=null;
		TextView textView2=null;
		TextView textView3=null;
		TextView textView4=null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		Holder holder=new Holder();
		final TextView textView1,textView2,textView3,textView4;
		final ImageView imageView;
		// Rows without a Holder tag are replaced by a fresh inflation rather than reused.
		if(convertView==null||convertView.getTag()==null)
		{
			convertView=mInflater.inflate(R.layout.edu_train_all_list_items02, null);
			imageView=((ImageView) convertView.findViewById(R.id.edu_train_all_list_items02_img));
			textView1=((TextView) convertView.findViewById(R.id.edu_train_all_list_items02_name));
			textView2=((TextView) convertView.findViewById(R.id.edu_train_all_list_items02_intro));
			textView3=((TextView) convertView.findViewById(R.id.edu_train_all_list_items02_time));
			textView4=((TextView) convertView.findViewById(R.id.edu_train_all_list_items02_source));
			holder.imageView=imageView;
			holder.textView1=textView1;
			holder.textView2=textView2;
			holder.textView3=textView3;
			holder.textView4=textView4;
			convertView.setTag(holder);
		}
		else
		{
			holder=(Holder) convertView.getTag();
			imageView=holder.imageView;
			textView1=holder.textView1;
			textView2=holder.textView2;
			textView3=holder.textView3;
			textView4=holder.textView4;
		}
		// Mode 1 uses a 200x150 px image with a 10 px right margin, centered. The picture is
		// requested again on every bind, including for recycled rows, which are emptied first and
		// take only the reply for the item they now show.
		if(type==1)
		{
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(200,150);
			params.setMargins(0,0,10,0);
			params.gravity=Gravity.CENTER;
			imageView.setLayoutParams(params);
			AsyncHttpClient client = HttpClientUtil.getClient();
			final String url = list.get(position).getTrainImgUrl();
			imageView.setTag(url);
			imageView.setImageDrawable(null);
			client.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					// The bytes are decoded even when the row has moved on to another item, and
					// decodeByteArray returns null for bytes it cannot decode, so such a reply
					// leaves the image blank.
					Bitmap bitmap = BitmapFactory.decodeByteArray(arg2,0,arg2.length);  
					if (url.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					// Each failed request shows its own toast, so several failing rows queue
					// several toasts.
					Toast.makeText(con, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
		// Mode 2 matches mode 1 except for a 150x150 px square image. Any other type loads no
		// image and leaves the ImageView's inflated size and contents untouched.
		if(type==2)
		{
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(150,150);
			params.setMargins(0,0,10,0);
			params.gravity=Gravity.CENTER;
			imageView.setLayoutParams(params);
			AsyncHttpClient client = HttpClientUtil.getClient();
			final String url = list.get(position).getTrainImgUrl();
			imageView.setTag(url);
			imageView.setImageDrawable(null);
			client.get(url, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(arg2,0,arg2.length);  
					if (url.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast.makeText(con, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
		// Text fields are set for every type on every bind, overwriting whatever a recycled row
		// showed before.
		textView1.setText(list.get(position).getTrainTitle());
		textView2.setText(list.get(position).getTrainIntro());
		textView3.setText(list.get(position).getTrainTime());
		textView4.setText(list.get(position).getTrainSource());
		return convertView;
	}

}
