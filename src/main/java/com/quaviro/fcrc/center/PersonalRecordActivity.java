/*
 * Hosts ResumeRecordFragment in the user_fragment container and hands it the starting intent's tag
 * extra as a fragment argument.
 */
package com.quaviro.fcrc.center;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quaviro.fcrc.R;

/*
 * 求职者（个人）查看与编辑简历
 */
public class PersonalRecordActivity extends FragmentActivity {

	private String tag;
	
	private FragmentManager manager;
	private FragmentTransaction transaction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		
		// A recreated screen gets its list back from the fragment manager.
		if (savedInstanceState == null) {
			initView();
		}
	}
	
	private void initView(){
		// tag is null when the intent carries no such extra, and it is forwarded unchanged.
		tag=getIntent().getStringExtra("tag");

		ResumeRecordFragment fragment=new ResumeRecordFragment();
		Bundle bundle=new Bundle();
		bundle.putString("tag", tag);
		fragment.setArguments(bundle);
		
		manager=getSupportFragmentManager();
		transaction=manager.beginTransaction();
		transaction.add(R.id.user_fragment, fragment);
		transaction.commit();
	}
	

}
