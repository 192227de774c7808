/*
 * Builds the request and invite lists on the friend search screen from one JSON string and two
 * index sets. The JSON is parsed into a separate array for each adapter. Each adapter gets its
 * first page and its own scroll listener before it is attached. Then the friend list is refreshed
 * and the screen switches to the friend list view. Everything is reached through the matcher's
 * listener's activity, so that chain must be set when this runs.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListView;

import org.json.JSONArray;
import org.json.JSONException;

final class LoadFriendRequestListsTask implements Runnable {
    private FriendSearchMatcher owner;
    private final String json;
    private final int[] indices;
    private final User[] users;
    private final int[] inviteIndices;

    LoadFriendRequestListsTask(FriendSearchMatcher owner, String json, int[] indices, User[] users, int[] inviteIndices) {
        this.owner = owner;
        this.json = json;
        this.indices = indices;
        this.users = users;
        this.inviteIndices = inviteIndices;
    }
    
    @Override
    public final void run() {
        try {
            // The request adapter pairs its indices with the given User objects; the invite
            // adapter gets none, so its rows are built from JSON fields.
            this.owner.listener.activity.requestAdapter = new FriendRequestListAdapter(this.owner.listener.activity.hostActivity, FriendRequestListViewAdapter.STATE_REQUEST, Resource.R("R.layout.hub_item_friend_request_to_you_cell"), new JSONArray(this.json), this.indices, this.users);
            this.owner.listener.activity.inviteAdapter = new FriendRequestListAdapter(this.owner.listener.activity.hostActivity, FriendRequestListViewAdapter.STATE_INVITE, Resource.R("R.layout.hub_item_friend_request_to_you_cell"), new JSONArray(this.json), this.inviteIndices, null);
        } catch(JSONException e) {
            // Bad JSON fails on the first parse, so neither adapter is replaced and the view mode
            // stays as it was.
            return;
            
        }
        // The first page is loaded before the adapters are attached, so each list holds up to
        // fifteen rows when set.
        this.owner.listener.activity.requestAdapter.loadNextPage();
        this.owner.listener.activity.inviteAdapter.loadNextPage();
        // Each list gets a scroll listener wrapping a FriendsScrollListener bound to its own
        // adapter.
        this.owner.listener.activity.requestListView.setOnScrollListener(new OnScrollListenerForListView(this.owner.listener.activity.hostActivity, this.owner.listener.activity.requestListView, new FriendsScrollListener(this.owner.listener.activity.hostActivity, this.owner.listener.activity.requestAdapter)));
        this.owner.listener.activity.inviteListView.setOnScrollListener(new OnScrollListenerForListView(this.owner.listener.activity.hostActivity, this.owner.listener.activity.inviteListView, new FriendsScrollListener(this.owner.listener.activity.hostActivity, this.owner.listener.activity.inviteAdapter)));
        this.owner.listener.activity.requestListView.setAdapter(this.owner.listener.activity.requestAdapter);
        this.owner.listener.activity.inviteListView.setAdapter(this.owner.listener.activity.inviteAdapter);
        // Notify only when the first page added rows.
        if(this.owner.listener.activity.requestAdapter.getCount() > 0) {
            this.owner.listener.activity.requestAdapter.notifyDataSetChanged();
        }
        if(this.owner.listener.activity.inviteAdapter.getCount() > 0) {
            this.owner.listener.activity.inviteAdapter.notifyDataSetChanged();
        }
        // The friend list is refreshed, and the view mode switched, only after both adapters are
        // in place.
        this.owner.listener.activity.friendListAdapter.notifyDataSetChanged();
        this.owner.listener.activity.setViewMode(ActivitySearchFriendsFacebook.ViewMode.FRIEND_LIST);
    }
}
