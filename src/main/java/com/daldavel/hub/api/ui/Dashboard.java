/*
 * Static front end that opens and closes the hub dashboard and launches its single pages from the
 * host app. Three static fields hold shared state: the attached hub icon, an opened flag and the
 * requested tab. open starts TabController and fires onDashboardAppear. close clears the flag,
 * returns to the main activity's class and fires onDashboardDisappear. The icon must be attached
 * with attachHubIcon before the show and hide calls can do anything. Most page launchers refuse
 * and return false when no user is logged in.
 */
package com.daldavel.hub.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldavel.hub.activity.ActivityFriendsInfoGame;
import com.daldavel.hub.activity.ActivityFriendsInfoProfileEx;
import com.daldavel.hub.activity.ActivityImageViewer;
import com.daldavel.hub.activity.ActivityJoin;
import com.daldavel.hub.activity.ActivitySearchFriends;
import com.daldavel.hub.activity.ActivitySearchFriendsInvite;
import com.daldavel.hub.activity.TabController;
import com.daldavel.hub.api.CSHubType;
import com.daldavel.hub.api.resource.GameItem;
import com.daldavel.hub.api.resource.User;
import com.daldavel.hub.internal.CSHubInternal;

public class Dashboard {
	/**
	 * Set only by attachHubIcon; while it is null, the show, hide and isShow methods all return
	 * false.
	 */
	private static ImageButton hubIcon = null;
	/**
	 * Becomes true only when open succeeds and false only in close; backToHome leaves it true. It
	 * blocks a second open while the dashboard is up.
	 */
	private static boolean opened = false;
	/**
	 * open(int) writes this before open() checks anything, so the value changes even when the open
	 * is refused.
	 */
	private static int tabIndex = 0;
	
	public static final int TAB_HOME = 0;
	public static final int TAB_FRIENDS = 1;
	public static final int TAB_GAMES = 2;
	
	/**
	 * Passed to startActivityForResult, so results come back to the calling activity's
	 * onActivityResult with these codes.
	 */
	public static final int REQUEST_CODE_JOIN = 1;
	public static final int REQUEST_CODE_PROFILE = 2;
	public static final int REQUEST_CODE_IMAGE_VIEWER = 3;
	
	private Dashboard() {
    }
	
	/**
	 * Replaces any icon attached earlier. A null argument throws NullPointerException at
	 * setOnClickListener. Otherwise it always returns true.
	 */
	public static boolean attachHubIcon(ImageButton imageButton) {
		hubIcon = imageButton;
		hubIcon.setOnClickListener(new HubIconClickListener());

		return true;
	}
	
	public static boolean backToHome() {
		if (!opened || CSHubInternal.getInstance().getMainActivity() == null) {
			CSHubInternal.log("mj", "close false");
			return false;
		}

		Intent intent = new Intent(CSHubInternal.getInstance().getMainActivity().getBaseContext(),
				TabController.class);
		// With CLEAR_TOP and SINGLE_TOP, a TabController already in the task is reused and the
		// activities above it are finished, instead of a new instance being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		CSHubInternal.getInstance().getMainActivity().startActivity(intent);

		CSHubInternal.getInstance().getDelegate().onDashboardDisappear();

		return true;
	}
	
	public static boolean close() {
		// Unlike open, this does not check getInstance() for null first.
		if (!opened || CSHubInternal.getInstance().getMainActivity() == null) {
			CSHubInternal.log("mj", "close false");
			return false;
		}

		CSHubInternal.log("mj", "close isOpen = false");

		// Cleared before the intent is sent, so a new open is allowed even if the launch below
		// throws.
		opened = false;

		// Aiming at the main activity's own class lets CLEAR_TOP finish the dashboard screens
		// stacked above it.
		Intent intent = new Intent(
				CSHubInternal.getInstance().getMainActivity().getBaseContext(),
				CSHubInternal.getInstance().getMainActivity().getClass());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		CSHubInternal.getInstance().getMainActivity().startActivity(intent);
		CSHubInternal.getInstance().getDelegate().onDashboardDisappear();

		return true;
	}
	
	public static ImageButton getHubIcon() {
		return hubIcon;
	}
	
	public static int getTabIndex() {
		return tabIndex;
	}
	
