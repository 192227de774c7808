/*
 * Loads the next page of a profile user's friends during endless scrolling. Each call asks the
 * friend web service for up to pageSize entries, starting at the adapter's current size. It posts
 * one add task per returned user to the UI thread and reports whether anything came back; a zero
 * total posts a no-friends footer instead. When the list is ready for the next load, it posts an
 * adapter refresh.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendsProfileScrollListener implements
        OnScrollListenerForListViewDelegate
{
    final ActivityFriendsInfoProfileEx owner;

    FriendsProfileScrollListener(ActivityFriendsInfoProfileEx owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean onDataLoadingAndReturnIsMoreData()
    {
        boolean isRet = false;
        CurrentUser cu = CSHubInternal.getInstance().getCurrentUser();

        RosemaryWSFriend wsFriend = new RosemaryWSFriend();
        // The offset is the number of rows already shown, so with 20 rows the request starts at
        // entry 20.
        HashMap<String, Object> resultMap = wsFriend.friendList(
                cu,
                this.owner.user.uid,
                this.owner.pageSize,
                this.owner.friendsAdapter.listData.size(),
                "all");

        if (resultMap.containsKey("game_friends_count")
                && resultMap.containsKey("other_friends_count"))
        {
            // Both counts arrive as strings and are summed; for example, 2 game friends and 3
            // others give 5, which takes the loading branch.
            int gameFriendsCount = Integer.valueOf((String) resultMap
                    .get("game_friends_count")).intValue();
            int otherFriendsCount = Integer.valueOf(
                    (String) resultMap.get("other_friends_count")).intValue();
            int friendsCount = gameFriendsCount + otherFriendsCount;
            if (friendsCount > 0)
            {
                @SuppressWarnings("unchecked")
                ArrayList<User> friendsList = (ArrayList<User>) resultMap
                        .get("friends");
                if (friendsList.size() > 0)
                {
                    for (int i = 0; i < friendsList.size(); i++)
                    {
                        // This is checked on each pass, so while the adapter is null no task is
                        // posted for that user.
                        if (this.owner.friendsAdapter != null)
                        {
                            this.owner
                                    .runOnUiThread(new AddUserToListTask(this, friendsList, i));
                        }
                    }
                    isRet = true;
                }
            }
            else
            {
                CSHubInternal.log("mj", "\uce5c\uad6c\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
                this.owner.runOnUiThread(new AddNoFriendsFooterFadeTask(this));
            }
        }

        // This stays false when either count key is missing, when the total is zero, or when the
        // returned list is empty.
        return isRet;
    }

    @Override
    public final void onDataLoadEnd()
    {

    }

    @Override
    public final void onReadyToNextDataLoading()
    {
        this.owner.runOnUiThread(new RefreshListAdapterTask(this));
    }
}
