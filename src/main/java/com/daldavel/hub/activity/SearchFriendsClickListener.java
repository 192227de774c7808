/*
 * Handles a click by asking the dashboard to open the search-friends page for the wrapped
 * activity, and launches ActivityJoin instead when that call returns false.
 */
package com.daldavel.hub.activity;

import android.content.Intent;
import android.view.View;

import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class SearchFriendsClickListener implements View.OnClickListener {
   private FragmentActivitySimple activity;

   SearchFriendsClickListener(FragmentActivitySimple activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      CSHubInternal.log("mj", "되네");
      // A false result is the only case that starts the join screen.
      if (!Dashboard.startSearchFriendsPage(this.activity.getActivity())) {
         Intent intent = new Intent(this.activity.getActivity(), ActivityJoin.class);
         this.activity.startActivity(intent);
      }
   }
}
