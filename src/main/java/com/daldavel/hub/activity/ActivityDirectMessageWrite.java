/*
 * A screen for writing a direct message. Send checks that a user is logged in and, if so, builds a
 * DirectMessage with a fixed recipient uid, fixed text, and the current user's avatar bitmap as an
 * Attachment. It then hands the message to AsyncDMWrite with a DirectMessageWriteCallback. When no
 * user is logged in, ShowToastRunnable is run on the UI thread. The image button only writes a log
 * entry.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.daldavel.hub.api.CSHub;
import com.daldavel.hub.api.async.AsyncDMWrite;
import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.dm.Attachment;
import com.daldavel.hub.api.resource.dm.DirectMessage;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

public class ActivityDirectMessageWrite extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		
		setContentView(Resource.R("R.layout.hub_activity_direct_message_write"));
	}
	
	@Override
	protected void onPause() { super.onPause();	}
	
	@Override
	protected void onRestart() { super.onRestart(); }
	
	@Override
	protected void onResume() { super.onResume(); }
	
	@Override
	protected void onStop() { super.onStop(); }

	public void clickBtnImage(View btn) {
		CSHubInternal.log("mj","Image 첨부");
	}
	
	public void clickBtnSend(View btn) {
		
		if(CSHub.isUserLoggedIn()) {
		
		CurrentUser cUser = CSHubInternal.getInstance().getCurrentUser();
		
		// The avatar bitmap is the image attached to the message.
		Bitmap bmp = cUser.getPubavatarBitmap();
		
		byte[] byteBmp = Util.getByteArrFromBitmap(bmp);

		String encoded = new String(Util.encodeBase64(byteBmp));
		
		String md5_string_byBit = Util.getMD5Hash(byteBmp);
		
		DirectMessage dm = new DirectMessage();
		
		dm.setOpponentUserUid("2192792");
		dm.setMsgContext("전립선왕자");
		
		Attachment attach = new Attachment();
		attach.setImg(bmp);
		
		dm.setAttachment(attach);
		
		
		
		// The current user is passed as the sender, and DirectMessageWriteCallback receives the
		// result of the asynchronous write.
		new AsyncDMWrite(this, new DirectMessageWriteCallback(this)).request(cUser, dm, false);
		
		} else {
			this.runOnUiThread(new ShowToastRunnable(this));
		}
	}
}
