/*
 * Shows the login form inside a host activity, reached through getParent(), whose own parent is a
 * TabController. clickBtnLogin checks the trimmed id and password, shows progress, stores the
 * password through HubConstant and sends the login with AsyncLogin; LoginCallback gets the button.
 * onResume picks a path: a logged-out user sees the login window with the last used id, and a
 * logged-in user is sent on through OpenMyInfoRunnable. onNewIntent handles coming back here after
 * a logout.
 */
package com.daldavel.hub.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.async.AsyncLogin;
import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.util.Util;

public class ActivityLogin extends HubActivity {
	EditText idEditText;
	EditText pwEditText;
	TextView versionText;
	LinearLayout loginWindow;
	Button myInfoLoginButton;
	

	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {	
	}
	
	public void clickBtnJoin(View button) {
		// The join page is started from the host activity, not from this one.
		Dashboard.startJoinPage(getParent());
	}
	
	public void clickBtnLogin(View button) {
		button.setEnabled(false);

		String id = ((EditText) findViewById(Resource.R("R.id.editText_id"))).getText().toString().trim();
		String pw = ((EditText) findViewById(Resource.R("R.id.editText_pw"))).getText().toString().trim();
		
		// Both values are trimmed first, so whitespace-only input counts as empty.
		if (id.length() == 0 || pw.length() == 0){
			Context context = getParent();
			UIAssistance.showToast(context, getString(Resource.R("R.string.HUB_ERRORMSG_LOGIN_CORRECTLY")));
			button.setEnabled(true);
		}
		else {
			// login...
			// 화면 처리...
			runOnUiThread(new ShowLoginProgressRunnable(this));
			
			// 로그인 요청 ...
			AsyncLogin login = new AsyncLogin(this, new LoginCallback(this, this, button));
			// The raw password is stored before the request is sent.
			HubConstant.setJoinTempPassword(pw);
			CSHubInternal.log("mj", "setJoinTempPassword in ActivityLogin");
			login.request(id, pw);			
		}
	}
	
	public void clickForgetPassword(View button) {		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the forgot-password URL in an external viewer, started from the host activity.
		intent.setData(Uri.parse(HubConstant.HubGetForgotURL()));

		getParent().startActivity(intent);		
	}
	
	@Override
	public void clickNavigationBack(View button) {
		onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		idEditText = null;
		pwEditText = null;
		versionText = null;
		loginWindow = null;

		// Fields are cleared and the view tree recycled before super.onDestroy.
		Util.recursiveRecycle(getWindow().getDecorView());
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Hides the keyboard, then asks the TabController two levels up to close the hub.
    	imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    	((TabController) this.getParent().getParent()).closeHub(); // 로그인 화면 백 키 -> 창 닫음    	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			onBackPressed();
		// Back is consumed so only onBackPressed handles it.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		boolean isLogout = intent.getBooleanExtra("isLogout", false);   // 로그인 화면 재진입
		int errorCode = intent.getIntExtra("errorCode", -1);   // 로그아웃: -1, 그외: 에러코드
		
        // On a logout re-entry, the logout callback is posted with the error code before the
        // session is cleared.
        if (isLogout) {
        	CSHubInternal.log("mj", "HubCommandType_Logout");
        	HubConstant.postHandlerForCallback(CSHubType.HubCommandType.HubCommandType_Logout, errorCode);
        	CSHubInternal.getInstance().logoutUser();
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the inflated layout uses it.
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);		
		
		setContentView(Resource.R("R.layout.hub_activity_login"));
	
		idEditText = (EditText) findViewById(Resource.R("R.id.editText_id"));
		pwEditText = (EditText) findViewById(Resource.R("R.id.editText_pw"));
		versionText = (TextView)findViewById(Resource.R("R.id.hub_version"));
		loginWindow = (LinearLayout)findViewById(Resource.R("R.id.hub_login_window"));
		myInfoLoginButton = (Button)findViewById(Resource.R("R.id.hub_myinfo_login_btn"));
		
		idEditText.setOnFocusChangeListener(new EmptyFocusListener(this));

		pwEditText.setOnEditorActionListener(new EditorActionListener(this));

		// The version label is set through VersionTextUpdater.
		runOnUiThread(new VersionTextUpdater(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Focus goes to the id field each time the activity resumes.
		idEditText.requestFocus();
		
        if(!CSHubInternal.getInstance().isUserLoggedIn())
		{
			//Login
        	getWindow().getDecorView().post(new VisibilitySetter(this));
			String lastLoginId = LocalStorage.getDataValueWithKey(getApplication(), LocalStorage.KEY_LAST_LOGIN_ID);
			if(lastLoginId != null) {
				runOnUiThread(new TextSetter(this, lastLoginId));
			}
		}
		else
		{
			// A 10 ms delay lets the resume finish before moving on to my info.
			getWindow().getDecorView().postDelayed(new OpenMyInfoRunnable(this), 10);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The returned login state is not used here.
		CSHubInternal.getInstance().isUserLoggedIn();
	}	
	


}
