/*
 * Item click listener with an empty onItemClick, so setting it on a list makes row taps do
 * nothing.
 */
package com.daldavel.hub.activity;

import android.view.View;
import android.widget.AdapterView;

final class NoOpFacebookItemClickListener implements AdapterView.OnItemClickListener {

    NoOpFacebookItemClickListener(ActivitySearchFriendsFacebook facebook) {
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
    }
}
