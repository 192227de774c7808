/*
 * Feeds friend-request rows into a list adapter one page at a time from a JSON array of user
 * entries. The constructor keeps only the indices that fall inside the array, plus the User at the
 * same slot when users are given. loadNextPage then adds up to fifteen of them per call, moving a
 * cursor that hasMore checks.
 */
package com.daldavel.hub.activity;

import android.app.Activity;

import com.daldavel.hub.api.resource.User;

import org.json.JSONArray;
import org.json.JSONObject;

final class FriendRequestListAdapter extends FriendRequestListViewAdapter {
    
    private static int PAGE_SIZE = 15;

    private JSONArray data;
    private int[] indices;
    private User[] users2;
    private int position;
    
    public FriendRequestListAdapter(Activity activity, int state, int layoutResourceId, JSONArray data, int[] indices, User[] users) {
        super(activity, state, layoutResourceId);
        this.data = data;
        int count = 0;
        // A first pass counts the indices inside the array so both arrays can be sized exactly;
        // e.g. {0, 5, -1} against three entries gives count 1.
        for(int i=0; i<indices.length; i++) {
            if(indices[i]<0 || indices[i]>=this.data.length()) {
                continue;
            }
            count++;
        }
        if(count>0) {
            this.indices = new int[count];
            if(users != null) {
                this.users2 = new User[count];
            } else {
                this.users2 = null;
            }
            int index = 0;
            for(int i=0; i<indices.length; i++) {
                if(indices[i]<0 || indices[i]>=this.data.length()) {
                    continue;
                }
                this.indices[index] = indices[i];
                if(users != null) {
                    // users is read at the original slot i, so each kept User stays paired with
                    // its JSON index.
                    this.users2[index] = users[i];
                }
                index++;
            }
        } else {
            // With no valid index both arrays stay null and hasMore is false, so no page loads.
            this.indices = null;
            this.users2 = null;
        }
        this.position = 0;
    }
    
    public final User getUser(int position) {
        if(this.users2 != null && position >= 0 && position < this.users2.length) {
            return this.users2[position];
        }
        return null;
    }
    
    public final boolean hasMore() {
        return(this.data != null && this.indices != null && this.position < this.indices.length);
    }
    
    public final String getUid(int position) {
        String uid = null;
        if(position >= 0 && position < this.indices.length) {
            try {
                JSONObject o = this.data.getJSONObject(this.indices[position]);
                uid = o.getString("uid");
            } catch(Exception e) {
                ;
            }
        }
        return uid;
    }
    
    public final void loadNextPage() {
        if(!hasMore()) {
            return;
        }
        // pageEnd is the smaller of the cursor plus fifteen and the index count: 20 indices at
        // position 15 give 20.
        int pageEnd = (this.indices.length<this.position+PAGE_SIZE)?this.indices.length:(this.position+PAGE_SIZE);
        for(int i=this.position; i<pageEnd; i++) {
            try {
                JSONObject o = this.data.getJSONObject(this.indices[i]);
                User user;
                // A supplied User's status picks the row state: none, added, request and requested
                // map to request, added, cancel and deny/accept; any other status uses the
                // adapter's default add.
                if(this.users2 != null && this.users2[i] != null) {
                    user = this.users2[i];
                    if(user.status.equals("none")) {
                        add(user, FriendRequestListViewAdapter.STATE_REQUEST);
                    } else if(user.status.equals("added")) {
                        add(user, FriendRequestListViewAdapter.STATE_ADDED);
                    } else if(user.status.equals("request")) {
                        add(user, FriendRequestListViewAdapter.STATE_CANCEL);
                    } else if(user.status.equals("requested")) {
                        add(user, FriendRequestListViewAdapter.STATE_DENY_ACCEPT);
                    } else {
                        add(user);
                    }
                } else {
                    // Without a User, a new one is built from the JSON name and pic_square fields
                    // and given status none.
                    user = new User();
                    user.nickname = o.getString("name");
                    user.pubavatar = o.getString("pic_square");
                    user.status = "none";
                    add(user);
                }
            } catch(Exception e) {
                // A bad entry is skipped but still counts toward the page.
                continue;
            }
        }
        this.position = pageEnd;
    }
}
