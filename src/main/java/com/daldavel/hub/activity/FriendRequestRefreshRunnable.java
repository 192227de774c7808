/*
 * Reloads both friend request lists from the current user's friends manager and resizes their
 * views. Each list view's height becomes row count times a fixed item height. Each empty-state
 * flipper shows child 0 when its list is empty and child 1 otherwise. Both adapters are then
 * notified, and only after that is the progress dialog closed.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;

final class FriendRequestRefreshRunnable implements Runnable
{
    private FriendRequestListCallback owner;
    
    FriendRequestRefreshRunnable(FriendRequestListCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        CurrentUser cu = CSHubInternal.getInstance().getCurrentUser();

        owner.friends.hub_lv_friend_request_to_me_adapter.set(cu
                .getFriendsManager().getFriendsOfRequestToMe());
        owner.friends.hub_lv_friend_request_to_you_adapter.set(cu
                .getFriendsManager().getFriendsOfRequestToYou());

        // For example, 3 rows give a height of 3 * ActivityFriends.itemHeight, and 0 rows give a
        // height of 0.
        owner.friends.requestToMeListView.getLayoutParams().height = owner.friends.hub_lv_friend_request_to_me_adapter.getCount()
                * ActivityFriends.itemHeight;
        owner.friends.requestToYouListView.getLayoutParams().height = owner.friends.hub_lv_friend_request_to_you_adapter.getCount()
                * ActivityFriends.itemHeight;

        if (owner.friends.hub_lv_friend_request_to_me_adapter.getCount() == 0)
            owner.friends.requestToMeEmptyFlipper.setDisplayedChild(0);
        else
            owner.friends.requestToMeEmptyFlipper.setDisplayedChild(1);

        if (owner.friends.hub_lv_friend_request_to_you_adapter.getCount() == 0)
            owner.friends.requestToYouEmptyFlipper.setDisplayedChild(0);
        else
            owner.friends.requestToYouEmptyFlipper.setDisplayedChild(1);

        owner.friends.hub_lv_friend_request_to_you_adapter.notifyDataSetChanged();
        owner.friends.hub_lv_friend_request_to_me_adapter.notifyDataSetChanged();

        // This is closed last, after both lists have been filled and notified.
        UIAssistance.dismissProgressDialog();
    }
}
