/*
 * Loads the phone's contacts, asks the friend web service which of their e-mail addresses belong
 * to registered users, and splits the contacts into two on-screen lists. Registered users go into
 * the activity's requestAdapter with a button state chosen from their status. The rest of the
 * contacts are handed to UpdateInviteListTask for the invite list. A loading dialog is posted
 * first, and every UI change goes through runOnUiThread.
 */
package com.daldavel.hub.activity;

import android.os.Build;

import com.daldavel.hub.api.resource.CurrentUser;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;
import com.daldavel.hub.internal.UIAssistance;
import com.daldavel.hub.rosemary.RosemaryType;
import com.daldavel.hub.rosemary.RosemaryWSFriend;

import java.util.ArrayList;

final class DeviceContactsLoadTask
  implements Runnable
{
  final ActivitySearchFriendsDevice activity;

  DeviceContactsLoadTask(ActivitySearchFriendsDevice activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    // Below API level 6 no lookup is made and only a toast is shown.
    if (Build.VERSION.SDK_INT >= 6)
    {
      this.activity.runOnUiThread(new ShowLoadingDialog(this));
      CurrentUser currentUser = CSHubInternal.getInstance().getCurrentUser();
      ArrayList contacts = this.activity.getContacts(this.activity.getApplicationContext());
      CSHubInternal.log("mj", "Contact list size is " + contacts.size());
      // Builds one pipe-separated query, for example "a@x|b@y" for two contacts once the trailing
      // pipe is removed. A null email is appended as the text "null".
      StringBuffer emails = new StringBuffer();
      for (int i = 0; i < contacts.size(); i++)
        emails.append(String.valueOf(((User)contacts.get(i)).email) + "|");
      // drop the trailing separator
      if (emails.length() > 0)
        emails.deleteCharAt(-1 + emails.length());
      ArrayList foundUsers = (ArrayList)new RosemaryWSFriend().friendSearch(currentUser, RosemaryType.RequestFrom.AddressBook, emails.toString()).get("registeredusers");
      // A response without "registeredusers" is replaced by an empty list, so the loops below
      // still run and the invite list is still posted.
      final ArrayList registeredUsers = foundUsers != null ? foundUsers : new ArrayList();
      // For each match the contact's name is appended to the registered nickname, so "kim" with
      // contact "Min" becomes "kim ( Min ) ". The contact is then removed, so matched contacts do
      // not reach the invite list.
      for (int j = 0; j < registeredUsers.size(); j++)
        for (int k = 0; k < contacts.size(); k++)
          if (((User)contacts.get(k)).email.equals(((User)registeredUsers.get(j)).email))
          {
            User user = (User)registeredUsers.get(j);
            user.nickname = (String.valueOf(user.nickname) + " ( " + ((User)contacts.get(k)).nickname + " ) ");
            contacts.remove(k);
          }
      this.activity.runOnUiThread(new Runnable()
      {
        public final void run()
        {
          // Statuses map to row states: "none" becomes request, "added" becomes added, "request"
          // becomes cancel and "requested" becomes deny/accept. Any other status is not added to
          // the adapter.
          for (int m = 0; m < registeredUsers.size(); m++)
          {
            if (((User)registeredUsers.get(m)).status.equals("none"))
              activity.requestAdapter.add((User)registeredUsers.get(m), FriendRequestListViewAdapter.STATE_REQUEST);
            else if (((User)registeredUsers.get(m)).status.equals("added"))
              activity.requestAdapter.add((User)registeredUsers.get(m), FriendRequestListViewAdapter.STATE_ADDED);
            else if (((User)registeredUsers.get(m)).status.equals("request"))
              activity.requestAdapter.add((User)registeredUsers.get(m), FriendRequestListViewAdapter.STATE_CANCEL);
            else if (((User)registeredUsers.get(m)).status.equals("requested"))
              activity.requestAdapter.add((User)registeredUsers.get(m), FriendRequestListViewAdapter.STATE_DENY_ACCEPT);
            // The list view's layout height grows by cellHeight for each registered user in the
            // loop.
            activity.memberListView.getLayoutParams().height += ActivitySearchFriendsDevice.cellHeight;
          }
        }
      });
      this.activity.runOnUiThread(new UpdateInviteListTask(this, contacts));
      return;
    }
    UIAssistance.showToast(this.activity.getApplicationContext(), "Support upper Android OS 2.0");
  }
}
