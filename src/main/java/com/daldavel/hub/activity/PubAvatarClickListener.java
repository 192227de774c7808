/*
 * On click, opens the current user's original public avatar URL in the dashboard image viewer.
 * When getURLPubAvatarOrigin returns null, the click does nothing, because Uri.parse is never
 * reached.
 */
package com.daldavel.hub.activity;

import android.net.Uri;
import android.view.View;

import com.daldavel.hub.api.ui.Dashboard;
import com.daldavel.hub.internal.CSHubInternal;

final class PubAvatarClickListener implements View.OnClickListener {
    private ActivityMyInfoEdit activity;

    PubAvatarClickListener(ActivityMyInfoEdit activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        String strPubAvatarUrl = CSHubInternal.getInstance().getCurrentUser().getURLPubAvatarOrigin();
        if (strPubAvatarUrl != null) {
            Dashboard.startImageViewerWithUri(this.activity, Uri.parse(strPubAvatarUrl));
        }
    }
}
