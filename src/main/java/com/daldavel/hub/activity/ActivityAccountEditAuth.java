/*
 * Lets the user view and change who can see their account, then saves the choice to the server.
 * onCreate reads the current user's auth code from the CSHubInternal singleton and shows the
 * matching label and ViewFlipper page. clickEditAuth opens a picker, and clickBtnSave runs
 * AsyncTaskForAccountEdit, which sends authValue through RosemaryWSAccount off the main thread. On
 * a "100" result the task stores the new code on the shared CurrentUser and returns to
 * ActivityMyInfoEdit with extras; any other result is shown as a toast.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAccountEditAuth extends HubActivity
{
	ViewFlipper authFlipper;
	TextView authText;
	/**
	 * Auth code ("0", "1" or "2") that clickBtnSave sends; it stays null when the stored code
	 * matches none of these. It has no access modifier, so other classes in this package can set
	 * it.
	 */
	String authValue;
	
	/**
	 * Last save task started, kept so clickBtnSave can refuse to start another while it runs.
	 */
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
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The theme has to be set before super.onCreate and setContentView so the inflated layout
		// picks it up.
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		
		setContentView(Resource.R("R.layout.hub_activity_account_edit_auth"));
		
		CSHubInternal sharedHub = CSHubInternal.getInstance();		
		CurrentUser currentUser = sharedHub.getCurrentUser();
		
		authText = (TextView)findViewById(Resource.R("R.id.editText_Auth")); 
		authFlipper = (ViewFlipper)findViewById(Resource.R("R.id.hub_auth_desc"));
		
		Animation inAni = AnimationUtils.loadAnimation(getApplicationContext(), Resource.R("R.anim.hub_status_left_in"));
		Animation outAni = AnimationUtils.loadAnimation(getApplicationContext(), Resource.R("R.anim.hub_status_left_out"));
		
		authFlipper.setInAnimation(inAni);
		authFlipper.setOutAnimation(outAni);
		
		
		// Null is treated like "0". Each code selects the flipper child at the same index as its
		// option in clickEditAuth; for example, "1" shows child 1 and the friends-only label. Any
		// other code leaves the layout's defaults and authValue null.
		if(currentUser.auth == null || currentUser.auth.equals("0"))
		{
			authText.setText(this.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_EVERYONE")));
			authFlipper.setDisplayedChild(0);
			authValue="0";
		}
		else if(currentUser.auth.equals("1"))
		{
			authText.setText(this.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_FRIENDONLY")));
			authFlipper.setDisplayedChild(1);
			authValue="1";
		}
		else if(currentUser.auth.equals("2"))
		{
			authText.setText(this.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_NONE")));
			authFlipper.setDisplayedChild(2);
			authValue="2";
		}
		
	}
	
	public void clickEditAuth(View view)
	{
		final String [] items = new String[]{
				this.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_EVERYONE")),
				this.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_FRIENDONLY")),
				this.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_AUTH_TEXT_NONE"))
		};
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		// -1 opens the list with nothing checked; the listener receives the index that was tapped.
		ab.setSingleChoiceItems(aa, -1, new AccountAuthDialogClickListener(this));
		 
		ab.create().show();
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
		
		// Back does not call super, so this activity is not finished directly; CLEAR_TOP with
		// SINGLE_TOP brings back an existing ActivityMyInfoEdit in the task and removes the
		// activities above it, this one included.
		Intent intent = new Intent(ActivityAccountEditAuth.this, ActivityMyInfoEdit.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		startActivity(intent);
	}
	
	public void clickBtnSave(View view)
	{
		// A new task is built each time because an AsyncTask can execute only once; taps made
		// while one is RUNNING are ignored.
		if(saveTask == null || !saveTask.getStatus().equals(AsyncTask.Status.RUNNING))
		{
			saveTask = new AsyncTaskForAccountEdit(view);
			saveTask.execute(authValue);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			onBackPressed();
		}
		// Returns true for Back so super does not handle it a second time; other keys fall through
		// to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String>
	{
		private ActivityAccountEditAuth owner = ActivityAccountEditAuth.this;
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
				RosemaryWSAccount service = new RosemaryWSAccount();
				CSHubInternal internal = CSHubInternal.getInstance();
				CurrentUser currentUser = internal.getCurrentUser();
				// Sends the new code under field selector "9"; the reply comes back as a string
				// map.
				HashMap<String, String> response = service.setAccountInfoModify(currentUser, "9", param[0], "NOT");
				
				if(response.containsKey("result"))
				{
					resultMessage = response.get("result");
				}
				else if(response.containsKey("errorcode") && response.containsKey("errormsg"))
				{
					// Without "result", an error reply becomes, for example, "E01 : message". If
					// neither form is present, resultMessage stays empty and takes the failure
					// path below.
					resultMessage = response.get("errorcode") + " : " + response.get("errormsg");
				}
				
				// Only "100" counts as success, and only then is the cached user updated to match
				// the server.
				if(resultMessage.equals("100"))
				{
					currentUser.auth = param[0];
				}
				else
				{
					if(response.containsKey("resultmsg"))
					{
						// The second '|'-separated token of resultmsg becomes the message, raised
						// with code "99999".
						ArrayList<String> responseMsgComponents = Util.stringToArrayListByToken(response.get("resultmsg"), "|");
						throw new HubException("99999", responseMsgComponents.get(1));
					}
					else
					{
						throw new HubException(resultMessage);
					}
				}
			}
			catch(HubException e)
			{
				// Every failure reaches onPostExecute as this message string, which is then shown
				// as a toast.
				resultMessage = e.getErrorMessage();
			}

			return resultMessage;
		}
		
		@Override
		protected void onCancelled() 
		{
			super.onCancelled();
			anchorView.setEnabled(true);
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			
			// The dialog from onPreExecute is dismissed before either branch runs.
			UIAssistance.dismissProgressDialog();
			if(result.equals("100"))
			{
				InputMethodManager imm= (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(owner.getWindow().getDecorView().getApplicationWindowToken(), 0);
				
				Intent intent = new Intent(owner, ActivityMyInfoEdit.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				// The "refresh" and "target" extras travel with the intent for ActivityMyInfoEdit
				// to read.
				intent.putExtra("refresh", true);
				intent.putExtra("target", "auth");
				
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
			
			// Shows an indeterminate, non-cancelable dialog and hands it to UIAssistance, which
			// onPostExecute closes through dismissProgressDialog.
			UIAssistance.showProgressDialog(ProgressDialog.show(owner, "", owner.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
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
