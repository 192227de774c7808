/*
 * Fills game rows of the profile lists: only the game name is set and the second line is always
 * hidden, while the icon is left as the layout or the reused row had it.
 */
package com.daldavel.hub.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavel.hub.api.resource.GameItem;

/**
 * <p>
 * Games of a profile page.
 *
 */
public class ProfileGamesListViewAdapter extends ProfileListViewAdapter<GameItem> {
	public ProfileGamesListViewAdapter(Activity activity) {
		super(activity);
	}

	@Override
	void bind(GameItem item, TextView name, TextView comment, ImageView icon) {
		name.setText(item.gamename);
		comment.setVisibility(View.GONE);
	}
}
