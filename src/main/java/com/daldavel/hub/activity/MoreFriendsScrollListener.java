/*
 * Starts loading more friends on a new thread when the friends list is scrolled to its end.
 */
package com.daldavel.hub.activity;

import android.widget.AbsListView;

final class MoreFriendsScrollListener implements AbsListView.OnScrollListener {

    private ActivityFriendsInfoProfileMoreFriends friends;
    
    MoreFriendsScrollListener(ActivityFriendsInfoProfileMoreFriends friends) {
        this.friends = friends;
    }
    
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { 
        int lastInScreen = firstVisibleItem + visibleItemCount;
        // The last visible position equals the total once the final row is on screen, e.g. first
        // 10 plus 5 visible of 15; the loading flag blocks a second start.
        if((lastInScreen == totalItemCount) && !(this.friends.loading)){
            synchronized(this.friends.loadRunnable)
            {
                // The flag is set before the thread starts, so later scroll events skip while it
                // stays true.
                this.friends.loading = true;
                Thread load = new Thread(this.friends.loadRunnable);
                load.start();
            }
        }
    }
    
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) { 
    }
}
