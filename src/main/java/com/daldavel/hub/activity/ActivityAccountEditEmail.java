/*
 * Changes the signed-in user's email after checking it locally. clickBtnSave reads the new email,
 * its confirmation and the password on the main thread and passes them to AsyncTaskForAccountEdit.
 * doInBackground checks the email format, the match with the confirmation and then the password,
 * all before any network call. It then sends the email and the Util.getMD5Hash of the password
 * through RosemaryWSAccount. Only a "100" result updates CurrentUser.email and returns to
 * ActivityMyInfoEdit; every other outcome is shown as a toast.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.HashMap;

public class ActivityAccountEditEmail extends HubActivity {

	private TextView emailText;
	private TextView confirmEmailText;
	private TextView passwordText;
	
	/**
	 * Kept so that a second save cannot start while one is RUNNING.
	 */
	private AsyncTaskForAccountEdit saveTask = null;
	
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	public void clickBtnSave(View v) {
		if (saveTask == null || !saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) 	{
			String email = emailText.getText().toString();
			String confirmEmail = confirmEmailText.getText().toString();
			String password =  passwordText.getText().toString();
			
			saveTask = new AsyncTaskForAccountEdit(v);
			// The order email, confirmation, password must match params[0], params[1] and
			// params[2] in doInBackground.
			saveTask.execute(email, confirmEmail, password);	
		}
	}
	
	@Override
	public void clickNavigationBack(View v) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed()
	{
		((android.view.inputmethod.InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		// After hiding the keyboard, ActivityMyInfoEdit is brought forward with CLEAR_TOP and
		// SINGLE_TOP, reusing an instance already in the task; nothing is saved.
		Intent i = new Intent(this, ActivityMyInfoEdit.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_account_edit_email"));
		
		CSHubInternal.getInstance().getCurrentUser();
		
		emailText = (TextView) findViewById(Resource.R("R.id.editText_email"));
		confirmEmailText = (TextView) findViewById(Resource.R("R.id.editText_confirm_email"));
		passwordText = (TextView) findViewById(Resource.R("R.id.editText_password"));
		
		// Masks the password on screen only; clickBtnSave still reads the plain text.
		passwordText.setTransformationMethod(new PasswordTransformationMethod());
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		// Back is consumed so the default finish never runs; other keys go to the superclass.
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
	
	public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String> {

		private ActivityAccountEditEmail owner;
		private View view = null;

		public AsyncTaskForAccountEdit(View v) {
			super();
			owner = ActivityAccountEditEmail.this;
			view = v;
		}

		@Override
		protected String doInBackground(String... params) {
			String result = new String();

			try {
				// The code treats "00000" from HubException.getErrorCodeWithEmail as accepted; any
				// other code is thrown directly, which skips the confirmation and password checks.
				String emailErrorCode = HubException.getErrorCodeWithEmail(params[0]);
				if(emailErrorCode.equals("00000")) {
					
					if(!params[0].equals(params[1])) {
						throw new HubException("99999", owner.getString(Resource.R("R.string.HUB_ERRORMSG_ACCOUNTEDIT_EMAIL_001")));
						
					}
				} else {
					throw new HubException(emailErrorCode);
				}
				
				// Checked only after both email checks pass, using the same "00000" convention.
				String passwordErrorCode = HubException.getErrorCodeWithPassword(params[2]);
				if(!passwordErrorCode.equals("00000")){
					throw new HubException(passwordErrorCode);
				}
				
				RosemaryWSAccount service = new RosemaryWSAccount();
				
				CurrentUser user = CSHubInternal.getInstance().getCurrentUser();
				
				// The password is sent as Util.getMD5Hash of getBytes(), and getBytes() uses the
				// platform default charset.
				HashMap<String, String> resultMap = service.setAccountInfoModify(user, "1", params[0], Util.getMD5Hash(params[2].getBytes()));
				
				// The result is "result", else "errorcode : errormsg", else empty. Anything but
				// "100" is thrown, with element 1 of resultmsg split by "|" taking precedence when
				// resultmsg is present.
				if(resultMap.containsKey("result")) {
					result = resultMap.get("result");
				} else {
					if(resultMap.containsKey("errorcode") && resultMap.containsKey("errormsg")) {
						result = resultMap.get("errorcode") + " : " + resultMap.get("errormsg");
					}
				}
								
				if(!result.equals("100")) {
					if(resultMap.containsKey("resultmsg")) {
						throw new HubException("99999", Util.stringToArrayListByToken(resultMap.get("resultmsg"), "|").get(1));
					} else {
						throw new HubException(result);
					}
				}
				
				// Updated only after "100", so a rejected change leaves the in-memory email as it
				// was.
				user.email = params[0];
			} catch(HubException e) {
				// Validation and server failures alike end as this message, which is shown as a
				// toast.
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
			UIAssistance.dismissProgressDialog();
			
			// On "100" the keyboard is hidden and ActivityMyInfoEdit is reused with refresh=true
			// and target="email"; otherwise the message is shown as a toast.
			if (result.equals("100")) {
				((android.view.inputmethod.InputMethodManager)owner.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(owner.getWindow().getDecorView().getApplicationWindowToken(), 0);
				
				Intent tab = new Intent(owner, ActivityMyInfoEdit.class);
				tab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tab.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tab.putExtra("refresh", true);
				tab.putExtra("target", "email");
				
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
			// A non-cancelable progress dialog is shown before the validation and request start,
			// and UIAssistance keeps it until onPostExecute.
			UIAssistance.showProgressDialog(ProgressDialog.show(owner, "", resourceLoading, true, false, null));
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}
		
	}
	
}
