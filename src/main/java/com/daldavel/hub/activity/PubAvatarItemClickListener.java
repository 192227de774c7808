/*
 * Handles taps on the public avatar grid: a cell still showing the loading placeholder is ignored,
 * otherwise a confirmation dialog offers to use its image. The positive button hands the drawable
 * and the grid item's string to AvatarUploadHolder; the negative one goes to
 * DialogDismissClickListener. The activity and its strings come through the owner chain.
 */
package com.daldavel.hub.activity;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.util.Util;

final class PubAvatarItemClickListener implements AdapterView.OnItemClickListener {
	final PubavatarGridRunnable owner;

	PubAvatarItemClickListener(PubavatarGridRunnable parent) {
		owner = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		CSHubInternal.log("mj", "onItemClick ActivityAccountEditPubavatar");
		// The grid's items are strings, and each cell view must be an ImageView holding a
		// BitmapDrawable, or the casts below throw ClassCastException.
		String serverPubAvatarImage = (String)parent.getItemAtPosition(position);
		Drawable selectedPubAvatar = ((ImageView)v).getDrawable();
		
		Drawable defaultPubAvatar = owner.parentHolder.owner.activity.getResources().getDrawable(Resource.R("R.drawable.state_games_gameicon_onload"));
		
		// A cell whose bitmap equals the placeholder's offers nothing to pick, so the tap is
		// dropped.
		if (Util.isEqualOfBitmap(((BitmapDrawable)selectedPubAvatar).getBitmap(), ((BitmapDrawable)defaultPubAvatar).getBitmap())) {
			return;			
		} else {
			new AlertDialog.Builder(owner.parentHolder.owner.activity)
			.setIcon(selectedPubAvatar)
			.setTitle(owner.parentHolder.owner.activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_PUBAVATAR_DIALOG_TITLE")))
			.setMessage(owner.parentHolder.owner.activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_PUBAVATAR_DIALOG_MESSAGE")))
			.setPositiveButton(owner.parentHolder.owner.activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_PUBAVATAR_DIALOG_YES")), new AvatarUploadHolder(PubAvatarItemClickListener.this, selectedPubAvatar, serverPubAvatarImage))
			.setNegativeButton(owner.parentHolder.owner.activity.getString(Resource.R("R.string.HUB_ACCOUNTEDIT_PUBAVATAR_DIALOG_NO")), new DialogDismissClickListener(PubAvatarItemClickListener.this))
			.show();		
		}

	}

}
