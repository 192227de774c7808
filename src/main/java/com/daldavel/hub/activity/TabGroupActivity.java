/*
 * Tab content that tracks its child screens as a stack of ids and animates moves between them,
 * running each follow-up step ANIMATION_DELAY ms later on its Handler. startChildActivity runs
 * StartChildActivityTask at once. For an id not yet on the stack it then runs
 * StartChildActivityAndAddTask; for one already there it reshows that screen in place and destroys
 * the entries above it. onBackPressed animates the top screen out and reshows the one below it, or
 * closes the hub when fewer than two entries remain.
 */
package com.daldavel.hub.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.daldavel.hub.api.resource.Resource;

/**
 * <p>
 * Tab content that keeps a stack of child activities (one window at a time),
 * with the navigation animations and the back key.
 *
 */
@SuppressWarnings("deprecation")
public abstract class TabGroupActivity extends ActivityGroup {
	private static final int ANIMATION_DELAY = 300;

	LocalActivityManager activityManager;
	/**
	 * Child ids from bottom (index 0) to top; onBackPressed treats the last entry as the visible
	 * screen.
	 */
	ArrayList<String> activityIds;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityManager = getLocalActivityManager();
		activityIds = new ArrayList<String>();
		handler = new Handler();
	}

	public void startChildActivity(String id, Intent intent) {
		Activity current = activityManager.getCurrentActivity();
		new StartChildActivityTask(this, current, id, intent).run();
		// When no child was showing, only the immediate start happens and no delayed step is
		// posted.
		if (current == null) {
			return;
		}
		int index = activityIds.indexOf(id);
		if (index < 0) {
			handler.postDelayed(new StartChildActivityAndAddTask(this, id, intent), ANIMATION_DELAY);
			return;
		}
		// back to a screen already on the stack: the ones above it go once it shows
		final int keep = index + 1;
		handler.postDelayed(new StartChildActivityInPlaceTask(this, id, intent, index), ANIMATION_DELAY);
		// Posted after the in-place task with the same delay, so the Handler runs it second, once
		// the reshown screen is in place.
		handler.postDelayed(() -> {
			while (activityIds.size() > keep) {
				activityManager.destroyActivity(activityIds.remove(activityIds.size() - 1), true);
			}
		}, ANIMATION_DELAY);
	}

	Animation getNavigationAnimation(String id, String direction) {
		String name = "hub_in_from_right";
		if (direction.equals("fromTopToIn")) {
			name = "hub_out_to_left";
		} else if (direction.equals("fromTopToOut")) {
			name = "hub_out_to_right";
		} else if (direction.equals("fromInToTop")) {
			name = "hub_in_from_left";
		}
		return AnimationUtils.loadAnimation(this, Resource.R("R.anim." + name));
	}

	@Override
	public void onBackPressed() {
		int last = activityIds.size() - 1;
		// Example: size 1 gives last 0, so the hub closes; size 3 gives last 2, so id 2 slides out
		// and id 1 is reshown. The parent must be a TabController for this cast.
		if (last < 1) {
			((TabController) getParent()).closeHub();
			return;
		}
		Animation out = getNavigationAnimation(activityIds.get(last), "fromTopToOut");
		out.setAnimationListener(new RemoveChildActivityListener(this, last));
		activityManager.getCurrentActivity().getWindow().getDecorView().startAnimation(out);
		View previous = activityManager.getActivity(activityIds.get(last - 1)).getWindow().getDecorView();
		handler.postDelayed(new ShowChildViewTask(this, previous, last - 1), ANIMATION_DELAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity current = activityManager.getCurrentActivity();
		if (current instanceof HubActivity) {
			((HubActivity) current).handleActivityResult(requestCode, resultCode, data);
		}
	}
}
