/*
 * Fetches the next ten friends of the owner's user from the friend web service and appends them to
 * the list on the UI thread. It holds the list data's lock while it marks the owner as loading and
 * fetches. An empty page posts ShowFlipperRunnable instead. Otherwise the append step also runs
 * the owner's refresh runnable.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;

final class LoadMoreFriendsRunnable implements Runnable
{
    final ActivityFriendsInfoProfileMoreFriends owner;

    LoadMoreFriendsRunnable(ActivityFriendsInfoProfileMoreFriends owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        try
        {
            // The offset is read under this lock, but the append runs later on the UI thread,
            // after the lock has been released.
            synchronized (this.owner.friendsAdapter.listData)
            {
                this.owner.loading = true;

                CurrentUser cu = CSHubInternal.getInstance().getCurrentUser();
                RosemaryWSFriend wsFriend = new RosemaryWSFriend();
                @SuppressWarnings("unchecked")
                final ArrayList<User> userList = (ArrayList<User>) wsFriend
                        .friendList(cu, this.owner.userId, 10,
                                this.owner.friendsAdapter.listData.size(),
                                "all").get("friends");

                // An empty page ends the load here, with no append and no refresh.
                if (userList.size() == 0)
                {
                    owner.runOnUiThread(new ShowFlipperRunnable(this));
                    return;
                }

                try
                {
                    owner.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            owner.friendsAdapter.listData.addAll(userList);
                            owner.refreshRunnable.run();
                        }
                    });
                }
                catch (NullPointerException e)
                {
                    this.owner.finish();
                }
            }
        }
        catch (NullPointerException e)
        {

        }
    }
}
