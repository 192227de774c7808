/*
 * Handles a choice made in a message options dialog. It closes the dialog first, then acts on the
 * index of the chosen item.
 */
package com.daldavel.hub.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldavel.hub.internal.CSHubInternal;

/**
 * Dialog click listener
 * 
 */
final class MessageOptionsDialogListener implements
		DialogInterface.OnClickListener {
	private MessageOptionsClickListener owner;

	MessageOptionsDialogListener(MessageOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Only index 1 does more than log: it starts ActivityDirectMessageWrite from the owning
		// listener's owner. Indexes 0 and 2 only log, and any other index does nothing.
		switch (which) {
		case 0:// homepage
			CSHubInternal.log("mj", "홈으로가");
			break;
		case 1:// write
			CSHubInternal.log("mj", "편지를 보내자");
			Intent intent = new Intent(owner.owner,
					ActivityDirectMessageWrite.class);
			owner.owner.startActivity(intent);

			break;
		case 2:// delete
			CSHubInternal.log("mj", "편지를 지우자");

			break;
		}
	}

}
