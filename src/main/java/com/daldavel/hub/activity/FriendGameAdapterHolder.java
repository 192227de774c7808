/*
 * Acts as the paging delegate for the device-contacts search list. Each load call asks for the
 * next 10 contacts, starting at the adapter's current row count. It sends their emails to the
 * friend service and swaps any contact that matches a registered user for that user. Every contact
 * is then added to the adapter with a row state that follows its status. onReadyToNextDataLoading
 * then posts an adapter refresh to the UI thread.
 */
package com.daldavel.hub.activity;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.api.ui.dynimicloading.OnScrollListenerForListViewDelegate;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;
import java.util.HashMap;

final class FriendGameAdapterHolder implements OnScrollListenerForListViewDelegate {

    

    final ActivitySearchFriendsDeviceEx activity;

    FriendGameAdapterHolder(ActivitySearchFriendsDeviceEx activity){
        this.activity = activity;
    }

    @Override
    public final void onDataLoadEnd() {
    }

    @Override
    public final boolean onDataLoadingAndReturnIsMoreData() {

        boolean ret = false;
        // The offset is the number of rows already in the adapter and the page size is 10, so the
        // second call starts at 10 and the third at 20.
        ArrayList<User> friendGameList = this.activity.getContacts(
            this.activity,
            this.activity.contactsAdapter.getCount(),
                        10);
        // An empty batch skips all work and returns false.
        if (friendGameList.size() != 0) {
            CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();

            // isEmail counts how many emails were appended to the pipe-separated query string.
            int isEmail = 0;
            StringBuffer email = new StringBuffer();
            for (int i = 0; i < friendGameList.size(); i++) {
                // check couchest email
                if (friendGameList.get(i).email != "") {
                    email.append(friendGameList.get(i).email + "|");
                    isEmail++;
                }
            }

            HashMap<String, Object> result = null;
            ArrayList<User> friendCouch = null;
            if (isEmail != 0) {
                // Strips the trailing separator left by the loop above; this runs only when at
                // least one email was appended, so the buffer is never empty here.
                email.deleteCharAt(email.length() - 1);

                // friend_search
                result = new RosemaryWSFriend().friendSearch(currentUser,
                                RosemaryType.RequestFrom.AddressBook, email.toString());
                // The registeredusers entry of the reply is read as a list of User objects.
                friendCouch = (ArrayList) result.get("registeredusers");


        // A contact whose email equals a registered user's email is replaced by that user. Its
        // nickname becomes the account nickname followed by the contact name in parentheses, so
        // the account "ace" and the contact "Mom" give "ace ( Mom ) ".
        for (int i = 0; i < friendGameList.size(); i++) {
            for (int j = 0; j < friendCouch.size(); j++) {
                if (friendGameList.get(i).email.equals(friendCouch.get(j).email)) {
                    String temp = friendGameList.get(i).nickname;
                    friendGameList.set(i, friendCouch.get(j));
                    friendGameList.get(i).nickname = friendCouch.get(j).nickname
                                    + " ( " + temp + " ) ";
                }
            }
        }
        }

            // Every contact, matched or not, is added with a state taken from its status: none
            // gives STATE_REQUEST, added gives STATE_ADDED, request gives STATE_CANCEL, requested
            // gives STATE_DENY_ACCEPT, and any other status uses the adapter's add without a
            // state.
            for (int i = 0; i < friendGameList.size(); i++) {
                User mUser = friendGameList.get(i);
                CSHubInternal.log("mj", "User status " + mUser.nickname + " / "
                                                                + mUser.status);
                if (mUser.status.equals("none")) {
                    this.activity.contactsAdapter.add(mUser,
                                    FriendRequestListViewAdapter.STATE_REQUEST);
                } else if (mUser.status.equals("added")) {
                    this.activity.contactsAdapter.add(mUser,
                                    FriendRequestListViewAdapter.STATE_ADDED);
                } else if (mUser.status.equals("request")) {
                    this.activity.contactsAdapter.add(mUser,
                                    FriendRequestListViewAdapter.STATE_CANCEL);
                } else if (mUser.status.equals("requested")) {
                    this.activity.contactsAdapter.add(mUser,
                                    FriendRequestListViewAdapter.STATE_DENY_ACCEPT);
                } else {
                    this.activity.contactsAdapter.add(mUser);
                }
            }

            // A non-empty batch returns true, so paging stops only once a batch comes back empty.
            ret = true;
        }else {
                 // The batch size is 0 in this branch, so this expression is always false.
                 ret = friendGameList.size() != 0;
                 
        }

        return ret;
    }

    @Override
    public final void onReadyToNextDataLoading() {
        // The refresh is posted through runOnUiThread, so this method may be called from any
        // thread.
        this.activity.runOnUiThread(new NotifyAdapterChanged(this));
    }
}
