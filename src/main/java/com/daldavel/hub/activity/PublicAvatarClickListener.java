/*
 * Opens the image viewer on the current user's original public avatar when the view is clicked.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class PublicAvatarClickListener
  implements View.OnClickListener
{
  private Activity owner;
  
  PublicAvatarClickListener(Activity activityMyInfo)
  {
    this.owner = activityMyInfo;
  }
  
  @Override
  public final void onClick(View view)
  {
    String profileurl = CSHubInternal.getInstance().getCurrentUser().getURLPubAvatarOrigin();
    // Without an avatar URL, the click does nothing.
    if (profileurl != null)
    {
      Uri uri = Uri.parse(profileurl);
      Dashboard.startImageViewerWithUri(this.owner, uri);
      return;
    }
  }
}
