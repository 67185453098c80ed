/*
 * Hosts the app's four-tab bottom bar and swaps fragments into R.id.fragment as tabs are tapped.
 * onCreate reads the login flag and real name from MyPreference, then initView wires the tabs and
 * adds the home fragment. onClick and onResume pick a fragment from the tab and the login state
 * and pass it to replace, which highlights the tab through changeTabState and picks a slide
 * direction from the tab order. newTabIndex and oldTabIndex are shared across these methods to
 * track the current and previous tab, and dispatchKeyEvent turns two quick back presses into an
 * exit.
 */
package com.quaviro.fcrc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaviro.fcrc.center.MemCenterFragment;
import com.quaviro.fcrc.center.NowCreateResumeFragment;
import com.quaviro.fcrc.center.ResumeRecordFragment;
import com.quaviro.fcrc.ui.login.LoginFragment;
import com.quaviro.fcrc.ui.menu.MenuMoreFragment;
import com.quaviro.fcrc.util.MyPreference;

import java.util.ArrayList;
import java.util.List;

public class FcrcMain extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * The home fragment at 0 and the more-menu fragment at 3 are reused from this list, while tabs
	 * 1 and 2 get new fragments built in onClick or onResume.
	 */
	private List<Fragment> fragmentArry;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private TextView tab4;
	/**
	 * oldTabIndex changes only after a commit in replace, so it always holds the tab shown before
	 * the one being switched to.
	 */
	private int oldTabIndex = 0;
	/**
	 * Set by changeTabState before each transaction and read by onResume to show the same tab
	 * again.
	 */
	private int newTabIndex = 0;
	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
	 * the first press always prompt.
	 */
	private long m_exitTime = 0;
	/**
	 * Cached login flag, read again from MyPreference in onCreate, onResume and onClick.
	 */
	private boolean isFlag;
	private String realname;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fcrc_main);
		isFlag=MyPreference.getInstance(getApplicationContext()).IsFlag();
		realname = MyPreference.getInstance(getApplicationContext()).getRealname();
		initView();	
	}


	private void initView() {
		tab1=(TextView)findViewById(R.id.main_tab1);
		tab2=(TextView)findViewById(R.id.main_tab2);
		tab3=(TextView)findViewById(R.id.main_tab3);
		tab4=(TextView)findViewById(R.id.main_tab4);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);
		fragmentArry =new ArrayList<Fragment>();
		fragmentArry.add(new MainFragment());
		fragmentArry.add(new LoginFragment());
		fragmentArry.add(new LoginFragment());
		fragmentArry.add(new MenuMoreFragment());
	    manager=getSupportFragmentManager();
		transaction=manager.beginTransaction();
		// Only the home fragment is added at startup; the other tabs' fragments go in through
		// replace.
		transaction.add(R.id.fragment, fragmentArry.get(0));
		transaction.commit();
	}


	/**
	 * 运行期间用户切换了tab，转向相应的fragment中
	 */
	private void replace(int content,Fragment fragment,int newIndex) {
		// Tapping the home or more-menu tab while its list instance is already shown does nothing;
		// fragments created anew for each call always pass this check.
		if (!fragment.isAdded()) {
			// 先判断是否被add过
			changeTabState(newIndex);
			System.out.println("newIndex:" + newTabIndex + ",oldIndex:"
					+ oldTabIndex);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Example: going from tab 1 to tab 3 gives 3 > 1, so the new fragment enters from the
			// right; going back to tab 0 uses the left-enter pair.
			if (newTabIndex > oldTabIndex) {
				fragmentTransaction.setCustomAnimations(
						R.anim.fragment_slide_right_enter,
						R.anim.fragment_slide_left_exit);
			} else {
				fragmentTransaction.setCustomAnimations(
						R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_right_exit);
			}
			fragmentTransaction.replace(content, fragment).commit();
			// Updated after the commit so the next switch compares against this tab.
			oldTabIndex = newTabIndex;
		}
	}
	
	 private void changeTabState(int index) {
	     newTabIndex = index;
	       // The selected tab gets deep_black and the other three get tab_bg; an index outside 0–3
	       // changes only newTabIndex.
	       switch (index) {
	        case 0:	    
          	tab1.setBackgroundResource(R.color.deep_black);
  			tab2.setBackgroundResource(R.color.tab_bg);	
  			tab3.setBackgroundResource(R.color.tab_bg);
  			tab4.setBackgroundResource(R.color.tab_bg);
	                 break;
	            case 1:
	            	tab1.setBackgroundResource(R.color.tab_bg);
  			        tab2.setBackgroundResource(R.color.deep_black);	
  			        tab3.setBackgroundResource(R.color.tab_bg);
  			        tab4.setBackgroundResource(R.color.tab_bg);
	                 break;
	            case 2:
	            	tab1.setBackgroundResource(R.color.tab_bg);
  			        tab2.setBackgroundResource(R.color.tab_bg);	
  			        tab3.setBackgroundResource(R.color.deep_black);
  			        tab4.setBackgroundResource(R.color.tab_bg);
	                 break;
	            case 3:
	            	tab1.setBackgroundResource(R.color.tab_bg);
  			        tab2.setBackgroundResource(R.color.tab_bg);	
  			        tab3.setBackgroundResource(R.color.tab_bg);
  			        tab4.setBackgroundResource(R.color.deep_black);
	                  break;
	        }

	    }
	
	@Override
	 protected void onResume() {
	  super.onResume();
	  // Read again so that a login or logout done on another screen applies when this activity
	  // comes back.
	  isFlag=MyPreference.getInstance(getApplicationContext()).IsFlag();
		realname = MyPreference.getInstance(getApplicationContext()).getRealname();
		// Re-shows the current tab. Tabs 1 and 2 fall back to LoginFragment only while logged out,
		// with the "tag" a tap on that tab gives (2 or 3); otherwise the shown fragment stays.
		LoginFragment login = new LoginFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("tag", newTabIndex + 1);
		login.setArguments(bundle);
		switch (newTabIndex) {
        case 0:
        	replace(R.id.fragment, fragmentArry.get(0), 0);
			break;
        case 1:
        	if(isFlag==false){
				replace(R.id.fragment, login, 1);
			}
        	break;
        case 2:
        	if(isFlag==false){
				replace(R.id.fragment, login, 2);
			}
        	break;
        case 3:
        	replace(R.id.fragment, fragmentArry.get(3), 3);
			break;
		}
	 }


	@Override
	public void onClick(View v) {
		// Refreshed on every tap so the tab's fragment follows the latest stored login state.
		isFlag=MyPreference.getInstance(getApplicationContext()).IsFlag();
		realname = MyPreference.getInstance(getApplicationContext()).getRealname();
		LoginFragment login = new LoginFragment();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.main_tab1:			
			replace(R.id.fragment, fragmentArry.get(0), 0);			
			break;
		case R.id.main_tab2:
			if(isFlag==true){
				// An empty real name sends the user to create a resume first. realname must be
				// non-null here.
				if("".length()==realname.length()){
					replace(R.id.fragment, new NowCreateResumeFragment(), 1);
				}else{					
			replace(R.id.fragment, new MemCenterFragment(), 1);
				}
			}else{
				// LoginFragment gets "tag" 2 from the second tab and 3 from the third, here and in
				// onResume.
				bundle.putInt("tag", 2);
				login.setArguments(bundle);
				replace(R.id.fragment,login, 1);
			}
			break;
		case R.id.main_tab3:
			if(isFlag==true){
				if("".length()==realname.length()){
					replace(R.id.fragment, new NowCreateResumeFragment(), 2);
				}else{					
			replace(R.id.fragment, new ResumeRecordFragment(), 2);
				}
			}else{
				bundle.putInt("tag", 3);
				login.setArguments(bundle);
				replace(R.id.fragment,login, 2);
			}
			break;
		case R.id.main_tab4:
			replace(R.id.fragment, fragmentArry.get(3), 3);
			break;
		}
	}
	
	 // 两次按返回键间隔不超过2秒则退出程序
	 @Override
	 public  boolean dispatchKeyEvent(KeyEvent event){
	        // Only the down event of the back key is handled here; returning true consumes it so
	        // the default back handling does not get it.
	        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
				// Example: with m_exitTime 0, a press at 10000 ms has a gap over 2000, so it shows
				// the prompt and records 10000; a press at 11500 ms has a gap of 1500 and exits.
				if(System.currentTimeMillis() - m_exitTime > 2000){
					Toast.makeText(FcrcMain.this, "再按一次退出程序" , Toast.LENGTH_SHORT).show(); 
					m_exitTime = System.currentTimeMillis();
				}else{
					// Unless password saving is on, the login flag, login name and password are
					// cleared before exit, so the next launch starts logged out.
					if(MyPreference.getInstance(getApplicationContext()).IsSavePwd() == false){
						MyPreference.getInstance(getApplicationContext()).SetIsFlag(false);		        				
						MyPreference.getInstance(getApplicationContext()).SetLoginName("");			        				
						MyPreference.getInstance(getApplicationContext()).SetPassword("");
					}
					System.exit(0);
				}
	            return true;
	        }
	        return super.dispatchKeyEvent(event);
	    }
}
