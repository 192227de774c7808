/*
 * Lets the signed-in user pick a blood type and saves it through RosemaryWSAccount. onCreate
 * copies the stored value from the CSHubInternal user into the bloodtype field and label,
 * clickEditBloodtype offers the choices in a dialog, and clickBtnSave runs AsyncTaskForAccountEdit
 * with that field. The task calls the service off the main thread. It writes the value into the
 * shared CurrentUser only when the reply result is "100", then returns to TabController; any other
 * result is shown as a toast. Back navigation also returns to TabController, without saving.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

public class ActivityAccountEditBloodtype extends HubActivity {

	TextView bloodtypeText;
	/**
	 * Code sent on save: "A", "B", "AB", "O" or "U". It stays null when onCreate meets a stored
	 * value outside these five.
	 */
	String bloodtype;
	
	/**
	 * Kept so that clickBtnSave can refuse a second save while one is RUNNING.
	 */
	private AsyncTaskForAccountEdit saveTask = null;
	
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	public void clickBtnSave(View v) {
		// An AsyncTask instance can run only once, so each save builds a new one; a FINISHED
		// earlier task does not block it.
		if (saveTask == null || !saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) 	{ 
			saveTask = new AsyncTaskForAccountEdit(v);
			saveTask.execute(bloodtype);	
		}
	}
	
	public void clickEditBloodtype(View v) {
		// Choices are listed in the order A, B, AB, O, none, and the listener receives this
		// activity.
		String[] items = new String[] { getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_A")), 
										getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_B")), 
										getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_AB")), 
										getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_O")), 
										getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_NONE")) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
		
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		
		// Checked item -1 leaves no choice preselected, even when a blood type is already stored.
		alertBuilder.setSingleChoiceItems(adapter, -1, new BloodtypeDialogListener(this));
		
		AlertDialog alert = alertBuilder.create();
		
		alert.show();
	}
	
	@Override
	public void clickNavigationBack(View v) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed()
	{
		((android.view.inputmethod.InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		// After hiding the keyboard, CLEAR_TOP with SINGLE_TOP reuses a TabController already in
		// the task and clears the activities above it, including this one; nothing is saved.
		Intent i = new Intent(this, TabController.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the views inflated by setContentView use it.
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_account_edit_bloodtype"));
		
		CSHubInternal instance = CSHubInternal.getInstance();
		CurrentUser currentUser = instance.getCurrentUser();
		
		bloodtypeText = (TextView) findViewById(Resource.R("R.id.editText_Bloodtype"));
		
		// Null and "U" both show the none label and set "U". A stored "AB" shows the AB label and
		// sets bloodtype to "AB". Any other string matches no branch, which leaves the label as
		// the layout gives it and bloodtype null.
		if (currentUser.bloodtype != null && !currentUser.bloodtype.equals("U")) {
			if (currentUser.bloodtype.equals("A")) {
				bloodtypeText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_A")));  
				bloodtype = "A";
			} else if (currentUser.bloodtype.equals("B")) {
				bloodtypeText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_B")));
				bloodtype = "B";
			}  else if (currentUser.bloodtype.equals("AB")) {
				bloodtypeText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_AB")));
				bloodtype = "AB";
			}  else if (currentUser.bloodtype.equals("O")) {
				bloodtypeText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_O")));
				bloodtype = "O";
			} 
		} else {
			bloodtypeText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_BLOODTYPE_TEXT_NONE")));
			bloodtype = "U";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as consumed, so super.onKeyDown never runs for it and the default
		// finish does not happen; other keys go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
			super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
			super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	/**
	 * Runs one save: onPreExecute shows a progress dialog, doInBackground calls the service and
	 * turns the reply into a result string, and onPostExecute closes the dialog and then either
	 * navigates or shows a toast.
	 */
	public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String> {

		private ActivityAccountEditBloodtype owner;
		private View view = null;

		public AsyncTaskForAccountEdit(View v) {
			super();
			owner = ActivityAccountEditBloodtype.this;
			view = v;
		}

		@Override
		protected String doInBackground(String... params) {
			// Stays empty when the reply has neither "result" nor both "errorcode" and "errormsg",
			// and an empty value then fails the "100" check below.
			String result = new String();

			try {
				
				RosemaryWSAccount service = new RosemaryWSAccount();
				
				CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
				
				HashMap<String, String> resultMap = service.setAccountInfoModify(user, "11", params[0], "NOT");
				
				if(resultMap.containsKey("result")) {
					result = resultMap.get("result");
				} else {
					// Example: errorcode "E1" and errormsg "bad" give result "E1 : bad", which
					// becomes the HubException argument unless resultmsg is present.
					if(resultMap.containsKey("errorcode") && resultMap.containsKey("errormsg")) {
						result = resultMap.get("errorcode") + " : " + resultMap.get("errormsg");
					}
				}
								
				if(!result.equals("100")) {
					if(resultMap.containsKey("resultmsg")) {
						// When resultmsg exists, element 1 of the list that
						// Util.stringToArrayListByToken builds from it with the "|" token becomes
						// the message instead of the code.
						throw new HubException("99999", Util.stringToArrayListByToken(resultMap.get("resultmsg"), "|").get(1));
					} else {
						throw new HubException(result);
					}
				}
				
				// The shared CurrentUser changes only after the server reported "100", so a failed
				// save leaves the in-memory value as it was.
				user.bloodtype = params[0];				
			} catch(HubException e) {
				// Every failure, from a local check or from the server, ends as the exception's
				// message string, which onPostExecute shows as a toast.
				result = e.getErrorMessage();
			} 
			
			return result;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			view.setEnabled(true);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Closes the dialog opened in onPreExecute before branching, so it goes away on
			// success and failure alike.
			UIAssistance.dismissProgressDialog();
			
			if (result.equals("100")) {
				((android.view.inputmethod.InputMethodManager)owner.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.getWindow().getDecorView().getApplicationWindowToken(), 0);
				
				Intent tab = new Intent(owner, TabController.class);
				// The extras refresh=true and target="bloodtype" travel with the clear-top
				// navigation to the reused TabController.
				tab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tab.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tab.putExtra("refresh", true);
				tab.putExtra("target", "bloodtype");
				
				owner.startActivity(tab);
			} else {
				UIAssistance.showToast(owner, result);
			}
			view.setEnabled(true);
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			String resourceLoading = owner.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING"));			
			// Empty title, the loading text, indeterminate and not cancelable. UIAssistance holds
			// the dialog so that onPostExecute can dismiss it.
			UIAssistance.showProgressDialog(ProgressDialog.show(owner, "", resourceLoading, true, false, null));
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}
		
	}
	
}
