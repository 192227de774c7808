/*
 * Click handler that opens the shown user's original public avatar in the image viewer. When that
 * URL is null, the click does nothing.
 */
package com.daldavel.hub.activity;

import android.net.Uri;
import android.view.View;

import com.daldavel.hub.api.ui.Dashboard;

final class ProfileAvatarClickListener implements View.OnClickListener {

	ProfileAvatarClickListener(final ActivityFriendsInfoProfileEx activity) {
		this.activity = activity;
	}
	
	private ActivityFriendsInfoProfileEx activity;
	
	@Override
	public final void onClick(View view) {
		
		String urlAvatarOrigin = this.activity.user.getURLPubAvatarOrigin();
		
		if (urlAvatarOrigin == null) {
			
			return;
		} else {
			
			Dashboard.startImageViewerWithUri(this.activity, Uri.parse(urlAvatarOrigin));
		}
	}
}
