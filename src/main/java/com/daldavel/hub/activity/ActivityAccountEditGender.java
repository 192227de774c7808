/*
 * Lets the user view and change the account gender. onCreate maps the shared current user's gender
 * code ("M", "F" or "U") to a label and to the gender field. clickEditGender opens a two-choice
 * dialog, and clickBtnSave hands the gender field to an AsyncTask. In the background the task
 * validates the code and sends it through RosemaryWSAccount.setAccountInfoModify. On the reply
 * "100" it stores the code in the current user and returns to ActivityMyInfoEdit with refresh
 * extras; any other outcome becomes a toast, and back navigation returns without saving.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryWSAccount;
import com.daldavel.hub.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityAccountEditGender extends HubActivity {
    /**
     * Label that shows the gender choice; onCreate fills it from the shared current user.
     */
    TextView genderText;
    /**
     * Last save task started; clickBtnSave checks its status so only one save runs at a time.
     */
    private AsyncTaskForAccountEdit editTask = null;
    
    /**
     * Gender code sent on save: "M", "F" or "U" as set in onCreate, or null if the user's gender
     * is any other value.
     */
    String gender;
    

    /****************************************************************
     * onCreate function
     ****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	setTheme(Resource.R("R.style.HubTheme")); 
	
	super.onCreate(savedInstanceState);
        setContentView(Resource.R("R.layout.hub_activity_account_edit_gender"));
        
        /****************************************************************
         * Get account information from CurrentUser 
         ****************************************************************/
        CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
        genderText = (TextView)findViewById(Resource.R("R.id.editText_Gender"));
        
        // Null or "U" shows the not-set label and stores "U", while "M" and "F" show the man or
        // woman label. Any other value matches no branch, so the label keeps its layout text and
        // gender stays null.
        if (currentUser.gender != null && !currentUser.gender.equals("U")) {
            if (currentUser.gender.equals("M")) {
        	genderText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_MAN")));
        	gender = "M";
            }
            else if (currentUser.gender.equals("F")) {
        	genderText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_WOMAN")));
        	gender = "F";
            }
            
        } 
        else {
    	    genderText.setText(getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_NOT")));
    	    gender = "U";
        }
    }
    
    /****************************************************************
     * Clicking on back key like onBackPressed
     ****************************************************************/
    @Override
    public void clickNavigationBack(View view) {
        this.onBackPressed();
    }
    
    /****************************************************************
     * Execute when back key pressed
     ****************************************************************/
    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        
        Intent intent = new Intent(this, ActivityMyInfoEdit.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing ActivityMyInfoEdit forward, finishes the
        // activities above it (this one included) and delivers the intent to its onNewIntent.
        // Nothing is saved on this path.
        intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity (intent);
    }
    
    /****************************************************************
     * Clicking on the Done button
     ****************************************************************/
    public void clickBtnSave(View view) {
	// A new task starts only when none exists or the previous one is not RUNNING, so taps during a
	// save are ignored. An AsyncTask can execute only once, so each save builds a fresh instance.
	if (editTask == null || !editTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
	    editTask = new AsyncTaskForAccountEdit(view);
	    // The gender field is the only parameter and arrives as params[0] in doInBackground.
	    editTask.execute(gender);
	}
    }
    
    /****************************************************************
     * Select gender
     ****************************************************************/
    public void clickEditGender(View view) {
	// Index 0 is the man label and index 1 the woman label; the dialog passes the tapped index to
	// its listener.
	final String[] genderChoice = {
		           getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_MAN")), 
		           getString(Resource.R("R.string.HUB_ACCOUNTEDIT_GENDER_TEXT_WOMAN"))
		       };
	
	final ArrayAdapter<String> genderSelect= new ArrayAdapter<String>(this,
		                                                          android.R.layout.select_dialog_item,
                                                                          genderChoice);
	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	// Passing -1 as the checked item opens the dialog with no entry selected.
	alertDialog.setSingleChoiceItems( genderSelect, -1, new GenderChoiceListener(this));
	alertDialog.create().show();
    }
    
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    
    /**
     * Empty, so this screen ignores activity results; final stops subclasses from overriding it.
     */
    @Override
    final void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    this.onBackPressed();
	}
	
	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onNewIntent(Intent arg0) {
	super.onNewIntent(arg0);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }
    
    @Override
    protected void onRestart(){
        super.onRestart();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onResume(){
	super.onResume();
	
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onStart(){
	super.onStart();
		
    }

    @Override
    protected void onStop(){
        super.onStop();
    }
    
    /****************************************************************
     * AsyncTaskForAccountEdit
     ****************************************************************/
    public class AsyncTaskForAccountEdit extends AsyncTask<String, Integer, String> {
	private ActivityAccountEditGender activity;
	// if view is created to instance, button's state is true or false 
        private View view = null;
        
        public AsyncTaskForAccountEdit(View v) {
            super();
            activity = ActivityAccountEditGender.this;
            view = v;
        }


        @Override
        protected String doInBackground(String... params) {
            // Starts empty. If the reply map has neither "result" nor both "errorcode" and
            // "errormsg", it stays empty, is not "100", and goes to the failure branch below.
            String result = new String();
            
            try {
        	    // A validation code other than "00000" aborts before any network call, and the
        	    // catch block turns it into the shown message.
        	    String errorcode = HubException.getErrorCodeWithGender(params[0]);
        	    if (!errorcode.equals("00000")) throw new HubException(errorcode);
                        
        	    RosemaryWSAccount ws = new RosemaryWSAccount();
        	    CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
                    // Sends field code "10" with the new gender and the literal "NOT" as the last
                    // argument.
                    HashMap<String, String> accountMap = ws.setAccountInfoModify(currentUser, 
                	    "10", params[0], "NOT");

	            // A "result" key wins; otherwise {errorcode=E1, errormsg=bad} gives the result "E1
	            // : bad".
	            if (accountMap.containsKey("result")) result = accountMap.get("result");
	            else if (accountMap.containsKey("errorcode") && accountMap.containsKey("errormsg")) {
	        	result = accountMap.get("errorcode") + " : " + accountMap.get("errormsg");
	            }
	            
	            // unknown exception
	            if (!result.equals("100")) {
	        	// When the resultmsg exists, throw unknown exception
	                if (accountMap.containsKey("resultmsg")) {
		            // The message is the element at index 1 of the list built from resultmsg with
		            // the "|" token, so that list needs at least two elements.
		            ArrayList<String> list = Util.stringToArrayListByToken(accountMap.get("resultmsg"), "|"); 
		            throw new HubException("99999", list.get(1));
	                }
	                else {
	                    throw new HubException(result);
	                }
	            } 
	            else {
	                // The shared current user is updated only after a "100" reply, and this runs
	                // on the background thread.
	                currentUser.gender = params[0];
	            }
            }
            catch (HubException e) {
                // Validation, server and parse failures all end here; the exception's message
                // becomes the task result, which onPostExecute shows as a toast.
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
            // The progress dialog from onPreExecute is closed before either outcome is handled.
            UIAssistance.dismissProgressDialog();
            
            if(result.equals("100")) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getApplicationWindowToken(), 0);
			        
		Intent intent = new Intent(activity, ActivityMyInfoEdit.class);
		intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.addFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// refresh=true and target "gender" go to ActivityMyInfoEdit; with these flags an existing
		// instance receives them through onNewIntent.
		intent.putExtra("refresh", true);
		intent.putExtra("target", "gender");
		activity.startActivity(intent);
            } 
            else {
		UIAssistance.showToast(activity, result);
	    }
            view.setEnabled(true);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            UIAssistance.showProgressDialog(ProgressDialog.show(activity, "",
                    activity.getResources().getString(Resource.R("R.string.HUB_NETWORK_LOADING")), true, false, null));
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

    }
}