	public static boolean hideHubIcon() {
		ImageButton icon = getHubIcon();

		if (icon != null) {
			// GONE also removes the icon from layout, so its neighbours take its space.
			icon.setVisibility(View.GONE);

			return true;
		} else
			return false;
	}
	
	public static boolean isOpen() {
		return opened;
	}
	
	public static boolean isShowHubIcon() {
		ImageButton icon = getHubIcon();
		// An INVISIBLE icon also counts as not shown.
		if ((icon == null) || (icon.getVisibility() != View.VISIBLE)) {
			return false;
		}

		return true;
	}
	
	public static boolean open() {
		if (opened || CSHubInternal.getInstance() == null || CSHubInternal.getInstance().getMainActivity() == null) {
			CSHubInternal.log("mj", "open false");
			return false;
		}

		CSHubInternal.log("mj", "open isOpen = true");

		opened = true;

		// No flags are set here, so each successful open stacks a new TabController.
		Intent intent = new Intent(
				CSHubInternal.getInstance().getMainActivity().getBaseContext(),
				TabController.class);

		CSHubInternal.getInstance().getMainActivity().startActivity(intent);

		CSHubInternal.getInstance().getDelegate().onDashboardAppear();

		return true;
	}
	
	public static boolean open(int tab) {
		tabIndex = tab;
		return open();
	}
	
	public static void setTabIndex(int index) {
		tabIndex = index;
	}
	
	public static boolean showHubIcon() {
		return showHubIcon(null);
	}
	
