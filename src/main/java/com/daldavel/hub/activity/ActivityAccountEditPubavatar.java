/*
 * Sets up an avatar screen. onCreate applies the theme and layout, converts a 93 dp thumbnail size
 * to pixels, and builds an ImageLoader with a placeholder drawable, the local image cache
 * directory and a PubavatarImageRounder. It then runs PubavatarLoadingDialogRunnable. Each
 * onResume starts a new thread running MainHandlerPostRunnable, and onDestroy releases the image
 * loader.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.httpclient.ImageLoader;

import java.util.ArrayList;

public class ActivityAccountEditPubavatar extends HubActivity {
    LinearLayout contentLayout;
    ImageLoader imageLoader = null;
    ArrayList<GridView> avatarGridViews = new ArrayList<GridView>();
    int thumbnailSize = 0;
    
    @Override
    final void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
  
    @Override
    public void clickNavigationBack(View view) {
        this.onBackPressed();
    }
    
    @Override
    public void onBackPressed() {
        // Just finishes this activity rather than starting ActivityMyInfoEdit.
        finish();
    }
    
    /****************************************************************
     * onCreate function
     ****************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	setTheme(Resource.R("R.style.HubTheme"));
        
	super.onCreate(savedInstanceState);
        setContentView(Resource.R("R.layout.hub_activity_account_edit_pubavatar"));
        
        // Converts 93 dp to pixels for the screen density and truncates: at density 1.5 that is
        // 139.5, stored as 139.
        thumbnailSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 93.f, getResources().getDisplayMetrics());
        contentLayout = (LinearLayout)findViewById(Resource.R("R.id.hub_contents"));
        imageLoader = new ImageLoader(this,
                                      Resource.R("R.drawable.state_games_gameicon_onload"),
				      LocalStorage.IMAGE_CACHE_DIR, 
				      new PubavatarImageRounder(this));

        // onCreate runs on the UI thread, so runOnUiThread executes the runnable immediately
        // instead of queueing it.
        runOnUiThread(new PubavatarLoadingDialogRunnable(this));
    }
    
    @Override
    protected void onDestroy() {
        // The loader is destroyed before super.onDestroy runs.
        imageLoader.destroy();
	super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    this.onBackPressed();
	}
	
	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
	super.onPause();
    }
    
    @Override
    protected void onResume() {
	// After super.onResume, every resume, including the first after onCreate, starts another
	// thread running MainHandlerPostRunnable.
	super.onResume();
	
	(new Thread(new MainHandlerPostRunnable(this))).start();
    }
    
    @Override
    protected void onStop() {
	super.onStop();
    }
}
