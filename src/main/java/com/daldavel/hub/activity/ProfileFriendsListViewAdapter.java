/*
 * Fills friend rows of the profile lists with nickname and comment, and loads each public avatar
 * through its own ImageLoader, which uses a ProfileBitmapDelegate and the image cache directory.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.LocalStorage;
import com.daldavel.hub.api.resource.Resource;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.httpclient.ImageLoader;

/**
 * <p>
 * Friends of a profile page, with their rounded avatars.
 *
 */
public class ProfileFriendsListViewAdapter extends ProfileListViewAdapter<User> {
	private ImageLoader imageLoader;

	public ProfileFriendsListViewAdapter(Activity activity) {
		super(activity);
		imageLoader = new ImageLoader(activity, Resource.R("R.drawable.state_games_gameicon_onload"),
				LocalStorage.IMAGE_CACHE_DIR, new ProfileBitmapDelegate(this));
	}

	@Override
	void bind(User item, TextView name, TextView comment, ImageView icon) {
		name.setText(item.nickname);
		comment.setText(item.comment);
		// The visibility is set on every bind, so a reused row shows the comment line again when
		// the new item has one and hides it when the comment is null or empty.
		comment.setVisibility(item.comment == null || item.comment.length() == 0 ? View.GONE : View.VISIBLE);
		icon.setTag(item.pubavatar);
		imageLoader.bindImage(item.pubavatar, activity, icon);
	}

	@Override
	public void destroy() {
		// The base class recycles rows and empties listData first; only then is this adapter's
		// ImageLoader destroyed.
		super.destroy();
		imageLoader.destroy();
	}
}
