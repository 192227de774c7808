/*
 * Closes the progress dialog, then shows the friends-info update failure message on the invite
 * task's activity.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.internal.UIAssistance;

final class UpdateFailToastRunnable implements Runnable
{
    private InviteFriendRunnable owner;
    
    UpdateFailToastRunnable(InviteFriendRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        UIAssistance.dismissProgressDialog();
        UIAssistance.showToast(this.owner.activity, this.owner.activity.getString(Resource.R("R.string.HUB_FRIENDS_INFO_UPDATE_FAIL")));
    }
}
