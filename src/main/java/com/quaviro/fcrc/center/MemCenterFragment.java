/*
 * Builds a member-center screen: it fetches the user's name, real name and two counts from a
 * server by the stored uid and shows them in header labels. It hosts three child fragments in a
 * ViewPager whose tab labels switch pages and are recolored when the page changes, and it lets the
 * user replace the avatar. Setup runs from onActivityCreated, which creates the shared HTTP client
 * before initView, because initView starts getData. Tapping the avatar opens a popup that reports
 * its button taps back to this fragment's onClick. Picking from the gallery returns through
 * onActivityResult, which decodes the chosen image into the avatar view.
 */
package com.quaviro.fcrc.center;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.R;
import com.quaviro.fcrc.adapter.FragmentViewpagerAdapter;
import com.quaviro.fcrc.http.HttpClientUtil;
import com.quaviro.fcrc.util.MyPreference;
import com.quaviro.fcrc.view.PictureUtil;
import com.quaviro.fcrc.view.SelectPicPopupWindow;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MemCenterFragment extends Fragment implements View.OnClickListener {

	// 构建内容上的组件
	private Button setting;
	private ImageView photo;
	private TextView tUserName;
	private TextView tRealName;
	private TextView tInvite;
	private TextView tApply;
	// 构建viewpager上的组件--- tab
	private ViewPager viewPager;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	// viewpager中的三个页面
	private ArrayList<Fragment> fragmentArry;
	private FragmentViewpagerAdapter adapter;
	// 构建的popupwindow
	private SelectPicPopupWindow menuWindow;
	// 拍照的值
	protected static final int TAKE_PHOTO = 2;
	/**
	 * Request code sent with the gallery intent and matched in onActivityResult.
	 */
	protected static final int PICK_PHOTO = 1;

	private String username;
	private String realname;
	private int invite;
	private int apply;

	private AsyncHttpClient client;
	// 接收到的头像
	private Bitmap getbitmap;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated without a parent; initView later finds these views through the activity, not
		// through this returned view.
		final View view = inflater.inflate(R.layout.member_center, null);
		return view;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		client = HttpClientUtil.getClient();
		initView();
	}

	public void initView() {
		// Lookups go through the activity's view hierarchy, so they find these ids only once this
		// fragment's view is attached to it, which is why initView runs from onActivityCreated and
		// not onCreateView.
		setting = (Button) getActivity().findViewById(R.id.center_setting);
		setting.setOnClickListener(this);
		// 获取页面上控件
		photo = (ImageView) getActivity().findViewById(R.id.center_photo);
		tUserName = (TextView) getActivity().findViewById(
				R.id.center_main_username);
		tRealName = (TextView) getActivity().findViewById(
				R.id.center_main_realname);
		tInvite = (TextView) getActivity()
				.findViewById(R.id.center_main_invite);
		tApply = (TextView) getActivity().findViewById(R.id.center_main_apply);
		// The request is asynchronous and its reply is written into the label fields assigned just
		// above, so those lookups must come before this call.
		getData();// get data from server
		// 初始化viewpager
		viewPager = (ViewPager) getActivity().findViewById(
				R.id.viewpage_center);
		tab1 = (TextView) getActivity().findViewById(R.id.center1); // 获取控件
		tab2 = (TextView) getActivity().findViewById(R.id.center2);
		tab3 = (TextView) getActivity().findViewById(R.id.center3);

		// 初始化adapter
		fragmentArry = new ArrayList<Fragment>();
		fragmentArry.add(new CenterOneFragment());
		fragmentArry.add(new CenterTowFragment());
		fragmentArry.add(new CenterThreeFragment());
		// The child fragment manager keeps the three pages owned by this fragment; the list order
		// fixes page indexes 0, 1 and 2, which onClick and changeTabState rely on.
		adapter = new FragmentViewpagerAdapter(getChildFragmentManager(),
				fragmentArry);
		viewPager.setAdapter(adapter);
		// 初始化view
		viewPager.setCurrentItem(0);
		// 加载滑动监听
		viewPager.setOnPageChangeListener(pageChangerListener);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);

		photo.setOnClickListener(this);

	}

	/**
	 * Highlights the tab at index in blue with its blue icon and resets the other two to black
	 * with gray icons; for example, index 1 turns tab2 blue and tab1 and tab3 gray. Any index
	 * outside 0 to 2 leaves all tabs unchanged.
	 */
	private void changeTabState(final int index) {
		switch (index) {
		case 0:
			tab1.setTextColor(getResources().getColor(R.color.blue));
			setImg(tab1, R.drawable.center1_blue);
			tab2.setTextColor(getResources().getColor(R.color.black));
			setImg(tab2, R.drawable.center2_gray);
			tab3.setTextColor(getResources().getColor(R.color.black));
			setImg(tab3, R.drawable.center3_gray);
			break;
		case 1:
			tab1.setTextColor(getResources().getColor(R.color.black));
			setImg(tab1, R.drawable.center1_gray);
			tab2.setTextColor(getResources().getColor(R.color.blue));
			setImg(tab2, R.drawable.center2_blue);
			tab3.setTextColor(getResources().getColor(R.color.black));
			setImg(tab3, R.drawable.center3_gray);
			break;
		case 2:
			tab1.setTextColor(getResources().getColor(R.color.black));
			setImg(tab1, R.drawable.center1_gray);
			tab2.setTextColor(getResources().getColor(R.color.black));
			setImg(tab2, R.drawable.center2_gray);
			tab3.setTextColor(getResources().getColor(R.color.blue));
			setImg(tab3, R.drawable.center3_blue);
			break;
		default:
			break;
		}
	}

	public void setImg(final TextView tab, final int draw) {
		final Resources res = getResources();
		final Drawable img = res.getDrawable(draw);
		// setCompoundDrawables draws a drawable only within bounds already set, so they are set to
		// its minimum size first, and the icon then sits above the tab text.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		tab.setCompoundDrawables(null, img, null, null);
	}

	// 通过重写ViewPage换页接口，实现上面Title换页对应。
	private ViewPager.OnPageChangeListener pageChangerListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(final int arg0) { // 页面选择响应函数
			// Both swipes and the tab clicks in onClick reach this callback, so it is the one
			// place the tab colors change.
			viewPager.setCurrentItem(arg0);
			changeTabState(arg0);// 更改tab状态
		}

		@Override
		public void onPageScrolled(final int arg0, final float arg1,
				final int arg2) { // 滑动中。。。

		}

		@Override
		public void onPageScrollStateChanged(final int arg0) { // 滑动状态改变

		}
	};

	@Override
	public void onClick(final View v) {
		// Handles the fragment's own controls and the popup's two buttons, since the popup was
		// built with this listener; menuWindow is assigned in the center_photo case, so the photo
		// buttons can only be tapped after it exists.
		switch (v.getId()) {
		case R.id.center_setting:
			final Intent setting = new Intent(getActivity(),
					CenterSettingActivity.class);
			startActivity(setting);
			break;
		case R.id.center1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.center2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.center3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.center_photo:
			menuWindow = new SelectPicPopupWindow(getActivity(), this);
			menuWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_take_photo:
			this.initCamera();
			menuWindow.dismiss();
			break;
		case R.id.btn_pick_photo:
			final Intent in = new Intent();
			in.setType("image/*");
			in.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(in, PICK_PHOTO);
			menuWindow.dismiss();
			break;
		default:
			break;
		}
	}

	// 拍照
	public void initCamera() {
		// The camera is started only when external storage is mounted; otherwise a short toast is
		// shown.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			PictureUtil.doTakePhoto(getActivity());
		} else {
			Toast.makeText(getActivity(), "没有找到SD卡", Toast.LENGTH_SHORT).show();
		}
	}

	// 将从相册获取到的图片显示到控件上。
	@Override
	public void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Cancelled results and results without data are ignored, so the avatar keeps its current
		// image.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case PICK_PHOTO:// 从相册获取头像
				final Uri uri = data.getData();
				final ContentResolver cr = getActivity()
						.getContentResolver();
				// The stream is closed whether decoding succeeds or throws; if the content cannot
				// be decoded, decodeStream returns null and the avatar is cleared.
				try (InputStream in = cr.openInputStream(uri)) {
					getbitmap = BitmapFactory.decodeStream(in);
					photo.setImageBitmap(getbitmap);
				} catch (final IOException e) {
					Log.e("Exception", e.getMessage(), e);
				}
				break;
			default:
				break;
			}
		}
	}

	public void getData() {
		final String uid = MyPreference.getInstance(getActivity()).getUid();
		final String url = "http://www.json.jobsite.example/index.php/person/index?uid=" + uid;
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(final int statusCode,
					final Header[] headers, final byte[] responseBody) {
				if (responseBody != null) {
					final String jsonStr = new String(responseBody);
					try {
						// A missing key throws at that line, so fields read before it keep the new
						// values and later ones keep old values; for example, a reply without
						// invite updates username and realname but leaves invite and apply as
						// before, 0 on first load.
						final JSONObject object = new JSONObject(jsonStr);
						username = object.getString("username");
						realname = object.getString("realname");
						invite = object.getInt("invite");
						apply = object.getInt("apply");
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(final int statusCode, final Header[] headers,
					final byte[] responseBody, final Throwable error) {
				// The user may have left the screen before the reply came.
				if (isAdded()) {
					Toast.makeText(getActivity(),
							getResources().getString(R.string.internet), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinish() {
				// onFinish runs after either onSuccess or onFailure, so the labels are filled from
				// whatever the fields hold at that point.
				super.onFinish();
				tUserName.setText(username);
				tRealName.setText(realname + "\t欢迎您进入应聘管理中心");
				// Appending an empty string turns the count into text; passing the int alone would
				// call the setText overload that treats it as a string resource id.
				tInvite.setText(invite + "");
				tApply.setText(apply + "");
			}

		});
	}
}
