/*
 * Collects a new member's gender, phone number, birth date and country after the first join step,
 * then submits them with the account data from the first step. onCreate reads the "joinInfo"
 * string array from the intent and seeds the form from it, from the device country and from a
 * default birth date. The birth date and country live in fields that chooseBirth and chooseRegion
 * open pickers for. clickBtnSave builds an eight-entry parameter array and runs
 * AsyncTaskForJoinAddinfo, which validates, calls RosemaryWSAuth and, on success, returns the
 * filled User as the activity result.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAuth;
import com.daldavel.hub.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class ActivityJoinAdditional extends HubActivity {
	/**
	 * Read by index: 0 becomes the user's email, 1 is sent as the password, 2 becomes the
	 * nickname, 3 picks the default birth date; every use reads these four entries.
	 */
	private String[] joinInfo;	
	private AsyncTaskForJoinAddinfo joinTask = null;
	private Handler dismissHandler;	
	User user;
	CountryFlagAdapter countryAdapter;
	/**
	 * Month is kept 1-based here, unlike Calendar and DatePickerDialog.
	 */
	int birthYear = 1970;
	int birthMonth = 1;
	int birthDay = 1;
	String countryCode = "";
	String countryName = "";
	
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@SuppressWarnings("deprecation")
	public void chooseBirth(View button) {
		BirthDateSetListener birth = new BirthDateSetListener(this);
		// DatePickerDialog takes a 0-based month, so birthMonth 1 opens on January (0).
		DatePickerDialog datepicker = new DatePickerDialog(this,
				birth, birthYear, birthMonth-1, birthDay);
		datepicker.show();		
	}

	public void chooseRegion(View button) {

		// The dialog's show() returns at once, so the button is disabled only while the dialog is
		// being built.
		button.setEnabled(false);
		
		// The positive button is labelled "Cancel"; picks come through CountryPickerListener on
		// the adapter rows.
		AlertDialog dialog = new AlertDialog.Builder(this)
									.setTitle("Country")
									.setPositiveButton("Cancel", new NoOpJoinDialogListener(this))
									.setAdapter(countryAdapter, new CountryPickerListener(this))
									.show();
		// When the dialog is dismissed, a message with what 0 goes to dismissHandler, which
		// onCreate sets up.
		dialog.setDismissMessage(Message.obtain(dismissHandler, 0));
		
		// initial selection position
		int idx = CountryFlag.getInstance().getIndexByCountryname(countryName);		
		// Scrolls the list so the current country's row is shown; the index comes from a lookup by
		// display name.
		dialog.getListView().setSelection(idx);

		button.setEnabled(true);
	}
	
	public void clickBtnCancel(View button) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		// Confirmation dialog: the negative button keeps the user here; the positive one hands off
		// to JoinLoginRedirectListener.
		build.setTitle(getString(Resource.R("R.string.HUB_JOIN_ADDITIONAL_MODAL_WARNING_SUBJECT")))
		.setMessage(getString(Resource.R("R.string.HUB_JOIN_ADDITIONAL_MODAL_WARNING_CONTENTS")))
		.setNegativeButton(getString(Resource.R("R.string.HUB_JOIN_ADDITIONAL_MODAL_WARNING_NO")), new NoOpJoinDialogListenerAlt(this))
		.setPositiveButton(getString(Resource.R("R.string.HUB_JOIN_ADDITIONAL_MODAL_WARNING_YES")), new JoinLoginRedirectListener(this));
		build.show();
	}

	public void clickBtnSave(View button) {
		RadioGroup radioGroup = ((RadioGroup) findViewById(Resource.R("R.id.radioBtnGroup_gender")));
		
		// With no button checked the id is -1; findViewById then returns null and gender becomes
		// "U".
		int checked = radioGroup.getCheckedRadioButtonId();		
		RadioButton genderradio =  ((RadioButton) findViewById(checked));
		String gender = "";
		
		if (genderradio != null)
		{
			// The button's tag is the gender code; "M" and "F" are kept as they are, and any other
			// tag is passed on unchanged.
			gender = genderradio.getTag().toString();
			if (gender.equals("M")) {
				// 남자
				gender = "M";
			} else if (gender.equals("F")) {
				// 여자
				gender = "F";
			}
		}else
		{
			gender = "U"; 
		}
		
		EditText phonenumbertext = ((EditText) findViewById(Resource.R("R.id.editText_phonenumber")));
		String phonenumber = phonenumbertext.getText().toString();
		
		// Zero-padded month and day, e.g. 1970, 1, 1 gives "1970-01-01".
		String birth = String.format("%4d-%02d-%02d", birthYear, birthMonth, birthDay);
		
		doJoinWithAdditionalInfo(button, gender, countryCode, birth, phonenumber);
	}
	
	public Boolean doJoinWithAdditionalInfo(View button, String gender, String countrycode, String birth, String phonenumber) {
		joinTask = new AsyncTaskForJoinAddinfo(button);
		// Positions 0–3 copy joinInfo; 4 gender, 5 country code, 6 birth, 7 phone. doInBackground
		// reads them by these positions.
		String[] param = {this.joinInfo[0], this.joinInfo[1], this.joinInfo[2], this.joinInfo[3], gender, countrycode, birth, phonenumber};
		joinTask.execute(param);

		// The outcome arrives in the task's onPostExecute; this method returns null.
		return null;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    	// Back does not leave directly; it asks for confirmation through the cancel dialog.
    	clickBtnCancel(null);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
			onBackPressed();
		// Back is consumed here so the default handling does not also finish the activity.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so views inflated afterwards use it.
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_join_additional"));
	
		// intent로부터 계정 정보를 얻는다.
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		
		this.joinInfo = bundle.getStringArray("joinInfo");

		user = new User();
		user.email = this.joinInfo[0];
		user.nickname = this.joinInfo[2];
		
		CSHubInternal.log("mj", "판단값 " + this.joinInfo[3]);
		// Flag "1" gives a fixed 1970-01-01; any other value gives yesterday's date.
		if (this.joinInfo[3].equals("1")) {			
			CSHubInternal.log("mj", "위에것으로 설정");

			// 위의 것은 1로 내려옴
			birthYear = 1970;
			birthMonth = 1;
			birthDay = 1;		
		} else {
			CSHubInternal.log("mj", "아래것으로 설정");
			
	        Calendar today = Calendar.getInstance();
	        // 86400000 ms is one day. From a 15 March clock this yields 14 March; MONTH is
	        // 0-based, hence the +1.
	        long yesterday = today.getTimeInMillis() - 86400000L;
	        today.setTimeInMillis(yesterday);
	        birthYear = today.get(java.util.Calendar.YEAR);		
			birthMonth = today.get(java.util.Calendar.MONTH) + 1;
			birthDay = today.get(java.util.Calendar.DAY_OF_MONTH);			
		}
	
        String deviceCountryCode;
        // If the lookup throws, countryCode keeps its earlier value, and the flag, name and
        // calling-code lookups below use it as is.
        try {
			deviceCountryCode = Util.getDeviceCountryCode(this);
			countryCode = deviceCountryCode.toUpperCase();
		} catch (IOException e) {}
        
        BitmapDrawable drawable = CountryFlag.getInstance().getDrawableWithCountry2Code(countryCode);
        countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(countryCode);
        
        ((ImageView) findViewById(Resource.R("R.id.imageView_nationImage"))).setImageDrawable(drawable);
        ((TextView) findViewById(Resource.R("R.id.editText_Region"))).setText(countryName);
        ((EditText) findViewById(Resource.R("R.id.editText_phonenumber"))).setText(CountryFlag.getInstance().getCountryCallingCodeWithCountry2Code(countryCode));
        ((TextView) findViewById(Resource.R("R.id.editText_Birth"))).setText(String.format("%2d.%2d.%4d", birthDay, birthMonth, birthYear));

		// Rows are country names sorted by name; chooseRegion selects a row by an index from
		// getIndexByCountryname.
		countryAdapter = new CountryFlagAdapter(this, Resource.R("R.layout.hub_item_country_flag"), Arrays.asList(CountryFlag.getInstance().getArrayCountryname_SortedByCountryname()));
		
		// chooseRegion needs this handler for its dismiss message.
		dismissHandler = new RecycleHandler(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		String email = this.joinInfo[0];
		String password = this.joinInfo[1];
		String username = this.joinInfo[2];
		
		// Runs on each onStop, including after finish() on success, and passes the credentials
		// from joinInfo to JoinTempInfoRunnable on a new thread that is not awaited.
		Thread thread = new Thread(new JoinTempInfoRunnable(this, password, email, username));
		thread.start();
	}
	
	public class AsyncTaskForJoinAddinfo extends AsyncTask<String, Integer, String[]> {
		/**
		 * Bound to the enclosing activity, whose user and joinInfo fields it reads and writes.
		 */
		private ActivityJoinAdditional activity = ActivityJoinAdditional.this;
		private View view = null;
		
		public AsyncTaskForJoinAddinfo(View button) {
			super();
			this.view = button;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is indeterminate and not cancelable; onPostExecute dismisses it.
			UIAssistance.showProgressDialog(ProgressDialog.show(this.activity,
					"",
					activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")),
					true,
					false,
					null));			
		}
		
		@Override
		protected String[] doInBackground(String... params) {
			// Only entries 0 and 1 (error code and message) are read later. If the server result
			// is not 210, 200 or 100, both stay "0", and onPostExecute treats that as an error.
			String[] result = {"0", "0", "0", "0", "0", "0", "0", "0"};
			
			String gender = params[4];
			String countrycode = params[5];
			String birth = params[6];
			String phonenumber = params[7];		
			
			// 혹시나 해서 user에도 넣어준다.
			user.gender = params[4];
			user.countryCode = params[5];
			user.birthday = params[6];
			user.phonenumber = params[7];
			
			try {
				// "00000" means the check passed; any other code aborts through HubException.
				String checkErrorCode = HubException.getErrorCodeWithGender(gender);
				if (!checkErrorCode.equals("00000")) {
					throw new HubException(checkErrorCode);
				}				
				
				checkErrorCode = HubException.getErrorCodeWithPhonenumber(phonenumber);
				if (!checkErrorCode.equals("00000")) {
					throw new HubException(checkErrorCode);
				}				
				
				HashMap<String, String> map = new HashMap<String, String>();
				RosemaryWSAuth wsAuth = new RosemaryWSAuth();				
				// Sends the nickname (index 2) and an MD5 hash of the password (index 1).
				map = wsAuth.setJoinAddInfo(params[2], Util.getMD5Hash(params[1].getBytes()), birth, gender, phonenumber, countrycode, "0");

				// 210 and 200 become errors; 100 marks success by setting both entries to "00000".
				if(map.containsKey("result") && map.get("result").equals("210")) {
					throw new HubException("210", "Error");
				} else if("200".equals(map.get("result"))) {
					throw new HubException("200", "Error");
				} else if ("100".equals(map.get("result"))) {
					result[0] = "00000";
					result[1] = "00000";				
				}
			} catch (HubException e) {
				// The catch covers validation and server errors alike.
				result[0] = e.getErrorCode();
				result[1] = e.getErrorMessage();	
			}

			return result;		
		}
		
		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			UIAssistance.dismissProgressDialog();
			// Runs on the UI thread after doInBackground.
			view.setEnabled(true);
			
			String errorCode = result[0];
			String errorMsg = result[1];				
	
			// On error only a toast is shown, and the user stays on the form to retry.
			if (!errorCode.equals("00000"))
			{
				Context context = activity.getApplicationContext();
				UIAssistance.showToast(context, errorMsg);
				return;
			}
			
			Intent joinIntent = new Intent(activity, ActivityLogin.class);
			joinIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			HubConstant.isForwardingActivityLogin = true;
			joinIntent = new Intent();
			// The caller receives the filled User under "user" with RESULT_OK.
			joinIntent.putExtra("user", user);
			activity.setResult(RESULT_OK, joinIntent);
			activity.finish();
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Cancellation skips onPostExecute, so the button is re-enabled here.
			view.setEnabled(true);
		}
	}
}
