/*
 * Fills the friend profile screen from its profileUser: nickname in the title and body, the
 * comment, blood-type and gender icons, the country flag and an off status icon. It then schedules
 * GuideAnimationTask on the main handler. Any exception while filling closes the profile activity.
 */
package com.daldavel.hub.activity;

import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.CSHubInternal;

final class ProfileViewUpdater implements Runnable 
{
	final FriendProfileCallbackEx panel;

	ProfileViewUpdater(FriendProfileCallbackEx friendProfileCallbackEx)
	{
		this.panel = friendProfileCallbackEx;
	}

	@Override
	public final void run()
	{
		try
		{
			this.panel.profileActivity.titleNickname.setText(this.panel.profileActivity.profileUser.nickname);
			this.panel.profileActivity.nicknameText.setText(this.panel.profileActivity.profileUser.nickname);
			this.panel.profileActivity.commentText.setText(this.panel.profileActivity.profileUser.comment);
			
			// A null or "U" blood type shows the unknown icon, and "A", "B", "AB" and "O" map to
			// their own icons. Any other value leaves the image as it was.
			if(this.panel.profileActivity.profileUser.bloodtype == null || this.panel.profileActivity.profileUser.bloodtype.equals("U"))
				this.panel.profileActivity.bloodtypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_u"));
			else if(this.panel.profileActivity.profileUser.bloodtype.equals("A"))
				this.panel.profileActivity.bloodtypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_a"));
			else if(this.panel.profileActivity.profileUser.bloodtype.equals("B"))
				this.panel.profileActivity.bloodtypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_b"));
			else if(this.panel.profileActivity.profileUser.bloodtype.equals("AB"))
				this.panel.profileActivity.bloodtypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_ab"));
			else if(this.panel.profileActivity.profileUser.bloodtype.equals("O"))
				this.panel.profileActivity.bloodtypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_o"));
			
			// Gender follows the same pattern: null or "U" gives the unknown icon, "M" and "F" get
			// their own icons, and anything else leaves the image unchanged.
			if(this.panel.profileActivity.profileUser.gender == null || this.panel.profileActivity.profileUser.gender.equals("U"))
				this.panel.profileActivity.genderImage.setImageResource(Resource.R("R.drawable.hub_gender_u"));
			else if(this.panel.profileActivity.profileUser.gender.equals("M"))
				this.panel.profileActivity.genderImage.setImageResource(Resource.R("R.drawable.hub_gender_man"));
			else if(this.panel.profileActivity.profileUser.gender.equals("F"))
				this.panel.profileActivity.genderImage.setImageResource(Resource.R("R.drawable.hub_gender_woman"));
			
			// The user's two-letter country code is turned into a flag drawable by CountryFlag.
			BitmapDrawable drawable = CountryFlag.getInstance().getDrawableWithCountry2Code(this.panel.profileActivity.profileUser.countryCode);
			this.panel.profileActivity.flagImage.setImageDrawable(drawable);
			
			this.panel.profileActivity.statusImage.setImageResource(Resource.R("R.drawable.hub_status_off"));
			
			// The delay is 1000 ms, so the guide animation starts about one second after the
			// fields are filled.
			CSHubInternal.getInstance().getMainHandler().postDelayed(new GuideAnimationTask(this), 1000L);
		}
		catch(Exception e)
		{
			// Finishing here means a profile that throws while being filled, for example on a null
			// view, is closed rather than shown half-filled.
			this.panel.profileActivity.finish();
		}
	}
}
