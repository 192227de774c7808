/*
 * Collects an e-mail address, prefilled from the email extra, and sends the invite on a background
 * thread.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.daldavel.hub.api.resource.Resource;

/**
 * Invites a friend to the hub by e-mail address (extra "email" prefills it).
 */
public class ActivitySearchFriendsInvite extends Activity {
	EditText inviteInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(Resource.R("R.style.HubTheme"));
		super.onCreate(savedInstanceState);
		setContentView(Resource.R("R.layout.hub_activity_search_friends_invite"));
		this.inviteInput = (EditText) findViewById(Resource.R("R.id.editText_email"));
		// A missing extra gives null, which setText shows as empty text.
		this.inviteInput.setText(getIntent().getStringExtra("email"));
		this.inviteInput.setOnEditorActionListener(new InviteEditorActionListener(this));
		runOnUiThread(new ShowInviteKeyboardTask(this));
	}

	public void clickInvite(View view) {
		runOnUiThread(new ShowInviteProgressTask(this));
		new Thread(new InviteFriendRunnable(this, this.inviteInput.getText().toString().trim())).start();
	}
}