	public static boolean showHubIcon(CSHubType.IconPositionType iconPositionType) {
		DisplayMetrics m = new DisplayMetrics();
		// Needs the main activity to be set; if it is null, this throws before the icon is even
		// checked.
		CSHubInternal.getInstance().getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
		
		float density  = m.density;
		int densityDpi = m.densityDpi;
		float scaledDensity = m.scaledDensity;
		int heightPixels = m.heightPixels;
		int widthPixels = m.widthPixels;
		CSHubInternal.log("mj", "density : "+density+"/"+" densityDpi : "+densityDpi+"/"+" scaledDensity : "+scaledDensity+"/"+" heightPixels : "+heightPixels+"/"+" widthPixels : "+widthPixels);
		
		ImageButton icon = getHubIcon();

		if (icon != null) {
			icon.setVisibility(View.VISIBLE);

			// A null position only makes the icon visible and leaves its size, drawable and
			// anchors as they were.
			if (iconPositionType == null)
				return true;

			RelativeLayout.LayoutParams layoutParams;
			try {
				layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
				// The size is 33 by 119 density units, cut off to whole pixels; at density 1.5 the
				// 49.5 and 178.5 become 49 and 178.
				layoutParams.height = (int)((float)33*density);
				layoutParams.width = (int)((float)119*density);
				
				CSHubInternal.log("mj", "height : "+layoutParams.height+" /"+ "width : "+layoutParams.width);
			} catch (ClassCastException e) {
				return false;
			}
			// addRule with 0 clears that anchor. The four blocks together clear all eight corner
			// anchors, so only the corner set below takes effect; a verb cleared twice does no
			// harm.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			layoutParams.addRule(RelativeLayout.BELOW, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);

			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			layoutParams.addRule(RelativeLayout.BELOW, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			layoutParams.addRule(RelativeLayout.LEFT_OF, 0);

			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			layoutParams.addRule(RelativeLayout.ABOVE, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);

			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			layoutParams.addRule(RelativeLayout.ABOVE, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
			Activity mainActivity;
			int iconResId;
			switch (iconPositionType) {
			case HubIconPositionType_TopLeft:
				mainActivity = CSHubInternal.getInstance().getMainActivity();
				// getIdentifier returns 0 when the drawable name is absent, and getDrawable(0)
				// then throws Resources.NotFoundException.
				iconResId = mainActivity.getResources().getIdentifier("xml_hub_icon_button_topleft", "drawable", mainActivity.getPackageName());
				
				icon.setImageDrawable(CSHubInternal.getInstance().getMainActivity().getResources().getDrawable(iconResId));
				icon.setScaleType(ImageView.ScaleType.FIT_START);
				
				// The one-argument addRule turns the anchor on.
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			case HubIconPositionType_TopRight:
				mainActivity = CSHubInternal.getInstance().getMainActivity();
				iconResId = mainActivity.getResources().getIdentifier("xml_hub_icon_button_topright", "drawable", mainActivity.getPackageName());
				
				icon.setImageDrawable(CSHubInternal.getInstance().getMainActivity().getResources().getDrawable(iconResId));
				icon.setScaleType(ImageView.ScaleType.FIT_START);
				
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			case HubIconPositionType_BottomLeft:
				mainActivity = CSHubInternal.getInstance().getMainActivity();
				iconResId = mainActivity.getResources().getIdentifier("xml_hub_icon_button_bottomleft", "drawable", mainActivity.getPackageName());
				
				icon.setImageDrawable(CSHubInternal.getInstance().getMainActivity().getResources().getDrawable(iconResId));
				// Bottom corners align the image to the bottom of the button with FIT_END, where
				// top corners use FIT_START.
				icon.setScaleType(ImageView.ScaleType.FIT_END);
				
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
			case HubIconPositionType_BottomRight:
				mainActivity = CSHubInternal.getInstance().getMainActivity();
				iconResId = mainActivity.getResources().getIdentifier("xml_hub_icon_button_bottomright", "drawable", mainActivity.getPackageName());
				
				icon.setImageDrawable(CSHubInternal.getInstance().getMainActivity().getResources().getDrawable(iconResId));
				icon.setScaleType(ImageView.ScaleType.FIT_END);

				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams
						.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
			// An unlisted type leaves every anchor cleared and the drawable unchanged.
			default:
				break;
			}
			// The params were changed in place; setting them again makes the view lay itself out
			// anew.
			icon.setLayoutParams(layoutParams);

			return true;
		} else {
			return false;
		}
	}
	
	public static boolean startGamePage(Activity activity, GameItem gameItem) {
		// Without a logged-in user, nothing is launched and the call returns false.
		if (!(CSHubInternal.getInstance().isUserLoggedIn())) {
			return false;
		}

		Intent intent = new Intent(activity, ActivityFriendsInfoGame.class);
		// The receiving page must read the game under the extra key "gameItem".
		intent.putExtra("gameItem", gameItem);
		activity.startActivity(intent);

		return true;
	}
	
	public static void startImageViewerWithUri(Activity activity, Uri imageUri) {
		Intent intent = new Intent(activity, ActivityImageViewer.class);
		intent.setData(imageUri);
		activity.startActivityForResult(intent, REQUEST_CODE_IMAGE_VIEWER);
	}
	
	public static void startImageViewerWithUri(Activity activity, String imageId, Uri imageUri) {
		startImageViewerWithUri(activity, imageUri);
	}
	
	public static boolean startInviteFriendsPage(Activity activity, String invitatoryMessage) {
		if (!(CSHubInternal.getInstance().isUserLoggedIn())) {
			return false;
		}

		Intent intent = new Intent(activity, ActivitySearchFriendsInvite.class);
		// The message travels under the extra key "email".
		intent.putExtra("email", invitatoryMessage);
		activity.startActivity(intent);

		return true;
	}
	
	public static boolean startJoinPage(Activity activity) {

		// Only the main activity is checked here, not login. The launch runs from the activity
		// passed in, which gets the result.
		if (CSHubInternal.getInstance().getMainActivity() == null) {
			return false;
		}

		activity.startActivityForResult(
				new Intent(activity, ActivityJoin.class),
				REQUEST_CODE_JOIN);

		return true;
	}
	
	public static boolean startProfilePage(Activity activity, User user) {
		if (!(CSHubInternal.getInstance().isUserLoggedIn())) {
			return false;
		}

		Intent intent = new Intent(activity,
				ActivityFriendsInfoProfileEx.class);
		// The user is sent under the key "user", and the result returns with REQUEST_CODE_PROFILE.
		intent.putExtra("user", user);
		activity.startActivityForResult(intent,
				REQUEST_CODE_PROFILE);

		return true;
	}
	
	public static boolean startSearchFriendsPage(Activity activity) {
		if (!(CSHubInternal.getInstance().isUserLoggedIn())) {
			return false;
		}

		activity.startActivity(new Intent(activity, ActivitySearchFriends.class));

		return true;
	}
}
