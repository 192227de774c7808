/*
 * Fills the friend profile screen on the UI thread from the profile user already set on the
 * activity, plus the fetched games and friends lists. It sets the text fields and picks the blood
 * type, gender, country flag and status images. It appends each game and friend to its adapter,
 * growing the matching list view by one row height per item. It then chooses what each
 * more-flipper shows from the two counts, attaches the adapters and dismisses the progress dialog.
 * Any exception along the way finishes the profile activity.
 */
package com.daldavel.hub.activity;

import android.graphics.drawable.BitmapDrawable;

import com.daldavel.hub.api.resource.CountryFlag;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.UIAssistance;

import java.util.ArrayList;

final class ProfilePopulator implements Runnable {
   private FriendProfileCallback2 activity;
   /**
    * The list sizes are not used to choose flipper pages; gameCount and userCount are separate
    * values that drive those pages.
    */
   private final ArrayList games;
   private final ArrayList users;
   private final int gameCount;
   private final int userCount;

   ProfilePopulator(FriendProfileCallback2 activity, ArrayList games, ArrayList users, int gameCount, int userCount) {
      this.activity = activity;
      this.games = games;
      this.users = users;
      this.gameCount = gameCount;
      this.userCount = userCount;
   }

   public final void run() {
      try {
         this.activity.profileActivity.nicknameTitleText.setText(this.activity.profileActivity.profileUser.nickname);
         // The status bar string resource is formatted with the nickname as its single argument.
         this.activity.profileActivity.statusBarText.setText(this.activity.profileActivity.getString(Resource.R("R.string.HUB_MYINFO_STATUS_BAR_3"), new Object[]{this.activity.profileActivity.profileUser.nickname}));
         this.activity.profileActivity.nicknameText.setText(this.activity.profileActivity.profileUser.nickname);
         this.activity.profileActivity.commentText.setText(this.activity.profileActivity.profileUser.comment);
         // A null or "U" blood type shows the hub_bloodtype_u image; matching is case-sensitive,
         // and any value other than A, B, AB or O leaves the image as it was.
         if(this.activity.profileActivity.profileUser.bloodtype == null || this.activity.profileActivity.profileUser.bloodtype.equals("U")) {
            this.activity.profileActivity.bloodTypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_u"));
         } else if(this.activity.profileActivity.profileUser.bloodtype.equals("A")) {
            this.activity.profileActivity.bloodTypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_a"));
         } else if(this.activity.profileActivity.profileUser.bloodtype.equals("B")) {
            this.activity.profileActivity.bloodTypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_b"));
         } else if(this.activity.profileActivity.profileUser.bloodtype.equals("AB")) {
            this.activity.profileActivity.bloodTypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_ab"));
         } else if(this.activity.profileActivity.profileUser.bloodtype.equals("O")) {
            this.activity.profileActivity.bloodTypeImage.setImageResource(Resource.R("R.drawable.hub_bloodtype_o"));
         }

         // Gender follows the same pattern: null or "U" picks hub_gender_u, "M" and "F" pick their
         // own images, and any other value leaves the image unchanged.
         if(this.activity.profileActivity.profileUser.gender == null || this.activity.profileActivity.profileUser.gender.equals("U")) {
            this.activity.profileActivity.genderImage.setImageResource(Resource.R("R.drawable.hub_gender_u"));
         } else if(this.activity.profileActivity.profileUser.gender.equals("M")) {
            this.activity.profileActivity.genderImage.setImageResource(Resource.R("R.drawable.hub_gender_man"));
         } else if(this.activity.profileActivity.profileUser.gender.equals("F")) {
            this.activity.profileActivity.genderImage.setImageResource(Resource.R("R.drawable.hub_gender_woman"));
         }

         // The flag drawable is looked up from the user's countryCode through the shared
         // CountryFlag instance.
         BitmapDrawable flag = CountryFlag.getInstance().getDrawableWithCountry2Code(this.activity.profileActivity.profileUser.countryCode);
         this.activity.profileActivity.countryFlagImage.setImageDrawable(flag);
         // Status is set to the off image on every run, whatever the user data holds.
         this.activity.profileActivity.statusImage.setImageResource(Resource.R("R.drawable.hub_status_off"));

         int index;
         // Each added row grows the list view's layout height by rowHeight, so three games add 3 ×
         // rowHeight to the height it already had.
         for(index = 0; index < this.games.size(); ++index) {
            this.activity.profileActivity.gamesAdapter.listData.add((GameItem)this.games.get(index));
            this.activity.profileActivity.gamesListView.getLayoutParams().height += this.activity.profileActivity.rowHeight;
         }

         for(index = 0; index < this.users.size(); ++index) {
            this.activity.profileActivity.friendsAdapter.listData.add((User)this.users.get(index));
            this.activity.profileActivity.friendsListView.getLayoutParams().height += this.activity.profileActivity.rowHeight;
         }

         // Example: gameCount 0 shows child 0, 1 to 3 show child 1, and 4 or more show child 2; a
         // negative count also lands on child 1.
         if(this.gameCount == 0) {
            this.activity.profileActivity.gamesMoreFlipper.setDisplayedChild(0);
         } else if(this.gameCount <= 3) {
            this.activity.profileActivity.gamesMoreFlipper.setDisplayedChild(1);
         } else {
            this.activity.profileActivity.gamesMoreFlipper.setDisplayedChild(2);
         }

         // Friends use the same thresholds on userCount.
         if(this.userCount == 0) {
            this.activity.profileActivity.friendsMoreFlipper.setDisplayedChild(0);
         } else if(this.userCount <= 3) {
            this.activity.profileActivity.friendsMoreFlipper.setDisplayedChild(1);
         } else {
            this.activity.profileActivity.friendsMoreFlipper.setDisplayedChild(2);
         }

         // Adapters are attached only after all items are added, so each list builds its rows from
         // the full data.
         this.activity.profileActivity.gamesListView.setAdapter(this.activity.profileActivity.gamesAdapter);
         this.activity.profileActivity.friendsListView.setAdapter(this.activity.profileActivity.friendsAdapter);
         UIAssistance.dismissProgressDialog();
      } catch (Exception ex) {
         // Any failure, such as a missing profile user or view, closes the screen; in that case
         // the progress dialog is not dismissed here.
         this.activity.profileActivity.finish();
      }
   }
}
