/*
 * Lets the user pick a new birthday and saves it to the server. onCreate parses the CurrentUser's
 * birthday string at fixed positions into year, month and day, which seed the DatePickerDialog
 * opened by clickEditBirthday. clickBtnSave sends the text shown in birthdayText through
 * AsyncTaskForAccountEdit. That task first checks the value with
 * HubException.getErrorCodeWithPhonenumber and only then calls RosemaryWSAccount. On "100" it
 * updates the shared CurrentUser and opens ActivityMyInfoEdit; otherwise it toasts the error. Back
 * goes to TabController instead.
 */
package com.daldavel.hub.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class ActivityAccountEditBirthday extends HubActivity
{
	/**
	 * The 1970-1-1 defaults set in onCreate are overwritten by the parsed birthday; the month is
	 * 1-based here.
	 */
	int birthYear;
	int birthMonth;
	int birthDay;
	
	TextView birthdayText;
	
	private AsyncTaskForAccountEdit saveTask = null;
	
	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		birthYear = 1970;
		birthMonth = 1;
		birthDay = 1;
		
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);		
		setContentView(Resource.R("R.layout.hub_activity_account_edit_birthday"));
		
		CSHubInternal sharedHub = CSHubInternal.getInstance();
		CurrentUser currentUser = sharedHub.getCurrentUser();
				
		birthdayText = (TextView)findViewById(Resource.R("R.id.editText_Birthday"));				
		
		String birthday = currentUser.birthday;
		// split the stored birthday into year, month and day
		
		birthYear = Integer.parseInt(birthday.substring(0, 4));
		// For example, "1985-03-07" gives year 1985 (chars 0-4), month 3 (5-7) and day 7 (8 to
		// end); the characters at 4 and 7 are skipped. A null birthday, or one shorter than eight
		// characters, throws here.
		birthMonth = Integer.parseInt(birthday.substring(5, 7));
		birthDay = Integer.parseInt(birthday.substring(8, birthday.length()));
		birthdayText.setText(birthday);
	}
	
	
	public void clickEditBirthday(View view)
	{
		final DatePickerDialog.OnDateSetListener date = new BirthdayDateSetListener(this);		
		// DatePickerDialog months are zero-based, so a stored month of 3 is passed as 2.
		DatePickerDialog dp = new DatePickerDialog(this, date , birthYear, birthMonth - 1, birthDay);
		dp.show();
	}	
	
	@Override
	public void clickNavigationBack(View view)
	{
		onBackPressed();
	}
	
	@Override
	public void onBackPressed()
	{
		InputMethodManager imm= (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
		
		// Unlike a successful save, Back returns to TabController; CLEAR_TOP with SINGLE_TOP
		// reuses an instance already in the task and clears this screen above it.
		Intent intent = new Intent(ActivityAccountEditBirthday.this, TabController.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		startActivity(intent);
	}
	
	public void clickBtnSave(View view)
	{
		// The saved value is the label text, not the three int fields, so it is whatever
		// birthdayText currently shows.
		String birthDate = birthdayText.getText().toString();
		
		// A fresh task is used per save because an AsyncTask executes once; taps during a RUNNING
		// save are ignored.
		if(saveTask == null || !saveTask.getStatus().equals(AsyncTask.Status.RUNNING))
		{
			saveTask = new AsyncTaskForAccountEdit(view);
			saveTask.execute(birthDate);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
		}
		// Returning true consumes Back so super does not act on it again.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String>
	{
		private ActivityAccountEditBirthday owner = ActivityAccountEditBirthday.this;
		private View anchorView = null;
		
		public AsyncTaskForAccountEdit(View view) 
		{
			super();
			anchorView = view;
		}

		@Override
		protected String doInBackground(String... param) 
		{
			String resultMessage = new String();
			
			try
			{
				// Only errorCode "00000" lets the request proceed; any other code becomes the
				// HubException whose message is returned.
				String errorCode = HubException.getErrorCodeWithPhonenumber(param[0]);
				
				if(errorCode.equals("00000"))
				{
					RosemaryWSAccount service = new RosemaryWSAccount();
					CSHubInternal internal = CSHubInternal.getInstance();
					CurrentUser currentUser = internal.getCurrentUser();
					
					// Field selector "4" carries the birthday; success is a "result" value of
					// "100".
					HashMap<String, String> response = service.setAccountInfoModify(currentUser, "4", param[0], "NOT");
					
					if(response.containsKey("result"))
					{
						resultMessage = response.get("result");
					}
					else if(response.containsKey("errorcode") && response.containsKey("errormsg"))
					{
						// Error replies become "code : message"; with neither form present,
						// resultMessage stays empty and fails below.
						resultMessage = response.get("errorcode") + " : " + response.get("errormsg");
					}
					
					if(resultMessage.equals("100"))
					{
						// Stores the sent string on the shared CurrentUser so the cached user
						// matches the server.
						currentUser.birthday = param[0];
					}
					else
					{
						if(response.containsKey("resultmsg"))
						{
							// Uses the second '|'-separated token of resultmsg as the message,
							// under code "99999".
							ArrayList<String> responseMsgComponents = Util.stringToArrayListByToken(response.get("resultmsg"), "|");
							throw new HubException("99999", responseMsgComponents.get(1));
						}
						else
						{
							throw new HubException(resultMessage);
						}
					}
				}
				else
				{
					throw new HubException(errorCode);
				}
			}
			catch(HubException e)
			{
				resultMessage = e.getErrorMessage();
			}
			
			return resultMessage;
		}
		
		@Override
		protected void onCancelled() 
		{
			super.onCancelled();
			// The view disabled in onPreExecute is re-enabled on cancel as well as in
			// onPostExecute.
			anchorView.setEnabled(true);
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			
			UIAssistance.dismissProgressDialog();
			if(result.equals("100"))
			{
				InputMethodManager imm= (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.getWindow().getDecorView().getApplicationWindowToken(), 0);
				
				Intent intent = new Intent(owner, ActivityMyInfoEdit.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				intent.putExtra("refresh", true);
				// The "refresh" and "target" = "birthday" extras travel with the intent to
				// ActivityMyInfoEdit.
				intent.putExtra("target", "birthday");
				
				owner.startActivity(intent);
				
			}
			else
			{
				UIAssistance.showToast(owner, result);
			}
			
			anchorView.setEnabled(true);
		}
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Disabling the tapped view blocks repeat saves until onPostExecute or onCancelled
			// re-enables it.
			anchorView.setEnabled(false);
			UIAssistance.showProgressDialog(ProgressDialog.show(owner, "", owner.getResources().getString( Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
		}

		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			super.onProgressUpdate(values);
		}
	}


	@Override
	final void handleActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
	}
}
