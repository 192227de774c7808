/*
 * Adds a fading "no friends" footer to the friends list of the profile screen reached through the
 * scroll listener's owner, and must run on the UI thread since it changes views.
 */
package com.daldavel.hub.activity;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.daldavel.hub.api.resource.Resource;

final class AddNoFriendsFooterFadeTask implements Runnable
{
	private FriendsProfileScrollListener owner;

	AddNoFriendsFooterFadeTask(FriendsProfileScrollListener parent) {
		owner = parent;
	}

	public void run()
	{
		try
		{
			TextView waitView = ActivityFriendsInfoGame.createEmptyView(owner.owner, owner.owner, owner.owner.getString(Resource.R("R.string.HUB_MYINFO_FRIENDS_LIST_NO_EXIST")));
			owner.owner.friendsListView.addFooterView(waitView);
			
			// Fades from transparent to opaque over 500 ms; fill-after keeps the final opaque
			// state once the animation ends.
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
			fadeIn.setDuration(500L);
			fadeIn.setFillEnabled(true);
			fadeIn.setFillAfter(true);

			waitView.startAnimation(fadeIn);
		}
		catch(NullPointerException e)
		{
			
		}
	}
	
}
