/*
 * Base for activities nested in a tab group. Back navigation, whether from the back key, the
 * system back call or a navigation button, is handed to the parent activity rather than finishing
 * this one. Each lifecycle callback calls the superclass first and then logs its name with the
 * concrete class name. On pause the soft keyboard is hidden, and subclasses must implement
 * handleActivityResult.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.daldavel.hub.internal.CSHubInternal;

/**
 * <p>
 * Base activity for screens hosted inside a {@link TabGroupActivity}.
 *
 */
public abstract class HubActivity extends Activity {

    /**
     * Handles a result passed on from another activity.
     */
	abstract void handleActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * <p>
	 * Help me to terminate Activity.
	 * 
	 * @param button for finishing activity
	 */
    public void clickNavigationBack(View button){
        // Takes the clicked View so it can serve as a click handler; the view itself is ignored.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	CSHubInternal.log("hub", "onActivityResult " + this.getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
		// The parent must be a TabGroupActivity, otherwise this cast throws.
		TabGroupActivity parent = (TabGroupActivity)getParent();
		parent.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	CSHubInternal.log("hub", "onCreate " + this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	CSHubInternal.log("hub", "onDestroy " + this.getClass().getSimpleName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    onBackPressed();
		}
		// The back key is consumed by returning true without the superclass seeing it; any other
		// key returns the superclass result.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	CSHubInternal.log("hub", "onNewIntent " + this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	// The keyboard is then hidden for the whole window using its application token, with flags
    	// 0.
    	CSHubInternal.log("hub", "onPause " + this.getClass().getSimpleName());
    	
	    ((InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE))
	    	.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
    }

    @Override
    protected void onRestart() {
    	super.onRestart();
    	
    	CSHubInternal.log("hub", "onRestart " + this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	CSHubInternal.log("hub", "onResume " + this.getClass().getSimpleName());
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	CSHubInternal.log("hub", "onStart " + this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
    	super.onStop();
    	CSHubInternal.log("hub", "onStop " + this.getClass().getSimpleName());
    }
}
