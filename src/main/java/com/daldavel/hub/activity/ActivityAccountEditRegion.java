package com.daldavel.hub.activity;

import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Screen for changing the current user's country. The chosen code is sent to the account service,
 * and only a successful reply is copied into the shared CurrentUser.
 */
public class ActivityAccountEditRegion extends HubActivity {
	
	private AsyncTaskForAccountEdit accountEditTask = null;
	private Handler handler;
	CountryFlagAdapter countryAdapter;
	
	String countryCode = "";
	String countryName = "";
	
	TextView regionText;
	ImageView nationImage;
	
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	/**
	 * Takes the country code as params[0]. It returns "100" on success; any other value is the
	 * text shown in a toast.
	 */
	public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String> {
		private View view = null;
		private ActivityAccountEditRegion activity = null;
		
		public AsyncTaskForAccountEdit(View view) {
			activity = ActivityAccountEditRegion.this;
			this.view = view;
		}
		
		@Override
		protected String doInBackground(String... params) {

			String errCode = "";
			
			try {
				RosemaryWSAccount accountInfoWS = new RosemaryWSAccount();
				CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
				
				HashMap<String, String> errInfo = accountInfoWS.setAccountInfoModify(currentUser, "5", params[0], "NOT");
				
				// "result" takes precedence over the error keys. If neither "result" nor both
				// error keys are present, errCode stays "" and the save counts as failed.
				if(errInfo.containsKey("result"))
					errCode = errInfo.get("result");
				else if ( errInfo.containsKey("errorcode") && errInfo.containsKey("errormsg") )
					errCode = errInfo.get("errorcode")+" : "+errInfo.get("errormsg");
				
				// "100" is the only success value. When "resultmsg" is present, its text is shown
				// instead of errCode.
				if(!errCode.equals("100")) {
					if(errInfo.containsKey("resultmsg"))
					{
						// the message text is the part after the '|' separator
						String tmp = errInfo.get("resultmsg");
						ArrayList arr = Util.stringToArrayListByToken(tmp, "|");
						// Requires resultmsg to contain a '|' separator, since index 1 is read.
						tmp = (String) arr.get(1);
						throw new HubException("99999", tmp);
					}
					
					throw new HubException(errCode);
				}
				
				// The shared user is changed only after a "100" reply, so a failed save leaves it
				// as it was.
				currentUser.countryCode = params[0];
				currentUser.countryName = CountryFlag.getInstance().getCountryNameWithCountry2Code(activity.countryCode);
				currentUser.bmp_flag = CountryFlag.getInstance().getDrawableWithCountry2Code(params[0]).getBitmap();
				
			} catch(HubException e) {
				errCode = e.getErrorMessage();
			}
			
			return errCode;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// The save button is re-enabled here as well as in onPostExecute, so a cancelled task
			// does not leave it disabled.
			this.view.setEnabled(true);
		}

		@Override
		protected void onPostExecute(String errCode) {
			super.onPostExecute(errCode);
			// Closes the dialog opened in onPreExecute on both the success and the error path.
			UIAssistance.dismissProgressDialog();
			if(errCode.equals("100")) {
				InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getApplicationWindowToken(), 0); 
				Intent intent = new Intent(activity,  ActivityMyInfoEdit.class);
				// CLEAR_TOP with SINGLE_TOP returns to an existing ActivityMyInfoEdit instead of
				// stacking a new one. The extras ask it to refresh the region entry.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				intent.putExtra("refresh", true);
				intent.putExtra("target", "region");
				activity.startActivity(intent);
				
			} else {
				UIAssistance.showToast(this.activity, errCode);
			}
			
			this.view.setEnabled(true);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			ProgressDialog p = ProgressDialog.show(this.activity, "", activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null);
			UIAssistance.showProgressDialog(p);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}

	public void clickBtnSave(View btn) {
		
		// A new save starts only when none is running, so repeated taps do not send parallel
		// requests.
		if((accountEditTask == null) || !accountEditTask.getStatus().equals(AsyncTask.Status.RUNNING))
		{
			accountEditTask = new AsyncTaskForAccountEdit(btn);
			accountEditTask.execute(countryCode);
		}
	}
	
	@Override
	public void clickNavigationBack(View btn) {
		this.onBackPressed(); 
	}
	
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		Intent intent = new Intent(this,  ActivityMyInfoEdit.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	public void clickEditRegion(final View btn) {
		btn.setEnabled(false);
		
		AlertDialog country = new AlertDialog.Builder(this)
		.setTitle("Country")
		.setPositiveButton("Cancel", new CancelDialogListener(this) )
		.setAdapter(countryAdapter, new RegionPickListener(this))
		.show();
		// When the dialog is dismissed, message 0 is posted to the handler.
		country.setDismissMessage(Message.obtain(handler, 0));
		
		// Scrolls to the current country. This relies on countryName matching an entry of the name
		// list the adapter was built from.
		country.getListView().setSelection(CountryFlag.getInstance().getIndexByCountryname(countryName));
		
		btn.setEnabled(true);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_account_edit_region"));

		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		
		regionText = (TextView)this.findViewById(Resource.R("R.id.editText_region"));
		nationImage = (ImageView)this.findViewById(Resource.R("R.id.nationImage"));
		
		// clickBtnSave sends countryCode, so it starts as the user's current code.
		countryCode = currentUser.countryCode;
		countryName = currentUser.countryName;
		
		nationImage.setImageDrawable(new BitmapDrawable(currentUser.bmp_flag));
		regionText.setText(currentUser.countryName);
		
		// Country Dialog init
		countryAdapter = new CountryFlagAdapter(this, Resource.R("R.layout.hub_item_country_flag"), Arrays.asList(CountryFlag.getInstance().getArrayCountryname_SortedByCountryname()));
		handler = new RegionRecycleHandler(this);

	}

	protected void onDestroy() {
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed(); // and call onBackPressed()
		}
		// Every Back press is consumed so the default finish never runs. Other keys go to the
		// superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	protected void onNewIntent(Intent intent) { super.onNewIntent(intent); }
	protected void onPause() { super.onPause();	}
	protected void onRestart() { super.onRestart(); }
	protected void onRestoreInstanceState(Bundle savedInstanceState) { super.onRestoreInstanceState(savedInstanceState); }
	protected void onResume() { super.onResume(); }
	protected void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState); }
	protected void onStart() { super.onStart();	}
	protected void onStop() { super.onStop(); }
}
