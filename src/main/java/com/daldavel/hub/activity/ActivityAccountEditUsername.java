/*
 * Lets the signed-in user change the account email. Saving reads the email, confirmation and
 * password fields and starts an AsyncTaskForAccountEdit, which checks them off the UI thread and
 * sends the change to the account web service. The task always returns a string: "100" on success,
 * otherwise an error message. On "100" it goes back to ActivityMyInfoEdit with extras asking for
 * an email refresh; any other result is shown as a toast. The accountEditTask field stops a second
 * save from starting while one is running.
 */
package com.daldavel.hub.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAccountEditUsername extends HubActivity {

	private AsyncTaskForAccountEdit accountEditTask = null;
	
	private TextView emailView;
	private TextView confirmEmailView;
	private TextView passwordView;
	
	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	/**
	 * Does the validation and server call in doInBackground. It takes its parameters in the order
	 * email, confirmation email, password.
	 */
	public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String> {
		private View view = null;
		private ActivityAccountEditUsername activity = null;
		
		public AsyncTaskForAccountEdit(View view) {
			activity = ActivityAccountEditUsername.this;
			this.view = view;
		}
		
		@Override
		protected String doInBackground(String... params) {

			// If the response has neither "result" nor both error keys, this stays empty. It then
			// fails the "100" check and is thrown as an empty error code.
			String errCode = "";
			
			try {
				
				// Validation runs in a fixed order: email format, then that the confirmation
				// matches, then password format. Only the first failure is reported, as a
				// HubException, and any code other than "00000" counts as a failure.
				String emailErrCode = HubException.getErrorCodeWithEmail(params[0]);
				if(!emailErrCode.equals("00000"))
					throw new HubException(emailErrCode);
				
				if(!params[0].equals(params[1]))
				{
					String errMsg = activity.getString(Resource.R("R.string.HUB_ERRORMSG_ACCOUNTEDIT_EMAIL_001")); // 이메일이 확인과 불일치
					throw new HubException("99999", errMsg);
				}
				
				String passwordErrCode = HubException.getErrorCodeWithPassword(params[2]);
				if(!passwordErrCode.equals("00000"))
					throw new HubException(passwordErrCode);
				
				RosemaryWSAccount accountInfoWS = new RosemaryWSAccount();
				CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
				
				// Sends the new email together with the MD5 hash of the password bytes. The
				// password bytes use the platform default charset.
				HashMap<String, String> errInfo = accountInfoWS.setAccountInfoModify(currentUser, "1", params[0], Util.getMD5Hash(params[2].getBytes()));
				
				// A "result" entry wins over the "errorcode"/"errormsg" pair. The pair is joined
				// as "code : message".
				if(errInfo.containsKey("result"))
					errCode = errInfo.get("result");
				else if ( errInfo.containsKey("errorcode") && errInfo.containsKey("errormsg") )
					errCode = errInfo.get("errorcode")+" : "+errInfo.get("errormsg");
				
				if(!errCode.equals("100")) {
					// When the server sends a "resultmsg", its text is thrown under code "99999".
					// That message is used in place of the bare result code.
					if(errInfo.containsKey("resultmsg"))
					{
						// the message text is the part after the '|' separator
						String tmp = errInfo.get("resultmsg");
						ArrayList arr = Util.stringToArrayListByToken(tmp, "|");
						tmp = (String) arr.get(1);
						throw new HubException("99999", tmp);
					}
					
					throw new HubException(errCode);
				}
				
				// The cached CurrentUser is updated only after the server has returned "100".
				currentUser.email = params[0];
				
			} catch(HubException e) {
				// Every HubException, from validation or from the server, becomes the returned
				// message string. onPostExecute can then tell success from failure by comparing it
				// to "100".
				errCode = e.getErrorMessage();
			}
			
			return errCode;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Re-enables the button that started the task, so the user can try again after a
			// cancel.
			this.view.setEnabled(true);
		}

		@Override
		protected void onPostExecute(String errCode) {
			super.onPostExecute(errCode);
			// Closes the dialog opened in onPreExecute, whatever the outcome.
			UIAssistance.dismissProgressDialog();
			if(errCode.equals("100")) {
				InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
				// Hides the soft keyboard before leaving the screen.
				imm.hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getApplicationWindowToken(), 0); 
				Intent intent = new Intent(activity,  ActivityMyInfoEdit.class);
				// With CLEAR_TOP and SINGLE_TOP together, an existing ActivityMyInfoEdit is reused
				// and the activities above it, this one included, are closed.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				// These extras tell the target screen to refresh its email field.
				intent.putExtra("refresh", true);
				intent.putExtra("target", "email");
				activity.startActivity(intent);
				
			} else {
				UIAssistance.showToast(this.activity, errCode);
			}
			
			this.view.setEnabled(true);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// The progress dialog is indeterminate and cannot be cancelled, so it stays up until
			// onPostExecute dismisses it.
			ProgressDialog p = ProgressDialog.show(this.activity, "", activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null);
			UIAssistance.showProgressDialog(p);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	
	public void clickBtnSave(View btn) {
		
		// A new task starts only if none exists or the last one is not RUNNING; pending or
		// finished tasks are replaced. While a task runs, taps are ignored.
		if((accountEditTask == null) || !accountEditTask.getStatus().equals(AsyncTask.Status.RUNNING))
		{
			String email = emailView.getText().toString();
			String confirmEmail = confirmEmailView.getText().toString();
			String password = passwordView.getText().toString();
			
			accountEditTask = new AsyncTaskForAccountEdit(btn);
			accountEditTask.execute(email, confirmEmail, password);
		}
	}
	
	@Override
	public void clickNavigationBack(View btn) {
		this.onBackPressed(); 
	}
	
	/**
	 * Does not call super. Instead it returns to ActivityMyInfoEdit with the same reuse flags as a
	 * successful save, but without the refresh extras.
	 */
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		Intent intent = new Intent(this,  ActivityMyInfoEdit.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	
	
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_account_edit_username"));

		@SuppressWarnings("unused")
		CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
		
		//user name
		emailView = (TextView)this.findViewById(Resource.R("R.id.editText_email"));
		confirmEmailView = (TextView)this.findViewById(Resource.R("R.id.editText_confirm_email"));
		
		//password
		passwordView = (TextView)this.findViewById(Resource.R("R.id.editText_password"));
		// Masks the password field.
		passwordView.setTransformationMethod(new PasswordTransformationMethod()); 
	}

	protected void onDestroy() {
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sends the hardware back key to the custom onBackPressed. Returning true for that key
			// consumes it.
			onBackPressed(); // and call onBackPressed()
		}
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
